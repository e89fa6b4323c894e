/*
 * Checks Call Home destination rows by table, matching rows on their first index and on every
 * value. New rows for the target get an index counted up from the last target row in the same
 * category.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.util.Array;

import java.util.HashMap;

class FabricCheckCallHomeDestTable extends FabricCheckTable
{
    
    FabricCheckCallHomeDestTable()
    {
        setCreateVarBndFlag(true);
    }
    
    /**
     * Maps each first index value to the index array of a target row; when several rows share a
     * value, the later row replaces the earlier one, so the last one in target is kept.
     */
    public HashMap buildLastIndex(Array target)
    {
        HashMap hm = new HashMap();
        for (int i = 0, MAXI = target.size(); i <  MAXI; i++)
        {
            SnmpRow row = (SnmpRow) target.elementAt(i);
            hm.put(new Integer(row._index[0]), row._index);
        }
        return hm;
    }
    
    /**
     * Increments the last component of the stored array in place, so repeated calls for one
     * category keep counting. Example: stored {2, 4} gives {2, 5}, then {2, 6}. Categories absent
     * from target fall back to the superclass index.
     */
    public int[] getNewIndex(HashMap hm, SnmpRow sRow)
    {
        int index[] = (int[]) hm.get(new Integer(sRow._index[0]));
        if (null != index)
        {
            index[index.length-1] += 1;
            return index;
        }
        // otherwise, fall back to the default new index.
        return super.getNewIndex(hm, sRow);
    }
    
    /**
     * Appends every value of the row, each preceded by a space.
     */
    void appendSnmpRow(StringBuffer buffer, SnmpRow sRow)
    {
        for (int vr = 0, MAXVR = sRow._vars.length; vr < MAXVR; vr++)
        {
            buffer.append(" " + sRow._vars[vr].getVar());
        }
    }
    
    protected int findRow(SnmpRow sRow, Array target)
    {
        SnmpRow row = null;
        int category = sRow._index[0];
        for (int i = 0, MAXI = target.size(); i <  MAXI; i++)
        {
            row = (SnmpRow) target.elementAt(i);
            if (category == row._index[0])
                if (compareValue(sRow, row) == 0)
                    return i;
        }

        return -1;
    }
    
    /**
     * Returns 0 only when both rows have the same number of vars and each pair of values is equal
     * as SnmpString; two null rows match, and so do rows that both have no vars. A var that is not
     * an SnmpString raises a ClassCastException.
     */
    final int compareValue(SnmpRow src, SnmpRow dest)
    {
        if(null == src && null == dest)
            return 0;
        else if(null == src || null == dest)
            return -1;
        else 
        {
            SnmpVarBind[] srcVrbnd = src._vars;
            SnmpVarBind[] destVrbnd = dest._vars;
            if(null == destVrbnd || null == srcVrbnd || destVrbnd.length != srcVrbnd.length)
                return -1;
            for(int i=0, MAXI= srcVrbnd.length; i<MAXI; i++)
            {
                SnmpString srcVar = ((SnmpString)srcVrbnd[i].getVar());
                SnmpString destVar = ((SnmpString)destVrbnd[i].getVar());
                if(!srcVar.equals(destVar))
                    return -1;
            }
        }
        return 0;
    }
}
