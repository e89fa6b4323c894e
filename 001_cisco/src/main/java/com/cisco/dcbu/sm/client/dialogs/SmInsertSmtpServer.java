package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

/**
 * Insert dialog for SMTP server addresses.
 */
public class SmInsertSmtpServer extends SmInsertIpAddressIn {
	
	/**
	 * Creates this dialog
	 * @param peers, the list of the switches according to the table index 
	 * @param parent, the parent dialog
	 * @param table, the table model 
	 */
	public SmInsertSmtpServer(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {
		super(peers, parent, table);	
		
		// Constructor, set _supportedAddrType
		_supportedAddrType=0;
		// These are set after super(), so they override whatever the parent constructor set.
		// Indexes are looked up by MIB column name.
		_addrIndex=getVarIndex("ccmSmtpServersAddr");
		_addrTypeVar="ccmSmtpServersAddrType";
		_addrTypeIndex=getVarIndex(_addrTypeVar);	
	}

}
