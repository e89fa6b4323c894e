/*
 * Shows the Smart Zoning table for the selected VSAN and, after an action is applied, polls the
 * switch every five seconds until the action has finished. applyChanges sends the edit through the
 * superclass. buildSendPdus, the apply callback, records the edited row and its peer, and
 * snmpAggregrate records in _peers2RowsGetStatus the row indices to watch for each responding
 * peer. While that map is non-empty, the timer calls pollSwitches, which sends one GET per peer
 * and waits on _numOutstanding until callback has written the result, failure reason and
 * operational status into the row and counted the reply down. A peer leaves the map when its
 * result is no longer in progress or its request fails; the next tick then stops the timer, resets
 * the edits and refreshes the view.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Timer;

public class SmSmartZoningTableModel extends SmTableModel implements ActionListener {

    /**
     * Maps the peer of the most recently changed action row to that row's index as an Integer;
     * callback uses it to pick the row to update, so status from any polled index lands on this
     * one row.
     */
    HashMap _peers2RowInfo = new HashMap();;
    /**
     * Maps each peer still being polled to an Array of SnmpOID row indices; while it is non-empty,
     * new applies are refused and the timer keeps polling, and it is guarded by synchronizing on
     * the map itself.
     */
    HashMap _peers2RowsGetStatus;

    /**
     * Cells (row, ACTION_COL) recorded by buildSendPdus; when non-empty they replace the
     * superclass's changed-cell list in getChangeCells.
     */
    Array _actionChangedCells;

    /**
     * Calls actionPerformed every 5000 ms once started; only applyChanges starts it, and the timer
     * branch of actionPerformed or cleanup stops it.
     */
    protected Timer _statusTimer = new Timer(5000, this);

    /**
     * The column positions are chained from OP_STATUS_COL, so changing it to 3 moves the others to
     * 4 through 7; they must match the column order the superclass builds.
     */
    static final int OP_STATUS_COL = 2;
    static final int ACTION_COL = OP_STATUS_COL + 1;
    static final int LASTACTION_COL = ACTION_COL + 1;
    static final int ACTION_STATUS_COL = LASTACTION_COL + 1;
    static final int FAILURE_REASON_COL = ACTION_STATUS_COL + 1;

    final static int[] _czsszSmartZoningActionOid =
            MibNode.get("czsszSmartZoningAction").getOid();

    /**
     * Number of varbinds per row index in a status GET; pollSwitches adds them in the order
     * result, failure reason, op status, and callback reads them at offsets 0, 1 and 2.
     */
    final static int STATUS_POLLING_MIB_SIZE = 3;

    final static int[] _cfcFeatureCtrlLastActionResultOid =
            MibNode.get("czsszSmartZoningActionResult").getOid();

    final static int[] _cfcFeatureCtrlLastFailureReasonOid =
            MibNode.get("czsszSmartZoningFailureReason").getOid();

    final static int[] _cfcFeatureCtrlOpStatusOid =
            MibNode.get("czsszSmartZoningOpStatus").getOid();

    /**
     * ACTION_RESULT_INPROGRESS is the only result value that keeps a peer in the poll map;
     * DISABLE_FEATURE is the value tied to the warning checker.
     */
    final static int DISABLE_FEATURE = 3;
	final static int ENABLE_FEATURE = 2;
    final static int FEATURE_ENABLED = 2;
    final static int ACTION_RESULT_INPROGRESS = 4;

    public SmSmartZoningTableModel()  {
        super();
        _peers2RowsGetStatus = new HashMap();
        _actionChangedCells = new Array();
    }

    /**
     * Registers a single cell checker for cfcFeatureCtrlAction, tied to the DISABLE_FEATURE value
     * and its confirmation message.
     */
    protected void setSpecialAttr() {

        SmTableModel.SmTableModelCellChecker[] checkers =
                new SmTableModel.SmTableModelCellChecker[1];

        String mibName = "cfcFeatureCtrlAction";
        int[] value = new int[] {DISABLE_FEATURE};
        String warningMsgVsanId = "Disabling the feature will remove its configuration. Continue?";

        checkers[0] = new SmTableModel.SmTableModelCellChecker(mibName, value,
                warningMsgVsanId, false);

        setCellChecker(checkers);
    }


    /**
      * Returns index array.
      */
    protected int[] getIndex(SnmpPeer node) {
        //For CFC table the first index is the vsan index,
        int[] indx;

        // The index comes from the currently selected domain, not from the peer argument; a VSAN
        // with id 10 gives {9}, and any other domain logs an error and gives an empty index.
        MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
        if(mgmtDomain instanceof Vsan)  {
            indx = new int[1];
            indx[0] = ((Vsan)mgmtDomain).getVsanId() - 1;
        }  else  {
            DefaultLogger._DefLogger.error("Smart-Zoning: Management Domain should be VSAN");
            indx = new int[0];
        }

        return indx;
    }


    /** Adds a new row and appends the failure reason to the action status. */
    public synchronized Object[] addElement(VarBindList vbl,SnmpPeer node, SnmpOID index) {

        Object[] row = super.addElement(vbl, node, index);

        // A null row from the superclass is passed through unchanged.
        if(row == null) return row;

        String failureReason = row[FAILURE_REASON_COL].toString();

        // Example: status "A" with reason "B" makes the status cell "A - B"; an empty reason
        // leaves the status unchanged.
        if(failureReason != null && !failureReason.equals("")) {
            row[ACTION_STATUS_COL] = row[ACTION_STATUS_COL].toString() + " - " + failureReason;
        }

        return row;
    }

    public boolean applyChanges() throws  Exception {

        // A poll from an earlier apply is still running, so a new apply is refused until every
        // peer has left the map.
        if(_peers2RowsGetStatus.size() != 0) {
            return false;
        }

        Array cells = super.getChanged();

        if(cells == null) {
            return false;
        }

        // Both lists are emptied before the superclass apply so that buildSendPdus and
        // snmpAggregrate fill them only for this apply.
        _peers2RowsGetStatus.clear();

        _actionChangedCells.clear();

        boolean rtnVal = super.applyChanges(this);

        // The timer starts only when the apply succeeded and snmpAggregrate recorded at least one
        // peer to watch.
        if(rtnVal && _peers2RowsGetStatus.size() != 0) {
            //Start a Timer
            _statusTimer.start();
        }

        return rtnVal;
    }


    /**
     * Once buildSendPdus has recorded action cells, those (row, ACTION_COL) cells stand in for the
     * superclass's changed cells.
     */
    protected Array getChangeCells() {
        if(_actionChangedCells.size() == 0) {
            return super.getChangeCells();
        } else return _actionChangedCells;
    }

    public boolean isCellEditable(int row, int col) {

        if(col == ACTION_COL) {
            //Since we want to allow only one action per vsan
            //Need to ensure that all cell are disabled in the
            //column once any of the row in the col is selected

            int changedRowInThisCol = -1;

            // Finds the first changed row in the action column; if row 2 is changed, only row 2
            // stays editable, and with no change every row is editable.
            for(int i = 0; i < getRowCount(); i++) {

                if(isChanged(i, col)) {
                    changedRowInThisCol = i;
                    break;
                }
            }

            if(changedRowInThisCol != -1) {
                if(changedRowInThisCol != row) {
                    return false;
                }
            }
            return true;
        } else return super.isCellEditable(row, col);
    }

    /** Callback for Apply Changes.  Building snmpPDU per peer on all rows. */
    protected HashMap buildSendPdus() throws Exception {

        HashMap pdus = super.buildSendPdus();

        if(pdus != null) {

            //if action is selected ensure the remaining action are disabled

            Array cells = super.getChanged();

            if(cells != null) {

                for(int i = 0; i < cells.size(); i++) {

                    Cell cell = (Cell)cells.elementAt(i);
                    // Each changed cell is recorded at ACTION_COL of its row, whatever column it
                    // was in; because the peer map is cleared on every pass, only the last cell's
                    // peer and row survive.
                    _actionChangedCells.addElement(new Cell(cell._row, ACTION_COL));

                    SnmpPeer peer = getRowPeer(cell._row);

                    //For Smart-Zoning, action row can be only one, so keep only the latest
                    _peers2RowInfo.clear();
                    _peers2RowInfo.put(peer, new Integer(cell._row));
                }

                fireTableDataChanged();
            }

        }

        return pdus;
    }

    public void actionPerformed(ActionEvent e) {

        // Only the status timer is handled; events from other sources are ignored.
        if(e.getSource() == _statusTimer) {

            if(_peers2RowsGetStatus.size() != 0) {
                // get status
                pollSwitches();
            } else {
                 // get is done
                _statusTimer.stop();
                // Reached only once every peer has left the poll map, so edits are dropped and the
                // view reloaded after the action has ended on every switch.
                resetChanges(false);
                BrowserFrame.getInstance().getDataView().refresh();
            }
        }
    }

    /**
     * Runs on the Swing event thread, where javax.swing.Timer fires, and waits there through
     * super.wait on _numOutstanding until the replies have counted it down.
     */
    void pollSwitches() {
        // Setting _state to 1 routes the coming replies in callback past the 3 and 5 branches and
        // into status handling.
        _state = 1;

        boolean requestSent = false;
        HashMap peers2Vbl = new HashMap();

        // The request lists are built from a snapshot taken under the map lock, because a failed
        // send below removes peers, and removing keys while iterating the key set would throw
        // ConcurrentModificationException.
        synchronized (_peers2RowsGetStatus) {

            for(Iterator it = _peers2RowsGetStatus.keySet().iterator(); it.hasNext(); ) {

                SnmpPeer peer = (SnmpPeer)it.next();

                Array rowIndices = (Array) _peers2RowsGetStatus.get(peer);

                if (rowIndices != null) {

                    VarBindList vbl = new VarBindList();

                    // Three varbinds per index in a fixed order; example: two indices give six
                    // varbinds, result, reason, status, result, reason, status.
                    for(int i = 0; i < rowIndices.size(); i++) {
                        int[] index = ((SnmpOID)rowIndices.elementAt(i)).getValue();
                        vbl.add(new SnmpVarBind(new SnmpOID(
                                _cfcFeatureCtrlLastActionResultOid, index)));

                        vbl.add(new SnmpVarBind(new SnmpOID(
                                _cfcFeatureCtrlLastFailureReasonOid, index)));

                        vbl.add(new SnmpVarBind(new SnmpOID(
                                _cfcFeatureCtrlOpStatusOid, index)));
                    }

                    peers2Vbl.put(peer, vbl);
                }
            }
        }

        // The counter restarts at zero and counts only the sends that succeeded, which are the
        // replies callback decrements.
        _numOutstanding.set(0);

        synchronized (_numOutstanding.getLock()) {

            for(Iterator it1 = peers2Vbl.keySet().iterator(); it1.hasNext(); ) {

                SnmpPeer peer = (SnmpPeer)it1.next();
                VarBindList vbl = (VarBindList)peers2Vbl.get(peer);

                SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);

                // A single GET is not retried; a peer whose result is still in progress is simply
                // asked again on the next tick.
                pdu.setRetries(0);

                try  {
                    peer.send(pdu, this);
                    _numOutstanding.increment();
                } catch (SnmpException ex) {
                    DefaultLogger._DefLogger.error(ex);
                    synchronized(_peers2RowsGetStatus) {
                        _peers2RowsGetStatus.remove(peer);
                    }
                }
            }
        }

        // With no request sent there is nothing to wait for, and the method returns at once.
        if(_numOutstanding.get() > 0) {
            super.wait(_numOutstanding);
        }
    }


    /**Processes snmpset response. */
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {

        // Replies in _state 3 go to the superclass handler and replies in _state 5 are ignored;
        // only other states are read as status replies.
        if(_state == 3) {
            super.callback(session, reqid, pdu, timedOut);
            return;
        }

        if(_state == 5) {
            return;
        }

        // The peer found by the reply's address is the key into both peer maps.
        SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());

        // The reply is walked in steps of three; example: varbinds 0 to 5 are read as (result 0,
        // reason 1, status 2) and (result 3, reason 4, status 5).
        if(!checkSnmpCallbackErr(peer, pdu, timedOut) && pdu.getVariables().size() > 0) {
                VarBindList vbl = pdu.getVariables();

                for (int i = 0; i < vbl.size(); i += STATUS_POLLING_MIB_SIZE) {

                    SnmpVarBind vb = vbl.getVb(i);

                    int actionResult = vbl.intValue(i);

                    int[] oid = vb.getOid().getValue();
                    SnmpOID index = new SnmpOID(oid,
                            _cfcFeatureCtrlLastActionResultOid.length,
                            (oid.length-_cfcFeatureCtrlLastActionResultOid.length));

                    //get the row from map
                    Integer rowNum = (Integer)_peers2RowInfo.get(peer);

                    // Values are written into the single row stored for this peer; a peer with no
                    // stored row only affects the poll map.
                    if(rowNum != null) {
                        int rowNumInt = rowNum.intValue();
                        Object[] row = ((Object[])getData().elementAt(rowNumInt));

                        //Failure reason is at 1
                        String strLastActionResult = MibEnum.getLabel(
                                MibNode.get("czsszSmartZoningActionResult").getEnums(), actionResult);
                        String failureReason = vbl.stringValue(i+1);

                        row[ACTION_STATUS_COL] = strLastActionResult +
                                ((failureReason != null && !failureReason.equals(""))
                                ? (" - " + failureReason) : "");

                        //Op Status is at 2
                        row[OP_STATUS_COL] = MibEnum.getLabel(
                                MibNode.get("czsszSmartZoningOpStatus").getEnums(), vbl.intValue(i+2));

                        BrowserFrame.getInstance().getDataView()._table.calcPreferredSize();
                    }

                    // Any result other than ACTION_RESULT_INPROGRESS ends polling for the whole
                    // peer, even if other triples in the same reply are still in progress.
                    if(actionResult != ACTION_RESULT_INPROGRESS) {
                        synchronized(_peers2RowsGetStatus) {
                            _peers2RowsGetStatus.remove(peer);
                        }
                    }
                }
        } else {
            // An error, a timeout or an empty reply also ends polling for that peer.
            synchronized(_peers2RowsGetStatus) {
                _peers2RowsGetStatus.remove(peer);
            }
        }

        fireTableDataChanged();

        // Every reply counts down one outstanding request, and the last one wakes the waiting
        // pollSwitches.
        _numOutstanding.decrement();

        if(_numOutstanding.get() <= 0)  {
            try {
                synchronized(_numOutstanding) {
                    _numOutstanding.notifyAll();
                }
            }catch(IllegalMonitorStateException ex) {
                DefaultLogger._DefLogger.error(ex);
            }
        }
    }

    /**Process snmpwalk result response. */
    public void snmpAggregrate(SnmpPDU pdu, String err) {

        // The superclass handles the response first; a non-empty error string means no indices are
        // recorded, so this peer is not polled.
        super.snmpAggregrate(pdu, err);

        if(err.length() != 0) {
            return;
        }

        SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());

        // Each responding peer gets one index list, created on first use and added to by later
        // responses.
        Array rowIndices = (Array)_peers2RowsGetStatus.get(node);

        if (rowIndices == null) {
            rowIndices = new Array();
            synchronized (_peers2RowsGetStatus) {
                _peers2RowsGetStatus.put(node, rowIndices);
            }
        }

        VarBindList vbl = pdu.getVariables();

        for (int i = 0; i < vbl.size(); i++) {

            SnmpVarBind vb = vbl.getVb(i);

            int[] oid = vb.getOid().getValue();
            // The index is the part of the OID after the czsszSmartZoningAction prefix; example:
            // the prefix followed by 9 gives {9}, which pollSwitches appends to each of the three
            // status OIDs.
            SnmpOID index = new SnmpOID(oid, _czsszSmartZoningActionOid.length,
                    (oid.length-_czsszSmartZoningActionOid.length));
            rowIndices.addElement(index);
        }
    }

    public void cleanup() {
        super.cleanup();

        // Stopping the timer prevents polling after the table is disposed.
        if(_statusTimer != null) {
            _statusTimer.stop();
        }
    }
}
