/*
 * Queues an SNMP task that commits or discards pending zone changes, either for one VSAN or for
 * IVR through a CFS feature row. A _vsan of -1 selects the IVR path: it switches the OIDs and
 * index written by getActionVarBind, the objects read by getPollVarBind, and which numeric result
 * codes handlePollStatus treats as success or failure. createAction builds the task, sets its
 * command and hands it to the PollerManager. handlePollStatus turns each poll response into 0
 * (still running), 1 (done) or 2 (failed), and updates the shared status buffer.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.VarBindList;

public class ZoneCommitAction extends AbstractMdsAction {
    /** SMI path */
    public final static int[] ZONESET_COMMIT_RESULT = MibNode
            .get("czseSessionCntlResult").getOid();

    /** SMI path */
    public final static int[] ZONESET_COMMIT = MibNode
            .get("czseSessionCntl").getOid();

    /**
     * Command values written to the VSAN session control object. The IVR_* commands below go to
     * the CFS feature action instead.
     */
    public final static int ZONESET_COMMAND_COMMITCHANGE = 1;

    public final static int ZONESET_COMMAND_CLEANUP = 2;

    public final static int ZONESET_COMMAND_NOOP = 3;

    // IVR commands

    public final static int IVR_ZONESET_COMMAND_COMMITCHANGE = 4;

    public final static int IVR_ZONESET_COMMAND_ABORT = 5;

    /** SMI path */
    public final static int[] IVR_ZONESET_COMMIT = MibNode
            .get("cfsFeatureOpAction").getOid();

    /** SMI path */
    public final static int[] IVR_ZONESET_COMMIT_RESULT = MibNode
            .get("cfsFeatureOpLastActionResult").getOid();

    /** SMI path */
    public final static int[] IVR_ZONESET_COMMIT_REASON = MibNode
            .get("cfsFeatureOpLastFailureReason").getOid();

    /**
     * Result values for the VSAN session result object.
     */
    static final int COMMITSUCCESS = 1;

    static final int COMMITFAIL = 2;

    static final int IN_PROGRESS = 3;

    /**
     * The IVR result codes use different numbers. The value 2 means failure on the VSAN path but
     * success on the IVR path, so codes must always be read together with the vsan test.
     */
    static final int IVR_COMMITSUCCESS = 2;

    static final int IVR_COMMITFAIL = 3;

    static final int IVR_IN_PROGRESS = 4;

    static final int IVR_PARTIAL_SUCCESS = 5;

    protected VersionPeer verPeer;

    /**
     * The VSAN index used on the VSAN path. The value -1 selects the IVR CFS path.
     */
    protected int _vsan;

    protected int _zonesetCommand = ZONESET_COMMAND_COMMITCHANGE;

    /**
     * Private, so instances come only from createAction, which also queues them.
     */
    private ZoneCommitAction(VersionPeer sw, int v,
            PollerCallbackIf pollerCallBack) {

        super(pollerCallBack);

        verPeer = sw;
        _vsan = v;
    }

    /**
     * Returns varbind list for poll
     */
    public VarBindList getPollVarBind() {
        VarBindList vb = new VarBindList();

        // The result is placed first, and on the IVR path the failure reason second.
        // handlePollStatus reads these positions, plus its offset.
        if (_vsan != -1) {
            vb.add(ZONESET_COMMIT_RESULT, _vsan);
        } else {
            vb.add(IVR_ZONESET_COMMIT_RESULT, MdsCommandHandler.IVR_CFS_INDEX);
            vb.add(IVR_ZONESET_COMMIT_REASON, MdsCommandHandler.IVR_CFS_INDEX);
        }
        return vb;
    }

    public VarBindList getActionVarBind() throws SnmpException {
        VarBindList vb = new VarBindList();

        if (_vsan != -1) {
            vb.add(ZONESET_COMMIT, _vsan, new SnmpInt(_zonesetCommand));
        } else {
            vb.add(IVR_ZONESET_COMMIT, MdsCommandHandler.IVR_CFS_INDEX,
                    new SnmpInt(_zonesetCommand));
        }

        return vb;
    }

    public VarBindList getCleanUpVarBind() {
        return null;
    }

    /**
     * Returns status of the task from varbind list returned by poll
     */
    public int pollStatus(PollerManager manager, VarBindList response,
            StringBuffer status) {
        // Offset 0 because this response holds only this task's varbinds.
        return handlePollStatus(manager, response, status, _vsan,
                _pollerCallBack, 0);
    }

    /**
     * The offset shifts the indexes read: the result comes from offset, and the IVR reason from
     * offset + 1. Returns 1 when done, 2 on error, and 0 while still running.
     */
    public static int handlePollStatus(PollerManager manager,
            VarBindList response, StringBuffer status, int vsan,
            PollerCallbackIf callBack, int offset) {

        status.append(" commiting zone configuration changes ");

        // if result is committed or unchanged,
        // then we return task done.

        int commitResult = response.intValue(0 + offset);

        // On the VSAN path, a result of 0 is also treated as committed. Example: vsan 10 with
        // result 1 returns 1, while vsan -1 needs result 2 to succeed.
        if (
        // ZS committed
        ((vsan != -1)
                && ((commitResult == COMMITSUCCESS) || (commitResult == 0)))
                ||
                // or IVR zs committed
                ((vsan == -1) && (commitResult == IVR_COMMITSUCCESS))) {

            callBack.pollStatus(manager, response, status);
            return 1;

        }

        // if result is commitfail, then we return error

        if (
        // IVR zs commit failed
        ((vsan == -1) && (commitResult == IVR_COMMITFAIL))
                ||
                // or ZS commit failed
                ((vsan != -1) && (commitResult == COMMITFAIL))) {
            // Clears the progress text so the status shows only the failure.
            status.setLength(0);
            status.append(" Commit failed ");

            if (vsan == -1) {
                status.append("\n" + response.stringValue(1 + offset));
            }
            return 2;
        }

        // partially successful for IVR
        if ((vsan == -1) && (commitResult == IVR_PARTIAL_SUCCESS)) {
            // A partial IVR success is reported the same way as a failure, with return code 2.
            status.setLength(0);
            status.append(" Commit Partially Successful ");

            if (vsan == -1) {
                status.append("\n" + response.stringValue(1 + offset));
            }
            return 2;
        }

        // Any other code, such as an in-progress value, keeps the task running and still notifies
        // the callback.
        callBack.pollStatus(manager, response, status);
        return 0;
    }

    public void success(PollerManager manager, StringBuffer status) {
        // Replaces the accumulated progress text with the success message.
        status.setLength(0);
        super.success(manager, status.append(" Commit success"));
    }

    public String toString() {
        if (_vsan != -1) {
            return (_zonesetCommand != ZONESET_COMMAND_CLEANUP ? "commiting full"
                    : "Discarding changed")
                    + " zone configuration " + _vsan + ".";
        }
        // On the IVR path, only the abort command is described as discarding.
        return (_zonesetCommand != IVR_ZONESET_COMMAND_ABORT ? "commiting full"
                : "Discarding changed")
                + " IVR zone configuration for " + verPeer.getSwitchPeer() + ".";
    }

    public static AbstractMdsAction createAction(VersionPeer sw, int v,
            PollerManager manager, PollerCallbackIf callback)
            throws SnmpException {
        // The default command is 1 (commit change) for a VSAN, or IVR_ZONESET_COMMAND_COMMITCHANGE
        // for IVR.
        return createAction(sw, v, manager, callback,
                v != -1 ? 1 : IVR_ZONESET_COMMAND_COMMITCHANGE);
    }

    public static AbstractMdsAction createAction(VersionPeer sw, int v,
            PollerManager manager, PollerCallbackIf callback, int command)
            throws SnmpException {
        ZoneCommitAction act = new ZoneCommitAction(sw, v, callback);

        // The command is set before addTask, so the manager never receives the task with the
        // default command when another was requested.
        act.setZonesetCommand(command);
        manager.addTask(act);
        return act;
    }

    void setZonesetCommand(int comd) {
        _zonesetCommand = comd;
    }

    public boolean isDiscardCommand() {
        // The discard code depends on the path: CLEANUP for a VSAN, ABORT for IVR.
        return ((_vsan != -1) && _zonesetCommand == ZONESET_COMMAND_CLEANUP)
                || ((_vsan == -1) && _zonesetCommand == IVR_ZONESET_COMMAND_ABORT);
    }

}
