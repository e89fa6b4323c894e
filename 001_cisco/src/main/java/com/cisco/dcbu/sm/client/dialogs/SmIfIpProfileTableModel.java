package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

/**
 * The model used by the interface IP profile table
 *
 */
public class SmIfIpProfileTableModel extends SmTableModel {
	static final int PROFILENAME_COL = 2;

	static final int[] _cippfIfIpProfileNameOid = MibNode.get("cippfIfIpProfileName").getOid();

    /**
     * Adds the profile name of the row to the delete PDU
     * 
     */
	@Override
	protected SnmpPDU processDeleteRow(SnmpPeer peer, SnmpPDU pdu, int rowN)
	{
		// The base varbinds go in first; the profile name is appended after them.
		super.processDeleteRow(peer, pdu, rowN);
		
		// The cell must hold an SnmpString, or the cast throws ClassCastException.
		SnmpString profileName = (SnmpString)getValueAt(rowN, PROFILENAME_COL);
		
		pdu.addVar(new SnmpOID(_cippfIfIpProfileNameOid, getIndex(rowN)), profileName);
		
		return pdu;
	}
}
