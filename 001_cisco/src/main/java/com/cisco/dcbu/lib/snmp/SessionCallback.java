package com.cisco.dcbu.lib.snmp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
Provides callback execution for receiving <code>SessionListener</code>
notifications asynchronously from the <code>SnmpManager</code> thread.
<br>From this listener, it is safe to send PDUs or execute
<code>SnmpSynchronizer</code>'s <tt>sync()</tt> method.<br>
This implementation queues notifications to a single thread that executes
<code>callback()</code> deterministically.<br>
This abstract class must be extended by client code for implementing its own
callback handler for session state changes.  This comes in handy when an 
external process SNMPSet()s the community string of a synchronous session, 
for instance.  By writing a callback handler and resetting the community 
string, the session can reconnect asynchronously and resume normal 
operations.
*/
public abstract class SessionCallback implements SessionListener {
    private ExecutorService _executor = null;

    /**
     * Synchronized so concurrent notifications share one executor. After cleanup(), the next
     * notification creates a fresh one.
     */
    synchronized public ExecutorService getExecutor() {
        if (_executor == null)
            _executor = Executors.newSingleThreadExecutor();
        return _executor;
    }

    public void connected() {
        getExecutor().execute(new Runnable() {
            public void run() {
                callback(4099);
            }
        });
    }

    public void disconnected() {
        getExecutor().execute(new Runnable() {
            public void run() {
                callback(4100);
            }
        });
    }

    /**
     * The status is passed to callback() unchanged, in submission order behind any earlier
     * notifications.
     */
    public void notify(final int status) {
        getExecutor().execute(new Runnable() {
            public void run() {
                callback(status);
            }
        });
    }

    // This implementation queues all notifications to a single thread
    // to process notifications in exact sequence.
    protected abstract void callback(int status);

    synchronized public void cleanup() {
        if (_executor != null) {
            // Pending notifications are discarded and a running callback is interrupted. Setting
            // the field to null lets a later notification start a new executor.
            _executor.shutdownNow();
            _executor = null;
        }
    }

    protected void finalize() throws Throwable {
        // If the object is collected without cleanup() having been called, this still stops its
        // worker thread.
        cleanup();
        super.finalize();
    }
}
