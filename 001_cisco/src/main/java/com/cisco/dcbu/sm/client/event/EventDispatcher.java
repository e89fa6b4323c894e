/*
 * Creates one process-wide event entry point: getInstance builds it on first use with an unbounded
 * LinkedBlockingQueue and starts a DispatchThread that drains it, and enqueue appends events for
 * that thread.
 */
package com.cisco.dcbu.sm.client.event;

import java.util.concurrent.LinkedBlockingQueue;

import org.apache.log4j.Logger;

public class EventDispatcher {
	
	private static EventDispatcher _Instance = null;
	private static boolean _ClientInited = true;

    private LinkedBlockingQueue<Object> _eventQ;
	@SuppressWarnings("unused")
	private DispatchThread		_dispThread;
	private Logger				_logger  = Logger.getLogger(getClass());
	
	static public EventDispatcher getInstance() {
		if (_Instance == null) {
			_Instance = new EventDispatcher();
		}
		return _Instance;
	}
	
	static public void setClientInited(boolean inited) {
		_ClientInited = inited;
	}

	private EventDispatcher () {
		_eventQ   = new LinkedBlockingQueue<Object>();
		_dispThread = new DispatchThread(_eventQ, _logger);
		_dispThread.start();
	}
	
	public void enqueue(Object event) {
		try {
			// Appends without waiting for space; an interrupt loses the event and only logs it.
			_eventQ.put(event);
		} catch (InterruptedException iex) {
			_logger.error("enqueue error " + iex);
		}
	}
}
