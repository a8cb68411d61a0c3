/*
 * Checked exception that carries only a message string.
 */
package com.velrovo.parser.json.helper;

public class DataIllegalException extends Exception {
	private static final long serialVersionUID = -9200460955774816410L;
	
	public DataIllegalException(String msg) {
		super(msg);
	}
}
