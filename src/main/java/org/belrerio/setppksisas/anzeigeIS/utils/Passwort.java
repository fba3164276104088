/*
 * Stand-in: the project's own encoding of the strings that AnzeigeMaster hides is not part of
 * this code. Both methods hand their argument back unchanged, so no hidden string is decoded, and
 * license verification keeps failing.
 */
package org.belrerio.setppksisas.anzeigeIS.utils;

public class Passwort {

	public static String obfuscate(String s) {
		return s;
	}

	public static String deobfuscate(String s) {
		return s;
	}
}
