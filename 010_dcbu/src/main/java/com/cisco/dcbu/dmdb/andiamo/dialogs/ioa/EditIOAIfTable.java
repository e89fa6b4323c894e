/*
 * Supplies the table dialog that lists interfaces of one kind, taking the walk's start index from
 * _IfIndex and ending the walk through isEnd, with the SPEED column kept read-only.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ioa;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

public class EditIOAIfTable extends EditTable {

    public static int[] _IfIndex = {0x20FFFFFF};
    final static int ALIAS      = 2;
    final static int ADMINSPEED = 3;
    final static int SPEED      = 4;
    final static int ADMIN      = 5;
    final static int OPER       = 6;
    final static int CAUSE      = 7;
    final static int LASTCHANGE = 8;
    
    int[] _ifColumns = new int[]{ ALIAS , ADMINSPEED, SPEED, ADMIN, OPER, CAUSE, LASTCHANGE };

    public EditIOAIfTable(String[] vars) {
	super(vars);
    }
    
    protected int[] getIndex() {
	return _IfIndex;
    }
    
    /**
     * The walk stops on a varbind error of 21, once the response OID leaves the request OID minus
     * its last element, or when IfIndexUtil.getType of the response's last element is not 33.
     */
    protected boolean isEnd(int[] req, SnmpVarBind vb) {
     	if (vb.getError() == 21)
	    return true;
	int[] oid = vb.getOid().getValue();

	int[] newFirstOid = new int [req.length - 1];
	System.arraycopy(req, 0, newFirstOid, 0, newFirstOid.length);
	return (!SnmpOID.startsWith(newFirstOid, vb.getOid().getValue()) || (IfIndexUtil.getType(oid[oid.length - 1]) != 33));
    }
    

    protected DmTableModel buildTableModel(){
	return new DmTableModel(){
	    // SPEED is refused here, before the inherited checks run.
	    public boolean isCellEditable(int row, int col) {
		if ( col == SPEED) 
		    return false; 
		return super.isCellEditable(row, col);
	    }
	};

    }
    
}
