package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;

/**
 * Table model for the 'Initiators' tab on the 
 * IKE Initiator dialog 
 */
public class SmIkeInitiatorTableModel extends SmIkeTableModel {
    // list of columns and their names (use the mib object name)
    final static int TYPE = 0;
    final static int INIT_ADDR = 1;
    final static int VERSION = 2;
    
	/**
     * Overwrite the addElement to check the ID type and convert the 
     * SnmpString into the correct location field (IP or WWN)
     */
    public synchronized Object[] addElement(VarBindList vbl,
    		SnmpPeer peer,
	    	SnmpOID index) 
	{
	    Object[] row = super.addElement(vbl, peer, index);

	    if (row == null) {
	    	return null;
	    }    	
	    	
	    // Column constants are relative to _offset, which counts the leading columns placed before
	    // the MIB columns.
	    int idType = ((JnmMibEnum) row[TYPE + _offset]).getValue();
	    byte[] b = ((SnmpString) row[INIT_ADDR + _offset]).getValue();
	    
	    // Only types 2 and 13 are converted; any other type keeps the raw SnmpString.
	    if (idType == 2) {
	    	// IP address
	    	row[INIT_ADDR + _offset] = new SnmpIpAddress(b);
	    } else if (idType == 13) {
	    	// WWN
	    	row[INIT_ADDR + _offset] = new SnmpWWN(b);
	    }
	    
		return row;
	}
}
