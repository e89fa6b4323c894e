/*
 * Runs each SnmpPDU's callback on a worker pool. add wraps the PDU in a CallbackRunnable and
 * submits it, and tasks wait in _handoffQ while all threads are busy. Tasks the pool refuses go to
 * CallbackRejectHandler. add also records the queue's high-water mark for toString.
 */
package com.cisco.dcbu.lib.snmp;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class CallbackHandler {

    private LinkedBlockingQueue<Runnable>        _handoffQ;
    private ThreadPoolExecutor                   _pool;

    private int _maxQsize;

    public CallbackHandler() {
        this._handoffQ = new LinkedBlockingQueue<Runnable>();

        this._pool = new ThreadPoolExecutor(3, 20, 30, TimeUnit.SECONDS,
                                            this._handoffQ,
                                            new CallbackRejectHandler());
    }


    void add(final SnmpPDU pdu) {

        this._pool.execute(new CallbackRunnable(pdu));

        if (this._handoffQ.size() > this._maxQsize)
            this._maxQsize = this._handoffQ.size();
    }


    public void finish() {
        // shutdownNow interrupts running callbacks and drops queued ones, which never run; any
        // later add is refused.
        this._pool.shutdownNow();
    }


    @Override
    public String toString() {
        return "CallbackHandler\n" +
                "\tNo. of completed callbacks: " + this._pool.getCompletedTaskCount() + "\n" +
                "\tMax threads: " + this._pool.getLargestPoolSize() + "\n" +
                "\tMax queue: " + this._maxQsize;
    }
}
