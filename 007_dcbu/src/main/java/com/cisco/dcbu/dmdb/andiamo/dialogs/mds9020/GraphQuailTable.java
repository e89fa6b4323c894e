/*
 * Builds the row indexes, row labels and counter values for a graph table on a single-unit switch.
 * Each index is the unit id, then zero slots, then the port number taken from the last slot of the
 * superclass index. Labels show that port as "fc1/N". Counter cells are turned into 64-bit
 * counters from string-typed SNMP values.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020;

import com.cisco.dcbu.dm.GraphTable;
import com.cisco.dcbu.dmdb.andiamo.System9020;
import com.cisco.dcbu.lib.snmp.SnmpCounter64;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;

/**
 * GraphTable that builds its indexes from the unit id and the port number.
 */
public class  GraphQuailTable extends GraphTable
{
    /**
     * Read once when the table is built; it forms the leading slots of every index built here.
     */
    int[] _unitId = System9020.getUnitId();

    public GraphQuailTable(String[] vars)
    {
        super(vars);
    }

    @Override
    protected int[] getIndex()
    {
        int[] portIndex = super.getIndex();
        // Example: a one-element unit id {u} and a port index {1,32} give ten slots,
        // {u,0,0,0,0,0,0,0,0,32}; the middle slots keep Java's default 0.
        int[] index = new int[_unitId.length + 9];

        System.arraycopy(_unitId, 0, index, 0, _unitId.length);
        // IF index of 1 and port index "1/32", then get the port index: 32
        index[index.length - 1] = portIndex[portIndex.length - 1];

        return index;
    }

    @Override
    protected int[] getMultipleIndex(int row)
    {
        // Only tables with several rows ask the superclass per row; otherwise every row gets the
        // same index as getIndex.
        if (isMultiple()) {
            int[] portIndex = super.getMultipleIndex(row);
            int[] index = new int[_unitId.length + 9];

            System.arraycopy(_unitId, 0, index, 0, _unitId.length);
            // IF index of 1 and port index "1/32", then get the port index: 32
            index[index.length - 1] = portIndex[portIndex.length - 1];

            return index;
        }

        return getIndex();
    }

    protected String getIndexLabel(int row)
    {
        int[] index = getMultipleIndex(row);
        StringBuffer sb = new StringBuffer();

        // The "1/" part is fixed, so an index ending in 32 gives "fc1/32".
        sb.append("fc");
        sb.append("1/");
        sb.append(index[index.length - 1]);

        return sb.toString();
    }

    protected SnmpVar getCounterVar(SnmpPDU pdu, int pos)
    {
        SnmpVar v = (SnmpVar) (pdu.getVariables().get(pos).getVar());
        // Any value that is not a string, null included, gives SnmpNull.
        if (!(v instanceof SnmpString))
            return new SnmpNull();

        try {
            // If the conversion throws, the exception is dropped and the cell gets SnmpNull
            // instead.
            SnmpCounter64 counter = new SnmpCounter64((SnmpString) v);
            return counter;
        } catch (Exception ex) {
        }

        return new SnmpNull();
    }
}
