package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.DMPanel;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditFormTable;
import com.cisco.dcbu.lib.mds.renderers.SSHIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.util.Array;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * The form holds the SSH and Telnet enable checkboxes above the SSH key table.
 */
public class EditSSHFormTable extends EditFormTable {
	static final int SSH = 0;
	static final int TELNET = 1;

    static final int[] _cssKeyOverWriteOid = 
		MibNode.get("cssKeyOverWrite").getOid();
    static final int[] _cssKeyGenerationStatusOid = 
		MibNode.get("cssKeyGenerationStatus").getOid();

    boolean _isSSHReady;

	public EditSSHFormTable(String[] vars, String[] formVars) {
		super(vars, formVars);
	}

	/**
	 * @see EditFormTable#buildForm()
	 */
	protected void buildForm() {
		// The label is added before super.buildForm so that it comes before the checkboxes.
		_formPanel.add(new JLabel("Enable: "));
		super.buildForm();
		// cseSysTelnetServiceActivation is only settable from 3.0(0) on
		_formVars[TELNET].setEnabled(
				Discover.isSysVersionGreaterThanEqual("3.0(0)"));
	}

	/**
	 * @see EditFormTable#getButtons()
	 */
	protected Array getButtons() {
		Array btns = super.getButtons();
		btns.insertElementAt("Apply", 2);
		return btns;
	}

	/**
	 * @see EditFormTable#buildFormComponent(int)
	 */
	protected JComponent buildFormComponent(int index) {
		String label = (index == SSH) ? "SSH" : "Telnet";
		JCheckBox cb = new JCheckBox(label);
		cb.addItemListener(new DMPanel.ChangedFieldListener(this));
		return cb;
	}

	/**
	 * We check here if the key table is populated or not.
	 */
	protected void preGet() {
		// The table defaults to ready, so a failed status query (whose exception is ignored) does
		// not block it.
		_isSSHReady = true;
		VarBindList vbl = new VarBindList(1);
		vbl.add((new SnmpVarBind(
				new SnmpOID(_cssKeyGenerationStatusOid, 0))));
		try {
			SnmpPDU resp = getPeer().send( 
					new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl));
			// A status of 1 means the key structure is still being generated; any other value
			// counts as ready.
			_isSSHReady = (resp.getVariables().intValue(0) != 1);
					
		} catch (SnmpException se) {}
	}

	/**
	 * @see EditFormTable#get(SnmpPDU, int[])
	 */
	protected void get(SnmpPDU pdu, int[] index) {
		// While the key structure is being updated the table is not
		// ready, so warn the user and clear the table instead.
		if (!_isSSHReady) {
			Util.errorMessage(getParent(),
					"SSH table is not ready: updating Key structure.");
			_data.clear();
			updateTable();
		} else {
			super.get(pdu, index);
		}
	}

	/**
	 * @see EditFormTable#updateFormComponent(int,SnmpVar)
	 */
	protected void updateFormComponent(int index, SnmpVar v) {
		if (v instanceof SnmpInt) {
			// Only 1 checks the box. Resetting the font marks the field unchanged, because formSet
			// detects edits by the change font.
			boolean isEnabled = (((SnmpInt) v).getValue() == 1 ? true : false);
			JCheckBox cb = (JCheckBox) _formVars[index];
			cb.setSelected(isEnabled);
			cb.setFont(null);
		}
	}

	/**
	 * Override to set both SSH and TELNET
	 * 
	 * @see EditFormTable#formSet()
	 */
	protected void formSet() throws Exception {
		// Edits are detected only by the change font the listener sets. If neither box changed,
		// nothing is sent.
		if ((_formVars[SSH].getFont() != 
				ChangedCellRenderer.getChangeFont())
				&&
				(_formVars[TELNET].getFont() != 
					ChangedCellRenderer.getChangeFont())) {
			return;
		}
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());

		// SSH
		if (_formVars[SSH].getFont() == ChangedCellRenderer
				.getChangeFont()) {
			boolean isSelected =
				((JCheckBox)_formVars[SSH]).isSelected();
			
			// 1 enables and 2 disables, matching what updateFormComponent reads back.
			pdu.addVar(new SnmpOID(MibNode
							.get("cssServiceActivation").getOid(), 0),
					new SnmpInt(isSelected ? 1 : 2));
		}

		// TELNET
		if (_formVars[TELNET].getFont() == ChangedCellRenderer
				.getChangeFont()) {
			boolean isSelected =
				((JCheckBox)_formVars[TELNET]).isSelected();
			pdu.addVar(new SnmpOID(MibNode
							.get("cseSysTelnetServiceActivation").getOid(), 0),
					new SnmpInt(isSelected ? 1 : 2));
		}

		// send them both and reset fonts
		sendPdu(pdu);
		
		((JCheckBox)_formVars[SSH]).setFont(null);
		((JCheckBox)_formVars[TELNET]).setFont(null);
	}

	/**
	 * @see EditFormTable#updateTable()
	 */
	protected void updateTable() {
		super.updateTable();

		// allow adding rows only while protocols are left
		enableButton('C',
				_tableModel.getRowCount() < 
				SSHIndexRenderer._protocols.length);
	}
    
    /** 
     * Over-ridden to wait a little bit before doing the column KEY
     * fetch.
     */
    protected void sendFetchPdu(SnmpPDU pdu) throws SnmpException 
    {
    	// Blocks the calling thread for 4 seconds on every fetch.
    	try { Thread.currentThread().sleep(4000); } catch (Exception e) {}
    	super.sendFetchPdu(pdu);
    }

	/**
	 * Cuts the Telnet part off the insert dialog title.
	 */
    protected String getInsertDlgTitle() {
		String title = super.getInsertDlgTitle();
		int offset = title.indexOf("Telnet");
		if (offset != -1) {
		    // The character just before "Telnet" is also dropped.
		    title = title.substring(0, offset-1);
		}
		return title;
    }
}
