package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

/**
 * This class creates a form panel that allows the user to specify an AAA server group name
 * 
 */
public class SmInsertAAAServerGrp extends InsertForm {
	/**
	 * These are positions in the form. MAP_NAME through SERV_BIND are the LDAP-only fields and
	 * must stay contiguous for the loop in setProtocolDefaultValue.
	 */
	static final int INDEX 			= 0;
	static final int NAME			= 1;
	static final int PROTO			= 2;
	static final int LIST			= 3;
	static final int DEAD_TIME		= 4;
	
	// ldap
	static final int MAP_NAME		= 5;
	static final int SSL_MODE		= 6;
	static final int BIND_FIRST		= 7;
	static final int AUTH_MECH		= 8;
	static final int COMP_PASS		= 9;
	static final int DN_BIND		= 10;
	static final int SERV_BIND		= 11;
	

	int protocolIndex;
	
	/**
	 * Constructs a form that allows creation of an AAA Server group entry in the table
	 * @param peers List of switches where this AAA Server group entry should be added 
	 * @param parent parent dialog 
	 * @param table table model
	 */
	public SmInsertAAAServerGrp(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {
		super(peers, parent, table);
		protocolIndex = this.getVarIndex("cAAASvrGrpProtocol");
	}
	
	/**
	 * This method makes sure a blank value for the server list is not entered. 
	 * @param index index number of the attribute. 
	 */
	protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception
	{
		if (index == LIST) {
			String strGrps = ((JTextField)_values[index]).getText();
			// Both null and empty text are rejected before super builds the SNMP value, so no row
			// is created without a server list.
			if (strGrps == null || strGrps.length() == 0) {
				throw new Exception("List cannot be empty!");
			}
		}
		return super.getComponentValue(index);
	}
	
	// override to rename the server list label
	protected String getFormLabel(String mibVarName, int index) {
		if (mibVarName.equals("cAAAServerList")){
			return "ServerIdList";
		} else return super.getFormLabel(mibVarName, index);
	}
	
	protected void build() throws Exception {
		super.build();
		// add protocol change event handler
		RadioButtonPanel protocolPanel = (RadioButtonPanel) _values[protocolIndex];
		for (int i = 0; i < protocolPanel.getComponentCount(); i++) {
			protocolPanel.getButton(i).addActionListener(this);
			protocolPanel.getButton(i).setActionCommand("Proto");
		}
		// hide the ldap fields by default
		setProtocolDefaultValue(2);
		
	}
	
	/**
	 * Create a VarBindList using the values stored in the components and return it within a SnmpPDU.
	 */
	protected SnmpPDU getInsertPDU(SnmpPeer peer, VarBindList vbl) throws Exception {
		
		// For switches below version 3.0(0), the last field is not sent.
		Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
		boolean isVersion30_0below = sw.isVersionLessThan("3.0(0)");
		VarBindList newVbl = new VarBindList();
		newVbl.copy(vbl,0,vbl.size());
		if (isVersion30_0below) {
			// For switches older than 3.0(0), only the final varbind is dropped, and the copy
			// keeps the caller's list intact.
			newVbl.remove(newVbl.size() - 1);
		}
		return new SnmpPDU (SnmpPDU.SET_REQ_MSG, newVbl );
	}	

	public void actionPerformed( ActionEvent e ) {
		if (e.getActionCommand().equals("Proto")) {
			char cmd = ((AbstractButton) e.getSource()).getText().charAt(0);
			// A label starting with 't' selects TACACS and one starting with 'r' selects RADIUS.
			// Anything else is treated as LDAP.
			if (cmd == 't') {
				setProtocolDefaultValue(1);
			} else if (cmd == 'r') {
				 setProtocolDefaultValue(2);
			} else setProtocolDefaultValue(3);
		} else {
			super.actionPerformed(e);
		}				
	}	
	
	 void setProtocolDefaultValue(int serverType) {		 
		 boolean isLdap = false;
		 if (serverType == 3) isLdap = true;
		 
		for (int i = MAP_NAME; i <= SERV_BIND; i++) { 
			// Some fields may have no label, but every field in this range is expected to have a
			// value component.
			if (_labels[i] != null) _labels[i].setVisible(isLdap);
			_values[i].setEnabled(isLdap);
			_values[i].setVisible(isLdap);
		}
		// pack the field dialog
		JDialog dlg = BrowserFrame.getDataView().getInsertDlg();
		// Packing resizes the dialog to fit the fields now shown. If no insert dialog is open,
		// this step is skipped.
		if (dlg != null) dlg.pack();		
	 }	
}
