/*
 * Table model for VLAN-to-VSAN mappings that keeps only peers whose switch passes isN5K() and the
 * version check, and fills a row column from the row's OID index.
 */
package com.cisco.dcbu.portland.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class SmVlanVsanMappingTableModel extends SmTableModel
{
    protected SnmpPeer[] getWrkingPeers(SnmpPeer[] peers)
    {
        // we are only working with N5K at version 4.1(3) and above
        ArrayList<SnmpPeer> peersValid = new ArrayList<SnmpPeer>(peers.length);
        // Peers with no known switch are dropped; the filtered array is stored in _wrkingPeers and
        // also returned.
        for (SnmpPeer peer : peers)
        {
            Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
            if (sw != null && sw.isN5K() && sw.isVersionGreaterThanEqual("4.1(3)"))
            {
                peersValid.add(peer);
            }
        }

        _wrkingPeers = peersValid.toArray(new SnmpPeer[0]);
        return _wrkingPeers;
    }
    
    @Override
    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index)
    {
        Object [] row = super.addElement(vbl, node, index);

        // set the vlan id value in row[]
        row[2] = index.getIndexFromEnd(0);
        return row;
    }
}
