/*
 * Pairs an SNMP peer with an optional two-dimensional table of integer indices that narrows what
 * is queried, and defines short constants for filter kinds and for where a VSAN index is placed.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.snmp.SnmpPeer;

// - use -1 to prepend index, 0 for not apending index, 1 to append
public class SmFilter {
    /**
     * ANY_FILTER and NO_FILTER share the value 0x7fff, so a comparison against either constant
     * matches both.
     */
    public final static short ANY_FILTER = 0x7fff;
    public final static short NO_FILTER = 0x7fff;
    public final static short VSAN = 0x1001;
    public final static short ALL_IF = 0x1000;
    public final static short PHYSICAL_IF = 0x1100;
    public final static short LOGICAL_IF = 0x1200;
    public final static short ISL_FILTER = 0x1400;
    public final static short VFC_IF_FILTER = 0x1800;
    public final static short FCIP_IF_FILTER = 0x1801;
    public final static short ISCSI_IF_FILTER = 0x1802;
    public final static short OTHER_LOGICAL_IF_FILTER = 0x1803;
    public final static short PORTCHANNEL_FILTER = 0x1410;
    public final static short PORTCHANNEL_MEMBER_FILTER = 0x1411;
    public final static short INDEX_NO_VSAN = 0;
    public final static short INDEX_PREPEND_VSAN = -1;
    public final static short INDEX_APPEND_VSAN = 1;

    private SnmpPeer _snmpPeer;
    private int[][] _indices;   // per filter, can have list of indices, use columns

    public SmFilter(SnmpPeer snmpPeer){
        this(snmpPeer, (int[][])null);
    }

    public SmFilter(SnmpPeer snmpPeer, int[][] indices) {
        _snmpPeer = snmpPeer;
        _indices = indices;
    }

    /**
     * Two filters are equal when their peers are equal and their index tables are either the same
     * object or have the same number of rows; the contents of the tables are not compared.
     */
    public boolean equals(Object obj){
        if (obj == null || !(obj instanceof SmFilter)) return false;
        SmFilter filter = (SmFilter)obj;
        return equals(filter._snmpPeer, _snmpPeer)
            && equals(filter._indices, _indices);
    }

    private boolean equals(Object obj1, Object obj2) {
        if (obj1 == obj2) return true;
        if (obj1 == null || obj2 == null) return false;
        if (!obj1.getClass().equals(obj2.getClass())) return false;
        if (obj1 instanceof int[][]) return ((int[][])obj1).length ==
                ((int[][])obj2).length;  // further comparison is too costly
        else return obj1.equals(obj2);
    }

    public SnmpPeer getSnmpPeer() {
        return _snmpPeer;
    }

    public void setSnmpPeer(SnmpPeer snmpPeer) {
        _snmpPeer = snmpPeer;
    }
    /**
     * Throws IndexOutOfBoundsException when no table is set; indexes outside an existing table
     * fail through the array access itself.
     */
    public int getIndex(int r, int c) throws IndexOutOfBoundsException {
        if (_indices == null) {
            throw new IndexOutOfBoundsException("SmFilter.getIndex() :"+r+", "+c);
        }
        return _indices[r][c];
    }

    public int [][] getIndices() {
        return _indices;
    }

    public int getIndicesCount() {
        int [][] indices = getIndices();
        return indices == null ? 0 : indices.length;
    }

    /**
     * Returns 0 when no table is set or when the row lies beyond the last row.
     */
    public int getIndicesCount(int row) {
        int [][] indices = getIndices();
        return indices == null ? 0 :
                indices.length <= row ? 0 : indices[row].length;
    }

    /**
     * Allocates a table only when none exists, sized to fit this cell; for example setIndex(2, 1,
     * v) creates a 3 by 2 table. An existing table is never grown, so a later cell outside it
     * throws.
     */
    public void setIndex(int r, int c, int value) {
        if (_indices == null) {
            _indices = new int [r+1][c+1];
        }
        _indices[r][c] = value;
    }

    public void setIndices(int [][] indices) {
        _indices = indices;
    }

}
