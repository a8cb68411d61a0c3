package com.velrovo.parser.json.util;

public final class SystemUtils {
	
	/**
	 * The platform's line separator.
	 */
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");
}
