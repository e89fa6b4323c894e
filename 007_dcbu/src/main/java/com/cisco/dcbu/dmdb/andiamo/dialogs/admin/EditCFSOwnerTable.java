package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.SnmpPDU;

/**
 * The EditCFSOwnerTable class is used to check values of following mibVars:
 * ciscoCFSOwnerTable.
 *
 */
public class EditCFSOwnerTable extends EditTable {
    // The ciscoCFSOwnerTable mib variables index
    private static final int OWNER_NAME = 2;
    private static final int OWNER_TYPE = 3;
    
    /**
     * Constructs the EditCFSOwnerTable object with MibNode variables.
     *
     * @param vars  the mib variables to edit table.
     */
    public EditCFSOwnerTable(String[] vars) {
        super(vars);
    }
    
    @Override
    protected void build() {
        super.build();
        // This must run after super.build. The owner type is removed only from the view, so
        // buildRow can still read it from the row data.
        _table.removeColumn(_table.getColumnModel().getColumn(OWNER_TYPE));
    }

    @Override
    protected Object[] buildRow(SnmpPDU pdu, int [] responseOid, int rowNo) {
        Object[] row = super.buildRow(pdu, responseOid, rowNo);
        // SNMPv2c owners are shown with the name "community"
        String result = (String) row[OWNER_TYPE];
        if (result.indexOf("SNMPv2c") != -1) 
            row[OWNER_NAME] = "community";
        return row;
    }
}
