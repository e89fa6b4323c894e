/*
 * Provides a table editor for interface rows whose index is of the SME interface type, walking the
 * interface table from the fixed starting index in _IfIndex. isEnd stops the walk at an
 * end-of-table error, at the first response outside the requested column, or at the first
 * interface index whose type is not SME. The table model makes the speed column read-only,
 * buildTable limits the table to one selected row, and delete requests get a longer timeout on
 * systems at or above the version in VER_STR_5_2_6.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.sme;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

import javax.swing.ListSelectionModel;

public class EditSMEIfTable extends EditTable
{

    /**
     * Starting index handed to the table walk through getIndex; it is public and static, so every
     * instance reads the same array.
     */
    public static int [] _IfIndex = {301989887};
    final static int ALIAS = 2;
    final static int ADMINSPEED = 3;
    final static int SPEED = 4;
    final static int ADMIN = 5;
    final static int OPER = 6;
    final static int CAUSE = 7;    
    final static int LASTCHANGE = 8;
    /**
     * Column positions shown by this table; each constant is also the model column index checked
     * in buildTableModel.
     */
    int _ifColumns[] = {ALIAS, ADMINSPEED, SPEED, ADMIN, OPER, CAUSE,  LASTCHANGE};

    /**
     * Timeout in milliseconds (60 seconds) set on delete requests for newer systems.
     */
    protected int _smeTimeout = 60000;

	public EditSMEIfTable(String[] vars)
	{
        super(vars);
	}
    
    protected int[] getIndex()
    {
        return _IfIndex;
    } 
         
    protected boolean isEnd(int[] req, SnmpVarBind vb)
    {
        int vbError = vb.getError();
        // Expect an end of table exception.
        // If we do not get an end of table exception, we may have gotten
        // the other sme
        if ( vbError == 21)
            return true;
        
        int[] oid = vb.getOid().getValue();
        // The request OID minus its last sub-identifier is the column prefix; for a request of
        // length n, the first n-1 elements are copied and each response OID must start with them.
        int[] newFirstOid = new int[req.length - 1];
        System.arraycopy(req, 0, newFirstOid, 0, newFirstOid.length);
 
        // Stop once the response leaves the requested table or the
        // interface index is no longer an sme interface.
        return (!SnmpOID.startsWith(newFirstOid, vb.getOid().getValue()) ||
            ( IfIndexUtil.getType( oid[oid.length-1] ) != IfIndexUtil.SME_TYPE) );
    }
 
   
    protected DmTableModel buildTableModel()
    {
        DmTableModel tableModel = new DmTableModel()
 	    {
		    public boolean isCellEditable(int row, int col)
		    {
   			    // Speed is reported by the device, so its cell stays read-only while the other
   			    // columns keep the base rule.
   			    if ( col == SPEED )
				    return false;
    			return super.isCellEditable(row, col);
	    	}
	    };

        return tableModel;
    }
    protected void buildTable()
	{
        super.buildTable();
        ListSelectionModel tableListener = _table.getSelectionModel();
        tableListener.setSelectionMode(
                ListSelectionModel.SINGLE_SELECTION);

	}
    protected SnmpPDU getDeletePDU(int[] selected)
	{
        SnmpPDU pdu = super.getDeletePDU(selected);
	    // Only systems at version 5.2(6) or later get the 60-second timeout; older ones keep the
	    // PDU's existing timeout.
	    if(Discover.isSysVersionGreaterThanEqual(VER_STR_5_2_6))    	    
        {
           pdu.setTimeout(_smeTimeout);             
        }
        return pdu;
	}


	
	static final String VER_STR_5_2_6 = "5.2(6)";	
}
