/*
 * Edits the switch's common-role table over SNMP and adds a "Rules..." button that opens a rule
 * editor for the selected role. Reads append a VSAN-scope column to each GET and convert some
 * replies with EditIfPortForm's VSAN helper. Writes pass every varbind through PortInterfaceUtil's
 * VSAN handling, are handed to the peer as a fragment and mark the peer CFS-pending, as deletes
 * do. The Rules action shows a wait status and cursor and defers the feature and rule lookups to
 * RoleRuleWorker, which refreshes the shared CommonRoleFeatureCache and reuses one
 * InsertCommonRoleRule dialog.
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

public class EditCommonRoleTable extends EditTable {
	static final int NAME = 0;
	static final int VSANENABLE = 1;
	static final int VSANSCOPE = 2;

	/**
	 * OID prefixes of the two scope columns; their lengths mark where the row index starts inside
	 * a full column OID.
	 */
	static final int[] _scope1Oid = MibNode.get("commonRoleScope1").getOid();
	static final int[] _scope2Oid = MibNode.get("commonRoleScope2").getOid();

	/**
	 * One rule dialog kept across Rules clicks, reused while visible and disposed with this table.
	 */
	InsertCommonRoleRule _insertRuleDialog;

	public EditCommonRoleTable(String[] vars) {
		super(vars);
	}

	protected Array getButtons() {
		Array btns = super.getButtons();
		// Inserting at position 0 makes the Rules button _buttons[0], which buildButtons then
		// gives the action command 'L'.
		btns.insertElementAt("Rules...", 0);
		return btns;
	}

	protected void buildButtons() {
		super.buildButtons();
		_buttons[0].setActionCommand("L");
	}

	public void valueChanged(ListSelectionEvent e) {
		super.valueChanged(e);
		// The worker reads the selected row, so Rules is enabled only while at least one row is
		// selected.
		enableButton('L', _table.getSelectedRowCount() > 0);
	}

	public void dispose() {
		if (_insertRuleDialog != null)
			_insertRuleDialog.dispose();
		super.dispose();
	}

	protected void updateTable() {
		super.updateTable();
		enableButton('L', false);
	}

	protected void sendGetPdu(SnmpPDU pdu) throws SnmpException { /* VBL vsanScope */
		// append vsan value at end
		int[] oid = pdu.getVariables().get(2).getOid().getValue();
		if (oid.length > _scope2Oid.length) {
			// add vsan idx
			int[] index = new int[(oid[_scope2Oid.length]) + 1];
			// copy vsan idx to pdu
			System.arraycopy(oid, _scope2Oid.length, index, 0, index.length);
			pdu.addNull(new SnmpOID(_scope2Oid, index));
		} else
			pdu.addNull(new SnmpOID(_scope2Oid));

		super.sendGetPdu(pdu);
	}

	public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) { /* VBL vsanScope */
		if (!timedOut) {
			SnmpVarBind vb = pdu.getVariables().get(0);
			// Replies are rewritten only in state -95 while the first varbind is still inside the
			// table, or in state -96; timed-out replies go up unchanged.
			if ((_state == -95 && !isEnd(_firstOid, vb)) || _state == -96) {
				pdu = EditIfPortForm.appendVsan4kTo2kVar(pdu, 4, 2, pdu.getVariables().size() - 1, -1, -1, true);
			}
		}
		super.callback(session, reqid, pdu, timedOut);
	}

	protected void sendPdu(SnmpPDU pdu) throws SnmpException {
		for (int i = 0; i < pdu.getVariables().size(); i++) {
			SnmpVarBind vb = pdu.getVariables().get(i);
			int[] oid = vb.getOid().getValue();
			// The row index is whatever follows a scope1-length prefix in each varbind's OID.
			int[] index = new int[oid.length - _scope1Oid.length];
			System.arraycopy(oid, _scope1Oid.length, index, 0, index.length);
			PortInterfaceUtil.getInstance(4).addVsan4k2Pdu(pdu, vb.getOid(), vb.getVar(), index);
		}
		// The request goes to the peer through setFrag rather than the inherited send, and the
		// peer is then marked CFS-pending.
		getPeer().setFrag(pdu);
		setCFSPending(getPeer());
	}

	protected void sendDeletePdu(SnmpPDU pdu) throws SnmpException {
		super.sendDeletePdu(pdu);
		setCFSPending(getPeer());
	}

	protected void doIt(char ch, ActionEvent e) throws Exception {
		if (ch == 'L') {
			// Draw the form
			String msg = getStatus();
			setStatus("Retrieving features, please wait...");
			_parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// invokeLater lets the current event finish first so the new status and wait cursor
			// can show; the worker itself still runs on the event thread.
			SwingUtilities.invokeLater(new RoleRuleWorker(e, msg, this));
		} else {
			super.doIt(ch, e);
		}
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
			// The feature list and the rule limit are read from the peer with the cached values
			// passed in, and the results are stored back in the shared cache.
			HashMap features = CommonRoleUtil.getInstance().getFeatureHash(getPeer(), CommonRoleFeatureCache.getInstance().getCommonRoleFeatures());
			CommonRoleFeatureCache.getInstance().setCommonRoleFeatures(features);
			long maxRulePerRole = CommonRoleUtil.getInstance().getMaxRulePerRole(getPeer(), CommonRoleFeatureCache.getInstance().getMaxRulePerRole());
			CommonRoleFeatureCache.getInstance().setMaxRulePerRole(maxRulePerRole);
			JFrame parent = (JFrame) _parent.getParent();
			// ruleData indexed by role name
			int[] name = ((SnmpOID) _tableModel.getValueAt(_table.getSelectedRow(), NAME)).getValue();
			String roleName = SnmpString.toString(name, 1, name.length);
			// An already visible dialog is refreshed, retitled and raised instead of opening a
			// second one.
			if (_insertRuleDialog != null && _insertRuleDialog.isVisible()) {
				_insertRuleDialog.refresh(CommonRoleUtil.getInstance().getRuleData(getPeer(), roleName, features));
				StringBuffer sb = new StringBuffer(Discover.getDeviceName());
				sb.append(" - Edit Role Rules");
				// append role name
				sb.append(" " + roleName);
				_insertRuleDialog.setTitle(sb.toString());
				_insertRuleDialog.toFront();
			} else {
				_insertRuleDialog = new InsertCommonRoleRule(parent, _thisTable, getPeer(), roleName, CommonRoleUtil.getInstance().getRuleData(getPeer(), roleName, features), true);
				_insertRuleDialog.setTitle(Discover.getDeviceName() + " - Edit Role Rules " + roleName);
				_insertRuleDialog.setLocation(DialogUtil.getPointOnScreen(new Point(0, 0), (JComponent) _event.getSource(), _insertRuleDialog.getSize()));

				_insertRuleDialog.setVisible(true);
			}
			// Both branches end by restoring the status text saved in doIt and the normal cursor.
			setStatus(_message);
			_parent.setCursor(Cursor.getDefaultCursor());
		}
	}

	protected DmTableModel buildTableModel() {
		return new SnmpCommonRoleTableModel();
	}

	static class SnmpCommonRoleTableModel extends DmTableModel {
		/**
		 * Column 3 is active only when column 2 holds Boolean true; a null value keeps it
		 * inactive.
		 */
		public boolean isCellActive(int row, int col) {
			if (col == 3) {
				Object o = getValueAt(row, 2);
				// if vsanPermit true, vsanScope is active
				return (o != null && ((Boolean) o).booleanValue());
			}
			return super.isCellActive(row, col);
		} // isCellActive
	}
}
