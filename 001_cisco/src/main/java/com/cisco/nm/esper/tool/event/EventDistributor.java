package com.cisco.nm.esper.tool.event;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.util.LinkedList;

/**
 * Thread that hands queued AWT events to the tools, in the order they arrive, so that a tool's
 * work does not hold up the event thread. When the thread has died, MouseTool starts a new one.
 */
public class EventDistributor extends Thread {
    private final LinkedList queue = new LinkedList();
    private boolean finished = false;

    public EventDistributor() {
        super("EventDistributor");
        setDaemon(true);
        start();
    }

    /** Queues an event for the listener. Returns false when this distributor has ended. */
    public synchronized boolean deliver(AWTEvent event, AWTEventListener listener) {
        if (finished)
            return false;
        queue.addLast(new Object[] {event, listener});
        notifyAll();
        return true;
    }

    public void run() {
        while (true) {
            Object[] next;
            synchronized (this) {
                while (queue.isEmpty()) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        finished = true;
                        return;
                    }
                }
                next = (Object[])queue.removeFirst();
            }
            try {
                ((AWTEventListener)next[1]).eventDispatched((AWTEvent)next[0]);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
