/*
 * Measures wall-clock milliseconds elapsed since construction; the start time is set only once.
 */
package com.velrovo.parser.json.util;

public final class StopWatch {
	
	long start = 0;
	
	public StopWatch() {
		reset();
	}
	
	private void reset() {
		start = System.currentTimeMillis();
	}
	
	public long getElapsed() {
		long now = System.currentTimeMillis();
		return now - start;
	}
}
