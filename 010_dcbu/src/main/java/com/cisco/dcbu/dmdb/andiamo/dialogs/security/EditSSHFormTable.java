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
 * Class EditSSHFormTable. Shows the SSH/Telnet service activation in a form and the SSH keys in a table.
 */
public class EditSSHFormTable extends EditFormTable {
        /**
         *  Indexes for _formVars.
         */
        static final int SSH            = 0;
        static final int TELNET         = 1;

        /**
         * Oids for table.
         */
        static final int[] _cssKeyOverWriteOid  = MibNode.get("cssKeyOverWrite").getOid();
        static final int[] _cssKeyGenerationStatusOid   = MibNode.get("cssKeyGenerationStatus").getOid();
        
	boolean _isSSHReady;
	

	/**
	 * Class constructor.
	 */
	public EditSSHFormTable (String[] vars, String[] formVars) {
		super(vars, formVars);
	}

	/** 
	 * Build form with Enable: label.
	 */
	protected void buildForm() {
			_formPanel.add(new JLabel("Enable: "));
			super.buildForm();	
			// Telnet can only be toggled on switches reporting version 3.0(0) or later.
			_formVars[1].setEnabled(Discover.isSysVersionGreaterThanEqual("3.0(0)") ? true : false);		 
	}
	

	/** 
	 * Add Apply Button.
	 */
	protected Array getButtons() {
	        Array btns = super.getButtons();
		// The Apply button is inserted at position 2 of the inherited button list.
		btns.insertElementAt("Apply", 2);
		return btns;
	}

	/**
	 * buildFormComponent, for Telnet/SSH checkbox.
	 */
	protected JComponent buildFormComponent(int index) {
	        String label = (index == SSH ? "SSH" : "Telnet");

		JCheckBox cb = new JCheckBox(label);
		cb.addItemListener(new DMPanel.ChangedFieldListener());
		return cb;
	}

	/**
	 * Send the pdu to get the key generation status.
	 */
	protected void preGet() {
		// Defaults to ready, so a failed status query (the exception is ignored) still lets the
		// table be fetched.
		_isSSHReady = true;
		VarBindList vbl = new VarBindList(1);
		vbl.add(new SnmpVarBind(new SnmpOID(_cssKeyGenerationStatusOid, 0)));

		try {
			// A key generation status of 1 marks
			// the SSH table as not ready.
			SnmpPDU resp = getPeer().send(new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl));
			_isSSHReady = (resp.getVariables().intValue(0) != 1);
		} catch(SnmpException ex) {}
	}

	/**
	 * Customized get() is basically using super.get, but first it checks if SSH is ready or not.
	 * If SSH is not ready, the table is cleared and the user is notified of the status.
	 */
	 protected void get(SnmpPDU pdu, int[] index) {
		if (!_isSSHReady) {
			Util.errorMessage(getParent(), "SSH table is not ready: updating Key structure.");
			_data.clear();
			updateTable();
		} else 
                	super.get(pdu, index);
	}


	/**
	 * Update form.
	 */
	protected void updateFormComponent(int index, SnmpVar v) {
		if (v instanceof SnmpInt) {
			// An activation value of 1 means enabled. Resetting the font to null marks the field
			// unchanged, because formSet detects edits by font.
			boolean isEnabled = ((SnmpInt)v).getValue() == 1;
			JCheckBox cb = (JCheckBox)_formVars[index];
			cb.setSelected(isEnabled);
			cb.setFont(null);
		}
	}

	/**
	 * Sends the changed SSH and Telnet service activation values.
	 */
	protected void formSet() throws Exception {
		// Changes are detected by identity with the change font, not by comparing values.
		if (_formVars[0].getFont() == ChangedCellRenderer.getChangeFont() ||
			_formVars[1].getFont() == ChangedCellRenderer.getChangeFont()) {

			SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
			//SSH
			if (_formVars[SSH].getFont() == ChangedCellRenderer.getChangeFont()) {
				boolean isSelected = ((JCheckBox)_formVars[0]).isSelected();
				// 1 enables the service and 2 disables it.
				pdu.addVar(new SnmpOID(MibNode.get("cssServiceActivation").getOid(), 0), new SnmpInt(isSelected ? 1 : 2));
			}  
			//Telnet
			if (_formVars[TELNET].getFont() == ChangedCellRenderer.getChangeFont()) {
				boolean isSelected = ((JCheckBox)_formVars[1]).isSelected();
				pdu.addVar(new SnmpOID(MibNode.get("cseSysTelnetServiceActivation").getOid(), 0), new SnmpInt(isSelected ? 1 : 2));
			}
			// The change marks are cleared only after sendPdu returns. If it throws, both fields
			// stay marked as changed.
			sendPdu(pdu);
			((JCheckBox)_formVars[SSH]).setFont(null);
			((JCheckBox)_formVars[TELNET]).setFont(null);

		}
	}

	/**
	 * Disable Create button if already full SSH table.
	 */
	protected void updateTable() {
		super.updateTable();
		// Create stays enabled only while there are fewer rows than entries in
		// SSHIndexRenderer._protocols, which allows one key per protocol.
		enableButton('C', _tableModel.getRowCount() < SSHIndexRenderer._protocols.length);
	}


	protected void sendFetchPdu(SnmpPDU pdu) throws SnmpException {
		//we wait 4 seconds before fetching the table.
	 	try { Thread.sleep(4000); } catch (Exception e) {}
		super.sendFetchPdu(pdu);
	}

	protected String getInsertDlgTitle() {
		String title = super.getInsertDlgTitle();
		// Drops "Telnet" and the character before it from the dialog title.
		int offset = title.indexOf("Telnet");
		if (offset != -1)
			return title.substring(0, offset-1);
		else
			return title;
	}
}
