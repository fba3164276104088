package org.belrerio.setppksisas.anzeigeIS.utils;

import java.util.HashMap;

import org.belrerio.setppksisas.anzeigeIS.beans.AnzeigeMaster;

public class LicenseHelper {

	/**
	 * Block list of license holders, keyed by the obfuscated holder name. No holder is blocked.
	 */
	public static final HashMap<String, String> LBL = new HashMap<String, String>();

	/**
	 * Uninstalls the installed license through the current license manager.
	 */
	public static void deleteLicense() {
		try {
			// Any failure is printed and swallowed, so a caller cannot tell whether the uninstall
			// took place.
			AnzeigeMaster.getInstance().getLicenseManager().uninstall();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
