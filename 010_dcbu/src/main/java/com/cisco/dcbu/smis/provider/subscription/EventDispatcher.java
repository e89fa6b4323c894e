/*
 * Funnels received events to one background DispatchThread: the lazily created singleton owns an
 * unbounded blocking queue, hands it to that thread and starts the thread in its constructor, and
 * enqueue appends each event for the thread to take.
 */
package com.cisco.dcbu.smis.provider.subscription;

import com.cisco.dcbu.smis.provider.common.LogLevel;

import java.util.concurrent.LinkedBlockingQueue;

public class EventDispatcher {
    private static EventDispatcher _Instance = null;
    private LinkedBlockingQueue<Object> _eventQ = new LinkedBlockingQueue<Object>();
    private DispatchThread _dispThread = new DispatchThread(_eventQ);
    
    static LogLevel _logger = new LogLevel();
    
    public static EventDispatcher getInstance() {
        if (_Instance == null) {
            _Instance = new EventDispatcher();
        }
        return _Instance;
    }
    
    private EventDispatcher() {
        _dispThread.start();
    }
    
    public void enqueue(Object event) {
        try { 
            _eventQ.put(event);
        } catch (InterruptedException iex) {
            // The event is dropped; only a log entry records it.
            _logger.log(LogLevel.WARNING, "Failed to enqueue event. Reason: " + iex.getMessage(), iex);
        }
    }
    
}
