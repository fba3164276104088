package org.belrerio.setppksisas.anzeigeIS.ressource;

import org.belrerio.setppksisas.anzeigeIS.beans.AnzeigeMaster;

public class AnzeigeResource {

	/**
	 * @return the text for key in the current language's bundle
	 */
	public static String getResourceString(String key) {
		// ResourceBundle.getString throws MissingResourceException for a key the bundle lacks.
		return AnzeigeMaster.getInstance().getResourceBundle().getString(key);
	}
}
