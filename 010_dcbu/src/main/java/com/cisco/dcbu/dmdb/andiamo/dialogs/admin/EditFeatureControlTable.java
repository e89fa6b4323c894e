/*
 * Shows the switch's feature control SNMP table as an editable dialog where the user picks an
 * action for each feature, confirms it, and then watches the outcome. build, buildTable and
 * buildRow shape the columns and rows, and isSkip drops rows that do not apply. postProcessing
 * reads license grace-period state, which validateChanges later uses for the FICON warning. On
 * apply, doIt keeps only the changed action-column cells in _actionChangedCells, and the inner
 * model's setChangedCells turns that same list into the SET request. A one-second Swing timer then
 * drives doPoll until no cell is in progress, and dispose stops the timer.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ActionRenderer;
import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.renderers.BackgroundRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.Timer;

public class EditFeatureControlTable extends EditTable {
    /**
     * Created on the first apply that changes an action cell, with this dialog as its listener, so
     * its ticks arrive in actionPerformed; it is reused on later applies.
     */
    Timer _statusTimer;

    /**
     * OID prefixes resolved once by MIB name when the class loads; doPoll appends each row index
     * to them and strips the LastActionResult prefix back off the responses.
     */
    static final int _cfcFeatureCtrlActionOid[] = MibNode.get("cfcFeatureCtrlAction").getOid();
    static final int _cfcFeatureCtrlLastActionOid[] = MibNode.get("cfcFeatureCtrlLastAction").getOid();
    static final int _cfcFeatureCtrlLastActionResultOid[] = MibNode.get("cfcFeatureCtrlLastActionResult").getOid();
    static final int _cfcFeatureCtrlLastFailureReasonOid[] = MibNode.get("cfcFeatureCtrlLastFailureReason").getOid();
    static final int _cfcFeatureCtrlOpStatusOid[] = MibNode.get("cfcFeatureCtrlOpStatus").getOid();
    static final int _clmLicenseFlagOid[] = MibNode.get("clmLicenseFlag").getOid();
    static final int _clmLicenseGracePeriodLeftOid[] = MibNode.get("clmLicenseGracePeriodLeft").getOid();

    /**
     * Instance index appended to both license OIDs in postProcessing to select one license row; it
     * is sent exactly as written.
     */
    static final int MAINFRAME_LICENSE_INDEX[] = {13, 77, 65, 73, 78, 70, 82, 65, 77, 69, 95, 80, 75, 71};

    // array of Cell
    Array _actionChangedCells = new Array();

    // cells with action changed successfully but the last action wasn't done
    // yet - poll agent every second to see if it's completed.
    boolean _isPolling = false;

    //
    // private constants
    //
    static final int INDEX_COL = 0;
    /**
     * Model column positions used by buildRow, doPoll and validateChanges; ACTION_STATUS_COL stays
     * in the model after build removes it from the view, so doPoll can still write to it.
     */
    static final int FEATURE_COL = 1;
    static final int OP_STATUS_COL = 2;
    static final int ACTION_COL = 3;
    static final int LAST_ACTION_COL = 4;
    static final int ACTION_STATUS_COL = 5;
    static final int FAILURE_REASON_COL = 6;

    /**
     * doPoll keeps polling a cell while its lastActionResult equals this value and drops the cell
     * otherwise.
     */
    static final int ACTION_RESULT_INPROGRESS = 4; // inProgress

    /**
     * Feature row indexes, matched against the last OID element in isSkip and doPoll, or against
     * the row's index OID in validateChanges and isCellActive.
     */
    static final int FCIP_INDEX = 2;
    static final int FICON_INDEX = 4;
    static final int ISCSI_INDEX = 5;
    static final int ISCSI_VSAN_MEMBERSHIP_INDEX = 10;
    static final int ISNS_INDEX = 12;
    static final int ISNS_CLOUD_DISCOVERY_INDEX = 20;
    static final int CLUSTER_INDEX = 32;
    static final int SME_INDEX = 33;
    static final int LACP_INDEX = 34;
    static final int NPV_INDEX = 37;

    static final int INTFACE_VLAN_INDEX = 42;
    static final int PRIVATE_VLAN_INDEX = 44;
    static final int ETH_PORT_SEC_INDEX = 46;

    static final int UDLD_INDEX = 50;
    static final int ENM_INDEX = 56;

    static final int OTV_INDEX = 59;
    static final int FCOE_INDEX = 66;
    static final int FPORT_CHANNEL_TRUNK = 68;
    static final int IOA_INDEX = 72;
    static final int WCCP_INDEX = 76;

    /**
     * Prompt texts for validateChanges; the FICON text is left open so the remaining grace period
     * and the closing question can be appended to it.
     */
    final static String npvEnableWarningMsg = "<html>Changing to npv mode erases the current configuration and reboots the switch in npv mode." +
    		"<p>Do you want to continue?</html>";
    final static String npvDisableWarningMsg = "<html>Disabling npv mode erases the current configuration and reboots the switch in non-npv mode." +
			"<p>Do you want to continue?</html>";
    final static String fcoeWarningMsg = "<html>For the fcoe feature changes to be effective, you would need to save the current configuration" +
    		"<p> and then reboot the switch.<p>Do you want to continue?</html>";
    final static String ficonWarningMsg = "<html>MAINFRAME_PKG license not installed. ficon feature will be shut down after grace period of approximately ";
    final static String fTrunkingWarningMsg = "<html>Admin trunk mode will be set to off for<p>1- Interfaces with admin switchport mode F,FL,FX,SD,ST in admin down state" +
    		"<p>2- Interfaces with operational switchport mode F,FL,SD,ST..<p>Continue?</html>";
    /**
     * Read once when the dialog object is built; isSkip uses it to hide the iSCSI, FCIP and iSNS
     * rows.
     */
    boolean _hasIPS = DmSystem.hasIPS();
    /**
     * Set by postProcessing after a load and read by validateChanges to decide on the FICON
     * warning; GraceLeft holds the formatted remaining time.
     */
    boolean _mainFrame_Licence_InGracePeriod;
    String _mainFrame_Licence_GraceLeft;

    public EditFeatureControlTable(String[] vars) {
        super(vars);
    }

    @Override
    protected void build() {
        // super must run first so the table and its columns exist before the renderer is set and
        // the status column is removed from the view.
        super.build();

        // set cell rendering for Feature column
        _table.getColumnModel().getColumn(FEATURE_COL).setCellRenderer(new BackgroundRenderer());

        // hide the 'action status' column
        _table.removeColumn(_table.getColumnModel().getColumn(ACTION_STATUS_COL));
    }

    @Override
    protected void updateTable() {
        // Sorting after the base refresh keeps the rows ordered by model column 1, the Feature
        // column.
        super.updateTable();

        // Sort the table based on feature names
        _tableModel.sort(1, false);
    }

    @Override
    protected void buildTable() {
        // super creates the table, so the renderer can only be installed afterwards.
        super.buildTable();

        // render the last action column with the action renderer
        _table.getColumnModel().getColumn(LAST_ACTION_COL).setCellRenderer(new ActionRenderer());
    }

    //
    // builds one table row
    //
    @Override
    protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo) {
        // Folds the failure reason into the status text only for failed actions; for example,
        // status "failed" with reason "timeout" becomes "failed - timeout", and any other status
        // is left unchanged.
        Object row[] = super.buildRow(pdu, responseOid, rowNo);

        // combine the failure reason and status column
        String result = (String) row[ACTION_STATUS_COL];
        if (result.equals("failed")) {
            row[ACTION_STATUS_COL] = result + " - " +
                    ((SnmpString) row[FAILURE_REASON_COL]).toString();
        }

        return row;
    }
    
    @Override
    protected void postProcessing() throws SnmpException {
    	// Both fields are reset first, so a non-matching read below leaves no warning left over
    	// from an earlier load.
    	_mainFrame_Licence_InGracePeriod = false;
        _mainFrame_Licence_GraceLeft = "";
        
        VarBindList vbl = new VarBindList();
        vbl.add(_clmLicenseFlagOid, MAINFRAME_LICENSE_INDEX);
        vbl.add(_clmLicenseGracePeriodLeftOid, MAINFRAME_LICENSE_INDEX);

        // The two license variables are fetched in one request; an SnmpException from send
        // propagates to the caller.
        SnmpPDU pdu = new SnmpPDU((byte) -96, vbl);
        SnmpPDU resp;
        resp = getPeer().send(pdu);
        SnmpVar var = resp.getVariables().getVb(0).getVar();
        // Only a var of type 4 is read as an SnmpString bit field; any other type leaves the
        // grace-period flag false.
        if (var.getType() != 4) {
            return;
        }
        byte[] bits = ((SnmpString) var).getValue();
        // Grace period is taken to apply when bit 4 is set and bit 1 is clear; the second varbind
        // then gives the remaining period, which MibVariableFormat renders together with the flag
        // var.
        if (SnmpString.getBitBase0(bits, 4) && !SnmpString.getBitBase0(bits, 1)) {
        	  _mainFrame_Licence_InGracePeriod = true;
        	  int gracePeriod = resp.getVariables().intValue(1);
              _mainFrame_Licence_GraceLeft = MibVariableFormat.clmLicenseGracePeriodLeft(gracePeriod, var).toString();
        }
    }

    @Override
    protected void doIt(char ch, ActionEvent e) throws Exception {
        // Command 'A' applies the changes and starts status polling; every other command goes
        // straight to EditTable.
        if (ch == 'A') {
            // after SET is done, poll to see if the action has done
            // processing.

            // cleanup previously changed array from last time.
            if (_actionChangedCells != null) {
               _actionChangedCells.clear();
            }

            // getChanged returns every edited cell, but only Action column cells get polled, so
            // the rest are pruned out below.
            _actionChangedCells = _tableModel.getChanged();
            if (_actionChangedCells == null || _actionChangedCells.size() == 0) {
                return;
            }

            // prune out non-action cells
            Array prunedCells = new Array();
            for (int i = 0; i < _actionChangedCells.size(); i++) {
                Cell changedCell = (Cell) (_actionChangedCells.elementAt(i));
                if (changedCell._col == ACTION_COL) {
                    prunedCells.addElement(changedCell);
                }
            }
            // From here on the list holds only action cells, and the inner model's setChangedCells
            // reads this same field.
            _actionChangedCells = prunedCells;

            if (prunedCells.size() > 0) {
                // start poll agent for action  status
                if (_statusTimer == null) {
                    _statusTimer = new Timer(1000/*ms*/, this);
                }

                // Restarting resets the delay when an earlier batch is still being polled, so the
                // new batch gets a full second before the next tick.
                if (_statusTimer.isRunning()) {
                    _statusTimer.restart();
                } else {
                    _statusTimer.start();
                }

                // The SET goes out through super.doIt before the first poll; doPoll runs once
                // right away, and only after that is _isPolling set so that timer ticks start
                // polling.
                super.doIt(ch, e);
                doPoll();
                _isPolling = true;
            } else {
                // Edits that touch no action cell are applied without polling.
                super.doIt(ch, e);
            }
        } else {
            super.doIt(ch, e);
        }
    }

    @Override
    public void dispose() {
        // The timer is stopped before the base dispose; otherwise its ticks would keep reaching
        // doPoll after the dialog closes.
        stopPoll();
        super.dispose();
    }

    /**
     * Stops the timer only while polling is flagged, which also avoids touching a timer that was
     * never created.
     */
    private void stopPoll() {
         if (_isPolling) {
             _statusTimer.stop();
             _isPolling = false;
         }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Timer ticks are told apart from button events by their source; ticks are ignored while
        // _isPolling is false.
        if (e.getSource() == _statusTimer) {
            if (_isPolling) {
                doPoll();
            }
        } else {
            super.actionPerformed(e);
        }
    }

    /**
     * Sends one GET with four varbinds per pending cell, writes the results into the row, and
     * drops cells that are no longer in progress; polling stops when the dialog closes or no valid
     * cell is left.
     */
    private void doPoll() {
        if (_parent == null) { // dialog has been closed
            stopPoll();
            return;
        }

        if (_actionChangedCells == null || _actionChangedCells.size() == 0) {
            stopPoll();
            return;
        }

        // poll agent for action status
        // NB that there can be multiple cells still being executed.
        SnmpPDU getPDU = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());

        // NB - MUST to go through table backwards to update, and count down ourself.
        for (int i = _actionChangedCells.size() - 1; i >= 0; i--) {
            Cell thisCell = (Cell) (_actionChangedCells.elementAt(i));
            // Cells whose row was removed or is out of range are dropped here, so they are neither
            // requested nor matched later.
            if (thisCell == null || thisCell._row == -1 ||
                   thisCell._row >= _data.size()) { // row may be deleted while dialog still open!!
              _actionChangedCells.removeElementAt(i);
            } else {
                // The same index is appended to all four OIDs, so each cell adds a group of four
                // consecutive varbinds in the order the response loop reads them.
                int[] index = _tableModel.getIndex(thisCell._row, thisCell._col);
                getPDU.addVar(new SnmpVarBind(new SnmpOID(_cfcFeatureCtrlLastActionResultOid, index)));
                getPDU.addVar(new SnmpVarBind(new SnmpOID(_cfcFeatureCtrlLastFailureReasonOid, index)));
                getPDU.addVar(new SnmpVarBind(new SnmpOID(_cfcFeatureCtrlOpStatusOid, index)));
                getPDU.addVar(new SnmpVarBind(new SnmpOID(_cfcFeatureCtrlLastActionOid, index)));
            }
        }

        if (getPDU.getVariables().size() == 0) {
            stopPoll();
            return;
        }

        SnmpPDU respPDU = null;
        try {
            // A failed send is only traced; respPDU stays null and the cells stay queued for the
            // next tick.
            respPDU = getPeer().send(getPDU);
        }
        catch (SnmpException se) {
            if (SnmpSession.isTrace()) {
                se.printStackTrace();
            }
        }

        if (respPDU == null) { // error while getting - keep waiting.
            return;
        }

        VarBindList respList = respPDU.getVariables();
        for (int i = 0; i < respList.size(); i += 4) {  //4: lastActionResult, LastFailureReason, OpStatus, LastAction
            SnmpVarBind resp = respList.getVb(i);
            int actionResult = respList.intValue(i);

            int[] oid = resp.getOid().getValue();
            // The row index is the response OID minus the LastActionResult prefix; for example, a
            // 14-element prefix and a 15-element OID leave a one-element index such as {37}.
            int[] index = new int[oid.length - _cfcFeatureCtrlLastActionResultOid.length];
            System.arraycopy(oid, _cfcFeatureCtrlLastActionResultOid.length, index, 0, index.length);

            // find out what cell this is
            Cell actionChangedCell = null;
            int j = 0;
            // Searches linearly for the pending cell whose row index matches, and keeps j so the
            // same cell can be removed below.
            for (j = 0; j < _actionChangedCells.size(); j++) {
                actionChangedCell = (Cell) (_actionChangedCells.elementAt(j));
                if (actionChangedCell == null || actionChangedCell._row == -1 ||
                        actionChangedCell._row >= _data.size()) { // row may be deleted while dialog still open!!
                    continue;
                }

                int[] cellIndex = _tableModel.getIndex(actionChangedCell._row);
                if (SnmpOID.equals(index, cellIndex)) {
                    break;
                }
            }
            if (actionChangedCell == null) {
            	return;
            }
            // put in result status in pretty format
            String strLastActionResult = MibEnum.getLabel(
                MibNode.get("cfsFeatureOpLastActionResult").getEnums(), actionResult);

            // combine the failure reason column
            String failureReason = respList.stringValue(i + 1);
            if (strLastActionResult.equals("failed")) {
                strLastActionResult = strLastActionResult + " - " + failureReason;
            }

            // Status, op status and last action are written as enum labels rather than raw
            // integers.
            _tableModel.setValueAt(strLastActionResult, actionChangedCell._row, ACTION_STATUS_COL);
            // put in opStatus:
            _tableModel.setValueAt(MibEnum.getLabel(MibNode.get("cfcFeatureCtrlOpStatus").getEnums(),
                    respList.intValue(i + 2)), actionChangedCell._row, OP_STATUS_COL);
            // put in lastAction:
            _tableModel.setValueAt(MibEnum.getLabel(MibNode.get("cfsFeatureOpLastAction").getEnums(),
                    respList.intValue(i + 3)), actionChangedCell._row, LAST_ACTION_COL);

            // Recomputed because the new labels can change the column widths.
            _table.calcPreferredSize();

            // The removal uses the position found above while the outer loop walks the response,
            // not the cell list, so later matches search the shortened list afresh.
            if (actionResult != ACTION_RESULT_INPROGRESS) {
                // remove the finished cell, using j as found above
                _actionChangedCells.removeElementAt(j);
                if (_actionChangedCells.size() == 0) {
                    stopPoll();
                }

                // for the feature at index 4, update the AutoSave flag
                // according to the new operational status
                if (oid[oid.length -1] == 4 &&
                    (respList.intValue(i + 2) == 2 || respList.intValue(i + 2) == 3)) {

                	// 4 is the same value as FICON_INDEX; AutoSave is enabled when op status is 2
                	// and disabled when it is 3, and other values leave it alone.
                	System.out.println(" enable AutoSave " + respList.intValue(i + 2));
            		DmSystem._AutoSave.enable(respList.intValue(i + 2) == 2);
                }
            }
        }
    }

    @Override
    protected boolean isSkip(SnmpPDU pdu) {
        // The feature index is the last element of the first variable's OID; for example, without
        // IPS a row ending in 5 (ISCSI_INDEX) is skipped.
        int[] oid = pdu.getOid(0).getValue();
        // hide IP storage features when there is no IPS
        if (!_hasIPS &&
              (oid[oid.length - 1] == ISCSI_INDEX ||
               oid[oid.length - 1] == ISCSI_VSAN_MEMBERSHIP_INDEX ||
               oid[oid.length - 1] == FCIP_INDEX ||
               oid[oid.length - 1] == ISNS_INDEX ||
               oid[oid.length - 1] == ISNS_CLOUD_DISCOVERY_INDEX)) {
            return true;
        }

        //hide the FICON feature before 3.0(0) in edit feature control panel.
        if (oid[oid.length - 1] == FICON_INDEX && Discover.isSysVersionlessThan("3.0(0)") ) {
            return true;
        }
        // Rows that DmSystem.isFeatureSupported4NPV rejects are hidden too, and the remaining rows
        // fall through to the base check.
        if (!DmSystem.isFeatureSupported4NPV(oid[oid.length - 1])) {
        	return true;
        }
        return super.isSkip(pdu);
    }

    @Override
    protected boolean validateChanges(Array cells, SnmpTableModel model, String[][] mibVars,
                               String[] message, int offset)
    {

        // sb collects the names of features being disabled, errSb holds the cluster/SME message,
        // and clusterSmeFlag counts the CLUSTER_INDEX or SME_INDEX action cells seen so far.
        StringBuffer sb = new StringBuffer();
        int clusterSmeFlag = 0;
        StringBuffer errSb = new StringBuffer();
        for (int i = 0; i < cells.size(); i++) {
            Cell cell = (Cell)cells.elementAt(i);

            if (cell._col ==  ACTION_COL) {
                Object featureIndex = _tableModel.getValueAt(cell._row, INDEX_COL);

                if (SnmpOID.equals(((SnmpOID) featureIndex).getValue(), new int[] {CLUSTER_INDEX})
                		|| SnmpOID.equals(((SnmpOID) featureIndex).getValue(), new int[] {SME_INDEX})) {
                	// The first CLUSTER_INDEX or SME_INDEX cell raises the flag to 1; a second one
                	// finds 1, records the error and stops the scan, so changing both in one apply
                	// is refused.
                	if (clusterSmeFlag != 0) {
                		if (clusterSmeFlag == 1) {
                			errSb.append("Please enable cluster before sme, or disable sme before cluster.");
                		}
                		break;
                	}
                	clusterSmeFlag++;
                }
            }
        }
        // When there is an error, nothing is sent and no confirmation is shown.
        if (errSb.toString().length() > 0) {
        	Util.errorMessage(_parent, errSb.toString());
        	return false;
        }

        // need warning here
        ArrayList<String> warningStrings = new ArrayList<String>();
        ArrayList<String> resetWarningStrings = new ArrayList<String>();
        // Every prompt offers Yes/No with No as the default, so only an explicit Yes continues.
        String[] options = {"Yes", "No"};
        for(int i = 0; i < cells.size(); i++) {
            Cell cell = (Cell)cells.elementAt(i);

            if (cell._col ==  ACTION_COL) {
                Object action = _tableModel.getValueAt(cell._row, ACTION_COL);
                Object featureIndex = _tableModel.getValueAt(cell._row, INDEX_COL);

                // At most one warning is added per cell, chosen by feature index: FCOE_INDEX
                // before 4.1(3) and NPV_INDEX go to the reset list, while FPORT_CHANNEL_TRUNK and
                // FICON during a grace period go to the general list.
                if (SnmpOID.equals(((SnmpOID) featureIndex).getValue(), new int[] {FCOE_INDEX}) &&
                		Discover.isSysVersionlessThan("4.1(3)")
                        ) {
                	resetWarningStrings.add(fcoeWarningMsg);
                } else if (SnmpOID.equals(((SnmpOID)featureIndex).getValue(), new int[] {NPV_INDEX})) {
                	// Action value 2 gets the enable text and value 3 the disable text; other
                	// values add nothing.
                	if (((JnmMibEnum)action).getValue() == 2 ) {
                		resetWarningStrings.add(npvEnableWarningMsg);
                	}
                	if (((JnmMibEnum)action).getValue() == 3) {
                		resetWarningStrings.add(npvDisableWarningMsg);
                	}
                } else if (SnmpOID.equals(((SnmpOID)featureIndex).getValue(), new int[] {FPORT_CHANNEL_TRUNK}) &&
                		((JnmMibEnum)action).getValue() == 2) {
                	warningStrings.add(fTrunkingWarningMsg);
                } else if (SnmpOID.equals(((SnmpOID) featureIndex).getValue(), new int[] {FICON_INDEX}) &&
                		(((JnmMibEnum)action).getValue() == 2) &&
                		_mainFrame_Licence_InGracePeriod) {
                	StringBuffer msg = new StringBuffer();
                	msg.append(ficonWarningMsg);
                	msg.append(_mainFrame_Licence_GraceLeft);
                	msg.append("<p>Do you want to continue?</html>");
                	warningStrings.add(msg.toString());
                }

                // Action value 3 queues the feature name for the disable confirmation, except for
                // NPV_INDEX, which has its own warning; for example, rows named A and B give
                // "Disabling A, B".
                if (((JnmMibEnum)action).getValue() == 3) {
                    if (!SnmpOID.equals(((SnmpOID)featureIndex).getValue(), new int[] {NPV_INDEX})) {
                        Object featureName = _tableModel.getValueAt(cell._row, FEATURE_COL);
                        if (sb.toString().length() == 0) {
                            sb.append(featureName);
                        }
                        else {
                            sb.append(", ");
                            sb.append(featureName);
                        }
                    }
                }
            }
        }

        // Prompts run in a fixed order: the disable confirmation, then the general warnings, then
        // the reset warnings; the first answer other than Yes cancels the apply.
        if(sb.toString().length() > 0) {
            if (JOptionPane.showOptionDialog(getParent(),
                "Are you sure?  Disabling " + sb.toString()+
                " will remove the feature's configuration.",
                _parent.getTitle(),
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                null, options, options[1]) != JOptionPane.YES_OPTION) {
                return false;
            }
        }
        //do warnings
        for (String warningString : warningStrings) {
	        if (JOptionPane.showOptionDialog(getParent(),
	            warningString,
	            _parent.getTitle(),
	            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
	            null, options, options[1]) != JOptionPane.YES_OPTION) {
	            return false;
	        }
        }
        for (String resetWarningString: resetWarningStrings) {
        	if (JOptionPane.showOptionDialog(getParent(),
                    resetWarningString,
                    _parent.getTitle(),
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                    null, options, options[1]) != JOptionPane.YES_OPTION) {
                    return false;
                }
        }
        // The base validation runs only after every prompt is accepted.
        return super.validateChanges(cells, model, mibVars, message, offset);
    }

    @Override
    protected DmTableModel buildTableModel() {
        // Swaps in the inner model so the dialog gets its DmId.isN5K cell rules and its
        // action-only SET.
        return new FeatureControlTableModel();
    }

    /**
     * Inner class, so it can read the dialog's _actionChangedCells and column constants directly.
     */
    class FeatureControlTableModel extends DmTableModel {

        @Override
        public boolean isCellActive(int pRow, int pCol) {
            // When DmId.isN5K accepts the system object ID, a row whose first index element is one
            // of nine listed features is inactive in every column, and any other row is active
            // without consulting super.
            if (DmId.isN5K(Discover.getSysObjectID())) {
                Object o = getValueAt(pRow, INDEX_COL);
                if (o instanceof SnmpOID) {
                    int featureIndex = ((SnmpOID) o).getValue()[0];
                    return (featureIndex != PRIVATE_VLAN_INDEX && featureIndex != INTFACE_VLAN_INDEX
							&& featureIndex != UDLD_INDEX && featureIndex != LACP_INDEX
							&& featureIndex != ETH_PORT_SEC_INDEX && featureIndex != ENM_INDEX
							&& featureIndex != OTV_INDEX && featureIndex != IOA_INDEX
							&& featureIndex != WCCP_INDEX);
                }
            }
            return super.isCellActive(pRow, pCol);
        }

        //
        // builds the SET request for the changed action cells
        //
        @Override
        public SnmpPDU setChangedCells() throws Exception {
            // Only the pruned action cells are sent, not every edited cell; with none queued, null
            // is returned instead of an empty request.
            if (_actionChangedCells == null || _actionChangedCells.size() == 0) {
                return null;
            }
            // The list is sized for
            // one varbind per queued cell.
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
                    new VarBindList(_actionChangedCells.size()));

            for (int i = 0; i < _actionChangedCells.size(); i++) {
                Cell cell = (Cell) (_actionChangedCells.elementAt(i));

                // Cells whose column MIB node is not editable are skipped, so the request can hold
                // fewer varbinds than there are queued cells.
                if (_mibNodes[cell._col].isEditable()) {
                    int[] index = getIndex(cell._row, cell._col);
                    SnmpOID oid = new SnmpOID(_mibNodes[cell._col].getOid(), index);
                    pdu.addVar(oid, getChangedCell(cell._row, cell._col));
                }
            }
            return pdu;
        }
    }
}
