package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

/**
 * Base Table model for the IKE dialogs.
 *
 * primary purpose to add the WWN for the table
 * 
 */
public class SmIkeTableModel extends SmTableModel {

	/**
     * Overwrite the addElement to add the WWN (based on SNMP peer) to the row
     * when the first index element is 4
     */
    public synchronized Object[] addElement(VarBindList vbl,
    		SnmpPeer peer,
	    	SnmpOID index) 
	{
	    Object[] row = super.addElement(vbl, peer, index);

	    if (row == null) {
	    	return null;
	    }
	    	
	    int[] indexArray = index.getValue();
	    
	    // Only rows whose first index element is 4 get the switch WWN in column 0. Other rows keep
	    // the base value.
	    if (indexArray[0] == 4) 
	    {	    	
	    	Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());

	    	row[0] = sw.getWwn();
	    }
			
		return row;
	}
}
