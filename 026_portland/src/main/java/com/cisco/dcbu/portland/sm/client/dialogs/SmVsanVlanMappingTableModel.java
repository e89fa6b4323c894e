/*
 * Table model for VSAN-to-VLAN mappings. It queries only the peers whose fabric switch passes a
 * model and minimum-version check, and it fills the third column of each row from the row's SNMP
 * index.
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
	
	
	
	protected SnmpPeer[]
	getWrkingPeers(SnmpPeer[] peers) {
		
		// Each peer is looked up as a fabric switch by its address. Only peers whose switch is an
		// N5K at version "4.1(3)" or later are kept, and they stay in their input order.
		ArrayList peersValid=new ArrayList(peers.length);
		
		for(SnmpPeer peer : peers) {
			Switch sw=ClientController.findFabricSwitchByIpAddress(peer.getAddress());
			if (sw.isN5K() && sw.isVersionGreaterThanEqual("4.1(3)" )) {
				peersValid.add(peer);
			}
		}
		// The filtered array is stored in _wrkingPeers as well as returned, so the superclass
		// works with the same reduced set. An input where no switch qualifies gives an empty
		// array.
		_wrkingPeers=(SnmpPeer[])peersValid.toArray(new SnmpPeer[peersValid.size()]);
		return _wrkingPeers;
	}

	@Override
	public synchronized Object[]addElement(VarBindList vbl, SnmpPeer node, SnmpOID index) {
	    Object[] row = super.addElement(vbl, node, index);

	    //The vsan is part of the index so use that for the displayed column in the table.
	    row[2] = index.getIndexFromEnd(1);

	    return row;
	}

}
