package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;

/**
 * The insert dialog for adding an fc2iscsi (virtual target) entry with load balancing.
 */
public class InsertFc2IscsiISLB extends InsertFc2Iscsi {

    public InsertFc2IscsiISLB(InsertDialog dialog, EditTable table) {
        super(dialog, table);
    }

    /**
     * Overriden to enable load balancing on the new entry.
     */
    protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] values) {
        SnmpPDU pdu = super.buildInsertPDU(index, values);

        // enabled load balancing
        pdu.addVar(new SnmpOID(MibNode.get("fc2IscsiNodeLoadBalancing").getOid(), index), new SnmpInt(1));

        return pdu;
    }
}
