package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

/**
 * Table of LUNs, where the first column shows the VSAN id and the
 * target name of each entry.
 */
public class EditLunTable extends EditTable
{
    // Constructor.
    public EditLunTable(String[] vars)
    {
        super(vars);
    }

    /**
     * Updates the Table data.
     * Note:  Replaces the first column with the 'VSan Id' and 'Tgt name'
     * info per data entry.
     */
    protected void updateTable()
    {
        // Skipped after a timeout. Any failure of the extra fetch is logged, and the rows keep
        // their original first column.
        if (!getStatus().startsWith("timeout")) {
            // append PortWWN info to the TgtName registration data.
            try {
                fetchPortWwn();
            } catch (Exception ex) {
                DefaultLogger._DefLogger.debug(ex);
            }
        }
        super.updateTable();
    }
    
    void fetchPortWwn() throws SnmpException
    {      
        // No entry -- nothing to update
        if (_data.size() == 0)
            return;

        int[] andiamoScsiIntrDscTgtName = MibNode.get(
            "ciscoScsiDscTgtName").getOid();

        int[] ciscoExtScsiIntrDiscTgtVsanId = MibNode.get(
            "ciscoExtScsiIntrDiscTgtVsanId").getOid();


        VarBindList vbl = new VarBindList();
        for (int i = 0; i < _data.size(); i++) {
            Object[] row = (Object[]) _data.elementAt(i);
            int[] index = ((SnmpOID)row[0]).getValue();
            // The first four values of each row's index form the instance for both the target-name
            // and the VSAN objects.
            int[] wwnInst = new int[4];
            System.arraycopy(index, 0, wwnInst, 0, wwnInst.length);
            vbl.add(new SnmpVarBind(new SnmpOID(andiamoScsiIntrDscTgtName, wwnInst)));
            vbl.add(new SnmpVarBind(new SnmpOID(ciscoExtScsiIntrDiscTgtVsanId, wwnInst)));
        }

        // Fetch 'ciscoScsiDscTgtName' and 'ciscoExtScsiIntrDiscTgtVsanId' info
        SnmpPDU resp = SnmpFetch.get(getPeer(), vbl);

        // Update first column with the VSAN id and 'ciscoScsiDscTgtName' data
        vbl = resp.getVariables();
        int j = 0;
        // There are two bindings per row, in request order: j is the target name and j+1 the VSAN.
        // For example, row 2 uses bindings 4 and 5. The loop stops when either list runs out, and
        // the first column becomes "vsan, wwn".
        for (int i = 0; j < vbl.size() && i < _data.size(); i++, j += 2) {
            Object[] row = (Object[]) _data.elementAt(i);

            String wwn = WwnDictionary.get(((SnmpString)vbl.get(j).getVar()).getValue());
            String vsan = vbl.get(j+1).getVar().toString();
            row[0] = vsan + ", " + wwn;
        }
    }
}
