/*
 * Identifies one FC ID within a VSAN, for use as a map key and for sorting. Equality and hash
 * combine the VSAN key with the FC ID, and ordering groups keys by VSAN first.
 */
package com.cisco.dcbu.sm.common.type;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Key for a 24-bit FC ID within a VSAN.
 *
 */
public final class VsanFcIdKey
        implements PKIf, Comparator, Comparable {
    static final long serialVersionUID = 1;

    /** The VSAN PK that this FCID is in */
    final public VsanPK _vsanPK;

    /** The 24-bit FC ID.  Stored as an int */
    final public int _fcId;

    /**
     * Null is rejected because equals, hashCode and compare all dereference the VSAN key.
     */
    public VsanFcIdKey(VsanPK vsanPK, int fcId) {
        if (vsanPK == null)
            throw new IllegalArgumentException("VSAN PK cannot be null");
        _vsanPK = vsanPK;
        _fcId = fcId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (o == null || !(o instanceof VsanFcIdKey))
            return false;
        VsanFcIdKey key = (VsanFcIdKey)o;
        return _fcId == key._fcId &&
                _vsanPK.equals(key._vsanPK);
    }

    @Override
    public int hashCode() {
        return _vsanPK.hashCode() ^ _fcId;
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2)
            return 0;
        VsanFcIdKey key1 = (VsanFcIdKey)o1;
        VsanFcIdKey key2 = (VsanFcIdKey)o2;
        int c;
        // Only keys in the same VSAN reach the FC ID difference, so 0x010200 against 0x010100
        // yields 0x100, a positive result.
        if ((c = key1._vsanPK.compareTo(key2._vsanPK)) == 0)
            return key1._fcId - key2._fcId;
        return c;
    }

    @Override
    public int compareTo(Object o) {
        return compare(this, o);
    }

    @Override
    public String toString() {
        return "VSAN " + _vsanPK._id +
                " / 0x" + Integer.toHexString(_fcId);
    }

    public static boolean equals(VsanFcIdKey[] keys1,
                                 VsanFcIdKey[] keys2) {
        if (keys1 == keys2)
            return true;
        if (keys1 == null || keys2 == null ||
            keys1.length != keys2.length)
            return false;
        // A single pair is compared directly. Longer arrays are sorted in place, which reorders
        // the caller's arrays, so matching keys in any order compare equal. Two empty arrays also
        // compare equal.
        if (keys1.length == 1)
            return keys1[0].equals(keys2[0]);
        Arrays.sort(keys1);
        Arrays.sort(keys2);
        return Arrays.equals(keys1, keys2);
    }
}
