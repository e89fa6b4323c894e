/*
 * Commits or discards pending zone changes on a switch through SNMP, as a task run by a
 * PollerManager. createAction builds the task, sets its command and adds it to the manager. The
 * task then supplies a varbind that writes the command and a varbind list that polls for the
 * result, and pollStatus reads each response. A vsan of -1 selects the IVR path, which uses the
 * CFS feature row at MdsCommandHandler.IVR_CFS_INDEX instead of a per-vsan row and has its own
 * command and result codes. The static handlePollStatus decodes results, and callers can pass an
 * offset into a larger response.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.VarBindList;

public class ZoneCommitAction extends AbstractMdsAction
{
    public static final int[] ZONESET_COMMIT_RESULT =
    MibNode.get("czseSessionCntlResult").getOid();
    public static final int[] ZONESET_COMMIT =
    MibNode.get("czseSessionCntl").getOid();
    /**
     * Command values written for a per-vsan commit; the values 4 and 5 are written to the IVR CFS
     * object instead.
     */
    public static final int ZONESET_COMMAND_COMMITCHANGE = 1;
    public static final int ZONESET_COMMAND_CLEANUP = 2;
    public static final int ZONESET_COMMAND_NOOP = 3;
    public static final int IVR_ZONESET_COMMAND_COMMITCHANGE = 4;
    public static final int IVR_ZONESET_COMMAND_ABORT = 5;
    public static final int[] IVR_ZONESET_COMMIT =
        MibNode.get("cfsFeatureOpAction").getOid();
    public static final int[] IVR_ZONESET_COMMIT_RESULT =
        MibNode.get("cfsFeatureOpLastActionResult").getOid();
    public static final int[] IVR_ZONESET_COMMIT_REASON =
        MibNode.get("cfsFeatureOpLastFailureReason").getOid();

    /**
     * Result codes read back on the per-vsan path; the IVR path uses the separate IVR_ codes
     * below, which are numbered differently.
     */
    public static final int COMMITSUCCESS = 1;
    public static final int COMMITFAIL = 2;
    public static final int IN_PROGRESS = 3;

    public static final int IVR_COMMITSUCCESS = 2;
    public static final int IVR_COMMITFAIL = 3;
    public static final int IVR_IN_PROGRESS = 4;
    public static final int IVR_PARTIAL_SUCCESS = 5;

    protected VersionPeer verPeer;
    protected int _vsan;
    /**
     * Defaults to commit, but createAction always overwrites it with the command it is given.
     */
    protected int _zonesetCommand = ZONESET_COMMAND_COMMITCHANGE;

    /**
     * Private, so tasks are made only through createAction, which also adds them to the manager.
     */
    private ZoneCommitAction(VersionPeer sw, int v, PollerCallbackIf pollerCallBack)
    {
        super(pollerCallBack);
        verPeer = sw;
        _vsan = v;
    }

    public VarBindList getPollVarBind()
    {
        VarBindList vb = new VarBindList();

        // Per-vsan polling reads one value; the IVR path adds the failure reason so that
        // handlePollStatus can read it at index 1.
        if (_vsan != -1)
        {
            vb.add(ZONESET_COMMIT_RESULT, _vsan);
        }
        else
        {
            vb.add(IVR_ZONESET_COMMIT_RESULT, MdsCommandHandler.IVR_CFS_INDEX);
            vb.add(IVR_ZONESET_COMMIT_REASON, MdsCommandHandler.IVR_CFS_INDEX);
        }

        return vb;
    }

    public VarBindList getActionVarBind() throws SnmpException
    {
        VarBindList vb = new VarBindList();

        if (_vsan != -1)
        {
            // The vsan id is the row index and the command is the value written.
            vb.add(ZONESET_COMMIT, _vsan, new SnmpInt(_zonesetCommand));
        }
        else
        {
            vb.add(IVR_ZONESET_COMMIT, MdsCommandHandler.IVR_CFS_INDEX,
                   new SnmpInt(_zonesetCommand));
        }
        return vb;
    }
    
    public VarBindList getCleanUpVarBind()
    {
        return null;
    }

    public int pollStatus(PollerManager manager, VarBindList response,
                          StringBuffer status)
    {
        return handlePollStatus(manager, response, status, _vsan, _pollerCallBack, 0);
    }

    /**
     * Returns 1 for success and 2 for failure or partial success, and 0 otherwise; the callback is
     * called on the 1 and 0 outcomes. start shifts every index read, so a caller whose response
     * has other varbinds first passes their count. Per vsan: a result of 1 or 0 gives 1, 2 gives
     * 2, and 3 gives 0. For IVR: 2 gives 1, 3 gives 2, 5 gives 2, and 4 gives 0.
     */
    public static int handlePollStatus(PollerManager manager, VarBindList
        response, StringBuffer status, int vsan, PollerCallbackIf callBack, int start)
    {
        status.append(" commiting zone configuration changes ");
        int commitResult = response.intValue(0 + start);
        if ((vsan != -1 && (commitResult == COMMITSUCCESS || commitResult == 0)) ||
            (vsan == -1 && commitResult == IVR_COMMITSUCCESS))
        {
            callBack.pollStatus(manager, response, status);
            return 1;
        }
        else
            if ((vsan == -1 && commitResult == IN_PROGRESS) ||
                (vsan != -1 && commitResult == COMMITFAIL))
            {
                // The running text is replaced so the failure message stands alone; for IVR, the
                // reason reported by the switch at index 1 + start is appended.
                status.setLength(0);
                status.append(" Commit failed ");
                if (vsan == -1)
                    status.append("\n" + response.stringValue(1 + start));
                
                return 2;
            }
            else
                if (vsan == -1 && commitResult == IVR_PARTIAL_SUCCESS)
                {
                    status.setLength(0);
                    status.append(" Commit Partially Successful ");
                    if (vsan == -1)
                        status.append("\n" + response.stringValue(1 + start));
                    
                    return 2;
                }

        // Any unmatched result reports progress through the callback and returns 0.
        callBack.pollStatus(manager, response, status);

        return 0;
    }

      /** Success handler. Resets the status message and calls the
        * parent class's success method.
        * @param manager     reference to the poller manager
        * @param status      reference to a string buffer for appending a
        *                    status messaage
	*/
    public void success(PollerManager manager, StringBuffer status)
    {
        status.setLength(0);
        super.success(manager, status.append(" Commit success"));
    }

      /**
       * Returns the task as string.
       * Used for logging / debugging purposes.
       */
    public String toString()
    {
        if (_vsan != -1)
        {
            return (_zonesetCommand != ZONESET_COMMAND_CLEANUP ?
                "commiting full" : "Discarding changed") + " zone configuration " +
                _vsan + ".";
        }

        return (_zonesetCommand != IVR_ZONESET_COMMAND_ABORT ?
            "commiting full" : "Discarding changed") + " IVR zone configuration for " +
            verPeer.getSwitchPeer() + ".";
    }

      /**
       * Creates a zoning commit task for a vsan and enqueues it for
       * execution. The actual work is done periodically while the
       * poller modul is ticking.
       * @param sw        reference to switchnode where the zone changes
       *                  should be committed
       * @param v         vsan id
       * @param manager   reference to the poller manager module
       * @param callback  reference to a success/failure callback
       */
    public static AbstractMdsAction createAction(
            VersionPeer sw,
            int v,
            PollerManager manager,
            PollerCallbackIf callback) throws SnmpException
    {
        // The command defaults to commit, using the per-vsan or IVR code depending on whether v is
        // -1.
        return createAction(sw, v, manager, callback, (v != -1) ?
            ZONESET_COMMAND_COMMITCHANGE : IVR_ZONESET_COMMAND_COMMITCHANGE);
    }

    public static AbstractMdsAction createAction(
            VersionPeer sw,
            int v,
            PollerManager manager,
            PollerCallbackIf callback,
            int command) throws SnmpException

    {
        ZoneCommitAction act = new ZoneCommitAction(sw, v, callback);
        act.setZonesetCommand(command);
        manager.addTask(act);

        return act;
    }

     void setZonesetCommand(int comd)
      {
          _zonesetCommand = comd;
      }

     public boolean isDiscardCommand()
     {
          // Discard means cleanup on the per-vsan path and abort on the IVR path; toString picks
          // its wording by the same split.
          return ((_vsan != -1) && (_zonesetCommand == ZONESET_COMMAND_CLEANUP))
              || (_vsan == -1) && (_zonesetCommand == IVR_ZONESET_COMMAND_ABORT);
     }
}
