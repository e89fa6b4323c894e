/*
 * Runs one bulk NPV operation across several switches through asynchronous NpvClientHelper calls:
 * enable NPV or NPIV, save config, set FlexAttach, set port types, enable ports, add switches or
 * ports to a VSAN, or apply a traffic map. Each constructor accepts only its own task types and
 * fills parallel lists of switch bases, SNMP user options and, for port tasks, port lists, so
 * index i in each list refers to the same switch. sendRequest starts the operation and returns a
 * request id. onMessage then maps each matching per-switch QueueResponseObject to a
 * SwitchActionTracker status and hands it to updateSwitchTaskStatus, which updates the table
 * model, progress panel and success/failed sets, and ends the task and tears down the
 * point-to-point queue once every switch has answered. adjustComponents drops switches that
 * already succeeded, so a rerun only targets the rest.
 */
package com.cisco.dcbu.sm.client.npv.controller;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpTcpConnectionException;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.npv.util.NpvClientHelper;
import com.cisco.dcbu.sm.client.npv.view.BulkActionTableModel;
import com.cisco.dcbu.sm.client.npv.view.ProgressPanel;
import com.cisco.dcbu.sm.common.dto.QueueResponseObject;
import com.cisco.dcbu.sm.common.dto.TrafficMap;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.VsanBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Async switch task to run a task from a switch/vsan list
 */
public class NpvSwitchTask extends AbstractAsyncSwitchTask {
    public static final Logger _Logger = Logger.getLogger(NpvSwitchTask.class);
    
    /**
     * Substring searched for in an SNMP error message during AddVSANSwitches; a match turns an
     * ERROR response into SUCCESS.
     */
    public static final String Snmp_Vsan_Exist_Msg = "This entry already exists"; //snmp message

    // Info used by different tasks 
    private List<List<FcPortBase>> portList; // port list
    /**
     * Set only when a VSAN constructor receives a Vsan object; otherwise it stays null and is
     * passed to the helper that way.
     */
    private VsanBase vsanbase; // vsan info
    /**
     * Read only by the two VSAN tasks; a negative id is accepted as long as a Vsan object is also
     * given.
     */
    private short vsanId; // vsanId
    private ProgressPanel progress; // progress panel to report the status
    private BulkActionTableModel tm; // action model to report the task status
    /**
     * Set only by the FlexAttach constructor and passed unchanged to the helper by sendRequest.
     */
    private int flexMode; // flexAttach mode
    /**
     * Set only for SetTrafficMap; its entries are in the same order as swbList.
     */
    private List<TrafficMap> tMap = null; // traffic map data

    {
        // Created before any constructor body runs, so each constructor and adjustComponents can
        // add to it; switch-only tasks leave it empty.
        portList = new ArrayList();
    }

    /**
     * Constructor to initialize tasks such as:<br>
     * EnableNPV, EnableNPIV, SaveConfig <br>
     * 
     * @param type -
     *            task type
     * @param swList -
     *            switch list
     * @param tm -
     *            bulk action table model
     * @param progress -
     *            progress panel
     */
    public NpvSwitchTask(Type type, List<Switch> swList, BulkActionTableModel tm, ProgressPanel progress) {
        // A null type or list is rejected before the size check; only EnableNPV, EnableNPIV,
        // SaveConfig and SetFlexAttach pass, and any other type throws.
        if (type != null && swList != null) {
            if (swList.size() < 1) {
                throw new IllegalArgumentException("Switch list cannot be empty");
            }
            if (type == EnableNPV || type == EnableNPIV || type == SaveConfig || type == SetFlexAttach) {
                this.type = type;
            } else {
                throw new IllegalArgumentException("Use wrong constructor for the task type:" + type.getName());
            }
        } else {
            throw new IllegalArgumentException("Parameters cannot be null");
        }
        this.progress = progress;
        this.tm = tm;
        // Each switch adds its base to allSet and swbList and its fabric's SNMP user to
        // swUserList, so the lists stay index-aligned.
        for (Switch sw : swList) {
            allSet.add(sw.getSwitchBase());
            swbList.add(sw.getSwitchBase());
            swUserList.add(sw.getFabric().getSnmpUserOpt());
        }
     }

