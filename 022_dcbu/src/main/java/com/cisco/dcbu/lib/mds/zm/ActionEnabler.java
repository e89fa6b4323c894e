package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.util.ArrayList;

/**
 * This class takes ArrayList of SnmpPeer and spawns a poller task.
 * All the switches involved can work in parallel .
 */
public abstract class ActionEnabler implements PollerCallbackIf {

    /**
     * Holds SnmpPeer objects; buildTask rejects anything else.
     */
    protected ArrayList _taskList;
    protected PollerManager [] _managers;
    protected ArrayList _failedList = new ArrayList();
    protected boolean _stopped = false;
    protected StatusIf _statusIf;

    /**
     * Constructor
     *
     * @param taskList - ArrayList of SnmpPeers.
     *
     * @param statusIf - status callback object
     */
    public ActionEnabler (ArrayList taskList, StatusIf statusIf) {
        _taskList = taskList;
        _statusIf = statusIf;
    }

    /**
     * Start working on the task after doing some common action like building PollerManager
     */
    public void startAction() throws SnmpException {
        // Failures from an earlier run are dropped before restarting.
        _failedList.clear();
        // With an empty task list, _managers is not replaced and keeps whatever array it held
        // before.
        if (_taskList.size() > 0) {
            _managers = new PollerManager[_taskList.size()];
        }
        for (int i=0;i<_taskList.size();i++) {
           buildTask (_taskList.get(i),i);
        }
    }

    /**
     * Build tasks
     * @param task - task object; only SnmpPeer is permitted
     *
     * @param taskIndex - Index
     */
    protected void buildTask (Object task,int taskIndex) throws SnmpException {
            // Each peer gets its own PollerManager, at the same index as its task. The action is
            // created before that manager starts. Any other task type throws, and managers already
            // started for earlier tasks keep running.
            if (task instanceof SnmpPeer) {

                // Fabric Task
                _managers[taskIndex] = new PollerManager (this,(SnmpPeer) task);
                createAction (task,_managers[taskIndex]);
                _managers[taskIndex].start();
            }

            else
                throw new SnmpException ("Internal Error: Task not permitted " + task.getClass());
    }
    
    
    

    /**
     * Create Action required
     * @param task - the task object (SnmpPeer)
     *
     * @param pollerManager - PollerManager instance
     *
     * @return Poller Action
     */
    protected abstract AbstractMdsAction createAction (Object task,PollerManager pollerManager)
        throws SnmpException;

    /**
     * Report poll progress
     * @param manager - poller manager
     * @param response	- response varbind list
     * @param status - status string buffer contains the message of progress of action.
     *
     * @return int 0
     */
    public int pollStatus(PollerManager manager,VarBindList response,StringBuffer status) {
        // The switch peer prefix tells apart progress from switches polled in parallel.
        _statusIf.setStatus ( manager.getSwitchPeer() + ":" + status.toString());
        return 0;
    }

    /**
     * Poller has failed , handle failures
     * @param manager - Poller manager
     * @param ex - Exception
     */
    public void failed(PollerManager manager,SnmpException ex) {
        // A failure reported with a null manager is not recorded.
        if (manager != null) {
            _failedList.add(new SnmpException(manager.getSwitchPeer() + ":" + ex.getMessage()));
            _statusIf.setStatus(manager.getSwitchPeer() + ":" + manager.getSwitchPeer().toString() + ":" + ex.getMessage());
        }
    }

    public void success(PollerManager manager,StringBuffer status) {
        // Only a call made after every poller has finished, and with no stop requested, reports
        // the final result. All other calls just relay their progress.
        if (!_stopped && areAllPollersfinished() == true) {

            _statusIf.setStatus ( _failedList.size()>0?"Failed":"Success");
            // Failures are shown only when the reporting manager was not stopped. Otherwise
            // actionFinished runs, even if failures were recorded.
            if (_failedList.size() > 0 && (manager == null || manager.isStopped() == false)) {
                showFailedMessage();
            } else {
                _statusIf.actionFinished();
            }
        } else {
            _statusIf.setStatus ( manager == null ? "": manager.getSwitchPeer() + ":" + status.toString());
        }
        return;
    }

    /**
     * Null slots, or no managers at all, count as finished.
     */
    private boolean areAllPollersfinished () {
        if (_managers!= null) {
            for (int i=0; i<_managers.length;i++) {
                if (_managers[i]!= null && _managers[i].tasksFinished() == false) {
                    return false;
                }
            }
        }
        return true;
    }

    public int getTaskLength( ) {
        return _taskList.size();
    }

    public int getFinishedTasks () {
        int finished = 0;
        if (_managers != null) {
            for (int i=0; i<_managers.length;i++) {
                if (_managers[i]!= null && _managers[i].tasksFinished()== true) {
                    finished++;
                }
            }
        }
        // Failures are subtracted from finished managers, so the result drops below zero when
        // failures outnumber finished managers.
        return finished - _failedList.size();
    }


    private void showFailedMessage() {
        Exception [] exp = new Exception[_failedList.size()];
        for (int e=0; e<exp.length;e++) {
            exp[e] = (Exception) _failedList.get(e);
        }
        _statusIf.handleError (exp);
    }

    /**
     * Afterwards _managers is null, so every poller counts as finished. _stopped keeps success
     * from sending the final report.
     */
    public void stopPolling () {
        if (_managers != null) {
            for (int i=0; i<_managers.length;i++) {
                if (_managers[i]!= null) {
                    _managers[i].stop();
                }
            }
            _managers = null;
        }
        _statusIf.setStatus ("Stopped Polling");
        _stopped = true;
        return;
    }

    /**
     * Build error message from array of exceptions
     *
     * @param ex - An array of Exception
     *
     * @return StringBuffer - Message
     */
    public static StringBuffer buildErrorMessage (  Exception [] ex   ) {
        // One newline-terminated line per exception message; an empty array gives an empty buffer.
        StringBuffer msg = new StringBuffer();
        for (int i=0;i<ex.length;i++) {
            msg.append (ex[i].getMessage()+ "\n");
        }
        return msg;
    }

    /**
     * This is the live list, so callers see later additions and the clear at the next start.
     */
    public ArrayList getFailedList() { return _failedList; }
}
