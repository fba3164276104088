package org.belrerio.setppksisas.anzeigeIS.properties.helper;

import java.util.Properties;

import org.belrerio.setppksisas.anzeigeIS.beans.AnzeigeMaster;

/**
 * Reads and defaults the settings held in the properties of the current AnzeigeMaster. A key that
 * is not set gives null.
 */
public class AnzeigePropertiesHelper {

	private static Properties getProps() {
		// Looked up on every call, so a newly built AnzeigeMaster's properties take effect at
		// once.
		return AnzeigeMaster.getInstance().getAnzeigeprops();
	}

	public static String getLanguage() {
		return getProps().getProperty("language");
	}

	public static String getPpusesimpledesign() {
		return getProps().getProperty("ppusesimpledesign");
	}

	public static String getPpisuseatenaiyoni() {
		return getProps().getProperty("ppisuseatenaiyoni");
	}

	public static String getPpblinkonpoint() {
		return getProps().getProperty("ppblinkonpoint");
	}

	/**
	 * Used as the index into MainConstants.POINTS_DIFFERENCE_WIN.
	 */
	public static String getIssystem() {
		return getProps().getProperty("issystem");
	}

	/**
	 * The match time of one round in seconds.
	 */
	public static String getMatchtime() {
		return getProps().getProperty("matchtime");
	}

	/**
	 * Puts the default of every key into the current properties.
	 */
	public static void setDefaults() {
		// Overwrites every value already present. Flags are stored as the strings "true" and
		// "false".
		Properties props = getProps();
		props.setProperty("language", "english");
		props.setProperty("ppusesimpledesign", "false");
		props.setProperty("ppisuseatenaiyoni", "false");
		props.setProperty("ppblinkonpoint", "true");
		props.setProperty("issystem", "0");
		props.setProperty("matchtime", "180");
	}
}
