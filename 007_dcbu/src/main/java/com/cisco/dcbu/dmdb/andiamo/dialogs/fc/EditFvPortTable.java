package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

/**
 * 
 * FV Port table
 *
 */

public class EditFvPortTable extends EditTable
{
    static final int[] _Index = {234881023};
    public EditFvPortTable(String oids[])
    {
        super(oids);
    }
    
    /**
     * The walk starts from the fixed _Index instead of the inherited index.
     */
    protected int[] getIndex()
    {
        return _Index;
    }

    /**
     * This method is used to check if the ifAlias and vsanIfVsan indexes are consistent;
     * an inconsistency is only logged
     */
    protected void addRow(SnmpPDU resp, int[] prevIndex)
    {
        int[] ifoid = resp.getVariables().get(0).getOid().getValue();  // ifAlias =>index on ifIndex (last octet in the OID)
        int[] vsanoid = resp.getVariables().get(1).getOid().getValue();
        if (ifoid[ifoid.length -1] != vsanoid[vsanoid.length-1]){
            // Print only a message in the logs
            DefaultLogger._DefLogger.debug("ifAlias vsanIfVsan inconsistent ... " 
                    + ifoid[ifoid.length -1] +" / " + vsanoid[vsanoid.length-1]);
        }
        // The row is added even when the two indexes differ.
        super.addRow(resp, prevIndex);
    }

    /**
     * This method ends the walk at the end of the MIB view, when the OID leaves the
     * requested column or when the last OID retrieved is not a valid ifType 14 
     */
    protected boolean isEnd(int[] reqOid, SnmpVarBind vb)
    {
        // end of MIB view
        if (vb.getError() == 21)
            return true;

        int[] oid = vb.getOid().getValue();
        int[] reqOid1 = new int[reqOid.length - 1];
        System.arraycopy(reqOid, 0, reqOid1, 0, reqOid1.length);


        boolean res1 =   (!SnmpOID.startsWith(reqOid1,  vb.getOid().getValue()));
        // The walk stops at the first row whose index IfIndexUtil does not type as 14. Rows after
        // it are not read.
        boolean res2 =  (IfIndexUtil.getType(oid[oid.length - 1]) != IfIndexUtil.FV_TYPE);
        return res1 || res2;

        
    }
}