    /**
     * Constructor to initialize tasks such as:<br>
     * SetNpPorts, SetFPorts, SetNpivPorts <br>
     * 
     * @param type -
     *            task type
     * @param portListMap -
     *            port list map
     * @param tm -
     *            bulk action table model
     * @param progress -
     *            progress panel
     */
    public NpvSwitchTask(Type type, Map<Switch, List<FcPortBase>> portListMap, BulkActionTableModel tm, ProgressPanel progress) {
        if (type != null && portListMap != null) {
            if (portListMap.size() < 1) {
                throw new IllegalArgumentException("Port list cannot be empty");
            }
            // Only SetNpPorts, SetFPorts, SetNpivPorts and EnablePorts are accepted here; other
            // types throw.
            if (type == SetNpPorts || type == SetFPorts || type == SetNpivPorts || type == EnablePorts) {
                this.type = type;
            } else {
                throw new IllegalArgumentException("Use wrong constructor for the task type:" + type.getName());
            }
        } else {
            throw new IllegalArgumentException("Parameters cannot be null");
        }
        this.progress = progress;
        this.tm = tm;
        // Entries are taken in the map's iteration order, which fixes the order of all parallel
        // lists. Each port list is copied, so closeTask's clearing leaves the caller's lists
        // untouched.
        for (Iterator<Map.Entry<Switch, List<FcPortBase>>> it = portListMap.entrySet().iterator(); it.hasNext();) {
            Map.Entry<Switch, List<FcPortBase>> entry = it.next();
            allSet.add(entry.getKey().getSwitchBase());
            swbList.add(entry.getKey().getSwitchBase());
            swUserList.add(entry.getKey().getFabric().getSnmpUserOpt());            
            portList.add(new ArrayList(entry.getValue()));
        }            
    }

    /**
     * Constructor to initialize tasks such as:<br>
     * AddVSANSwitches <br>
     * 
     * @param type -
     *            task type
     * @param swList -
     *            switch list
     * @param vsanId -
     *            vsan id
     * @param vsan -
     *            vsan object
     * @param tm -
     *            bulk action table model
     * @param progress -
     *            progress panel
    */ 
    public NpvSwitchTask(Type type, List<Switch> swList, short vsanId, Vsan vsan, BulkActionTableModel tm, ProgressPanel progress) {
        if (type != null && swList != null) {
            if (swList.size() < 1) {
                throw new IllegalArgumentException("Switch list cannot be empty");
            }
            // Passes if either a non-negative id or a Vsan object is present; for example, id -1
            // with a Vsan is accepted, and both values go to the helper.
            if (vsanId < 0 && vsan == null) {
                throw new IllegalArgumentException("Vsan and VsanId cannot be both invalid");
            }
            if (type == AddVSANSwitches) {
                this.type = type;
            } else {
                throw new IllegalArgumentException("Use wrong constructor for the task type:" + type.getName());
            }
        } else {
            throw new IllegalArgumentException("Parameters cannot be null");
        }
        this.progress = progress;
        this.tm = tm;
        for (Switch sw : swList) {
            allSet.add(sw.getSwitchBase());
            swbList.add(sw.getSwitchBase());
            swUserList.add(sw.getFabric().getSnmpUserOpt());
        }
        this.vsanId = vsanId; 
        if( vsan != null) {   
           this.vsanbase = (VsanBase)vsan.getBaseModelObject();
        }
    }

