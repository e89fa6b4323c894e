package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.Bits;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

/**
 * Skips rows with index 4094 and sends a cleared Optimize bit string
 * ahead of every Optimize value
 */
public class EditDMConfTable extends EditTable 
{
    final static int[] _dmOptimizeOid = MibNode.get("dmOptimize").getOid();
    final static MibEnum[] _dmOptimizeEnums = MibNode.get("dmOptimize").getEnums();

    public EditDMConfTable(String oids[]) 
    {
        super(oids);
    }


    protected boolean isSkip(SnmpPDU getPDU)
    {
        // Check if it is invalid index
        int[] oid = getPDU.getVariables().get(0).getOid().getValue();

        // 0x0ffe is 4094. The last sub-identifier of the first varbind is the row index, so rows
        // with index 4094 are skipped.
        return (oid[oid.length - 1] == 0x0ffe);
    }

    protected void sendPdu(SnmpPDU pdu) throws SnmpException
    {
        // Insert a cleared value for the Optimize bit string
        // before each Optimize value
        for (int ix = pdu.getVariables().size() - 1; ix >= 0; ix--)
        {
            SnmpOID oid = pdu.getVariables().get(ix).getOid();

            if (oid.startsWith(_dmOptimizeOid))
            {
                // Find maximum bit position
                int maxbitPos = _dmOptimizeEnums[_dmOptimizeEnums.length - 1].getValue();
                // The array is sized from the last enum's bit position, taken as the highest. A
                // value of 9 gives 9/8+1 = 2 bytes, all zero.
                byte[] byteValue = new byte[(maxbitPos / 8) + 1];

                pdu.getVariables().add(ix, new SnmpVarBind(oid, new Bits(_dmOptimizeEnums, byteValue)));
            }
        }

        super.sendPdu(pdu);
        // CFS is marked pending only after the send returns without throwing.
        setCFSPending(getPeer());
    }
}
