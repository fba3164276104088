package org.belrerio.setppksisas.anzeigeIS.version;

import org.belrerio.setppksisas.anzeigeIS.beans.AnzeigeMaster;

public class Version {

	/**
	 * @return the copyright text for window titles
	 */
	public static String getCopyright() {
		// Reads only the static SUBJECT, so it works before any AnzeigeMaster is built.
		return "(c) " + AnzeigeMaster.SUBJECT;
	}
}
