package com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020;

import com.cisco.dcbu.dm.GraphTable;
import com.cisco.dcbu.dmdb.andiamo.System9020;
import com.cisco.dcbu.lib.snmp.SnmpCounter64;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;

/**
 * Graph table whose row indexes are prefixed with the unit id
 */
public class GraphQuailTable extends GraphTable {
    /**
     * The unit id is read once, when the table is created.
     */
    int[] _unitId = System9020.getUnitId();

    /**
     * constructor
     */
    public GraphQuailTable(String[] vars) {
        super(vars);
    }

    /**
     * The result has _unitId.length+9 entries: the unit id first, then zeros, then the last entry
     * of the parent index. A unit id of length 2 gives 11 entries, with positions 2 to 9 left at
     * zero.
     */
    protected int[] getIndex() {
        int[] idx = super.getIndex();
        int[] newIdx = new int[_unitId.length+9];
        // the following code put the unit id number at the front of the fc number, which is the only index of row[0]
        System.arraycopy(_unitId, 0, newIdx, 0, _unitId.length);
        newIdx[newIdx.length-1] = idx[idx.length-1];
        return newIdx;
    }

    // returns complete search index for variable fetch (plus port number)
    protected int[] getMultipleIndex(int row) {
        // When the table is not multiple, every row gets the same single-row index and row is
        // ignored.
        if (isMultiple()) {
            int[] idx = super.getMultipleIndex(row);
            int[] newIdx = new int[_unitId.length+9];
            // the following code put the unit id number at the front of the fc number, which is the only index of row[0]
            System.arraycopy(_unitId, 0, newIdx, 0, _unitId.length);
            newIdx[newIdx.length-1] = idx[idx.length-1];
            return newIdx;
        } else return getIndex();
    }

    /**
     * The label is always "fc1/" plus the last index entry, so port 5 shows as "fc1/5".
     */
    protected String getIndexLabel(int row) {
        int[] idx = getMultipleIndex(row);
        StringBuffer sb = new StringBuffer();
        sb.append("fc");
        sb.append("1/");
        sb.append(idx[idx.length-1]);
        return sb.toString();
    }

     protected SnmpVar getCounterVar(SnmpPDU pdu, int pos) {
        SnmpVar v = pdu.getVariables().get(pos).getVar();
        // values that are not a 64-bit counter in string form are reported as SnmpNull
        if (!(v instanceof SnmpString)) return new SnmpNull();
        // Any exception from the conversion is absorbed here, so callers get SnmpNull instead of a
        // failure.
        try {
            SnmpCounter64 counter = new SnmpCounter64((SnmpString)v);
            return counter;
        }
        catch (Exception ex) {return new SnmpNull();}
    }
}