    /**
     * Constructor to initialize tasks such as:<br>
     * AddVSANPorts <br>
     * 
     * @param type -
     *            task type
     * @param portListMap -
     *            port list map
     * @param vsanId -
     *            vsan id
     * @param vsan -
     *            vsan info
     * @param tm -
     *            bulk action table model
     * @param progress -
     *            progress panel
     */
    public NpvSwitchTask(Type type, Map<Switch, List<FcPortBase>> portListMap, short vsanId, Vsan vsan, BulkActionTableModel tm, ProgressPanel progress) {
        if (type != null && portListMap != null) {
            if (portListMap.size() < 1) {
                throw new IllegalArgumentException("Port list cannot be empty");
            }
            if (vsanId < 0 && vsan == null) {
                throw new IllegalArgumentException("Vsan and VsanId cannot be both invalid");
            }
            if (type == AddVSANPorts) {
                this.type = type;
            } else {
                throw new IllegalArgumentException("Use wrong constructor for the task type:" + type.getName());
            }
        } else {
            throw new IllegalArgumentException("Parameters cannot be null");
        }
        this.progress = progress;
        this.tm = tm;
        // Same alignment rule as the other port constructor: switch, user and port-list copy are
        // added at the same index.
        for (final Iterator<Map.Entry<Switch, List<FcPortBase>>> it = portListMap.entrySet().iterator(); it.hasNext();) {
            Map.Entry<Switch, List<FcPortBase>> entry = it.next();
            allSet.add(entry.getKey().getSwitchBase());
            swbList.add(entry.getKey().getSwitchBase());
            swUserList.add(entry.getKey().getFabric().getSnmpUserOpt());            
            List<FcPortBase> ports = new ArrayList(entry.getValue()); 
            portList.add(ports);
        }    
        this.vsanId = vsanId; 
        if( vsan != null) {   
           this.vsanbase = (VsanBase)vsan.getBaseModelObject();       
        } else {
           vsan = null;
        }
    }
    
    /**
     * Set FlexAttach constructor
     * 
     * @param type -
     *            task type
     * @param swList -
     *            switch list
     * @param mode -
     *            FlexAttach mode
     * @param tm -
     *            bulk action table model
     * @param progress -
     *            progress panel
     */
    public NpvSwitchTask(Type type, List<Switch> swList, int mode, BulkActionTableModel tm, ProgressPanel progress) {
        // Validation comes from the switch-list constructor, so any of its four types is accepted
        // here; flexMode is only read when the type is SetFlexAttach.
        this(type, swList, tm, progress);
        this.flexMode = mode;
    }

    /**
     * Set Traffic Map constructor
     * 
     * @param type - task type
     * @param tm - bulk action table model
     * @param progress - progress panel
     * @param trafficMap - mapping object
     * @param userOpt - user info used for every switch of the map
     */
    public NpvSwitchTask(Type type, BulkActionTableModel tm, ProgressPanel progress, List<TrafficMap> trafficMap, SnmpUserOpt userOpt) {
        // Only SetTrafficMap is accepted by this constructor.
        if(type == SetTrafficMap) {
            this.type = type;
        } else {
            throw new IllegalArgumentException("Use wrong constructor for the task type:" + type.getName());
        }
        this.tMap = trafficMap;
        // Every map entry contributes its switch plus the same userOpt, so swUserList holds one
        // shared user per switch.
        for (TrafficMap map : tMap) {
            allSet.add(map.getSw());
            swbList.add(map.getSw());
            swUserList.add(userOpt);
        }            
        this.progress = progress;
        this.tm = tm;
    }
       
    /**
     * Get the type of the task
     * 
     * @return Type
     */
    public Type getType() {
        return this.type;
    }

    /**
     * Get port list 
     * @return List
     */
    public List<List<FcPortBase>> getPortList() {
        // Returns the live list, not a copy; adjustComponents and closeTask change it in place.
        return portList;
    }

    /**
     * @return the vsanbase
     */
    public VsanBase getVsanbase() {
        return vsanbase;
    }

    /**
     * @return the vsanId
     */
    public short getVsanId() {
        return vsanId;
    }

