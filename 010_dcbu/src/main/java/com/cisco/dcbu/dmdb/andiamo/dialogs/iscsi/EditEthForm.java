/*
 * Edits per-interface settings over SNMP, either as a single-row form or as a multi-row table, and
 * handles the IP address and prefix length apart from the other variables. Get requests leave the
 * prefix-length variable out, and getIpAddress fills it in with a separate get-next. Every reply
 * position at or past that variable is therefore shifted by one when it is mapped to components or
 * table columns. On set, sendPdu moves the address varbinds into a second SET PDU and sends it
 * after the main one. An extra button opens an IP address dialog for the chosen interface or
 * interfaces.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DMPanel;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.SharedUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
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
import com.cisco.dcbu.lib.util.Array;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

public class EditEthForm extends EditForm {
	/**
	 * Position of ciiIPIfAddressPrefixLength among the form's variables, or -1 if it is absent. In
	 * the table its column is one higher, because column 0 holds the row index.
	 */
	protected int _ipAddress;
	/**
	 * Address text last read by updateForm; a set from the single form passes it as the old
	 * address.
	 */
	String _oldIpAddress;
	final static int[] _ciiIPIfAddressStatusOid = MibNode.get("ciiIPIfAddressStatus").getOid();
	final static int[] _ipAddressOid = MibNode.get("ciiIPIfAddressPrefixLength").getOid();
	final static int[] _isnsProfileOid = MibNode.get("iscsiGigEIfIsnsServerProfileName").getOid();
	/**
	 * Rebuilt on every sendPdu and sent only when it holds at least one varbind.
	 */
	SnmpPDU _ipAddressPDU;
	/**
	 * Set from the device version: true only below 3.0(0).
	 */
	boolean _showIpAddressCol = Discover.isSysVersionlessThan("3.0(0)");

	public EditEthForm(String[] vars, boolean showIpAddressCol) {
		super(vars);
		_ipAddress = getVarIndex("ciiIPIfAddressPrefixLength");
		// From 3.0(0) on, the prefix-length variable is dropped from the displayed variables when
		// it is present.
		if(!_showIpAddressCol && _ipAddress != -1) {
			setRemoveMibVars(new String[]{"ciiIPIfAddressPrefixLength"});
		}
	}

	protected void buildTable() {
		super.buildTable();
		boolean[] isEditable = _tableModel.getEditable();
		// The +1 is needed because table column 0 holds the index, so variable k sits in column
		// k+1.
		isEditable[_ipAddress+1] = true;
		_tableModel.setEditable(isEditable);
		_table.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	protected void build() {
		super.build();
		// Button 0 is the IP Address(es) button that getButtons inserts; it is shown only from
		// 3.0(0) on.
		_buttons[0].setVisible(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
	}

	protected boolean isEditable(MibNode mibNode) {
		// On N5K devices, interfaces whose first-index type is 2, 26 or 31 are read-only; this
		// check wins over the IP address override below.
		if(DmId.isN5K(Discover.getSysObjectID()) && (Discover.getRoot().getType(getIndex()[0]) == 2 || Discover.getRoot().getType(getIndex()[0]) == 26 || Discover.getRoot().getType(getIndex()[0]) == 31))
			return false;
		if (SnmpOID.equals(mibNode.getOid(), _ipAddressOid)) {
			return true;
		}
		return super.isEditable(mibNode);
	}

	protected Array getButtons() {
		Array btns = super.getButtons();
		// The label goes at position 0 so that buildButtons can give _buttons[0] the command 'x',
		// which doIt handles.
		btns.insertElementAt("IP Address(es)...", 0);
		return btns;
	}

	protected void buildButtons() {
		super.buildButtons();
		_buttons[0].setActionCommand("x");
	}

	public void valueChanged(ListSelectionEvent e) {
		super.valueChanged(e);
		// Enabled whenever at least one row is selected.
		enableButton('x',_table.getSelectedRowCount()>0);
	}
	
	public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {		
		super.callback(session, reqid, pdu, timedOut);
		// After each SNMP reply the button is enabled in form mode and disabled in table mode
		// until the selection changes again.
		enableButton('x',!isMultiple());
	}


	protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
		if (index == _ipAddress) {
			return new JTextField();
		}
		return super.buildComponent(mibVar, mibNode, index);
	}

	/**
	 * highlight/unhighlight the background...
	 */
	protected void showError(int index, boolean isError) {
		// Reply positions skip the prefix-length variable, so any position k >= _ipAddress belongs
		// to component k+1. For example, with _ipAddress 3, reply position 3 maps to component 4.
		if (index >= _ipAddress) {
			index++;
		}
		super.showError(index, isError);
	}

	protected void setComponentValue(int i, SnmpVar v) {
		// Same shift as showError, for the same reason.
		if (i >= _ipAddress) {
			i++;
		}
		super.setComponentValue(i, v);
	}

	protected SnmpVar getComponentValue(int i) throws NumberFormatException, Exception {
		if (i == _ipAddress) {
			String ipAddress = ((JTextField)_values[i]).getText();
			// 47 is the character code of '/'; only the part before it is checked as an address.
			int slash = ipAddress.indexOf(47);
			if(!ipAddress.equals("n/a") && !ipAddress.equals("")) {
				if (slash != -1) {
					ipAddress = ipAddress.substring(0, slash);
				}
				try {
					SnmpIpAddress.parse(ipAddress);
				} catch (NumberFormatException ex) {
					throw new NumberFormatException(trim(_vars[i]) + " " + ex.getMessage());
				}
			}
			return new SnmpString(((JTextField)_values[i]).getText());
		}
		return super.getComponentValue(i);
	}

	protected void updateForm(SnmpPDU pdu) {
		super.updateForm(pdu);
		int[][] ipAddressIdx = new int[1][];
		ipAddressIdx[0] = getIndex();
		try {
			// Makes one get-next for this form's index; the result is also kept as the old address
			// for sendPdu.
			String[] ipAddress = getIpAddress(getPeer(), ipAddressIdx, _mibNodes[_ipAddress].getOid());
			_oldIpAddress = ipAddress[0];
			if(_values[_ipAddress] instanceof JTextField)
				((JTextField)_values[_ipAddress]).setText(ipAddress[0]);
			else if(_values[_ipAddress] instanceof JLabel)
				((JLabel)_values[_ipAddress]).setText(ipAddress[0]);

		} catch (SnmpException ex) {
			Util.errorMessage(getParent(), ex.getMessage());
		}
	}

	protected void updateTable() {
		// Fetches the addresses of all rows in one get-next and writes them into column
		// _ipAddress+1 before super renders the table. On SnmpException an error dialog is shown
		// and the column keeps its earlier content.
		if (_data.size() > 0) {
			int[][] ipAddressIdx = new int[_data.size()][];
			for (int i = 0; i < _data.size(); i++) {
				ipAddressIdx[i] = _tableModel.getIndex(i);
			}
			try {
				String[] ipAddress = getIpAddress(getPeer(), ipAddressIdx, _mibNodes[_ipAddress+1].getOid());
				// Stops at the shorter of the row count and the reply length.
				for (int i = 0; i < _data.size() && i < ipAddress.length; i++) {
					Object[] row = (Object[])_data.elementAt(i);
					row[_ipAddress+1] = ipAddress[i];
				}
			} catch (SnmpException ex) {
				Util.errorMessage(getParent(), ex.getMessage());
			}
		}
		super.updateTable();
	}

	protected void buildRow(Object[] row, SnmpPDU pdu, int rowNo) {
		for (int i = 1; i < _mibNodes.length && i <= pdu.getVariables().size(); i++) {
			// Skips the address column. With _ipAddress 3, reply variables 1 to 3 fill columns 1
			// to 3, and variable 4 fills column 5.
			int varIdx= i > _ipAddress ? i+1 : i;
			row[varIdx] = _tableModel.toCellEditTable(_mibNodes[varIdx], pdu, pdu.getVariables().get(i-1), _vars[varIdx-1], null, rowNo, i);
		}
	}

	protected void sendGetPdu(SnmpPDU pdu) throws SnmpException {
		//remove ciiIPIfAddressPrefixLength from Get List
		pdu.getVariables().remove(_ipAddress);
		// The prefix length is fetched separately by getIpAddress, which is why replies are one
		// shorter than the variable list.
		getPeer().send(pdu, this);
	}

	protected void sendGetMultiPdu(SnmpPDU pdu, int rowNo) throws SnmpException {
		//remove ciiIPIfAddressPrefixLength from Get List
		pdu.getVariables().remove(_ipAddress);
		getPeer().send(pdu, this);
	}
	
	protected void sendPdu(SnmpPDU pdu) throws SnmpException {
		Array changedCells = null;
		// SNMP set request
		_ipAddressPDU = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
		if(isMultiple())
			changedCells = _tableModel.getChanged(); 
		
		// Runs backwards so that a removal at i, or an insertion at i+1, cannot shift varbinds
		// that are still to be visited.
		for(int i = pdu.getVariables().size()-1; i >= 0; i--){
			SnmpVarBind vb = pdu.getVariables().get(i);
			SnmpOID oid = vb.getOid();

			if (oid.startsWith(_ipAddressOid)) {
				pdu.getVariables().remove(i);
				// The last sub-identifier is taken as the interface index for the address set.
				int index = oid.getValue()[oid.getValue().length-1];
				String newIpAddress = ((SnmpString)vb.getVar()).toString();
				if(newIpAddress.equals(""))
					newIpAddress = "n/a"; 
				if(isMultiple() && changedCells != null) {
					// In table mode, changed cell i is taken to match varbind i. The row's array
					// of changed values, stored after the last header column, supplies the old
					// address.
					Cell cell = (Cell)changedCells.elementAt(i);
					Object[] values = (Object[])_data.elementAt(cell._row);
					Object[] changed = (Object[])values[_tableModel.getHeaders().length];
					String oldIpAddress = (String)changed[_ipAddress+1];
					SharedUtil.getSetIpAddressPDU(pdu, _ipAddressPDU, index, newIpAddress, oldIpAddress);
				} else {
					SharedUtil.getSetIpAddressPDU(pdu, _ipAddressPDU, index, newIpAddress, _oldIpAddress);
				}
			} else if (oid.startsWith(_isnsProfileOid)) {
				SnmpVarBind profileVb = pdu.getVariables().get(i);
				SnmpVar profileVar = profileVb.getVar();
				// The original varbind now carries an empty string, and a copy holding the new
				// value is inserted right after it, so the PDU clears the profile name before it
				// writes the new one.
				profileVb.setVar(new SnmpString(""));
				VarBindList vbl = pdu.getVariables();
				vbl.add(i + 1, new SnmpVarBind(profileVb.getOid(), profileVar));
			}
		}
		// The main PDU is sent only if anything besides address varbinds remains; the address PDU
		// follows it through getPeer().set.
		if (pdu.getVariables().size() > 0) {
			super.sendPdu(pdu);
		}
		if (_ipAddressPDU.getVariables().size() > 0) {
			getPeer().set(_ipAddressPDU);			
		}
	}

	public static String[] getIpAddress(SnmpPeer peer, int[][] index, int[] ipAddressOid) throws SnmpException {
		VarBindList vbl = new VarBindList(index.length);
		for(int i = 0; i < index.length; i++) {
			// Builds one varbind per interface: the column OID followed by that index. get-next
			// then returns the first address row at or after it.
			vbl.add(new SnmpVarBind(new SnmpOID(ipAddressOid, index[i]), null));
		}
		SnmpPDU resp = SnmpFetch.next(peer, vbl);
		String[] ipAddress = new String[resp.getVariables().size()];
		for(int i = 0; i < resp.getVariables().size(); i++) {
			SnmpVarBind vb = resp.getVariables().get(i);
			int[] oid = vb.getOid().getValue();
			// "n/a" stays in place when the reply belongs to another interface or has an unknown
			// address type.
			ipAddress[i] = "n/a";
			if(oid.length >= _ipAddressOid.length && oid[_ipAddressOid.length] == index[i][0]) {
				if(oid[_ipAddressOid.length + 1] == 1) {
					ipAddress[i] = SnmpOID.toString(oid, _ipAddressOid.length+3, oid.length) + '/' + vb.getVar().toString();
				} else if(oid[_ipAddressOid.length + 1] == 2) {
					int[] addr= new int[16]; 
					System.arraycopy(oid, _ipAddressOid.length+3, addr, 0, addr.length);
					// IPv6 addresses are printed in hex, starting from the same offset.
					ipAddress[i] = SnmpIpAddress.toHexString(oid, _ipAddressOid.length+3, oid.length) + '/' + vb.getVar().toString();
				} else {
					DefaultLogger._DefLogger.debug("unknown InetAddressType :" + oid[_ipAddressOid.length+1]);
				}
			}
		}
		return ipAddress;
	}
	
	protected void fetchSetForm() {
		// short pause before re-fetching
		try {
			// An interrupt is swallowed and the fetch still runs.
			Thread.sleep(300);
		} catch (InterruptedException ex) {}
		super.fetchSetForm();
	}
	
	protected void doIt(char ch, ActionEvent e) throws Exception {
		if (ch == 'x') {
			DMDialog dlg = null;
			String interfaceInfo="";
			// With one selected row, the dialog gets that row's index and the title shows the
			// interface name. With several rows it gets an array of indexes and no name. Form mode
			// uses the form's own index.
			if(isMultiple()) {
				int[] selectedRows = _table.getSelectedRows();
				if(selectedRows.length == 1) {
					// Column 0 holds the row's index OID; its first sub-identifier is used to look
					// up the interface name.
					int[] gigEIndex = ((SnmpOID) _tableModel.getValueAt(selectedRows[0], 0)).getValue();
					dlg = DialogListener.getInstance().dialogAction("IP_Address", gigEIndex);
					interfaceInfo = Discover.getRoot().ifIndexToName(gigEIndex[0]);
				} else {
					int [][] gigEIndex = new int[selectedRows.length][0];	
					for(int i = 0; i < selectedRows.length; i++) {
						gigEIndex[i] = (((SnmpOID) _tableModel.getValueAt(selectedRows[i], 0)).getValue()); 
					}
					dlg = DialogListener.getInstance().dialogAction("IP_Address", gigEIndex);
				}
			} else {
				int[] gigEIndex = getIndex();
				dlg = DialogListener.getInstance().dialogAction("IP_Address", gigEIndex);
				interfaceInfo = Discover.getRoot().ifIndexToName(gigEIndex[0]);
			}
			if(dlg != null) {
				// The first panel is cast to EditTable, and any insert dialog still open on it is
				// closed before the dialog is attached to this form.
				DMPanel p = dlg.getPanel(0);
				if(p != null) {
					InsertDialog insertD = ((EditTable)p).getInsertDialog();
					if(insertD != null)
						insertD.dispose();
				}
				dlg.setParentTable(this);
				dlg.setTitle(Discover.getDeviceName()+" - IPAddress  "+interfaceInfo);
				// Placed relative to the button that was clicked.
				dlg.setLocation(DialogUtil.getPointOnScreen(new Point(0, 0), (JComponent) e.getSource(), dlg.getSize()));
			}
		} else {
			super.doIt(ch, e);
		}
	}
	
	protected void fetchAllSetRows(Array cells, DmTableModel model) throws SnmpException {
		// short pause before re-fetching
		try {
			Thread.sleep(300);
		} catch (InterruptedException ex) {}
		super.fetchAllSetRows(cells, model);
	}

	protected DmTableModel buildTableModel() {
		// Supplies the N5K restrictions and the column shifts that match the hidden address
		// variable.
		return new SnmpEthTableModel();
	}
	
	class SnmpEthTableModel extends DmTableModel {
		protected Object getTextConventionFormat(MibNode mibNode, String tc, SnmpVar v, int row) {
			// On N5K devices, TruthValue columns get no formatting (null), and isCellEditable
			// makes every cell read-only.
			if(DmId.isN5K(Discover.getSysObjectID()) && tc.equals("TruthValue"))
				return null;
			return super.getTextConventionFormat(mibNode, tc, v, row);
		}
		public boolean isCellEditable(int row, int col) {
			if(DmId.isN5K(Discover.getSysObjectID()))
				return false;
			return super.isCellEditable(row, col);
		}
		/**
		 * col counts reply positions, which skip the prefix-length column; positions past
		 * _ipAddress move up one, as in buildRow.
		 */
		public void setNoSuchInstance(int row, int col, boolean isNoSuchInstance) {
			// shift columns if col > ipaddress.
			int newCol = col > _ipAddress ? col + 1 : col;
			super.setNoSuchInstance(row, newCol, isNoSuchInstance);
		}

		protected SnmpVar getChangedCell(int row, int col, MibNode[] mibNodes) throws Exception {
			// The address column holds plain strings, so they are wrapped as SnmpString for
			// sendPdu to read.
			if(col == _ipAddress+1) {
				Object o = getValueAt(row,col);
				if(o instanceof String)
					return new SnmpString((String)o);
			}
			
			return super.getChangedCell(row, col, mibNodes);
		}
		
		public void setValueAt(Object aValue, int row, int col){
			// when the ipAddress column is hidden (version 3.0 and later), skip past its index
			if(!_showIpAddressCol && col ==_ipAddress+1)
				++col; 
			super.setValueAt(aValue, row, col);
		}

	}
}
