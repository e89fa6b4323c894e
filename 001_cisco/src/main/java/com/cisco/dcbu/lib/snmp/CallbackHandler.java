/*
 * Runs SNMP response callbacks off the caller's thread through one shared pool, created on first
 * getInstance call. Each add wraps a PDU in a CallbackRunnable, and toString reports completed
 * callbacks, peak threads and peak queue length.
 */
package com.cisco.dcbu.lib.snmp;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final public class CallbackHandler {
    private LinkedBlockingQueue<Runnable> _handoffQ;
    private ThreadPoolExecutor _pool;
    private int _maxQsize;
    private static CallbackHandler instance;

    public static CallbackHandler getInstance() {
        synchronized (CallbackHandler.class) {
            if (instance == null)
                instance = new CallbackHandler();
        }
        return instance;
    }

    private CallbackHandler() {
        _handoffQ = new LinkedBlockingQueue<Runnable>();

        // core = 3 threads, max = 20 threads, idle threads above core expire after 30 seconds.
        // The handoff queue is unbounded, so callbacks are queued once all core threads are busy.
        _pool = new ThreadPoolExecutor(3, 20, 30, TimeUnit.SECONDS, _handoffQ, new CallbackRejectHandler());
    }

    public void add(SnmpPDU pdu) {
        _pool.execute(new CallbackRunnable(pdu));
        // The queue length is sampled only right after each submission, so the peak is the longest
        // backlog seen by add.
        if (_handoffQ.size() > _maxQsize)
            _maxQsize = _handoffQ.size();
    }

    public void finish() {
        // Running callbacks are interrupted and queued ones dropped; later add calls are rejected
        // and only logged.
        _pool.shutdownNow();
    }

    public String toString() {
        return "CallbackHandler" +
                "\n\tNo. of completed callbacks: " + _pool.getCompletedTaskCount() +
                "\n\tMax threads: " + _pool.getLargestPoolSize() +
                "\n\tMax queue size: " + _maxQsize;
    }
}
