/*
 * Drops every table row whose first index component, read as the VSAN ID, equals 4094; every other
 * row is kept.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmDmCfgTableModel extends SmTableModel {
    
    protected boolean isSkip(SnmpPeer peer, int req[], SnmpVarBind firstVb, int index[], VarBindList vbl, int reqId){
        int vsanId = index[0];
        if (vsanId == 4094)
            return true;
        
        return false;
    }
}
