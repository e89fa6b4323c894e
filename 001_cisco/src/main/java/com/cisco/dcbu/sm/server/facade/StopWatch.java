/*
 * Measures elapsed milliseconds between start and each later stop; every stop restarts the
 * interval at its own end time.
 */
package com.cisco.dcbu.sm.server.facade;

import java.util.Calendar;

class StopWatch {
	private long startTime;
	private long endTime;
	private boolean started = false;

	public StopWatch() {
	};

	public synchronized void start() {
		startTime = Calendar.getInstance().getTimeInMillis();
		started = true;

	}

	public synchronized long stop() {
		long diff = 0l;

		// Before any start, stop returns 0.
		if (started) {
			endTime = Calendar.getInstance().getTimeInMillis();
			diff = endTime - startTime;

			startTime = endTime;
			endTime = 0;
		}

		return diff;
	}
}
