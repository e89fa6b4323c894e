/*
 * Runs one discovery job and tracks its state in `_status`. `run()` marks the job DISCOVERING,
 * calls the subclass's `exec()`, and records FINISHED, or ABORTED if `exec()` throws. It then
 * always reports the final status to the attached observer and logs the elapsed time. `stop()` can
 * switch a running job to INTERRUPTED from another thread.
 */
package com.cisco.dcbu.storage.discovery;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Level;

abstract class AbstractStorageWorker implements StorageWorkerIf
{
    /**
     * Variables
     */
    protected AtomicInteger    _status = new AtomicInteger(IDLE);
    protected WorkerCallbackIf _observer;
    
    @Override
    public void stop()
    {
        // Synchronizing on `_status` makes `notifyAll` legal and wakes any thread waiting on that
        // monitor. Only a DISCOVERING job is changed, so stopping an idle or ended worker does
        // nothing.
        synchronized (_status) {
            if (_status.get() == DISCOVERING) {
                _status.set(INTERRUPTED);
                _status.notifyAll();
            }
        }
    }
    
    @Override
    public int getStatus()
    {
        return _status.get();
    }

    @Override
    public String getStatusDescr()
    {
        return toStatusDescr(_status.get());
    }
    
    @Override
    public void run()
    {
        long startTime = System.currentTimeMillis();

        try {
            _status.set(DISCOVERING);
            exec();
            // compareAndSet keeps any status set during `exec()`, such as INTERRUPTED from
            // `stop()`, instead of overwriting it with FINISHED.
            _status.compareAndSet(DISCOVERING, FINISHED);
        } catch (Exception ex) {
            // An exception overrides every other state, including INTERRUPTED.
            _status.set(ABORTED);
            _Log.log(Level.WARN, this + " aborted: " + ex.getMessage(), ex);
        } finally {
            // In the finally block, so the observer hears about every outcome, including aborts.
            sendUpdate();
            _Log.debug(this + " " + getStatusDescr() + " in " + 
                    (System.currentTimeMillis() - startTime) + " ms");
        }
    }
    
    // Send update to the attached observer
    protected void sendUpdate()
    {
        // Notify the observer
        if (_observer != null) {
            // Observer failures are logged and swallowed so they cannot escape `run()`.
            try {
                 _observer.update(this, _status.get());
            } catch (Exception ex) {
                _Log.warn("Exception in sendUpdate", ex);
            }
        }
    }
    
    // Concrete class will provide the actual execution logic
    protected abstract void exec() throws Exception;
    
    // Convert the status value to string
    static String toStatusDescr(int status)
    {
        switch (status) {
        case IDLE:         return "idle";
        case DISCOVERING:  return "discovering";
        case INTERRUPTED:  return "interrupted";
        case ABORTED:      return "aborted";
        case TIMEDOUT:     return "timed out";
        case FINISHED:     return "finished";
        case BADAUTH:      return "bad auth";
        // Any value outside the known constants is shown as "internal error".
        default:           return "internal error";
        }
    }
}
