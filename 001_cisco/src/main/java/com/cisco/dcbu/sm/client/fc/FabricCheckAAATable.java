/*
 * Checks AAA settings by table, only on switches whose software version is at least 1.3(0). Source
 * rows are matched to target rows by their first index and their first value.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

class FabricCheckAAATable extends FabricCheckNonResolvableTable 
{
    /**
     * A peer whose switch is not found in the fabric counts as unsupported.
     */
    static boolean isAAASupported(SnmpPeer peer)
    {
        Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(peer.getAddress());
        if (sw != null && sw.isVersionGreaterThanEqual("1.3(0)"))
            return true;
        return false;
    }

    Array getAAASupportingPeers(Array peers)
    {
        // Keeps the input order and leaves the passed array unchanged.
        Array peers13 = new Array();
        for (int i = 0; i < peers.size(); i++)
        {
            SnmpPeer peer = (SnmpPeer) peers.elementAt(i);
            if (isAAASupported(peer))
                peers13.addElement(peer);
        }
        return peers13;
    }    

    // a row matches when its category and its first value are the same
    protected int findRow(SnmpRow sRow, Array target)
    {
        // Returns the position of the first matching row, or -1 when none matches.
        SnmpRow row = null;
        int category = sRow._index[0];
        for (int i = 0; i < target.size(); i++)
        {
            row = (SnmpRow) target.elementAt(i);
            if (category == row._index[0])
                if (compareValue(sRow, row) == 0)
                    return i;
        }

        return -1;
    }
    
    /**
     * Returns 0 for a match and -1 otherwise. Two null rows match, while rows with different var
     * counts or fewer than two vars never match. Otherwise only the first var is compared, as an
     * SnmpString, so rows {"a", x} and {"a", y} match even though their second values differ.
     */
    final int compareValue(SnmpRow src, SnmpRow dest)
    {
        if(null == src && null == dest)
            return 0;
        else if(null == src || null == dest)
            return -1;
        else 
        {
            SnmpVarBind[] srcVrbnd = src._vars;
            SnmpVarBind[] destVrbnd = dest._vars;
            if(null == destVrbnd || null == srcVrbnd || destVrbnd.length != srcVrbnd.length || srcVrbnd.length <= 1)
                return -1;
            
            SnmpString srcVar = ((SnmpString)srcVrbnd[0].getVar());
            SnmpString destVar = ((SnmpString)destVrbnd[0].getVar());
            if(!srcVar.equals(destVar))
                return -1;
        }
        return 0;
    }
    
 }
