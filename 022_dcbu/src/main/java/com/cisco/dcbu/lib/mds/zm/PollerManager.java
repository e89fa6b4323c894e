/*
 * Runs a queue of MDS actions one after another on a background thread against one switch peer.
 * Each action is wrapped in a KPoller. A non-pollable action is performed at once. A pollable
 * action sends its action varbinds, then polls the switch every three seconds on a Swing Timer
 * until its callback reports success or failure. The worker thread waits on this object's monitor.
 * success, failed and stop pop or clear the parallel task and initiator lists and notify it. The
 * manager's own initiator hears about each task start and the overall end.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Timer;

public class PollerManager implements Runnable {

  public final static int IN_PROGRESS=0;
  public final static int SUCCESS=1;
  public final static int FAIL=2;
  public final static String TIME_OUT_STRING="timeout";
  /**
   * _tasks and _taskInitiators are kept parallel. Index 0 of each is always the running task and
   * its callback.
   */
  private ArrayList _tasks = new ArrayList();
  private ArrayList _taskInitiators = new ArrayList();
  private PollerCallbackIf _initiator;
  private SnmpPeer _switchPeer;
  private ArrayList _finishedTasks=new ArrayList();
  /**
   * Set only by stop(). startRun clears it and uses it to choose the final "Stopped" or "Finished"
   * text.
   */
  private boolean _stopped; 
  private boolean _ignoreTimeout=false;

  public PollerManager(PollerCallbackIf initiator,SnmpPeer peer) { 
    _initiator = initiator; 
    _switchPeer = peer;
  }
  
  public void setignoreTimeout(boolean ignoreTimeout)
  {
	  _ignoreTimeout = ignoreTimeout;
  }
  
  public boolean getignoreTimeout()
  {
	  return _ignoreTimeout;
  }
  
  public SnmpPeer getSwitchPeer() {
    return _switchPeer;
  }
  
  /**
   * The action is stored as its own callback and later cast to PollerCallbackIf, so every added
   * action must implement that interface.
   */
  public void addTask(AbstractMdsAction action) throws SnmpException {
    KPoller poller = new KPoller(action,this);
    _tasks.add(poller);
    _taskInitiators.add(action);
  }
  
  public boolean tasksFinished() {
    return _tasks.size() == 0;
  }
  
  /**
   * Returns at once; the queue is processed on the new thread.
   */
  public void start() {
    Thread thread = new Thread(this);
    thread.start();
  }
  
  public int getRemainingTasks() { return _tasks.size(); }
  
  public ArrayList getRemTasks() { return _tasks; }
  
  public ArrayList getFinishedTasks() { return _finishedTasks; }
  
  /**
   * The method is synchronized so that wait() can release the monitor. Releasing it lets the timer
   * thread enter success and failed while this thread is parked.
   */
  private synchronized void startRun() {
    try {
      _stopped = false;
      
      while(_tasks.size() > 0) {
        KPoller poller = (KPoller) _tasks.get(0);
        _initiator.pollStatus(this,null,new StringBuffer(poller.getAction().toString()));
        poller.start();
        
        // A non-pollable action completes inside poller.start(), whose success call removes the
        // head task, so the loop moves on without waiting. A pollable action waits until success,
        // failed or stop notifies this thread.
        if(poller.getAction().isPollableAction()) {
          wait();
        }
      }
    } catch (InterruptedException ex) {
      // interrupted
    } catch (SnmpException ex1) {
      // An exception from starting a task clears the whole queue, so the loop ends.
      failed(ex1);
    }

    // Reached on every path, including after a failure. The text is "Stopped" only if stop() ran.
    _initiator.success(this,new StringBuffer((_stopped ? "Stopped" : "Finished")));
  }
  
  public AbstractMdsAction getTaskAction(int index) {
    if(index >= 0 && index <  _tasks.size()) {
      return ((KPoller)_tasks.get(index)).getAction();
    }
    return null;
  }
  
  public void run() {
    startRun();
  }
  
  public boolean isStopped() { return _stopped; }
  
  /**
   * Forwards the poll result to the callback of the current head task.
   */
  public int pollStatus(VarBindList response,StringBuffer status) {
    return ((PollerCallbackIf)_taskInitiators.get(0)).pollStatus(this,response,status);    
  }
  
  /**
   * The head callback is recorded as finished and notified before both heads are removed. The
   * waiting worker is then woken up to take the next task.
   */
  private void success(StringBuffer status) {
    synchronized(this) {
      if(_taskInitiators.size() > 0) {
        _finishedTasks.add(_taskInitiators.get(0));
        ((PollerCallbackIf)_taskInitiators.get(0)).success(this, status);
        _taskInitiators.remove(0);
      }

      if(_tasks.size() > 0) {
        _tasks.remove(0);
      }
      
      notify();
    }
  } 
  
  private void failed(SnmpException ex){
    synchronized(this) {
      //1st is the activity that failed.
      if(ex != null && _taskInitiators.size() > 0) {
        ((PollerCallbackIf)_taskInitiators.get(0)).failed(this, ex);
      }

      //2nd If any subsequent task is failed remove from TaskArray with out informing the corresponding task initiators.
      _tasks.clear();
      
      _taskInitiators.clear();

      notify();
    }
  }
  
  /**
   * Stops every queued poller's timer, empties the queue and wakes the worker. startRun then
   * reports "Stopped".
   */
  public synchronized void stop() {
    for(int i=0;i<_tasks.size();i++) {
      ((KPoller)_tasks.get(i)).stop();
    }
    
    _tasks.clear();
    _taskInitiators.clear();
    _stopped = true;
    notify();
  }
  
  class KPoller implements ActionListener {
    /**
     * The interval is in milliseconds, so the switch is polled every 3 seconds.
     */
    static final int POLL_INTERVAL =3000;
    private SnmpPeer _peer;
    private int _elapsedSecs;
    private boolean  _isStopped;
    private Timer _statusTimer;
    private PollerManager _initiator;
    private AbstractMdsAction _action;
    
    public KPoller(AbstractMdsAction action,PollerManager initiator)
      throws SnmpException {
      _peer = getSwitchPeer();
      _action = action;
      _initiator = initiator;
    }
    
    public AbstractMdsAction getAction() {
      return _action;
    }
    
    /**
     * The Swing Timer calls this on the event dispatch thread. An SNMP error stops this poller's
     * timer and fails the whole queue.
     */
    public void actionPerformed(ActionEvent e) {
      try {
        if (e.getSource() == _statusTimer && _isStopped == false) {
          timerAction();
        }
      } catch (SnmpException ex) {
        stop();
        failed(ex);
      }
    }
    
    public void stop() {
      if(null != _statusTimer) {
        _statusTimer.stop();
        _statusTimer = null;
      }
      
      _isStopped = true;
    }
    
    /**
     * A pollable action sends its action varbinds through init before the timer starts. The first
     * poll comes one interval later.
     */
    public void start() throws SnmpException {
      if(_action.isPollableAction() == false) {
        // Just perform set action
        _action.startAction();
        _initiator.success(new StringBuffer("Success:"+_action));
      } else {
        init();
        _statusTimer = new Timer(POLL_INTERVAL, this);
        _elapsedSecs = 0;
        _statusTimer.start();
      }
    }
    
    //
    //  Timer Action
    //
    private void timerAction() throws SnmpException {
      // _elapsedSecs counts milliseconds. After two in-progress ticks it holds 6000, so the
      // message reads "6 sec".
      StringBuffer buf = new StringBuffer("checking status, elapsed time:"
                                   + _elapsedSecs / 1000 + " sec");
      VarBindList vblPoll = _action.getPollVarBind(), resp = null;
      
      // With no poll varbinds, resp stays null and the callback receives null.
      if (vblPoll != null) {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vblPoll);
        if (_action.getPollPDUTimeOut() > 0) {
          //Set the action's timeout for the poll request
          pdu.setTimeout(_action.getPollPDUTimeOut());
        }        
        try {
          resp = _peer.set(pdu).getVariables();
        } catch (SnmpException ex) {
          if (ex.getMessage().toLowerCase().indexOf(TIME_OUT_STRING) != -1) {
            System.out.println("Got " + "TIMEOUT" +
                               " EXCEPTION" +

                               ", Ignored for Large Zone Database:" +
                               getignoreTimeout());
          }
          // The exception is rethrown only when ignoring is off and the message lacks "timeout".
          // Otherwise the tick counts as elapsed and ends without asking the callback.
          if (!getignoreTimeout() &&
              ex.getMessage().toLowerCase().indexOf(TIME_OUT_STRING) == -1) {
            throw ex;
          }          
          System.out.println("TIMEOUT TRACE" +
                             " Ignore TIME OUT for Large Zone Database ");
          _elapsedSecs += POLL_INTERVAL;
          return;
        }        
      }
      
      // Any status other than IN_PROGRESS ends polling. Cleanup varbinds are sent before the
      // result is reported. Only SUCCESS is a success; any other value fails with the text the
      // callback wrote into buf.
      int status = _initiator.pollStatus(resp,buf);
      
      if(status == IN_PROGRESS) {
        _elapsedSecs += POLL_INTERVAL;
      } else {
        _statusTimer.stop();
        _statusTimer = null;
        // Perform clean up
        cleanUp();

        if(status != SUCCESS) {
          _initiator.failed(new SnmpException(buf.toString()));
        } else {
          _initiator.success(buf);
        }
      }
    }
    
    private void cleanUp() throws SnmpException {
      VarBindList cleanUpVarBind = _action.getCleanUpVarBind();
      
      // A null or empty cleanup list sends nothing.
      if(cleanUpVarBind != null && cleanUpVarBind.size() > 0) {
        _peer.set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, cleanUpVarBind));
      }
    }
    
    private void init() throws SnmpException {
      VarBindList actionVarBind = _action.getActionVarBind();
      
      if(actionVarBind != null) {
        SnmpFetch.set(_peer, new SnmpPDU(SnmpPDU.SET_REQ_MSG,
                                    actionVarBind));
      }
    }
  } // end class KPoller
} // end class PollerManager
