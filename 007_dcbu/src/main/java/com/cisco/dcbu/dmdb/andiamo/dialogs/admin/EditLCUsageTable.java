/*
 * Shows license usage rows, replacing column 1 of each row with the application name formatted
 * from the response's first variable against the discovered device root.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;

public class EditLCUsageTable extends EditTable
{
    public EditLCUsageTable(String[] varNames)
    {
        super(varNames);
    }

    protected Object[] buildRow(SnmpPDU pdu, int[] oid, int row)
    {
        // the application name is formatted from the first variable
        SnmpVar appNameV = pdu.getVariables().get(0).getVar();
        // The first variable is read before the base call builds the row, and its formatted name
        // overwrites cell INTERFACE.
        Object[] rowData = super.buildRow(pdu, oid, row);
        Discover.getInstance();
        rowData[INTERFACE] = MibVariableFormat.clmLicensedAppName(appNameV, Discover.getRoot());

        return(rowData);
    }

    static final int INTERFACE = 1;
}
