/*
 * Edits the CFS feature table of a device over SNMP and shows distribution results in it. The base
 * form table fetches the rows; buildRow merges the last action, its result and the failure reason
 * into one column, and a checkbox form writes cfsDistCtrl. On apply, changed cells are gathered
 * and sent through the inner table model's setChangedCells. If any action cell changed, a
 * one-second Swing timer calls doPoll, which re-reads result, reason, status and last action for
 * those rows until none is still in progress. Buttons open CLI show dialogs for pending-diff and
 * pending output, plus a shared details dialog, and dispose tears all of these down along with the
 * timer.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DMPanel;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditFormTable;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ActionRenderer;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.jnm.SnmpLongList;
import com.cisco.dcbu.lib.jnm.VshDumpAdv;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.renderers.BackgroundRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellRenderer;

public class EditCFSTable extends EditFormTable {
    /**
     * Model column positions used to index row data, table columns and changed cells;
     * FAILURE_REASON stays in the model even though build hides it from the view.
     */
    private static final int NAME = 0;   
    private static final int STATUS = 1;
    private static final int ACTION = 2;
    private static final int TYPE = 3;
    private static final int VSANID = 4;
    private static final int SHOW_CONFIG = 5;
    private static final int LAST_ACTION_STATUS = 6;
    private static final int ACTION_STATUS = 7;
    private static final int FAILURE_REASON = 8;

    /**
     * Last-action-result value that means the operation is still running; doPoll keeps a row in
     * its poll list while its result equals this value.
     */
    static final int ACTION_RESULT_INPROGRESS = 4;

    /**
     * Column OIDs queried per polled row; doPoll appends the row index to each one and reads the
     * response in this same order of four.
     */
    static final int[] _cfsFeatureOpLastActionResultOid = MibNode.get("cfsFeatureOpLastActionResult").getOid();  
    static final int[] _cfsFeatureOpLastFailureReasonOid = MibNode.get("cfsFeatureOpLastFailureReason").getOid();  
    static final int[] _cfsFeatureOpStatusOid = MibNode.get("cfsFeatureOpStatus").getOid();
    static final int[] _cfsFeatureOpLastActionOid = MibNode.get("cfsFeatureOpLastAction").getOid();

    /**
     * Enum list for the show-config column; the model's setValueAt builds entry 0 (value 1) from
     * it when resetting that column.
     */
    static final MibEnum[] _cfsFeatureOpShowCfgOptionEnum = MibNode.get("cfsFeatureOpShowCfgOption").getEnums();
    static final int SHOW_CONFIG_AS_RUNNING = 1;
    static final int SHOW_CONFIG_AS_PENDING = 2;
    
    /**
     * Action-column cells still awaiting a final result; preGet sets it to null, each apply
     * rebuilds it, and doPoll removes cells as their results become final.
     */
    Array _actionChangedCells = new Array();
    /**
     * Every changed cell of the last apply; the table model's setChangedCells builds its SET
     * request only from this list, so it must be filled before super.doIt sends.
     */
    Array _otherChangedCells = new Array();
    /**
     * True while the status timer should drive doPoll; stopPoll checks it before touching the
     * timer.
     */
    boolean _isPolling = false;
    Timer _statusTimer;
    VshDumpAdv _showDiff;
    VshDumpAdv _showPending;
    
    /**
     * Parallel to both CLI name arrays: a match at index i uses entry i of _supported_CLIName on
     * 3.0(0) or later, else entry i of _supported_CLIName_2x. For example, "device-alias" becomes
     * "device-alias database" on older systems.
     */
    private String[] _supportedFeatures = {
        "tacacs", "device-alias", "syslogd", "vsan"};

    private String[] _supported_CLIName_2x = {
        "tacacs+", "device-alias database", "logging", "fctimer" };

    private String[] _supported_CLIName = {
        "tacacs+", "device-alias", "logging", "fctimer" };

    private String[] _vsanCentricFeatures = {
        "port-security", "fc-port-security"};

    public EditCFSTable(String[] vars, String[] formVars) {
        super(vars, formVars);
    }

    /**
     * Returns the same kind of control for any column index: a checkbox with the changed-field
     * listener attached.
     */
    protected JComponent buildFormComponent(int column) {
            JCheckBox cb = new JCheckBox("Globally Enabled");
            cb.addItemListener(new DMPanel.ChangedFieldListener());
            return cb;
    }

    /**
     * A value of 1 checks the box and any other value clears it; the font is reset so the freshly
     * loaded value is not shown as changed. The var must be an SnmpInt.
     */
    protected void updateFormComponent(int column, SnmpVar var) {
        if (_formVars == null) {
            return;
        }

        boolean isEnabled = ((SnmpInt) var).getValue() == 1;

        JCheckBox cb = (JCheckBox) _formVars[column];
        cb.setSelected(isEnabled);
        cb.setFont(null);
    }

    /**
     * Sends cfsDistCtrl instance 0 as 1 when checked and 2 when unchecked. Resetting the font
     * afterwards matters because doIt treats the change font as the sign of an unsent form edit.
     */
    protected void formSet() throws Exception {

        if (_formVars == null) {
            return;
        }

        boolean isSelected = ((JCheckBox) _formVars[0]).isSelected();

        SnmpPDU pdu =
                new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        pdu.addVar(new SnmpOID(MibNode.get("cfsDistCtrl").getOid(), 0), 
            new SnmpInt(isSelected ? 1 : 2));
        sendPdu(pdu);

        // reset the red and bold
        ((JCheckBox) _formVars[0]).setFont(null);
    }

    /**
     * Warns only when the base check warns and the global checkbox is unchecked; with the box
     * checked the result is always false.
     */
    protected boolean isWarnVar(String mibVar, Object var,
               String[] vars, Object alert) {

        boolean ok = super.isWarnVar(mibVar, var, vars, alert);

        if (ok && !((JCheckBox) _formVars[0]).isSelected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * removeColumn only drops the view column, so model indices such as ACTION_STATUS keep
     * pointing at the same data.
     */
    protected void build() {
        super.build();

        _table.getColumnModel().getColumn(STATUS).setCellRenderer(
            new BackgroundRenderer());

        // remove the failure reason field, which shall be added to the action result field
        _table.removeColumn(_table.getColumnModel().getColumn(FAILURE_REASON));
    }

    /**
     * With the list null, a poll that fires after a refresh finds no cells and stops the timer
     * instead of matching stale row positions.
     */
    protected void preGet() {
        _actionChangedCells = null;
    }

    /**
     * Reads the varbinds at positions SHOW_CONFIG, LAST_ACTION_STATUS and ACTION_STATUS before the
     * base row is built, then replaces ACTION_STATUS with one formatted value made from all three.
     */
    protected Object[] buildRow(SnmpPDU pdu, int[] oid, int length) {
        SnmpVar lastActionVar = pdu.getVariables().get(SHOW_CONFIG).getVar();
        SnmpVar actionStatusVar = pdu.getVariables().get(LAST_ACTION_STATUS).getVar();
	String failReasonString = pdu.getVariables().stringValue(ACTION_STATUS);
	Object[] data = super.buildRow(pdu, oid, length);
	data[ACTION_STATUS] = MibVariableFormat.cfsFeatureOpLastActionResultAdv(lastActionVar, actionStatusVar, failReasonString);
	return data;
    }

    /**
     * For rows under _firstOid, the part after _firstOid is compared with each of the five
     * DmSystem indices, and a match hides that row. Any row whose first OID is not under _firstOid
     * is kept.
     */
    protected boolean isSkip(SnmpPDU pdu) {
        int[] oid = pdu.getVariables().get(0).getOid().getValue();
        if (SnmpOID.startsWith(oid, _firstOid)) {
            return SnmpOID.equals(oid, _firstOid.length, DmSystem.CFS_PORT_SECURITY_INDEX, 0) ||
                   SnmpOID.equals(oid, _firstOid.length, DmSystem.CFS_PORT_SECURITY_INDEX_N7K, 0) ||
                   SnmpOID.equals(oid, _firstOid.length, DmSystem.CFS_RSCN_INDEX, 0) ||
                   SnmpOID.equals(oid, _firstOid.length, DmSystem.CFS_DMMGR_INDEX, 0) ||
                   SnmpOID.equals(oid, _firstOid.length, DmSystem.CFS_SDV_INDEX, 0);
        }

        return false;
    }

    /**
     * The three buttons are inserted at positions 0 to 2, which buildButtons depends on when it
     * assigns their commands.
     */
    protected Array getButtons() {
        Array btns = super.getButtons();
	btns.insertElementAt("Details...", 0);
	btns.insertElementAt("Pending Differences...", 1);
	btns.insertElementAt("Pending...", 2);
        return btns;
    }

    /**
     * The commands set here are the ones that doIt and enableButton refer to as 'O', 'F' and 'P'.
     */
    protected void buildButtons() {
        super.buildButtons();
        _buttons[0].setActionCommand("OW");
        _buttons[1].setActionCommand("FD");
        _buttons[2].setActionCommand("P");
    }

    /**
     * All three buttons need exactly one selected row. In NPV mode the pending-diff button is also
     * disabled for the fctimer row, identified by the rendered text of column 0. If that renderer
     * is not an IndexCellRenderer, the button keeps its previous state.
     */
    public void valueChanged(ListSelectionEvent e) {
        super.valueChanged(e);
        
        boolean isSingleRowSelected = (_table.getSelectedRowCount() == 1);
        enableButton('O', isSingleRowSelected);
        if (DmSystem.getIsNPVMode())
        {
        	if(isSingleRowSelected)
        	{
		    int row = _table.getSelectedRow();
		    TableCellRenderer renderer = _table.getCellRenderer(row, 0);
		    Component comp = _table.prepareRenderer(renderer, row, 0);

		    if (comp instanceof IndexCellRenderer) { 
			enableButton('F', !((IndexCellRenderer)comp).getText().equals("fctimer")); 
		    }
		}
        }else{
		enableButton('F', isSingleRowSelected);        
	}
        enableButton('P', isSingleRowSelected);   
     
    }

	/**
	 * After every refresh the selection-based buttons stay disabled until the next selection
	 * event.
	 */
	protected void updateTable() {  
		super.updateTable();
                enableButton('O', false);
                enableButton('F', false);
                enableButton('P', false);
	}
		
    /**
     * ActionRenderer draws the combined text that buildRow and doPoll put in the action-status
     * column.
     */
    protected void buildTable() {
        super.buildTable();
        _table.getColumnModel().getColumn(ACTION_STATUS).setCellRenderer(new ActionRenderer());
    }

// ------ action triggered ---------------
    protected void doIt(char cmd, ActionEvent e) throws Exception {

	// Stopping an active edit first pushes the typed value into the model before getChanged reads
	// it. _actionChangedCells can be null here after preGet, hence the null checks.
	if (cmd == 'A') {
	    // to prevent from the cell editing.
	    if (_table.isEditing()) {
		_table.editingStopped(null);
	    }

	    if (_actionChangedCells != null) {
	        _actionChangedCells.clear(); 
	    }
	    if (_otherChangedCells != null) {
	        _otherChangedCells.clear(); 
	    }
	    // This list still includes the action cells; setChangedCells sends all of them in one SET.
	    _otherChangedCells = _tableModel.getChanged(); 
	    
	    if (_otherChangedCells != null && _otherChangedCells.size() != 0) {
		// search the ACTION column changes
		Array actionChangedCells = new Array();
		Cell changedCell;
		// Collects ACTION-column cells in reverse order; both lists hold the same Cell objects.
		for (int i = _otherChangedCells.size() - 1; i >= 0; i--) {
		    changedCell = (Cell) _otherChangedCells.elementAt(i);
		    if (changedCell._col == ACTION) {
			actionChangedCells.addElement(changedCell);
		    }
		}

		_actionChangedCells = actionChangedCells;
		
		// The timer calls actionPerformed every 1000 ms, and restart resets a timer that is
		// already running. The SET is sent before the first poll so that the poll reads the
		// outcome of the new action.
		if (actionChangedCells.size() > 0) {
		    if (_statusTimer == null) {
			    _statusTimer = new Timer(1000, this);
		    }
		    if (_statusTimer.isRunning()) {
			_statusTimer.restart();
		    } else {
			_statusTimer.start();
		    }
		    super.doIt(cmd, e);     // send the changes, then poll the action results.
		    doPoll();
		    _isPolling = true;
		} else {
                    super.doIt(cmd, e);     // send the regular updates
		}
	    } else {
		// no table changes; only send the form change if there is one
		if (_formVars != null && _formVars[0].getFont() == ChangedCellRenderer.getChangeFont()) {
		    set();
		}
	    }
	    
      } else if (cmd == 'F') {
	    // Without a selected row (for example, the table emptied after losing the device), the
	    // button is disabled and nothing is run.
	    if ((_table.getSelectedRowCount() == 0) || 
                (_table.getSelectedRow() == -1)) {
                	
                	// if no table row anymore(i.e lost connection), the button should be disabled;		
                enableButton('F', false);	
                return;
	    } 
	    
	    // Column 0 holds the row index as an SnmpOID; its elements from position 1 onward are
	    // turned into the feature name used to pick the CLI command.
	    int row = _table.getSelectedRow();
	    int[] index = ((SnmpOID)_tableModel.getValueAt(row, 0)).getValue();
	    String feature = SnmpString.toString(index, 1, index.length);
	    // Before 3.3(1), isns and ivr_du get an error message instead of a dialog.
	    if (Discover.isSysVersionlessThan("3.3(1)") && 
		(feature.equals("isns") || feature.equals("ivr_du"))) {
		Util.errorMessage(_parent, feature+" does not support pending-diff.");
		return;
	    }

	    // A name with no CLI alias is used unchanged, so "ntp" produces "show ntp pending-diff\n",
	    // while "syslogd" produces "show logging pending-diff\n".
	    String cliCommand = feature;
	    for (int i = 0; i < _supportedFeatures.length; i++) {
		if (_supportedFeatures[i].equals(feature)) {
		    cliCommand = Discover.isSysVersionGreaterThanEqual("3.0(0)") ? 
			_supported_CLIName[i] : _supported_CLIName_2x[i]; 
		    break;
		}
	    }
	    String[] cmds = new String[1];
	    cmds[0] = "show " + cliCommand + " pending-diff\n"; 
	    // One dialog is reused: it is built and placed near the clicked button the first time, and
	    // later calls only swap its commands. Its dispose clears this field, so it is rebuilt
	    // after being closed.
	    if (_showDiff == null) {
		try {
			_showDiff = new VshDumpAdvShowDiff(
				    DeviceManager.getInstance(),
				    Discover.getDeviceName()+
				    " - Show " + cliCommand + " pending-diff",
				    cmds, Discover.getPeer());
		} catch (IOException ex) {
		    Util.errorMessage(DeviceManager.getInstance(), ex);
		    return;
		}
		_showDiff.setLocation(DialogUtil.getPointOnScreen(
					  new Point(0,0), (JComponent)e.getSource(),
					  _showDiff.getSize()));
	    } else {
		_showDiff.setCmds(cmds);
	    }
	    _showDiff.showDialog(getPeer(), "Show " + feature +" pending-diff");
      } else if (cmd == 'P') {
	    // Pending output uses the same selection guard and feature lookup as the pending-diff
	    // branch.
	    if ((_table.getSelectedRowCount() == 0) || 
                (_table.getSelectedRow() == -1)) {
		// if no table row anymore(i.e lost connection), the button should be disabled;
		enableButton('P', false);
		return;
	    } 
	
	    int row = _table.getSelectedRow();
	    int[] index = ((SnmpOID)_tableModel.getValueAt(row, 0)).getValue();
	    String feature = SnmpString.toString(index, 1, index.length);

	    // Before 3.3(1), only dpvm and flex-attach are allowed to show pending output.
	    if (Discover.isSysVersionlessThan("3.3(1)") && !feature.equals("dpvm") && !feature.equals("flex-attach")) {
		Util.errorMessage(_parent, feature+" does not support pending.");
		return;
	    }
 	    
	    String cliCommand = feature;
	    for (int i = 0; i < _supportedFeatures.length; i++) {
		if (_supportedFeatures[i].equals(feature)) {
		    cliCommand = Discover.isSysVersionGreaterThanEqual("3.0(0)") ? 
			_supported_CLIName[i] : _supported_CLIName_2x[i]; 
		    break;
		}
	    }
	    String[] cmds = new String[1];
	    cmds[0] = "show " + cliCommand + " pending\n";
	    // On 3.3(1) or later, ntp uses a peers-specific command instead of the generic pending
	    // one.
	    if ( Discover.isSysVersionGreaterThanEqual("3.3(1)") && feature.equals("ntp")) {
		cmds[0] = "show ntp pending peers\n"; 
	    }
	    if (_showPending == null) {
		try {
		    _showPending = new VshDumpAdvShowDiff(
			DeviceManager.getInstance(),
			Discover.getDeviceName()+
			" - Show " + feature +" diff",
			cmds, Discover.getPeer());
		} catch (IOException ex) {
		    Util.errorMessage(DeviceManager.getInstance(), ex);
		    return;
		}
		_showPending.setLocation(DialogUtil.getPointOnScreen(
			new Point(0,0), (JComponent)e.getSource(),
			_showPending.getSize()));
	    } else {
		_showPending.setCmds(cmds);
	    }
	    _showPending.showDialog(getPeer(), "Show " + feature +" diff");
	}
     else if (cmd == 'O') {
 	    // open the CFS details dialog for the selected feature
	    int[] index = ((SnmpOID)_tableModel.getValueAt(_table.getSelectedRow(), 0)).getValue();
	    String feature = SnmpString.toString(index, 1, index.length);
	    
	    // The details dialog is shared through DialogListener under the key "CFS_Details" and gets
	    // the row index. Its title is set only when a dialog comes back; valueChanged enables this
	    // button only for a single selected row.
	    DMDialog d = DialogListener.getInstance().dialogAction("CFS_Details", index);
	    
	    if (d != null) {
	        d.setTitle(Discover.getDeviceName() + " - " + feature + " CFS");
	    }

	} else {
	    super.doIt(cmd, e);
	}
    }

    /**
     * The timer is stopped first so no poll runs during teardown. The shared details dialog is
     * removed from the listener before being disposed, so the listener does not hand out a
     * disposed dialog.
     */
    public void dispose() {
        stopPoll();
	if (_showDiff != null) {
	   _showDiff.dispose();
	}
	if (_showPending != null) {
	   _showPending.dispose();
	}
        super.dispose();
	
	DMDialog d = DialogListener.getInstance().getDialog("CFS_Details");
	if (d != null) {
	    DialogListener.getInstance().remove("CFS_Details");
	    d.dispose();
	}
	
    }
    
    /**
     * Timer.stop is reached only when _isPolling is true, which is set only after the timer has
     * been created.
     */
    private void stopPoll() {
        if (_isPolling) {
            _statusTimer.stop();
            _isPolling = false;
        }
    }
    
    /**
     * Other action sources share this listener; timer ticks call doPoll only while polling is on.
     */
    public void actionPerformed(ActionEvent e) {
	if (e.getSource() == _statusTimer) {
	    if (_isPolling) {
		doPoll();
	    } 
	} else {
	    super.actionPerformed(e);
	}
    }
    
    /**
     * query the action result, failure reason, status and last action
     * of the rows whose action was changed, and update the table.
     */ 
    private void doPoll() {
	if (_parent == null) {           // device has been disconnected.
            stopPoll();
            return;
        }
	
	// Stops the timer once no cells are left to watch.
	if (_actionChangedCells == null ||
	    _actionChangedCells.size() == 0) {
	    stopPoll();
	    return;
        }

	    
	SnmpPDU getPDU = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
	Cell thisCell;
	// Builds one GET with four varbinds per cell, in the order result, failure reason, status and
	// last action. Cells whose row no longer exists are dropped; iterating downward keeps
	// removeElementAt from shifting cells not yet visited.
	for (int i = _actionChangedCells.size() - 1; i >= 0; i--) {
	    thisCell = (Cell)_actionChangedCells.elementAt(i);
            if (thisCell == null || 
               (thisCell._row == -1) ||
               (thisCell._row >= _data.size())) {
                _actionChangedCells.removeElementAt(i);
            } else {
                int[] index = _tableModel.getIndex(thisCell._row, 
									    thisCell._col);
                getPDU.addVar(new SnmpVarBind(new SnmpOID(_cfsFeatureOpLastActionResultOid, index)));
                getPDU.addVar(new SnmpVarBind(new SnmpOID(_cfsFeatureOpLastFailureReasonOid, index)));
                getPDU.addVar(new SnmpVarBind(new SnmpOID(_cfsFeatureOpStatusOid, index)));
		getPDU.addVar(new SnmpVarBind(new SnmpOID(_cfsFeatureOpLastActionOid, index)));
	    }
	}

	// An SNMP error or an empty reply skips this tick only; the timer tries again one second
	// later.
	SnmpPDU respPDU = null;

	try {
	    respPDU = getPeer().send(getPDU);
	} catch (SnmpException e) {
	    if (SnmpSession.isTrace()) {
	      e.printStackTrace();
	    }
	}
	if (respPDU == null) {
	    return;
	}

	VarBindList respList = respPDU.getVariables();
	// Response varbinds are read in groups of four in request order: i is result, i+1 reason, i+2
	// status and i+3 last action. The row index is the result OID with the column OID removed from
	// its front; a 3-element tail gives a 3-element index.
	for (int i = 0; i < respList.size(); i += 4) {
	    SnmpVarBind resp = respList.getVb(i);
	    int actionResult = respList.intValue(i);
	    int[] oid = resp.getOid().getValue();
	    int[] index = new int[oid.length - _cfsFeatureOpLastActionResultOid.length];
	    System.arraycopy(oid, _cfsFeatureOpLastActionResultOid.length, 
			      index, 0, index.length);


	    // compare the index to find out the changed cells
	    Cell actionChangedCell = null;

            // Linear search for the stored cell whose row index equals the response index. j is
            // kept because the cell is removed at that position below.
            int j=0; 
	    for (j = 0; j < _actionChangedCells.size(); j++) {
		actionChangedCell = (Cell)_actionChangedCells.elementAt(j);
                if ((actionChangedCell == null) ||
                    (actionChangedCell._row == -1) ||
                    (actionChangedCell._row >= _data.size())) {
                    continue;
                }

		int[] cellIndex = _tableModel.getIndex(actionChangedCell._row);
		if (SnmpOID.equals(index, cellIndex)) {
		    break;
		}
	    }

	    if (actionChangedCell == null) {   // device has been disconnect
		return;
	    }

	    // set the status text and enable the action chooser
	    _tableModel.setValueAt(
	        MibEnum.getLabel(MibNode.get("cfsFeatureOpStatus").getEnums(), respList.intValue(i+2)),
		actionChangedCell._row, STATUS);

	    // set the lastAction
	    _tableModel.setValueAt(MibVariableFormat.cfsFeatureOpLastAction(respList.getVb(i+3).getVar()),
				   actionChangedCell._row, LAST_ACTION_STATUS);
	    // The action-status value uses the same formatter as buildRow: last action, result, then
	    // reason text.
	    _tableModel.setValueAt(MibVariableFormat.cfsFeatureOpLastActionResultAdv(
				       respList.getVb(i+3).getVar(),
				       respList.getVb(i).getVar(),
				       respList.stringValue(i+1)),
				   actionChangedCell._row, ACTION_STATUS);
            // Recomputes the table size because the new status text can be wider than the old one.
            _table.calcPreferredSize();		     

	    // Any result other than in-progress is final, so the cell leaves the list, and polling
	    // stops once the list is empty.
	    if (actionResult != ACTION_RESULT_INPROGRESS) {
	        _actionChangedCells.removeElementAt(j);
		if (_actionChangedCells.size() == 0) {
		    stopPoll();
		}
	    }
        }
    }

    /**
     * The model supplies the CFS-specific editing rules and builds the SET request.
     */
    protected DmTableModel buildTableModel() {
        return new FeatureControlTableModel();
    }
    
    /**
     * Decides which cells are editable, resets show-config on some actions, checks assignments,
     * and builds the SET PDU from _otherChangedCells.
     */
    class FeatureControlTableModel extends DmTableModel {
	boolean _isLastActionNone;
	
	/**
	 * TYPE and VSANID are inactive when the action is enable or disable. For example, a
	 * port-security row with action commit and TYPE value 1 has VSANID inactive. SHOW_CONFIG is
	 * inactive only for isns, and every other column goes to the base rule.
	 */
	public boolean isCellActive(int row, int col) {
	    if (col == TYPE || col == VSANID) {
		MibEnum action = (MibEnum) EditCFSTable.this._tableModel.getValueAt(row,ACTION);
	    	if(action.getLabel().equals("enable") || action.getLabel().equals("disable"))
	    		return false;
	        // only port-security and fcdomain support the type and VSAN id columns
	        int[] index = ((SnmpOID)EditCFSTable.this._tableModel.getValueAt(row, 0)).getValue();
		String feature = SnmpString.toString(index, 1, index.length);
	        if (feature.equals("port-security") || feature.equals("fcdomain")) {
	            // the VSAN id is only editable when the type value is 2.
		    if (col == VSANID) { 
		        Object o = getValueAt(row, TYPE);	
		        if (o != null) {
                    return ((JnmMibEnum)o).getValue() == 2;
		        }else{
		        	return false;
		        }
		    }
		}
		else {
		    // for other features, the cell is inactive.
		    return false;
		}
	    } else if (col == SHOW_CONFIG) {
	    	// isns feature can only support enable and disable including in NPV mode;
	    	int[] index = ((SnmpOID)EditCFSTable.this._tableModel.getValueAt(row, 0)).getValue();
	        String feature = SnmpString.toString(index, 1, index.length);
		return !feature.equals("isns");
	    }
	    return super.isCellActive(row, col);
	}
	
	/**
	 * when the action is set to commit, abort or clear, the show config
	 * option is reset to its first value.
	 */
	public void setValueAt(Object value, int row, int col) {
	    // The show-config reset goes through this same method with SHOW_CONFIG and then through
	    // the base setValueAt, before the action value itself is stored.
	    if (col == ACTION) {
		String action = ((MibEnum)value).getLabel();
		if (action.equals("commit") || action.equals("abort") || action.equals("clear")) {
		   	int showValue = 1;
		   	Object[] data = (Object[])EditCFSTable.this._data.elementAt(row);
		   	setValueAt( new JnmMibEnum(_cfsFeatureOpShowCfgOptionEnum[showValue-1].getLabel(), showValue, _cfsFeatureOpShowCfgOptionEnum), row, SHOW_CONFIG);
		}
	    }
	    super.setValueAt(value, row, col);
	}
	

        /**
         * A VSANID list longer than 4 bytes, or an isns action other than enable or disable, shows
         * an error and returns without storing the value; everything else goes to the base
         * assignment.
         */
        protected void assignCellValueSameClass(Object aValue, int row, int col, Object[] dataRow) {
            if (col == VSANID) {
                byte[] newArray = ((SnmpLongList)aValue).getValue();
                if (newArray.length > 4) {
                    String msg = "(row="+ (row+1) +",col="+ (col+1) +")  Bad assignment: not a list";
                    Util.errorMessage(EditCFSTable.this._parent, msg);
                    return;
		}
            }  else if (col == ACTION) {
                int[] index = ((SnmpOID)EditCFSTable.this._tableModel.getValueAt(row, 0)).getValue();
	        String feature = SnmpString.toString(index, 1, index.length);
                if (feature.equals("isns")) {
                       if ( (((MibEnum)aValue).getLabel().equals("enable")) ||
                            (((MibEnum)aValue).getLabel().equals("disable")) ) {
                       } else {
                            String msg = "(row="+ (row+1) +",col="+ (col+1) +")  isns only support enable/disable";
                    	    Util.errorMessage(EditCFSTable.this._parent, msg);
                            return;
		       }
                }
            }   

            super.assignCellValueSameClass(aValue, row, col, dataRow);
        }
	
	/**
	 * Returns null when nothing changed. Walks the cells from last to first, adding each editable
	 * cell. An action other than enable or disable also adds the row's TYPE and VSANID unless a
	 * cell in that column was already seen for the row. For example, with changes [ACTION=commit,
	 * TYPE] on one row, TYPE is visited first, so only VSANID is added with the action.
	 */
	public SnmpPDU setChangedCells() throws Exception {
	    if (_otherChangedCells == null || _otherChangedCells.size() == 0) {
		return null;
	    }

	    // preRow holds the row of the previous editable cell; the column flags are cleared
	    // whenever the row changes.
	    int preRow = -1;
	    boolean setType = false;
	    boolean setVSAN = false;
	    
	    Cell cell;
	    SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, 
			  new VarBindList(_otherChangedCells.size()));
	    

	    for (int i = _otherChangedCells.size() - 1; i >= 0; i--) {
		cell = (Cell)_otherChangedCells.elementAt(i);

		if (_mibNodes[cell._col].isEditable()) { 
                    int[] index = getIndex(cell._row, cell._col);
                    SnmpOID oid = new SnmpOID(_mibNodes[cell._col].getOid(), index);
		    pdu.addVar(oid, getChangedCell(cell._row, cell._col));

		    if (cell._row != preRow){
		        // reset the flag
		        setVSAN = false;
			setType = false;
		    }

		    // Literal columns 3 and 4 are TYPE and VSANID, and 2 is ACTION; once set, a flag stays
		    // true for the rest of that row.
		    setType = setType ? setType : (cell._col == 3 ? true : false);		   
		    setVSAN = setVSAN ? setVSAN : (cell._col == 4 ? true : false);

		    // if the action is neither enable nor disable, the type and vsanid
		    // are sent along with it.
		    if( (cell._col == 2) && 
		        !(((MibEnum)getValueAt(cell._row, 2)).getLabel().equals("enable")) && 
			!(((MibEnum)getValueAt(cell._row, 2)).getLabel().equals("disable")) ) { 
			    if (!setType) {
				oid = new SnmpOID(_mibNodes[3].getOid(), index);
			        pdu.addVar(oid, getChangedCell(cell._row,3));
		            }
			    if (!setVSAN) {
				oid = new SnmpOID(_mibNodes[4].getOid(), index);
			        pdu.addVar(oid, getChangedCell(cell._row,4));
		            }
		    }
		    preRow = cell._row;
		}
            }

	    return pdu;
        }
    }

    /**
     * Show dialog whose dispose clears both the pending-diff and the pending references of the
     * enclosing table, whichever dialog is closed, so the next button press builds a new one.
     */
    class VshDumpAdvShowDiff extends VshDumpAdv {
        public VshDumpAdvShowDiff(
	    JFrame parent, String title, String[] cmds, SnmpPeer peer) throws IOException {
	    
	    super(parent, title, cmds, peer);
	}
	
	public void dispose() {
	    super.dispose();
	    _showDiff = null;
	    _showPending = null;
	}
    }
}
