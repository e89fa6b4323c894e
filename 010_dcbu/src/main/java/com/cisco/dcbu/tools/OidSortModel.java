/*
 * Lets Sort.quickSort order MibParse's node names by the OIDs of their nodes in the shared
 * name-to-MibNode table.
 */
package com.cisco.dcbu.tools;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.SortModel;

import java.util.Hashtable;

class OidSortModel extends SortModel {

    Hashtable _NodeHash;
    
    public OidSortModel(Array data, Hashtable nodeHash) {
    	super(data);
        _NodeHash = nodeHash;
    }
    
    /**
     * Compares sub-identifiers left to right; equal common prefixes return false either way, e.g.
     * for 1.3.6 and 1.3.6.1. Both names must be in the table.
     */
    public boolean lt(Object first, Object second) {
        int[] f = ((MibNode)_NodeHash.get(first)).getOid();
        int[] s = ((MibNode)_NodeHash.get(second)).getOid();
        for (int i = 0; i < f.length && i < s.length; i++) {
            if (f[i] < s[i])
                return true;
            if (f[i] > s[i])
                return false;
        }
        return false;
    }        
}