    /**
     * Processes one queue message. Only a QueueResponseObject whose request id matches the current
     * request while the task is running changes state; anything else is logged and dropped.
     */
    public void onMessage(Object event) {
        if (_Logger.isTraceEnabled()) {
            _Logger.trace(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            _Logger.trace(this + "- onMessage: state" + state.getName() + ", reqId->" + requestId + ", queueListener->" + this + ", p2pHandler->" + p2pHandler + ", message->" + event);
            _Logger.trace(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        }
        // Takes the task's monitor, so the status update and the notifyAll below happen under the
        // same lock that a waiting thread uses.
        synchronized (this) {
            if (event instanceof QueueResponseObject) {
                QueueResponseObject resp = (QueueResponseObject) event;

                // Responses carrying an older request id, or arriving after the task stopped
                // running, are ignored.
                if (resp.getRequestId() == requestId && isTaskRunning()) {
                    SwitchBase sw = resp.getSwitchBase();                 
                    int result = resp.getResultValue();
                    // NA means no update: a result code outside 1 to 6 leaves status at NA and
                    // skips updateSwitchTaskStatus.
                    SwitchActionTracker.Status status = SwitchActionTracker.NA;
                    String message = resp.getStatusStr();                 
                    Exception error = resp.getException();
                    
                    // Codes map as 1 and 6 to SUCCESS, 2 to FAILED, 3 to INPROGRESS, 4 to ERROR
                    // (with the overrides below) and 5 to UNKNOW; a server message, when present,
                    // replaces the default text.
                    switch (result) {
                    case 1:
                    case 6:
                        status = SwitchActionTracker.SUCCESS;
                        if ( message == null )
                            message = "Successful";
                        break;
                    case 2:
                        status = SwitchActionTracker.FAILED;
                        if ( message == null )
                            message = "Failed";
                        break;
                    case 3:
                        status = SwitchActionTracker.INPROGRESS;
                        if ( message == null )
                            message = "In progress";
                        break;
                    case 4:
                        status = SwitchActionTracker.ERROR;
                        // authentication errors are reported as failures
                        if ( error instanceof SnmpException && error.getMessage() != null && (error.getMessage().indexOf("Invalid Credentials") >=0 || error.getMessage().indexOf("Privacy unsupported for this user") >= 0)) {
                            _Logger.warn(this + " got authentication error from " + sw.getIpAddress() + " SNMP", error);
                            // ERROR and FAILED both put the switch into failedSet, so this change
                            // affects only the shown status and progress text.
                            status = SwitchActionTracker.FAILED;
                            if ( message == null )
                                message= "Switch (" + sw.getIpAddress() + ") authentication failed.";
                        } else {
                            // an already existing vsan counts as success
                            if (type == AddVSANSwitches && error instanceof SnmpException) {
                                // Only an SnmpException whose message contains Snmp_Vsan_Exist_Msg
                                // qualifies; the switch then joins succSet instead of failedSet.
                                if (error.getMessage() != null && (error.getMessage().indexOf(Snmp_Vsan_Exist_Msg) >= 0)) {
                                    status = SwitchActionTracker.SUCCESS;
                                    if (message == null)
                                        message = "Successful";
                                }
                            }
                            // the switch reboots after enabling NPV, so a lost connection is expected
                            if (type == EnableNPV && ( 
                                    error instanceof SnmpTcpConnectionException 
                                    || ( error instanceof SnmpException && error.getMessage() != null && (error.getMessage().indexOf("timeout") >= 0))) ) 
                            {
                                // This fixed text replaces any server message, unlike the other
                                // branches, which keep it.
                                status = SwitchActionTracker.SUCCESS;
                                message = "NPV enabled and switch starts to reboot";
                            }
                        }
                        // Reached by every code-4 path; only a message that is still null gets the
                        // generic text.
                        if ( message == null )
                            message = "Got error";
                        break;
                    case 5:
                        status = SwitchActionTracker.UNKNOW;
                        if ( message == null )
                            message = "Unknown";
                        break;
                    default:
                        break;
                    }

                    // got response, update the task
                    if (status != SwitchActionTracker.NA) {
                        // INPROGRESS updates the row but does not count the switch as finished.
                        updateSwitchTaskStatus(sw, status, message, error);
                    }
                    // Wakes any thread waiting on this task after every matching response,
                    // including one that left status at NA.
                    notifyAll();
                    if (_Logger.isDebugEnabled()) {
                        _Logger.debug(this + "- onMessage: state" + state.getName() + ", reqId->" + requestId + ", queueListener->" + this + ", p2pHandler->" + p2pHandler
                                + ", message->" + event + ": notifyAll");
                    }
                } else {
                    _Logger.debug(this + "- onMessage unexpected: state" + state.getName() + ", reqId->" + requestId + ", queueListener->" + this + ", p2pHandler->" + p2pHandler
                            + " received wrong response:" + event);
                }
            } else {
                _Logger.warn(this + "- onMessage unexpected: state" + state.getName() + ", reqId->" + requestId + ", queueListener->" + this + ", p2pHandler->" + p2pHandler
                        + " received unexpected object (" + event.getClass() + "): " + event);
            }
        }                   
        if (_Logger.isTraceEnabled()) {
            _Logger.trace(this + " process onMessage at time:" + timer.getTimeDisplay());
        }
    }

    /**
     * Send request to queue. The return value is an request id to
     * cancel and monitor for the task.
     * 
     * @return long
     * @throws Exception
     */
    protected long sendRequest() throws Exception {
        // Each supported type overwrites this with the id returned by the helper; onMessage later
        // accepts only responses carrying that id.
        long reqId = -1; 
        // Every helper call takes the parallel swbList and swUserList, and port tasks also take
        // portList, so the lists must still line up by index (see adjustComponents).
        switch (type) {
        case AddVSANSwitches:
            reqId = NpvClientHelper.getInstance().addSwitchesToVsanAsync(swbList, swUserList, vsanId, vsanbase, p2pHandler);
            break;
        case AddVSANPorts:
            reqId = NpvClientHelper.getInstance().addPortsToVsanAsync(swbList, swUserList, portList, vsanId, vsanbase, p2pHandler);
            break;
        case SetNpPorts:
            // The short constant is the port type value sent to the helper; SetFPorts and
            // SetNpivPorts send the same value.
            reqId = NpvClientHelper.getInstance().setPortTypeAsync(swbList, swUserList, portList, (short) 16, p2pHandler);
            break;
        case SetFPorts:
            reqId = NpvClientHelper.getInstance().setPortTypeAsync(swbList, swUserList, portList, (short) 2, p2pHandler);
            break;
        case SetNpivPorts:
            reqId = NpvClientHelper.getInstance().setPortTypeAsync(swbList, swUserList, portList, (short) 2, p2pHandler);
            break;
        case EnableNPIV:
            reqId = NpvClientHelper.getInstance().enableSwitchNpivAsync(swbList, swUserList, p2pHandler);
            break;
        case EnableNPV:
            reqId = NpvClientHelper.getInstance().enableSwitchNpvAsync(swbList, swUserList, p2pHandler);
            break;
        case EnablePorts:
            reqId = NpvClientHelper.getInstance().setPortsEnabledAsync(swbList, swUserList, portList, p2pHandler);
            break;
        case SaveConfig:
            reqId = NpvClientHelper.getInstance().saveSwitchCfgAsync(swbList, swUserList, p2pHandler);
            break;
        case SetFlexAttach:
            reqId = NpvClientHelper.getInstance().setFlexAttachMode(swbList, swUserList, flexMode, p2pHandler);
            break;
        case SetTrafficMap:
            reqId = NpvClientHelper.getInstance().setTrafficMapAsync(swbList, tMap, swUserList, p2pHandler);
            break;
        default:
            // A type without a case here makes sendRequest throw instead of returning an id.
            throw new Exception("Task (" + type.getName() + ") does not support");
        }
        return reqId;
    }

    /**
     * Drops the switches that already succeeded from the component lists before the task runs again
     */
    protected void adjustComponents() {
        // Snapshots are needed because the live lists are cleared and then refilled from them.
        List<SwitchBase> oldSwbList = new ArrayList(swbList);
        List<SnmpUserOpt> oldSwUserList = new ArrayList(swUserList);        
        List<List<FcPortBase>> oldPortList =  new ArrayList(portList);
        swbList.clear();        
        swUserList.clear();
        portList.clear();
        // i indexes the old parallel lists and advances for every switch, kept or not; for
        // example, [A,B,C] with B succeeded keeps A and C with the users and port lists at
        // positions 0 and 2.
        int i = 0;
        for ( SwitchBase swb : oldSwbList) {
            if (!succSet.contains(swb)) {
                swbList.add(swb);
                swUserList.add(oldSwUserList.get(i));
                // switch-only tasks carry no port lists
                if (i < oldPortList.size()) {
                    portList.add(oldPortList.get(i));
                }
            }
            i++;
        }
        // Only the snapshot lists are cleared; the inner port lists now referenced again by
        // portList stay intact.
        oldSwbList.clear();
        oldSwUserList.clear();
        oldPortList.clear();
        return; 
    }
 
    /**
     * After the base close, empties each per-switch port list and then the outer list; these are
     * the task's own copies made in the constructors.
     */
    public void closeTask() {
        super.closeTask();
        for ( List<FcPortBase> plist : portList ) {
            if ( plist != null ) {
                plist.clear();
            }
        }
        portList.clear();
    }

    /**
     * Update all the table model with started status
     */
    protected void updateStartStatus() {
        // Without a table model, only the progress panel is updated.
        if (tm != null) {
            List<SwitchActionTracker> actions = tm.getActionData();
            for (SwitchActionTracker action : actions) {
                // Only rows of this task type whose switch has not already succeeded are reset to
                // STARTED, so a rerun keeps earlier successes visible.
                if (action.getType() == type ) {
                    if ( !succSet.contains(action.getSwitchTarget().getSwitchBase())) {
                        action.setStatus(SwitchActionTracker.STARTED, null, null);
                    }
                }
            }

        }
        if ( progress != null ) {
            progress.setStatus(type.getName());
            // Progress advances once for the start, on top of once per finished switch in
            // updateSwitchTaskStatus.
            progress.increaseProgress();   
        }
    }

    /**
     * Update table model with error 
     * 
     * @param error - the throwable caused the failed status
     */
    protected void updateFailStatus(Exception error) {
        // Every switch still in swbList that has not succeeded is marked FAILED. Each call can
        // meet the end condition in updateSwitchTaskStatus, so the last call ends the task and
        // closes the queue.
        for ( SwitchBase sw : swbList ) {
            if ( !succSet.contains(sw) ) {
                updateSwitchTaskStatus(sw, SwitchActionTracker.FAILED, "Got exception", error);
            }
        }
    }
    
    /**
     * Update the switch status to table model
     * 
     * @param sw - target switch
     * @param status - task status
     * @param message - task status message
     * @param error - the errors when failed the task
     */
    protected void updateSwitchTaskStatus(SwitchBase sw, SwitchActionTracker.Status status, String message, Exception error) {
        if (tm != null) {
            // All table rows for this switch are scanned, and only those with this task's type are
            // changed.
            List<SwitchActionTracker> actions = tm.findActionByTarget(sw);
            if ( _Logger.isTraceEnabled()) {
                _Logger.trace("update status ==>" + sw +", " + message + ", " + status+", " + actions);
            }
            if ( actions != null ){ 
                for (int k = 0; k < actions.size(); k++) {
                    final SwitchActionTracker action = actions.get(k);
                    if (action.getType() == type ) {
                        if ( _Logger.isTraceEnabled()) {
                            _Logger.trace("update action==>" + action +", " + status);
                        }
                        // A row already at SUCCESS or FAILED makes the whole method return here,
                        // so the progress panel, success/failed sets and end check are skipped for
                        // this call.
                        if ( action.getStatus() == SwitchActionTracker.SUCCESS || action.getStatus() == SwitchActionTracker.FAILED )  {
                            return;                        
                        }
                        // The tracker itself changes on the calling thread; only the model
                        // notification is deferred.
                        action.setStatus(status, message, error);
                        // tm.updateAction is queued to the Swing event thread instead of running
                        // here, where onMessage holds the task lock.
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                tm.updateAction(action);
                            }
                        });
                    }
                }
            }
        }
        if ( progress != null ) {   
            // INPROGRESS and WARNING change only the text; ERROR, FAILED and SUCCESS each advance
            // progress once, marking the switch as done.
            if ( status == SwitchActionTracker.INPROGRESS || status == SwitchActionTracker.WARNING ) {
                progress.setStatus(type.getName()+" on switch "+ sw + " is in progress");
            } else if ( status == SwitchActionTracker.ERROR ) {
                progress.setStatus(type.getName()+" on switch "+ sw + " got error");
                progress.increaseProgress();
            } else if ( status == SwitchActionTracker.FAILED) {
                progress.setStatus(type.getName()+" on switch " + sw + " failed");
                progress.increaseProgress();
            } else if ( status== SwitchActionTracker.SUCCESS ) {
                progress.setStatus(type.getName()+" on switch "+ sw + " is successful");
                progress.increaseProgress();
            }
        }
        // ERROR and FAILED both count as failed; INPROGRESS, UNKNOW and other statuses land in
        // neither set.
        if ( status == SwitchActionTracker.ERROR || status == SwitchActionTracker.FAILED )  {
            failedSet.add(sw);
        } else {
            if ( status == SwitchActionTracker.SUCCESS ) {
                succSet.add(sw);
            } 
        }
        // The task ends once successes plus failures reach the switch count; for example, three
        // switches with two SUCCESS and one FAILED give 2 + 1 >= 3.
        if ( (succSet.size() + failedSet.size()) >= swbList.size() ) {
            setState(State.End);
            // clean up queue
            if ( p2pHandler != null ) {
                try {
                    if ( _Logger.isTraceEnabled()) {
                        _Logger.trace(this+ " close P2P queue:"+ p2pHandler);
                    }
                    try {
                        // The server-side queue is destroyed first; a failure there is logged, and
                        // the local handler is still stopped.
                        NpvClientHelper.getInstance().getNPVRif().destroyPtoPQueue(p2pHandler.getCommunicationObject());
                    } catch (Exception re) { 
                        _Logger.error("error cleaning up P to P Queue on Server",re); 
                    } 
                    p2pHandler.stop();
               } catch (Exception e){
                   _Logger.debug("Exception from close P2P queue",e);
                }                                 
            }   
            // Cleared even if stopping threw, so later calls skip this cleanup.
            p2pHandler = null;
        } 
    }

    /**
     * When task end, update the final status
     */
    protected void updataEndStatus() {
        if ( _Logger.isTraceEnabled()) {
            _Logger.trace("Task Succ sw==>"+succSet.size()+"--"+succSet);
            _Logger.trace("Task Failed sw==>"+failedSet.size()+"--"+failedSet);
            _Logger.trace("Task All Sw==>"+swbList.size()+"--"+swbList);
        }
        if ( progress != null ) {
            // Success is checked before interrupted and failed, so only the first true state is
            // shown; if none holds, the text is left as it was.
            if ( isTaskSuccess() ) {
                progress.setStatus(type.getName()+" finished");
            } else if ( isTaskInterrupted() ) {
                progress.setStatus(type.getName()+" did not complete");
            } else if ( isTaskFailed() ) {
                progress.setStatus(type.getName()+" is failed");
            }
        }     
    }
    
    protected void updateCancelStatus() {
        if ( progress != null ) {
            // Only the progress text changes; table rows keep their current status.
            progress.setStatus(type.getName()+" is cancelled");
        }
    }
}
