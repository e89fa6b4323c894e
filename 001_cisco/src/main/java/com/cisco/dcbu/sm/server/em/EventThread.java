/*
 * Thread base that puts every instance into one shared ThreadGroup named EventMgr. shut() clears
 * the run flag and interrupts the thread, so a run loop that checks isRunning() can end.
 */
package com.cisco.dcbu.sm.server.em;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

class EventThread extends Thread {

	static final String THREADNAME = "EventThread";
	static ThreadGroup _DaGroup = new ThreadGroup(EventManagerService._NAME);
	static Logger _Logger = LogManager.getLogger("fms.em");
	protected boolean _keepRunning = true;

	public EventThread() {
		this( (Runnable)null);
	}

	public EventThread(String name) {
		super(_DaGroup, name);
	}

	public EventThread(Runnable target) {
		// The default name counts the group's active threads: with two active, the new thread is
		// named EventThread3.
		super(_DaGroup, target, THREADNAME + (_DaGroup.activeCount() + 1));
	}

	public EventThread(Runnable target, String name) {
		super(_DaGroup, target, name);
	}

	void shut() {
		_keepRunning = false;
		interrupt();
	}

	boolean isRunning() {
		return _keepRunning;
	}
}
