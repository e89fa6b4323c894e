/*
 * Shows the RLIR table and marks with an asterisk each row whose VSAN and FCID match that VSAN's
 * preferred host, as read from cficonRlirPreFcid; the status line carries a legend for the mark.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ficon;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;

public class EditFiconRlirTable extends EditTable {
    static final int VSANID   = 0;
    static final int FCID     = 1;
    static final int FORMAT   = 2;

    public EditFiconRlirTable(String[] vars) {
        super(vars);
    }
        
    protected void updateTable() {
        super.updateTable();
        setStatus(getStatus() + "    (*) - Denotes the preferred host)");
    }

    /**
     * The FCID and FORMAT cells are cut from the row's index with the offset and length pairs 1,3
     * and 4,1.
     */
    protected void separateIndexCol(Object[] newRow, int[] index) {
        newRow[FCID]   = new SnmpOID(index, 1, 3);
        newRow[FORMAT] = new SnmpOID(index, 4, 1);
    }
    
    protected void postProcessing() throws SnmpException {
        VarBindList vbl = new VarBindList();
        vbl.add(MibNode.get("cficonRlirPreFcid").getOid());

        SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);
        if((resp == null) || (resp.getVariables().size() == 0))
            return;
        
        vbl = resp.getVariables();
        for (int i = 0; i < vbl.size(); i++) {
            int[] oid = vbl.get(i).getOid().getValue();
            // Each returned OID ends with the VSAN id, and its value bytes give the preferred FCID
            // used as a prefix match against each row's FCID.
            int vsanId = oid[oid.length - 1];
            byte[] bytes = vbl.byteValue(i);
            int[] fcid = SnmpString.valueOf(bytes, false);
            for (int j = 0; j < _data.size(); j++) {
                Object row[] = (Object[])_data.elementAt(j);
                if ((row[VSANID] instanceof String) && (row[FCID] instanceof SnmpOID)) {
                    if (((String)row[VSANID]).equals(Integer.toString(vsanId)) &&
                        (SnmpOID.startsWith(((SnmpOID)row[FCID]).getValue(), fcid))) {
                        // Once marked, the VSAN text becomes for example "5 *" and no longer
                        // equals "5", so a row is starred at most once.
                        row[VSANID] = row[VSANID] + " *";
                    }
                }
            }
        }
    }
}
