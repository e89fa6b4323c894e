/*
 * Shows a feature-set table read over SNMP, lets the user set an action on rows and apply it, then
 * polls the device every second until each applied action leaves the in-progress state. Applying
 * narrows the changed cells to the action column and keeps them in _actionChangedCells. That list
 * is shared by the inner model's setChangedCells, which builds the SetRequest from it, and by
 * doPoll, which reads back result, failure reason, operational status and last action for each row
 * and writes them into the table. The Swing timer and the _isPolling flag drive the loop; stopPoll
 * clears both, and dispose calls it before the base teardown.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ActionRenderer;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.mds.renderers.BackgroundRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.Timer;

public class EditFeatureSetTable extends EditTable {

    /**
     * Created on the first apply that has action changes; fires every 1000 ms with this table as
     * listener, so its ticks arrive in actionPerformed.
     */
    Timer _statusTimer;
    /**
     * OID prefixes resolved once from MIB names; doPoll appends a row index to each one to address
     * a single table entry.
     */
    static final int []_cfcFeatureSetActionOid = MibNode.get("cfcFeatureSetAction").getOid();
    static final int []_cfcFeatureSetLastActionOid = MibNode.get("cfcFeatureSetLastAction").getOid();
    static final int []_cfcFeatureSetLastActionResultOid = MibNode.get("cfcFeatureSetLastActionResult").getOid();
    static final int []_cfcFeatureSetLastFailureReasonOid = MibNode.get("cfcFeatureSetLastFailureReason").getOid();
    static final int []_cfcFeatureSetOpStatusOid = MibNode.get("cfcFeatureSetOpStatus").getOid();
    /**
     * Action-column cells still awaiting a result; replaced on each apply, read by
     * FeatureSetTableModel.setChangedCells, and shrunk by doPoll as rows finish.
     */
    Array _actionChangedCells = new Array();
    /**
     * Timer ticks call doPoll only while this is set; stopPoll clears it.
     */
    boolean _isPolling = false;

    /**
     * Column positions in the model row; ACTION_STATUS_COL stays in the model even though build
     * removes it from the view.
     */
    static final int INDEX_COL = 0;
    static final int FEATURE_COL = 1;
    static final int OP_STATUS_COL = 2;
    static final int ACTION_COL = 3;
    static final int LAST_ACTION_COL = 4;
    static final int ACTION_STATUS_COL = 5;
    static final int FAILURE_REASON_COL = 6;

    /**
     * Last-action-result value that keeps a row in the poll list; any other result ends polling
     * for that row.
     */
    static final int ACTION_RESULT_INPROGRESS = 4;

    static final int FCOE_INDEX = 1;
    static final int L2MP_INDEX = 2;
    static final int FEX_INDEX = 3;

    static final String npvEnableWarningMsg = "<html>Changing to npv mode erases the current configuration and reboots the switch in npv mode.<p>Do you want to continue?</html>";
    static final String npvDisableWarningMsg = "<html>Disabling npv mode erases the current configuration and reboots the switch in non-npv mode.<p>Do you want to continue?</html>";
    static final String fcoeWarningMsg = "<html>For the fcoe feature changes to be effective, you would need to save the current configuration<p> and then reboot the switch.<p>Do you want to continue?</html>";
    static final String fTrunkingWarningMsg = "<html>Admin trunk mode will be set to off for<p>1- Interfaces with admin switchport mode F,FL,FX,SD,ST in admin down state<p>2- Interfaces with operational switchport mode F,FL,SD,ST..<p>Continue?</html>";

    public EditFeatureSetTable(String[] vars){
	super(vars);
    }

    /** {@inheritDoc} */
    protected void build() {
        super.build();
        _table.getColumnModel().getColumn(FEATURE_COL).setCellRenderer(new BackgroundRenderer());
        // Removes the status column from the view only; doPoll still writes the combined status
        // text into that model column.
        _table.removeColumn(_table.getColumnModel().getColumn(ACTION_STATUS_COL));
    }

    /** {@inheritDoc} */
    protected void updateTable() {
        super.updateTable();
        // Re-sorts on the feature column after every refresh, so rows come back in that order each
        // time.
        _tableModel.sort(FEATURE_COL, false);
    }

    /** {@inheritDoc} */
    protected void buildTable() {
        super.buildTable();
        _table.getColumnModel().getColumn(LAST_ACTION_COL).setCellRenderer(new ActionRenderer());
    }

    /** {@inheritDoc} */
    protected Object[] buildRow(SnmpPDU pdu, int oid[], int rowNo) {
        Object[] row = super.buildRow(pdu, oid, rowNo);

        // Column 5 holds the action-result label and column 6 the failure reason; a result
        // "failed" with reason "x" becomes "failed - x", the same form doPoll writes.
        String result = (String)row[5];
        if (result.equals("failed"))
            row[5] = result + " - " + ((SnmpString)row[6]).toString();

        return row;
    }

    /**
     *    Overload "Apply" handles feature action fields
     */
    protected void doIt(char cmd, ActionEvent e) throws Exception {

        Cell changedCell;

	switch(cmd) {

            case 'A':       // Apply handle changes

                // Get the changes and verify that we need to validate...
		if (_actionChangedCells != null)
                    _actionChangedCells.clear();

		// Any earlier pending list is cleared, then replaced by the model's current changes.
		_actionChangedCells = _tableModel.getChanged();

		// With no changes at all, break leaves without calling the base apply.
		if (_actionChangedCells==null || _actionChangedCells.size()==0)
                    break;
		else {

                    // Only action-column edits are tracked for polling; edits in other columns are
                    // dropped from the list, but the base apply still runs.
                    Array prunedCells = new Array();

                    for (int i=0; i<_actionChangedCells.size(); i++) {
                        changedCell = (Cell)_actionChangedCells.elementAt(i);
                        if (changedCell._col == ACTION_COL)
                            prunedCells.addElement(changedCell);
                    }

                    // Stored before super.doIt, because the model's setChangedCells builds its
                    // SetRequest from this list.
                    _actionChangedCells = prunedCells;

                    if (prunedCells.size() > 0) {

                        // Start the timer to poll for result of send.
                        if (_statusTimer == null)
                            _statusTimer = new Timer(1000,this);

                        // A loop left running by an earlier apply is restarted, resetting the 1 s
                        // delay.
                        if (_statusTimer.isRunning())
                            _statusTimer.restart();
                        else
                            _statusTimer.start();

                        super.doIt(cmd, e);

                        // Kick off first poll.
                        doPoll();
                        // Later timer ticks poll only once this flag is set.
                        _isPolling = true;
                    }
                    else
                         super.doIt(cmd, e);
                }
		break;

            default:
                super.doIt(cmd, e);
                break;
        }
    }

    public void dispose() {

        // Stops the timer before teardown so no tick runs doPoll against a disposed table.
        stopPoll();

        super.dispose();

    }

    private void stopPoll() {

        // The flag is set only after the timer exists, so stopping is skipped when no poll was
        // ever started.
        if (_isPolling) {
            _statusTimer.stop();
            _isPolling = false;
        }

    }

    public void actionPerformed(ActionEvent e) {

	// Timer ticks are handled here; every other event goes to the base table.
	if (e.getSource() == _statusTimer) {
            if (_isPolling)
                doPoll();
	} else
            super.actionPerformed(e);

    }

    private void doPoll() {

        // Makes sure still have a parent, otherwise table may be removed.
        if (_parent == null) {
            // Without a parent the table is gone, so polling ends.
            stopPoll();
            return;
        }

	if (_actionChangedCells == null || _actionChangedCells.size() == 0) {
            stopPoll();
            return;
        }

        // Build poll request (GetRequest PDU).
	SnmpPDU getPDU = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());

        Cell thisCell;
        int []index;
        int iCnt = _actionChangedCells.size();
        // Walks backwards so removeElementAt(i) does not shift entries still to be visited. Each
        // valid cell adds four varbinds with the same index, in the order result, failure reason,
        // op status, last action; the response loop relies on that grouping.
        for (int i=iCnt-1; i>=0; i--) {
            // verify that the entry is still valid of table
            thisCell = (Cell)_actionChangedCells.elementAt(i);
            // Cells whose row is unset or past the current data size are dropped from the pending
            // list.
            if (thisCell == null || thisCell._row == -1 || thisCell._row >= _data.size()) {
                _actionChangedCells.removeElementAt(i);
            }
            else {
                index = _tableModel.getIndex(thisCell._row, thisCell._col);
                getPDU.addVar(new SnmpVarBind(new SnmpOID(_cfcFeatureSetLastActionResultOid, index)));
                getPDU.addVar(new SnmpVarBind(new SnmpOID(_cfcFeatureSetLastFailureReasonOid, index)));
                getPDU.addVar(new SnmpVarBind(new SnmpOID(_cfcFeatureSetOpStatusOid, index)));
                getPDU.addVar(new SnmpVarBind(new SnmpOID(_cfcFeatureSetLastActionOid, index)));
            }
        }

        // Stops once every pending cell was dropped, since there is nothing to ask for.
        if (getPDU.getVariables().size() == 0) {
            stopPoll();
            return;
        }

	SnmpPDU respPDU = null;

	try {
            // On an SNMP error the stack trace is printed only when tracing is on; a null response
            // ends this tick, and the still-running timer retries a second later.
            respPDU = getPeer().send(getPDU);
	} catch(SnmpException se) {
            if (SnmpSession.isTrace())
                se.printStackTrace();
	}

	if (respPDU == null)
            return;

        SnmpVarBind cfcVB;
        Cell actionChangedCell;
        String strLastActionResult;
        String failureReason;

	VarBindList respList = respPDU.getVariables();
	// Steps four varbinds at a time: i is the result, i+1 the failure reason, i+2 the op status,
	// i+3 the last action.
	for (int i=0; i<respList.size(); i+=4) {

            cfcVB = respList.getVb(i);
            int actionResult = respList.intValue(i);

            // Extract index out of oid.
            int []oid = cfcVB.getOid().getValue();
            // The index is the reply OID minus the LastActionResult prefix; with a prefix of n
            // components and a reply OID of n+1 components ending in 2, the index is {2}, which is
            // compared to each pending row's model index.
            index = new int[oid.length - _cfcFeatureSetLastActionResultOid.length];
            System.arraycopy(oid, _cfcFeatureSetLastActionResultOid.length, index, 0, index.length);

            // find row that entry is on
            actionChangedCell = null;
            // j is kept after the search because the finished entry is removed at this position
            // further down.
            int j = 0;
            for (j=0; j<_actionChangedCells.size(); j++) {
                actionChangedCell = (Cell)_actionChangedCells.elementAt(j);
                if (actionChangedCell == null || actionChangedCell._row == -1 || actionChangedCell._row >= _data.size())
                    continue;
                int[] cellIndex = _tableModel.getIndex(actionChangedCell._row);
                if (SnmpOID.equals(index, cellIndex))
                    break;
            }

            // verify that we matched
            if (actionChangedCell == null)
                return;

            // update action result
            strLastActionResult = MibEnum.getLabel(MibNode.get("cfsFeatureOpLastActionResult").getEnums(), actionResult);

            // Update last failure reason.
            failureReason = respList.stringValue(i+1);

            //Update display with additional failure info.
            if (strLastActionResult.equals("failed"))
                strLastActionResult = strLastActionResult + " - " + failureReason;

            // Writes the combined status text into the hidden status column of the model.
            _tableModel.setValueAt(strLastActionResult, actionChangedCell._row, ACTION_STATUS_COL);

            // update opstatus
            _tableModel.setValueAt(MibEnum.getLabel(MibNode.get("cfcFeatureSetOpStatus").getEnums(), respList.intValue(i+2)), actionChangedCell._row, OP_STATUS_COL);

            // update last action
            _tableModel.setValueAt(MibEnum.getLabel(MibNode.get("cfsFeatureOpLastAction").getEnums(), respList.intValue(i+3)), actionChangedCell._row, LAST_ACTION_COL);

            // recalc size of table in case fail reason is greater than display
            _table.calcPreferredSize();

            // verify that this cell is done
            if (actionResult == ACTION_RESULT_INPROGRESS)
                continue;

            // delete action change since it's done
            _actionChangedCells.removeElementAt(j);

            // if none left, then stop the poller
            if (_actionChangedCells.size() == 0)
                stopPoll();
	}
    }

    /**
     * Shows a Yes/No dialog, with No as default, for each queued message and returns false on the
     * first No; the base validation runs only after every message is accepted.
     */
    protected boolean validateChanges(Array cells, SnmpTableModel model, String []mibVars[], String message[], int dataOffset) {

        StringBuffer sb = new StringBuffer();

        ArrayList<String> warningStringList = new ArrayList<String>();
        ArrayList<String> resetWarningStringList = new ArrayList<String>();

        String []options = {"Yes", "No"};

        if (sb.toString().length() > 0) {
            if (JOptionPane.showOptionDialog( this.getParent(), "Are you sure?  Disabling " + sb.toString() + " will remove the feature's configuration.", _parent.getTitle(), JOptionPane.YES_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, "No") == JOptionPane.NO_OPTION)
                return false;
        }

        for(String warningString : warningStringList) {
            if (JOptionPane.showOptionDialog( this.getParent(), warningString, _parent.getTitle(), JOptionPane.YES_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, "No") == JOptionPane.NO_OPTION)
                return false;
        }

        for(String resetWarningString : resetWarningStringList) {
            if (JOptionPane.showOptionDialog( this.getParent(), resetWarningString, _parent.getTitle(), JOptionPane.YES_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, "No") == JOptionPane.NO_OPTION)
                return false;
        }

        // validate the table values normally.
        return super.validateChanges(cells, model, mibVars, message, dataOffset);
    }

    protected DmTableModel buildTableModel() {
        // Supplies the model below so that Apply sends only the pending action cells.
        return new FeatureSetTableModel();
    }

    /**
     * Model whose SetRequest covers the pending action cells instead of the base set of changed
     * cells.
     */
    class FeatureSetTableModel extends DmTableModel {

        public SnmpPDU setChangedCells() throws Exception {

            // Returns null when no action cell is pending.
            if (_actionChangedCells == null || _actionChangedCells.size() == 0)
                return null;

            // SetRequest PDU
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(_actionChangedCells.size()));

            Cell cell;
            int []index;
            for (int i=0; i<_actionChangedCells.size(); i++) {

                cell = (Cell)_actionChangedCells.elementAt(i);
                // Cells whose column MIB node is not editable are skipped, so the PDU can hold
                // fewer varbinds than pending cells.
                if (_mibNodes[cell._col].isEditable()) {
                    index = getIndex(cell._row, cell._col);
                    // The OID is the column's MIB OID followed by the row's index, and the value
                    // is the cell's changed value.
                    SnmpOID oid = new SnmpOID(_mibNodes[cell._col].getOid(), index);
                    pdu.addVar(oid, getChangedCell(cell._row, cell._col));
                }
            }

            return (pdu);
        }

        public boolean isCellEditable(int row, int col) {

            // Reports the action column as not editable; other columns follow the base rule.
            if (col == ACTION_COL)
                return false;

            return super.isCellEditable(row, col);
        }
    }

}
