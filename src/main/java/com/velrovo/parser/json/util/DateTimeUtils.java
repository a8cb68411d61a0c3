package com.velrovo.parser.json.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateTimeUtils {
	
	/**
	 * Parses the text with the pattern in the default time zone. Text that does not parse throws
	 * ParseException.
	 */
	public static Date getDate(String text, String pattern) throws ParseException {
		return new SimpleDateFormat(pattern).parse(text);
	}
	
	/**
	 * Formats the instant with the pattern in the same time zone as getDate, so text read and
	 * written again stays the same.
	 */
	public static String getFormatString(long millis, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}
}
