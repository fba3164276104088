package org.belrerio.setppksisas.anzeigeIS.matchtime;

import org.belrerio.setppksisas.anzeigeIS.properties.helper.AnzeigePropertiesHelper;

public class MatchtimeHelper {

	/**
	 * @return the match time of one round in seconds, from the settings
	 */
	public static int getMatchtime() {
		// Throws NumberFormatException when matchtime is unset or not a whole number.
		return Integer.parseInt(AnzeigePropertiesHelper.getMatchtime());
	}
}
