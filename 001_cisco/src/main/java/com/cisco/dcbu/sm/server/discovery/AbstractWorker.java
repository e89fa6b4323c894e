/*
 * Runs a discovery job on a thread and tracks its progress as an integer status shared by the
 * running thread and callers of stop. run moves the status to discovering, calls the subclass's
 * exec, and then ends in finished or aborted. It then reports the final status to the optional
 * observer. Subclasses put their work in exec and can read the status to notice an interrupt.
 */
package com.cisco.dcbu.sm.server.discovery;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Level;

abstract class AbstractWorker implements WorkerIf {
    
    // status codes: 0 idle, 1 discovering, 2 interrupted, 3 aborted, 4 timed out, 5 finished
    protected AtomicInteger _status = new AtomicInteger(0);
    protected WorkerCallbackIf _observer;
    
    /**
     * Only a worker that is discovering can be moved to interrupted. Threads waiting on the status
     * object are woken so they see the change.
     */
    public void stop() {
        synchronized(_status) {
            if (_status.get() == 1) {
                _status.set(2);
                _status.notifyAll();
            }
        }
    }
    
    public int getStatus() {
        return _status.get();
    }
    
    public String getStatusDescr() {
        return toStatusDescr(_status.get());
    }
    
    public void run() {
        long startTime = System.currentTimeMillis();
        try {
            _status.set(1);
            exec();
            // compareAndSet keeps the interrupted status that stop may set during exec, instead of
            // overwriting it with finished.
            _status.compareAndSet(1, 5);
        }
        catch(Exception ex) {
            _status.set(3);
            // SNMP-caused failures are logged without a stack trace; other failures include it.
            if(ex instanceof DiscoveryException && ((DiscoveryException)ex).isCausedBySnmp())
                SnmpAdapter._Log.log(Level.WARN, this + " aborted: " + ex.getMessage());
            else
                SnmpAdapter._Log.log(Level.WARN, this + " aborted: " + ex.getMessage(), ex);
        }
        finally {
            // Runs on success and failure alike, so the observer always receives the final status.
            sendUpdate(null);
            SnmpAdapter._Log.debug(this + " " + getStatusDescr() + " in " + (System.currentTimeMillis() - startTime) + " ms");
        }
    }

    protected void sendUpdate(DiscProc proc) {
    	if (_observer != null)
    	{
	        try   {
	            _observer.update(this, proc, _status.get());
	        }
	        catch (Exception ex) { ex.printStackTrace(); }
    	}
    }
    
    protected abstract void exec() throws Exception;
    
    static String toStatusDescr(int status) {
        switch(status) {
        case 0: return "idle";
        case 1: return "discovering";
        case 2: return "interrupted";
        case 3: return "aborted";
        case 4: return "timed out";
        case 5: return "finished";
        }
        return "internal error";
    }
}
