package com.cisco.dcbu.portland.dmdb.dialogs.fcoe;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;

public class EditVsanVlanMappingTable extends EditTable {

    public EditVsanVlanMappingTable(String[] vars) {
        super(vars);
    }

    /**
     * Keeps the base row but replaces whatever the base put in column 1 with the last
     * sub-identifier of the row index.
     */
    protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo) {
        Object[] row = super.buildRow(pdu, responseOid, rowNo);

        // The index part of the response OID
        SnmpOID index = new SnmpOID(responseOid, _prefixLen, responseOid.length
                - _prefixLen);

        // The VSAN ID is the last OID, so get that:
        row[1] = index.getIndexFromEnd(1);

        return row;

    }
}
