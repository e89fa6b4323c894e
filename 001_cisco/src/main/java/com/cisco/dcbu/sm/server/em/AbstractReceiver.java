/*
 * Buffers events from send() in a shared queue and delivers them, in arrival order, to the
 * consumers loaded for this receiver's type. start() runs run() on an EventThread. When the first
 * event arrives, run() creates one processing thread that removes events, passes each through
 * normalize() and offers the result to every consumer whose filter accepts it. send() may block at
 * a throttle point until the queue shrinks. stop() calls stopInput(), waits for the queue to
 * empty, then shuts the threads. reload() swaps consumers under _lock, so a swap never lands in
 * the middle of a delivery.
 */
package com.cisco.dcbu.sm.server.em;

import com.cisco.dcbu.lib.serviceconf.ServiceConfig;

import java.util.LinkedList;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

abstract class AbstractReceiver implements Runnable {
	
	protected final String _name;
	protected final int _type;
	protected LinkedList<Object> _queue = new LinkedList<Object>();
	protected EventThread _thread;
	protected Thread _processThread;
	/**
	 * Delivery and reload() both synchronize on this object, so a reload waits until the current
	 * event has reached every consumer.
	 */
	protected Object _lock = new Object();	// must be an object
	/**
	 * With throttling on, send() blocks while the queue size equals this value; with a point of
	 * 100, the caller adding event 101 waits until the processing thread removes one.
	 */
	protected int _throttlePoint;
	protected boolean _throttle;
	
	protected long _processed;
	protected long _totalProcTime;
	
	protected Consumer[] _consumers;
	
	/**
	 * Makes the throttle warning be logged only the first time the point is reached.
	 */
	boolean tplogged = false;

	static Logger _Logger = LogManager.getLogger("fms.em");
	
	AbstractReceiver(String name, int type) throws Exception {
		_name = name;
		_type = type;
		_thread = new EventThread(this, _name+"Handler");
	}
	
	String getName() {
		return _name;
	}
	
	void enableThrottle(boolean enabled) {
		_throttle = enabled;
	}
	
	boolean isThrottleEnabled() {
		return _throttle;
	}
	
	int getThrottlePoint() {
		return _throttlePoint;
	}
	
	void setThrottlePoint(int throttlePoint) {
		_throttlePoint = throttlePoint;
	}
	
	public void run() {
		_Logger.info(_name+" started");

		while(_thread.isRunning()) {
			// The size is checked again inside the lock before waiting, so an event added after
			// the outer check does not leave this thread asleep.
			while(_thread.isRunning() && _queue.size() == 0) {
				synchronized(_queue) {
					if (_queue.size() == 0) {
						try {
							_queue.wait();
						} catch(InterruptedException ex) {
							// do nothing
						}
					}
				}
			}
			
			// The processing thread is created lazily, only once the first event has arrived;
			// later passes of this loop only re-notify the queue.
			if (_thread.isRunning() && _processThread == null) {
				_processThread = new Thread() {
					public void run() {
						while(_thread.isRunning()) {
							long currTime = System.currentTimeMillis();
							
							while(_thread.isRunning() && _queue.size() == 0) {
								synchronized(_queue) {
									try {
										_queue.wait();
									} catch(InterruptedException ex1) {
										// do nothing
									}
								}
							}
							 
							if (_thread.isRunning()) {
								Object event;
								synchronized(_queue) {
									// Normalize, Filter, Send
									event = _queue.removeFirst();
									// Wakes senders blocked at the throttle point and
									// flushQueue(), both waiting for the queue to shrink.
									_queue.notifyAll();
								}
								
								Object nevent = normalize(event);
								
								synchronized(_lock) {
									if (nevent != null && _consumers != null) {
						        		for(int i=0; i<_consumers.length; i++) {
						        			Consumer consumer = _consumers[i];

						        			// A consumer that throws is logged and skipped, and
						        			// delivery continues to the remaining consumers.
						        			if (consumer.accept(nevent)) {
								        		try {
								        			consumer.consume(null, nevent);
								        		} catch(Exception ex) {
								        			_Logger.log(Level.WARN, "Consumer error", ex);
								        		}
						        			}
						        		}								        		
						        	}
									_lock.notifyAll();
								}

				        		// currTime is taken before the wait for an event, so this total
				        		// includes idle waiting as well as delivery time.
				        		_totalProcTime += System.currentTimeMillis()-currTime;
							}
						}
					}
				};
				
				_processThread.start();
			}
			
			synchronized(_queue) {
				if (_queue.size() > 0) {
					_queue.notifyAll();
				}
			}
		}
		
		_Logger.info("End Handler");
	}
	
	void start() {
		_thread.start();
	}
	
	void stop() {
		stopInput();
		
		flushQueue();
		
		stopThreads();
	}
	
	void stopInput() {
		// override if needed to stop the listening thread before flushing and stopping any processing threads
	}
	
	/**
	 * Waits in 500 ms slices rather than waiting indefinitely, so it still returns if a
	 * notification is missed. It returns once the last event is removed, not once it is delivered.
	 */
	void flushQueue() {
		// wait for handler thread to finish processing
		while(_queue.size() > 0) {
			synchronized(_queue) {
				if (_queue.size() > 0) {
					// wait for handler thread to take it off before shutting it down
					try {
						_queue.wait(1000/2);
					} catch(InterruptedException ex) {
						// ignore
					}
				}
			}
		}
	}
	
	void stopThreads() {
		// Stopping the EventThread ends every loop that tests isRunning(); notifyAll then wakes
		// threads waiting on an empty queue so they see that and exit.
		_thread.shut();
	
		synchronized(_queue) {
			_queue.notifyAll();
		}
	}
	
	void send(Object event) {
		synchronized(_queue) {
			while(isThrottleEnabled() && _queue.size() == getThrottlePoint()) {
				try {
					if (!tplogged) {
						_Logger.warn("Reached throttle point and processed: "+_processed);
						tplogged = true;
					}
					_queue.wait();
				} catch(InterruptedException ex) {
					// do nothing
				}
			}

			_queue.add(event);
			_queue.notifyAll();
		}
	}

	void reload() {
		synchronized(_lock) {
			loadConfig();
			_lock.notifyAll();
		}
	}
	
	void loadConfig() {
		_consumers = ((EventManagerService) ServiceConfig.findService("Event Manager Service")).getConsumers(_type);
	}
	
	void reload(EventManagerService emService) {
		synchronized(_lock) {
			loadConfig(emService);
			_lock.notifyAll();
		}
	}
	
	void loadConfig(EventManagerService emService) {
		_consumers = emService.getConsumers(_type);
	}

	/**
	 * Counts each event it handles; a null result makes the processing thread skip delivery.
	 */
	Object normalize(Object event) {
		_processed++;
		return event;
	}
	
	public String toString() {
		// Integer average: 10 events taking 25 ms in total shows 2, and with nothing processed it
		// shows 0 instead of dividing by zero.
		return new StringBuffer(getName()).append(" ").append(_processed).append(" processed, ").append(_processed != 0 ? _totalProcTime/_processed : 0).append(" ms avg time\n").toString();
	}

	public String toHtml() {
		return new StringBuffer(getName()).append("<br>").append(_processed).append(" processed, ").append(_processed != 0 ? _totalProcTime/_processed : 0).append(" ms avg time<br>").toString();
	}
	
}
