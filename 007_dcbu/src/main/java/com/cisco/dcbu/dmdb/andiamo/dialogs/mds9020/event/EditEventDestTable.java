/*
 * Sends a new event-destination row in two SETs. The trapRegRowState variable goes first on its
 * own, then the rest of the insert PDU.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.event;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.VarBindList;

public class EditEventDestTable extends EditTable
{
public EditEventDestTable(String[] names)
{
    super(names);
}

protected void sendInsertPdu(SnmpPDU pdu) throws SnmpException
{
    int[] stat = MibNode.get("trapRegRowState").getOid();
    SnmpPDU  statusPDU = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(1));
    // Walks backwards so removeVarAt(i) cannot shift unvisited entries. Only the last matching
    // variable is moved. If none matches, an empty statusPDU is still sent first.
    for(int i=pdu.getVariables().size()-1; i >= 0 ; i--)
    {
        if(SnmpOID.startsWith(pdu.getVariables().get(i).getOid().getValue(),stat))
        {      
            statusPDU.addVar(pdu.getVariables().get(i));
            pdu.removeVarAt(i);
            break;
        }
    }
    getPeer().set(statusPDU);
    getPeer().set(pdu);
}


}
