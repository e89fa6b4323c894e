/*
 * Lists VLAN-to-VSAN mapping rows only for switches that are found and have FCoE enabled, and
 * drops isN5K switches that run below a minimum software version. It also copies the last index
 * component of each row into column 2.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

public class SmVlanVsanMappingTableModel extends SmTableModel {
	@Override
	protected boolean isModelTypeSupported(SnmpPeer peer)
    {
        boolean supported = super.isModelTypeSupported(peer);
        if (supported)
        {

    		Switch sw=ClientController.findFabricSwitchByIpAddress(peer.getAddress());
    		
        	supported=sw!=null&&sw.getSwitchBase().isFCoEEnabled();        	
        	
        	// require image 4.0(1a) for N5K.
    		if(supported&&sw.isN5K()&&!sw.isVersionGreaterThanEqual("4.0(1a)"))
    			supported=false;        	    	
        }
        return supported;
    }

    @Override
    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index) {
        Object[] row = super.addElement(vbl, node, index);
        // Overwrites slot 2 after the superclass has built the row.
        row[2] = index.getIndexFromEnd(0);
        return row;
    }

}
