package com.cisco.dcbu.lib.util;

import java.util.Date;

/**
 * Schedule represents when a task will be executed and
 * optionally the period of execution.
 * 
 */
public final class Schedule{
	
	/**
	 * If _period is negative then periodic execution is at fixed-delay.
	 * Else if _period is positive then execution is at fixed-rate.
	 */
	protected final long _startTime, _stopTime, _period;

	/**
	 * One-shot run at an absolute time. A period of 0 marks the schedule as non-repeating.
	 */
	public Schedule(Date time) {
		_startTime = time.getTime();
		_stopTime = 0;
		_period = 0;
	}

	/**
	 * Creates a one time run ScheduledTask
	 * @param delay delay in milliseconds before the task is to be executed
	 */
	public Schedule(long delay) {
		if (delay < 0) {
			throw new IllegalArgumentException("Negative delay.");
		}
		// The start is fixed when the object is built, not when the task is queued.
		_startTime = System.currentTimeMillis() + delay;
		_stopTime = 0;
		_period = 0;
	}

	/**
	 * Creates a repeatable ScheduledTask
	 * @param firstTime Date to start this task
	 * @param period recurring period for this task
	 * @param fixedRate if fixedRate is set to true, then the execution is
	 *                  repeated at a fixed rate, else at a fixed delay.
	 */
	public Schedule(Date firstTime, long period, boolean fixedRate) {
		// The period must be positive because 0 already means one-shot and the sign carries the
		// mode.
		if (period <= 0) {
			throw new IllegalArgumentException("Non-positive period.");
		}
		_startTime = firstTime.getTime();
		_stopTime = 0;	//not used
		// For example, period 5000 with fixedRate false is stored as -5000.
		_period = fixedRate ? period : -period;
	}
	

	/**
	 * Creates a repeatable ScheduledTask
	 * @param delay delay in milliseconds before task is to be executed
	 * @param period recurring period for this task
	 * @param fixedRate if true, then the execution is fixed rate, else it is fixed delay
	 */
	public Schedule(long delay, long period, boolean fixedRate) {
		if (delay < 0) {
			throw new IllegalArgumentException("Negative delay.");
		}
		if (period <= 0) {
			throw new IllegalArgumentException("Non-positive period.");
		}
		_startTime = System.currentTimeMillis() + delay;
		_stopTime = 0;	//not used
		_period = fixedRate ? period : -period;
	}
}
