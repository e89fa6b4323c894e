/*
 * Contract for runnable discovery workers: status codes, stopping, status queries, and the
 * property name and default for the worker timeout.
 */
package com.cisco.dcbu.sm.server.discovery;

/** Any discovery worker */
public interface WorkerIf extends Runnable {
        public static final int DEFAULT_MAX_WAIT = 75;
	public static final String MAX_WAIT_PROP = "fabric.discovery.worker.timeout";

	/**
	 * Worker status values returned by getStatus.
	 */
	public static final int IDLE = 0;
	public static final int DISCOVERING = 1;
	public static final int INTERRUPTED = 2;
	public static final int ABORTED = 3;
	public static final int TIMEDOUT = 4;
	public static final int FINISHED = 5;
	
        void stop();
	int getStatus();
	String getStatusDescr();
}
