package com.velrovo.parser.json.util;

public final class StringUtils {
	
	/**
	 * True for a non-null string of at least one character.
	 */
	public static boolean isNotEmpty(String str) {
		return str != null && str.length() > 0;
	}
	
	/**
	 * Right-pads the text with the pad string up to the given width, e.g. "26" to 6 with " " gives
	 * "26    ". Text already that wide or wider comes back as it is; null pads as "".
	 */
	public static String rpad(String str, int size, String pad) {
		StringBuffer sb = new StringBuffer((str == null) ? "" : str);
		while(sb.length() < size) {
			sb.append(pad);
		}
		return sb.toString();
	}
}
