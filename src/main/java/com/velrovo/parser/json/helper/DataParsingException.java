/*
 * Checked exception holding just a message; no cause is attached.
 */
package com.velrovo.parser.json.helper;

public class DataParsingException extends Exception {
	private static final long serialVersionUID = 7359150223318977457L;

	public DataParsingException(String msg) {
        super(msg);
    }
}
