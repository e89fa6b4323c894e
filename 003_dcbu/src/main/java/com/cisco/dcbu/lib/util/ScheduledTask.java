package com.cisco.dcbu.lib.util;

import java.util.EventListener;
import java.util.Vector;

/**
 * ScheduledTask represents a task to run at a specified time.  
 */
public abstract class ScheduledTask implements Runnable{
	//guards the task state
	final Object _lock = new Object();
	
	/**
	 * SchedulerSingleton sets QUEUED on add and CANCELLED on remove. Rescheduling is refused once
	 * a task is EXECUTED or CANCELLED.
	 */
	public static final int INIT = 0;
	public static final int QUEUED = 1;
	public static final int SCHEDULED = 2;
	public static final int EXECUTED = 3;
	public static final int CANCELLED = 4;
	protected int _state = INIT;

	protected String _name;
	protected Schedule _schedule;
	protected boolean _stopOnFail;

	/** Time when the task should be run */ 
	protected long _nextExecutionTime;
	
	/** the task listeners */
	protected Vector _listeners;

	protected ScheduledTask(String name, Schedule schedule) {
		this(schedule);
		_name = name;
	}

	protected ScheduledTask(Schedule schedule) {
		_schedule = schedule;
		_listeners = new Vector();
	}

	public String getName() {
		return _name;
	}

	/** The state of this task		*/	
	public int getState() {
		synchronized (_lock) {
			return _state;
		}
	}
	void setState(int state){
		synchronized(_lock){
			_state = state;
		}
	}

	/**
	 * Returns the time to run this task
	 * @return _nextExecutionTime
	 */
	public final long getNextExecutionTime() {
		return _nextExecutionTime;
	}

	/** 
	 * @return next execution time
	 */
	long scheduleNextExecutionTime() {
		// With fixed rate 1000, next time 5000 and now 5200, the result is 6000. With fixed delay
		// (-1000), it is 6200. If now is more than one period past the previous time, for example
		// 7100, the task runs immediately instead.
		long currentTime = System.currentTimeMillis();
		if (_schedule._period == 0) {
			// One-shot task: runs at the start time, or now if that time has passed.
			_nextExecutionTime = _schedule._startTime > currentTime ? _schedule._startTime : currentTime;
		} else {
			if (_schedule._startTime > currentTime) { //start time is in future
				_nextExecutionTime = _schedule._startTime;
			} else if (_nextExecutionTime == 0) { //first run and start time is in the past
				_nextExecutionTime = currentTime;
			} else if (currentTime - _nextExecutionTime > Math.abs(_schedule._period)) { //missed one execution
				//let the current task run again immediately. 
				_nextExecutionTime = currentTime; 
			} else {
				if (_schedule._period > 0) {
					_nextExecutionTime += _schedule._period;
				} else {
					//a fixed-delay execution
					_nextExecutionTime = currentTime - _schedule._period;
				}
			}
		}
		return _nextExecutionTime;
	}

	/**
	 * Returns true if this task should be run repeatly
	 * @return true if this is a periodic task
	 */
	public final boolean isPeriodic() {
		return _schedule._period != 0;
	}

	public void addListener(EventListener l) {
		// Duplicate listeners, compared by equals, are ignored.
		if (!_listeners.contains(l)) {
			_listeners.add(l);
		}
	}
	public void removeListener(EventListener l) {
		_listeners.remove(l);
	}
	
}
