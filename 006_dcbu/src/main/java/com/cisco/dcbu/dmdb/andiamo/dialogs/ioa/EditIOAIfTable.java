/*
 * Walks the interface table from a fixed starting index and keeps only interfaces of the IOA type.
 * The model it builds never lets the SPEED column be edited.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ioa;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

public class EditIOAIfTable extends EditTable {
    public static int[] _IfIndex={553648127};
    static final int ALIAS=2;
    static final int ADMINSPEED=3;
    static final int SPEED=4;
    static final int ADMIN=5;
    static final int OPER=6;
    static final int CAUSE=7;
    static final int LASTCHANGE=8;
    int[]  _ifColumns={ALIAS, ADMINSPEED, SPEED, ADMIN, OPER, CAUSE, LASTCHANGE};

    public EditIOAIfTable(String[] vars) {
        super(vars);
    }

    protected int[] getIndex() {
        return _IfIndex;
    }

    protected boolean isEnd(int[] req, SnmpVarBind vb) {
    	if (vb.getError()==21) return true;
        int oid[]=vb.getOid().getValue();
        int[] newFirstOid=new int[req.length-1];
        System.arraycopy(req, 0, newFirstOid, 0, newFirstOid.length);
        // The walk ends when the returned OID no longer matches the request with its last
        // sub-identifier dropped, or when that OID's last sub-identifier is not an IOA ifIndex. A
        // varbind error of 21 also ends it.
        return !SnmpOID.startsWith(newFirstOid, vb.getOid().getValue()) ||
	    IfIndexUtil.getType(oid[oid.length-1])!=IfIndexUtil.IOA_TYPE;
    }
    
    protected DmTableModel buildTableModel() {
    	DmTableModel model=new DmTableModel() {
    		 public boolean isCellEditable(int row, int col) {
                return col==SPEED ? false : super.isCellEditable(row,col);
    		 }
    	};
    	return model;
    }

}
