/*
 * Edits the common role table over SNMP and adds a Rules button that opens a rule-editing dialog
 * for the selected role. Get requests also ask for the second scope column. Get responses are
 * converted by EditIfPortForm.appendVsan4kTo2kVar in the states that callback checks. Sets and
 * deletes mark the peer pending through setCFSPending. doIt sets a wait cursor and status, then
 * queues RoleRuleWorker, which builds or refreshes the single dialog kept in _insertRuleDialog and
 * restores the status and cursor.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.EditIfPortForm;
import com.cisco.dcbu.lib.mds.CommonRoleUtil;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;

@SuppressWarnings("serial")
public class EditCommonRoleTable extends EditTable {
	static final int NAME = 0;
	static final int VSANENABLE = 1;
	static final int VSANSCOPE = 2;
	/**
	 * Base OIDs of the two scope columns; their lengths mark where a row index starts inside a
	 * full instance OID.
	 */
	final static int[] _scope1Oid = MibNode.get("commonRoleScope1").getOid();
	final static int[] _scope2Oid = MibNode.get("commonRoleScope2").getOid();
	/**
	 * A visible dialog is reused by later Rules clicks; if it is null or hidden, a new one
	 * replaces it.
	 */
	InsertCommonRoleRule _insertRuleDialog;
	
	public EditCommonRoleTable(String[] vars) {
		super(vars);
	}

	protected Array getButtons() {
		Array btns = super.getButtons();
		// Inserting at position 0 makes Rules _buttons[0], which buildButtons gives the command
		// "L" that doIt and enableButton('L') depend on.
		btns.insertElementAt("Rules...", 0);
		return btns;
	}
	
	protected void buildButtons() {
		super.buildButtons();
		_buttons[0].setActionCommand("L");
	}
	
	public void valueChanged(ListSelectionEvent e) {
		super.valueChanged(e);
		// Rules needs a selection because RoleRuleWorker reads getSelectedRow to find the role.
		enableButton('L', _table.getSelectedRowCount() > 0);
	}
	
	public void dispose() {
		if (_insertRuleDialog != null)
			_insertRuleDialog.dispose();
		super.dispose();
	}

	protected void updateTable() {
		super.updateTable();
		// Rules stays disabled after each refresh until valueChanged reports a selected row.
		enableButton('L', false);
	}
	
	// get on 2nd oid also
   protected void sendGetPdu(SnmpPDU pdu) throws SnmpException {
	   // The row index is read from the third varbind at offset _scope2Oid.length; its first
	   // element gives the name length, so a value of 5 copies a 6-element index (the length plus
	   // five elements).
	   int[] oid = pdu.getVariables().get(2).getOid().getValue();
	   if (oid.length > _scope2Oid.length) {
		   int[] index = new int[oid[_scope2Oid.length]+1];	   
		   System.arraycopy(oid, _scope2Oid.length, index, 0, index.length);
		   pdu.addNull(new SnmpOID(_scope2Oid, index));
	   } else {
		   // With no index yet, the scope 2 column is requested from its bare base OID.
		   pdu.addNull(new SnmpOID(_scope2Oid));
	   }
	   super.sendGetPdu(pdu);
   }
   
	public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
		if (!timedOut) {
			SnmpVarBind vb = pdu.getVariables().get(0);
			// Conversion applies in state -95 until the walk passes the end of _firstOid, and in
			// every state -96 response.
			if ((_state == -95 && !isEnd(_firstOid, vb)) || ((_state == -96))) {
				pdu = EditIfPortForm.appendVsan4kTo2kVar(pdu, 4, 2, pdu.getVariables().size()-1, -1, -1, true);
	   		}
		}
		super.callback(session, reqid, pdu, timedOut);

	}

	// build setPdu
	protected void sendPdu(SnmpPDU pdu) throws SnmpException {
		for (int i=0; i<pdu.getVariables().size(); i++) {
			SnmpVarBind vb = pdu.getVariables().get(i);
	   		int[] oid = vb.getOid().getValue();
	   		// Each varbind's index is the tail after the first _scope1Oid.length elements, and it
	   		// is passed to addVsan4k2Pdu with that varbind's OID and value.
	   		int[] index = new int[oid.length-_scope1Oid.length];
	   		System.arraycopy(oid, _scope1Oid.length, index, 0, index.length);
	   		PortInterfaceUtil.getInstance(4).addVsan4k2Pdu(pdu, vb.getOid(), vb.getVar(), index);
		}
		// The PDU goes to the peer through setFrag instead of super.sendPdu, and only then is the
		// peer marked pending.
		getPeer().setFrag(pdu);
		setCFSPending(getPeer());		
	}
	
	
	protected void sendDeletePdu(SnmpPDU pdu) throws SnmpException {
		super.sendDeletePdu(pdu);
		// If super.sendDeletePdu throws, the pending mark is skipped.
		setCFSPending(getPeer());		
	}
    

	class RoleRuleWorker implements Runnable {
		ActionEvent _event;
		String _message;
		EditTable _thisTable;
		public RoleRuleWorker(ActionEvent event, String message, EditTable thisTable) {
			_event = event;
			_message = message;
			_thisTable = thisTable;
		}
		public void run() {
			// Features and the per-role rule limit are refreshed from the device using the cached
			// values, then stored back before the rule data is built from them.
			HashMap features = CommonRoleUtil.getInstance().getFeatureHash(getPeer(), CommonRoleFeatureCache.getInstance().getCommonRoleFeatures());
			CommonRoleFeatureCache.getInstance().setCommonRoleFeatures(features);
			long maxRulePerRole = CommonRoleUtil.getInstance().getMaxRulePerRole(getPeer(), CommonRoleFeatureCache.getInstance().getMaxRulePerRole());
			CommonRoleFeatureCache.getInstance().setMaxRulePerRole(maxRulePerRole);				
			JFrame parent = (JFrame)_parent.getParent();
			// Column 0 of the selected row holds the row index OID, not display text.
			int[] name = ((SnmpOID)_tableModel.getValueAt(_table.getSelectedRow(), 0)).getValue();
			// role name is taken from the row index
			String roleName = SnmpString.toString(name, 1, name.length);
			// A dialog that is already open is refreshed, retitled and brought to the front
			// instead of being recreated.
			if(_insertRuleDialog != null && _insertRuleDialog.isVisible()) {
				_insertRuleDialog.refresh(CommonRoleUtil.getInstance().getRuleData(getPeer(), roleName, features));
				StringBuffer sb = new StringBuffer(Discover.getDeviceName());
				sb.append(" - Edit Role Rules");
				sb.append(" " + roleName);
				_insertRuleDialog.setTitle(sb.toString());
				_insertRuleDialog.toFront();
			} else {
				_insertRuleDialog = new InsertCommonRoleRule(parent, _thisTable, getPeer(), roleName,
						CommonRoleUtil.getInstance().getRuleData(getPeer(), roleName, features), true);
				_insertRuleDialog.setTitle(Discover.getDeviceName() + " - Edit Role Rules " + roleName);
				// The new dialog is positioned relative to the button that fired the event.
				_insertRuleDialog.setLocation(DialogUtil.getPointOnScreen(new Point(0, 0), (JComponent)_event.getSource(), _insertRuleDialog.getSize()));
				_insertRuleDialog.setVisible(true);
			}
			// Restores the status text that doIt saved before showing the wait message.
			setStatus(_message);
			_parent.setCursor(Cursor.getDefaultCursor());
		}
	}
	
    protected void doIt(char ch, ActionEvent e) throws Exception {
    	if (ch == 'L') {
      		String msg = getStatus();
    		setStatus("Retrieving features, please wait...");
    		_parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    		// invokeLater runs the worker after events already queued on the event thread, so the
    		// wait status and cursor are set before the feature fetch starts.
    		SwingUtilities.invokeLater(new RoleRuleWorker(e, msg, this));
    	} else {
    		super.doIt(ch, e);
    	}
    }    
    
	protected DmTableModel buildTableModel() {
		return new SnmpCommonRoleTableModel();
	}

    static class SnmpCommonRoleTableModel extends DmTableModel {
		// column 3 is active if column 2 is enabled
	    public boolean isCellActive(int row, int col) {
			if (col == 3) {
				Object o = getValueAt(row, 2);
				// A null column 2 value counts as disabled.
				return (o != null && ((Boolean)o).booleanValue());
			}
	    	return super.isCellActive(row, col);
	    }
    } 
 
}
