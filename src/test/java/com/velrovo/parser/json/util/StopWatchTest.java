package com.velrovo.parser.json.util;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StopWatchTest {

	@Test
	public void elapsedCoversSleep() throws Exception {
		// StopWatch counts from construction, so after a 20 ms sleep it must report at least 20.
		StopWatch watch = new StopWatch();
		Thread.sleep(20);
		assertTrue(watch.getElapsed() >= 20);
	}
}
