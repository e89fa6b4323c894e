package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;

/**
 * Table model for the 'Pre-shared Keys' tab on the 
 * IKE Preshared key dialog
 * 
 * 
 */
public class SmIkePresharedKeyTableModel extends SmIkeTableModel {
    // list of columns and their names (use the mib object name)
	final static int ID = 0;
    final static int TYPE = 1;
    final static int KEY = 2;
    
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
	    	
	    // The type is read from its own column before the ID cell is converted, so both cells must
	    // be present in the row.
	    int idType = ((JnmMibEnum) row[TYPE + _offset]).getValue();
	    byte[] b = ((SnmpString) row[ID + _offset]).getValue();
	    
	    if (idType == 2) {
	    	// IP address
	    	row[ID + _offset] = new SnmpIpAddress(b);
	    } else if (idType == 13) {
	    	// WWN
	    	row[ID + _offset] = new SnmpWWN(b);
	    }
	    
		return row;
	}

	/**
	 * overwrite the base changed cell datatype to check and handle the ID type and convert the 
     * the Row data type or return the var for the cell change
	 */
    protected SnmpVar getChangedCellVar(int changedCellRow, int changedCellCol,
            SnmpOID changedCellOid, int[] index) throws Exception {
    	
    	// Only the ID column needs converting back. Other columns go straight to the base.
    	if (changedCellCol == ID + _offset) {
    		// get the var
    		SnmpVar var = super.getChangedCellVar(changedCellRow, 
    				changedCellCol, changedCellOid, index);
    		
    		if (var instanceof SnmpIpAddress) {
    			// convert to string, for SET
                byte[] b = ((SnmpIpAddress)var).getValue();
                
                return new SnmpString(b);
    		} else
    			return var;    			
    	} else
    		return super.getChangedCellVar(changedCellRow, changedCellCol,
    				changedCellOid, index);
    }
}
