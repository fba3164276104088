package org.belrerio.setppksisas.anzeigeIS.utils;

import de.schlichtherle.license.LicenseContent;

import org.belrerio.setppksisas.anzeigeIS.beans.AnzeigeMaster;

public class License {

	/**
	 * @return the holder of the current license, or a text saying there is none
	 */
	public static String getLicense() {
		LicenseContent content = AnzeigeMaster.getInstance().getLicenseContent();
		if (content == null) {
			return "no license";
		}
		// Keeps the text after the first "=": "CN=x" gives "x". With no "=" indexOf gives -1, so
		// the whole text is kept.
		String holder = content.getHolder().toString();
		return holder.substring(holder.indexOf("=") + 1);
	}
}
