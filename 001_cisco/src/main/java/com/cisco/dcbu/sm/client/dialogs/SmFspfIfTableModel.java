/*
 * Builds the SET requests that write edited FSPF interface cells, with one PDU per switch. Each
 * changed cell becomes one variable binding. The only exception is a hello change followed by a
 * dead change on the same row, where the dead value goes first if the new hello is larger than the
 * old dead.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import java.util.HashMap;

public class SmFspfIfTableModel extends SmFcIfVsanPrependTableModel 
{
    static final int[] _HelloOid = MibNode.get("fspfIfHelloInterval").getOid();
    static final int[] _DeadOid = MibNode.get("fspfIfDeadInterval").getOid();
    static final int DEADCOL = 6;
    
    public SmFspfIfTableModel(int ifType)
    {
        super(ifType);
    }

    protected HashMap buildSendPdus() throws Exception
    {
        // A null change list means there is nothing to send, so the caller gets null instead of an
        // empty map.
        Array cells = getChanged();
        if (cells==null)
            return null;

        HashMap pdus = new HashMap();
        for (int i=0;i<cells.size();i++)
        {
            Cell cell = (Cell)cells.elementAt(i);
            SnmpPeer node = getRowPeer(cell._row);
            // PDUs are keyed by peer, so all cells of one switch are sent in a single request.
            SnmpPDU pdu = (SnmpPDU)pdus.get(node);
            if (pdu==null)
            {
                // set request
                pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                pdu.setAddress(node.getAddress());
                pdus.put(node, pdu);
            }

            int[] index = getIndex(cell._row);
            SnmpOID oid = new SnmpOID(_mibNodes[cell._col].getOid(), index);
            SnmpVar changedCellVar = getChangedCell(cell._row, cell._col);

            // special constraints for fspf hello, dead intros:
            if(oid.startsWith(_HelloOid) && i + 1< cells.size())
            {
                // HelloInterval can't be greater than DeadInterval.
                // When hello and dead of the same row are both changed,
                // they are the next two cells in the changed list.
                
                Cell nextcell = (Cell)cells.elementAt(i+1);
                int[] nextindex = getIndex(nextcell._row);
                SnmpOID nextoid = new SnmpOID(_mibNodes[nextcell._col].getOid(), nextindex);
                SnmpVar nextchangedCellVar = getChangedCell(nextcell._row, nextcell._col);
                
                // Both cells have to be on the same row and the next one has to be the dead
                // interval; in any other case hello is added on its own.
                if(nextcell._row ==  cell._row && nextoid.startsWith(_DeadOid) == true)
                {
                    // if the new hello is bigger than the old dead,
                    // dead must be set first
                    long newHello = ((SnmpGauge)changedCellVar).getValue();
                    Object[] values = ((Object[])(getData()).elementAt(cell._row));
                    // The row's old values are held in an extra array stored just past the last
                    // header column.
                    Object[] oldVals  = (Object[])values[getHeaders().length];
                    long oldDead = ((SnmpGauge)oldVals[DEADCOL]).getValue();
                    // Example: old dead 40 and new hello 50, new dead 60: dead=60 is added before
                    // hello=50, and i++ skips the dead cell so it is not added twice.
                    if(newHello > oldDead)
                    {
                        pdu.addVar(nextoid, nextchangedCellVar);
                        pdu.addVar(oid, changedCellVar);
                        i++;
                        continue;
                    }
                }
            }
                           
            // The usual path, also used for a hello that fits under the old dead; the dead cell
            // that follows is then added on the next pass.
            pdu.addVar(oid, changedCellVar);
        }
        return pdus;
    }
}
