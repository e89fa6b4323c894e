/*
 * Compares call home destination table rows between a source and a target switch, where rows match
 * only when their first index part (the category) is the same and every column value is equal.
 * findRow scans the target for such a row using compareValue. buildLastIndex maps each category to
 * the index of the last target row seen for it. getNewIndex then raises that index's final part to
 * make an index for a row to create, and defers to the superclass for categories the target lacks.
 */
package com.cisco.dcbu.sm.server.fc;

import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.util.Array;

import java.util.HashMap;

class FabricCheckCallHomeDestTable extends FabricCheckTable {

    FabricCheckCallHomeDestTable() {
        super();

        setCreateVarBndFlag(true);
    }

    public HashMap buildLastIndex(Array target) {

        HashMap hm = new HashMap();
        int MAXI = target.size();
        for (int i = 0; i < MAXI; i++) {
            SnmpRow row = (SnmpRow)target.elementAt(i);
            // A later row with the same category replaces an earlier one, and the map holds the
            // row's own index array, not a copy.
            hm.put(new Integer(row._index[0]), row._index);
        }

        return hm;
    }

    public int[] getNewIndex(HashMap hm, SnmpRow sRow) {
        int[] index = (int[])hm.get(new Integer(sRow._index[0]));
        if (null != index) {
            // increment the last index
            index[index.length - 1] = index[index.length - 1] + 1;
            return index;
        }
        return super.getNewIndex(hm, sRow);

    }

    void appendSnmpRow(StringBuffer buffer, SnmpRow sRow) {

        int MAXVR = sRow._vars.length;
        for (int vr = 0; vr < MAXVR; vr++) {
            // Each column value is written after a single space.
            buffer.append(" " + sRow._vars[vr].getVar());

        }

    }

    /*! All fields must have been equal to be considered to be found.
        */
    protected int findRow(final SnmpRow sRow, final Array target) {

        SnmpRow row = null;
        int i;

        int category = sRow._index[0];
        int MAXI = target.size();
        for (i = 0; i < MAXI; i++) {
            row = (SnmpRow) target.elementAt(i);
            // check the index
            if (category == row._index[0]) {
                // A row with the right category but any differing column is skipped; the first
                // full match wins, and -1 means none.
                if (0 == compareValue(sRow, row)) {
                    return i;
                }
            }
        }
        return -1;
    }


    final int compareValue(SnmpRow src, SnmpRow dest) {
        // both null are equal
        if (null == src && null == dest) {
            return 0;
        }

        // handle null
        if (null == src || null == dest) {
            return -1;
        }

        SnmpVarBind[] srcVrbnd = src._vars;
        SnmpVarBind[] destVrbnd = dest._vars;


        // different length return -1;
        if (null == destVrbnd || null == srcVrbnd || destVrbnd.length != srcVrbnd.length) {
            return -1;
        }

        int MAXI = srcVrbnd.length;

        for (int i = 0; i < MAXI; i++) {
            // Every column is treated as a string, so each value is cast to SnmpString before
            // comparing.
            SnmpString srcVar = (SnmpString) srcVrbnd[i].getVar();
            SnmpString destVar = (SnmpString) destVrbnd[i].getVar();

            if (!srcVar.equals(destVar)) {
                return -1;
            }
        }
        return 0;

    }
}
