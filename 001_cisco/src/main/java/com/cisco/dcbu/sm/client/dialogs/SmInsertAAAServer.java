package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;

/**
 * This class creates a form panel that allows the user to specify an AAA server address,
 *  server type and password that get mapped to table fields
 * 
 */
public class SmInsertAAAServer extends SmInsertIpAddressIn {
	/**
	 * These hold form field positions, looked up by MIB variable name in the constructor.
	 */
	int protocolIndex;
	int acctPort;
	int authPort;
	int serverRootDNPassword;
	int serverSSLMode;
	int serverRootDN;
	int serverKeyEncrType;
	int casKey;
	int serverRootDNPasswordEncrType;
	
	/**
	 * Constructs a form that allows creation of an AAA Server entry in the table
	 * @param peers List of switches where this AAA Server Entry should be added 
	 * @param parent parent dialog 
	 * @param table table model 
	 */	
	public SmInsertAAAServer(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {
		super(peers, parent, table);
		
		// The superclass uses these to read the server address and address type.
		_addrIndex = this.getVarIndex("cAAAServerAddr");
		_addrTypeIndex = this.getVarIndex("cAAAServerAddrType");
		_addrTypeVar = "cAAAServerAddrType";
		protocolIndex = this.getVarIndex("casProtocol");				
		
		authPort = this.getVarIndex("casAuthenPort");
		acctPort = this.getVarIndex("casAcctPort");
		
		serverRootDNPassword = this.getVarIndex("cAAAServerRootDNPassword");
		serverSSLMode = getVarIndex("cAAAServerSSLMode");
		serverRootDN = getVarIndex("cAAAServerRootDN"); 
		serverKeyEncrType = getVarIndex("cAAAServerKeyEncrType");
		casKey = getVarIndex("casKey");
		serverRootDNPasswordEncrType = getVarIndex("cAAAServerRootDNPasswordEncrType");		
	}
	
	/**
	 * Builds the form and shows only the fields that apply to the table's server type.
	 */
	protected void build() throws Exception {
		super.build();
		RadioButtonPanel protocolPanel = (RadioButtonPanel) _values[protocolIndex];
		for (int i = 0; i < protocolPanel.getComponentCount(); i++) {
			protocolPanel.getButton(i).addActionListener(this);
			protocolPanel.getButton(i).setActionCommand("Proto");
		}
		// based on the coming servertype, set the default for protocol and hide the protocol panel.
		if (((SmAAAServerTableModel) _table).getServerType() == 1) {
			protocolPanel.setSelected(0);
			setProtocolDefaultValue(1);
			// TACACS and RADIUS servers do not use the LDAP root DN, its password, its encryption
			// type or the SSL mode. Those fields are hidden and disabled.
			_labels[serverRootDNPassword].setVisible(false);
			_values[serverRootDNPassword].setEnabled(false);
			_values[serverRootDNPassword].setVisible(false);
			_values[serverSSLMode].setEnabled(false);
			_values[serverSSLMode].setVisible(false);
			_labels[serverRootDN].setVisible(false);
			_values[serverRootDN].setEnabled(false);
			_values[serverRootDN].setVisible(false);		
			_labels[serverRootDNPasswordEncrType].setVisible(false);
			_values[serverRootDNPasswordEncrType].setEnabled(false);
			_values[serverRootDNPasswordEncrType].setVisible(false);					
		} else if (((SmAAAServerTableModel) _table).getServerType() == 2) {
			protocolPanel.setSelected(1);
			setProtocolDefaultValue(2);
			_labels[serverRootDNPassword].setVisible(false);
			_values[serverRootDNPassword].setEnabled(false);
			_values[serverRootDNPassword].setVisible(false);			
			_values[serverSSLMode].setEnabled(false);
			_values[serverSSLMode].setVisible(false);
			_labels[serverRootDN].setVisible(false);			
			_values[serverRootDN].setEnabled(false);
			_values[serverRootDN].setVisible(false);
			_labels[serverRootDNPasswordEncrType].setVisible(false);
			_values[serverRootDNPasswordEncrType].setEnabled(false);
			_values[serverRootDNPasswordEncrType].setVisible(false);			
		} else {
			// default is LDAP
			protocolPanel.setSelected(2);
			protocolPanel.getButton(0).setVisible(true);
			setProtocolDefaultValue(3);
			// LDAP has no accounting port or shared key, so those fields are hidden and disabled.
			_labels[acctPort].setVisible(false);			
			_values[acctPort].setEnabled(false);
			_values[acctPort].setVisible(false);				
			_labels[serverKeyEncrType].setVisible(false);
			_values[serverKeyEncrType].setEnabled(false);
			_values[serverKeyEncrType].setVisible(false);
			_labels[casKey].setVisible(false);
			_values[casKey].setEnabled(false);
			_values[casKey].setVisible(false);			
		}
		// hide the protocol value
		_labels[protocolIndex].setVisible(false);
		protocolPanel.setVisible(false);
	}
	
	/**
	 * Create a VarBindList using the values stored in the components and return it within a SnmpPDU.
	 */
	protected SnmpPDU getInsertPDU(SnmpPeer peer, VarBindList vbl) throws Exception {
		Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
		// For switches older than 3.0(0), the trailing varbinds are removed from a copy. The
		// caller's list is left unchanged.
		boolean isVersion30_0below = sw.isVersionLessThan("3.0(0)");
		VarBindList newVbl = new VarBindList();
		newVbl.copy(vbl,0,vbl.size());
		if (isVersion30_0below) {
			newVbl.removeRange(newVbl.size() - 3,(newVbl.size() - 1));
		}
		return new SnmpPDU (SnmpPDU.SET_REQ_MSG, newVbl );
	}	
	
	public void actionPerformed( ActionEvent e ) {
		if (e.getActionCommand().equals("Proto")) {
			char cmd = ((AbstractButton) e.getSource()).getText().charAt(0);
			// A button label starting with 't' gets the TACACS ports, and any other label gets the
			// RADIUS ports.
			if (cmd == 't') {
				setProtocolDefaultValue(1);
			} else {
				setProtocolDefaultValue(2);
			}
		} else {
			super.actionPerformed(e);
		}				
	}
	
	void setProtocolDefaultValue(int serverType) {
		// Defaults are 49/49 for TACACS, 389 for the LDAP auth port only (its accounting port is
		// hidden), and 1812/1813 for RADIUS.
		if (serverType == 1) {                 // TACACS
			((FieldPanel) _values[authPort]).setText("49");
			((FieldPanel) _values[acctPort]).setText("49");
		} else if (serverType == 3) {          // LDAP			
			((FieldPanel) _values[authPort]).setText("389");			
		} else {
			 // Radius 
			((FieldPanel) _values[authPort]).setText("1812");
			((FieldPanel) _values[acctPort]).setText("1813");
		}
	}
}
