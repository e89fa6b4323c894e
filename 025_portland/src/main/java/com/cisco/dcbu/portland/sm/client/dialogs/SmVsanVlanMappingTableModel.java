/*
 * Table model whose working peers are only the switches reported as Oregon at version 4.1(3) or
 * later. Each added row's third element is taken from its OID index.
 */
package com.cisco.dcbu.portland.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;

public class SmVsanVlanMappingTableModel extends SmTableModel {
    
	protected SnmpPeer[] getWrkingPeers(SnmpPeer[] peers) {
		// Restrict the supported peers to Oregon switches running 4.1(3) or newer
		ArrayList peersValid = new ArrayList(peers.length);
		for (int i=0; i < peers.length; ++i) {
			Switch pSwitch = ClientController.findFabricSwitchByIpAddress(peers[i].getAddress());
			if ((pSwitch.isOregon()) && (pSwitch.isVersionGreaterThanEqual("4.1(3)"))) {
				peersValid.add(peers[i]);
			}
		}
		_wrkingPeers = (SnmpPeer[])peersValid.toArray(new SnmpPeer[peersValid.size()]);
		return _wrkingPeers;		
	}
	    
    @Override
    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index)
	{
        Object[] elements = super.addElement(vbl, node, index);
        // The third element is overwritten with the value index.getIndexFromEnd(1) returns.
        elements[2] = index.getIndexFromEnd(1);
        
        return elements;
	}    
}
