/*
 * Adjusts rows built by the base table model. A zero status shows "n/a" as the cause, a zero
 * domain shows "none", and any other domain id is replaced by the switch found for that VSAN and
 * domain. validateVbl returns true for every var-bind.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

public class ZoneActStatusTableModel extends SmTableModel
{

    /**
     * Row positions of the cause and domain cells that addElement overwrites.
     */
    static final int CAUSE_COL = 4;
    static final int DOM_COL = 5;

    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index)
    {
        Object[] row = super.addElement(vbl, node, index);

        if(row == null)
        {
            return(row);
        }

        int status= vbl.intValue(2);
        if(status == 0)
        {
            row[CAUSE_COL] = "n/a";
        }

        int domainId = vbl.intValue(3);
        if(domainId == 0)
        {
            row[DOM_COL] = "none";
        }
        else
        {
            // The VSAN id is the first part of the row's index OID.
            int vsanId = index.getValue()[0];
            Switch sw = ClientController.findFabricSwitchByVsanDomainId(vsanId, domainId);
            // When no switch matches, the domain cell keeps the value the base model put there.
            if (sw != null)
                    row[DOM_COL] = sw;
        }

        return(row);
    }

    /**
     * Returning true for every peer and variable lets every var-bind through.
     */
    protected boolean validateVbl(SnmpPeer peer, VarBindList vbl, int var)
    {
       return(true);
    }
}
