/*
 * Applies edited cells of an SNMP target-parameters table in three passes over all devices. First
 * every touched row is set to notInService, then the changed values are written, then the rows are
 * set back to active. applyChanges builds a separate PDU per peer for each pass, runs the passes
 * one after another, and adds a message to _setErrMsg for any pass that failed on some devices.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.util.HashMap;

public class SmTargetSecurityTableModel extends SmTableModel
{
    /**
     * Each changed cell adds a varbind to its peer's value PDU and a row-status varbind to that
     * peer's notInService and active PDUs. Example: two changed cells in one row of one device
     * give one PDU per pass, each with two varbinds, so the same status index is set twice.
     * Returns false only when nothing changed.
     */
    public boolean applyChanges() throws Exception
    {
        Array cells = getChanged();
        if(cells == null) return false;

        HashMap pdus = new HashMap();
        HashMap pdusNotInService = new HashMap();
        HashMap pdusActive = new HashMap();

        for(int i = 0; i < cells.size(); i++) {
            Cell cell = (Cell)cells.elementAt(i);

    	    SnmpPeer node = getRowPeer(cell._row);
            int[] index = getIndex(cell._row);

            SnmpPDU pdu = (SnmpPDU)pdus.get(node);
            if(pdu == null)
            {
                pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                pdu.setAddress(node.getAddress());
                pdus.put(node, pdu);
            }

            // The column's OID from _mibNodes is joined with the row's index to address that cell.
            SnmpOID oid = new SnmpOID(_mibNodes[cell._col].getOid(), index);

            SnmpVar changedCellVar = getChangedCell(cell._row, cell._col);
            pdu.addVar(oid, changedCellVar);

            //Make the row not active
            SnmpPDU pduNotInService = (SnmpPDU)pdusNotInService.get(node);
            if(pduNotInService == null)
            {
                pduNotInService = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                pduNotInService.setAddress(node.getAddress());
                pdusNotInService.put(node, pduNotInService);
            }

            // Values 2 and 1 are the SNMPv2 RowStatus codes notInService and active.
            SnmpVarBind statusNotInService = new SnmpVarBind(
            		new SnmpOID(MibNode.get("snmpTargetParamsRowStatus").getOid(), index),
            		new SnmpInt(2));
            pduNotInService.addVar(statusNotInService);

            //Make the row active again
            SnmpPDU pduActive = (SnmpPDU)pdusActive.get(node);
            if(pduActive == null)
            {
                pduActive = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                pduActive.setAddress(node.getAddress());
                pdusActive.put(node, pduActive);
            }

            SnmpVarBind statusActive = new SnmpVarBind(
            		new SnmpOID(MibNode.get("snmpTargetParamsRowStatus").getOid(), index),
            		new SnmpInt(1));
            pduActive.addVar(statusActive);

        }

        SnmpAggregrate aggregrate = new SnmpAggregrate();
        // The three passes always run in order, even when an earlier pass failed on some devices;
        // each count is the number of devices that accepted that pass.
        int successfulSetsNotInService = aggregrate.set(pdusNotInService.keySet().iterator(), pdusNotInService.values().iterator());

        aggregrate = new SnmpAggregrate();
        int successfulSets = aggregrate.set(pdus.keySet().iterator(), pdus.values().iterator());

        aggregrate = new SnmpAggregrate();
        int successfulSetsActive = aggregrate.set(pdusActive.keySet().iterator(), pdusActive.values().iterator());

        // Each shortfall adds its own message, so one apply can report up to three failures.
        if(successfulSetsNotInService < pdusNotInService.size())
        {
            String strErr = "Succeeded on " + successfulSetsNotInService
                            + " of " + pdusNotInService.size() + " device(s) while setting snmpTargetParamsRowStatus to NotInService.\r\n";
            _setErrMsg.addElement(strErr);
        }

        if(successfulSets < pdus.size()) {
               String strErr = "Succeeded on " + successfulSets
                               + " of " + pdus.size() + " device(s).  See log for details.";
               _setErrMsg.addElement(strErr);
        }

        if(successfulSetsActive < pdusActive.size())
        {
            String strErr = "Succeeded on " + successfulSetsActive
                            + " of " + pdusActive.size() + " device(s) while setting snmpTargetParamsRowStatus to Active.\r\n";
            _setErrMsg.addElement(strErr);
        }

        // Returns true even after partial failure; the failures are reported only through
        // _setErrMsg.
        return true;
    }
}
