/*
 * Runs one discovery job and tracks its lifecycle in an atomic status code that stop, run and the
 * observer all share. run sets it to discovering (1), calls the subclass's exec, then moves it to
 * finished (5) only if it is still discovering; an exception sets aborted (3). stop switches
 * discovering to interrupted (2) and wakes any thread waiting on the status object. Every run ends
 * by reporting the final status to the observer with a null step.
 */
package com.cisco.dcbu.vi.discover;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Level;

abstract class AbstractVmWareWorker implements WorkerIf
{
  // status codes are described by toStatusDescr()
  protected AtomicInteger _status = new AtomicInteger(0);
  protected WorkerCallbackIf _observer;
  
  @Override
  public void stop()
  {
    synchronized(_status)
    {
      if (_status.get()==1)
      {
        _status.set(2);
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
    final long startTime = System.currentTimeMillis();
    try
    {
      _status.set(1);

      exec();

      // compareAndSet keeps an interrupted (2) status set by stop during exec from being
      // overwritten with finished.
      _status.compareAndSet(1, 5);
    }
    catch (Exception ex)
    {      
      _status.set(3);      
      _Log.log(Level.WARN, this+" aborted: "+ex.getMessage(), ex);
    }
    finally
    {
      sendUpdate(null);
      
      _Log.debug(this+" "+getStatusDescr()+" in "+(System.currentTimeMillis()-startTime)+" ms");
    }
  }
  
  protected void sendUpdate(DiscProc proc)
  {
    if (_observer!=null)
    {
      // Observer failures are printed and swallowed, so run's finally block still logs the elapsed
      // time.
      try { _observer.update(this, proc, _status.get()); } catch (Exception ex) { ex.printStackTrace(); }
    }
  }

  protected abstract void exec() throws Exception;

  static String toStatusDescr(int status)
  {
    switch(status)
    {
    case 0: return "idle";
    case 1: return "discovering";
    case 2: return "interrupted";
    case 3: return "aborted";
    case 4: return "timed out";
    case 5: return "finished";
    default: return "internal error";
    }
  }
 
}
