/*
 * Extends the generic SNMP table editor for call-home destination profiles. Before a write goes
 * out, each alert-group varbind gets a varbind with all bits cleared placed ahead of it. Every
 * write, insert and delete is then followed by marking the peer as having CFS changes pending.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.event;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.Bits;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

public class EditCHProfileTable extends EditTable
{
    static final int [] _callHomeDestProfileAlertGroupsOid = MibNode.get("callHomeDestProfileAlertGroups").getOid();
    static final MibEnum [] _callHomeDestProfileAlertGroupsEnums = MibNode.get("callHomeDestProfileAlertGroups").getEnums();
    private final static int ALERTGROUP = 4;

    public EditCHProfileTable(String[] nodes)
    {
        super(nodes);
    }

    /**
     * Walks the varbinds from the end so that inserting at i only shifts entries already visited.
     * Going forward, the same alert-group entry would be met again on every step and the loop
     * would never end.
     */
    protected void sendPdu(SnmpPDU pdu) throws SnmpException 
    {
        // Each alert group varbind is preceded by one carrying all bits cleared
        for (int i = pdu.getVariables().size()-1; i >= 0; i--)
        {
            SnmpOID oid = pdu.getVariables().get(i).getOid();
            
            if (oid.startsWith(_callHomeDestProfileAlertGroupsOid))
            {
                // Takes the last enum's value as the highest bit position. The buffer is sized to
                // hold it: highest bit 10 gives 10/8+1 = 2 zero bytes.
                int maxbitPos = _callHomeDestProfileAlertGroupsEnums[_callHomeDestProfileAlertGroupsEnums.length-1].getValue();
                byte [] byteValue = new byte[maxbitPos/8+1];
                pdu.getVariables().add(i, new SnmpVarBind(oid, new Bits(_callHomeDestProfileAlertGroupsEnums, byteValue)));
            }
        }

        // The CFS-pending flag is set only after the send returns. An SnmpException from the send
        // skips it.
        super.sendPdu(pdu);
        setCFSPending(getPeer());
    }
    
    protected void sendInsertPdu(SnmpPDU pdu) throws SnmpException
    {
        super.sendInsertPdu(pdu);
        setCFSPending(getPeer());
    }

    protected void sendDeletePdu(SnmpPDU pdu) throws SnmpException
    {
        super.sendDeletePdu(pdu);
        setCFSPending(getPeer());
    }
}
