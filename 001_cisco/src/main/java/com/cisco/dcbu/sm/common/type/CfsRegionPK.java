/*
 * Immutable key for a CFS region, made of a short id inside a fabric key. equals and hashCode use
 * both parts. The order sorts by id first, then by the fabric key's hash code.
 */
package com.cisco.dcbu.sm.common.type;

import java.io.Serializable;

public class CfsRegionPK implements PKIf, Serializable, Comparable {

    static final long serialVersionUID = 1L;

    public final short _id;

    public final FabricPK _fabricPK;

    public CfsRegionPK(FabricPK fabricPK, int id) {
        if (fabricPK == null) {
            // Rejecting a null fabric key lets equals, hashCode and toString call it without
            // checks.
            throw new IllegalArgumentException("Invalid Cfs Region: " + id);
        }

        // The int is narrowed to short and wraps: 32768 becomes -32768, so ids 65536 apart give
        // equal keys.
        _id = (short) id;
        _fabricPK = fabricPK;
    }

    @Override
    public boolean equals(Object x) {
        if (x == this) {
            return true;
        }

        if (x != null && x instanceof CfsRegionPK) {

            CfsRegionPK otherPK = (CfsRegionPK) x;
            return (otherPK._id == _id) && otherPK._fabricPK.equals(_fabricPK);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ((int) _id) ^ _fabricPK.hashCode();
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2) {
            return 0;
        }

        CfsRegionPK key1 = (CfsRegionPK) o1;
        CfsRegionPK key2 = (CfsRegionPK) o2;

        // Orders by id, then by fabric hash code so keys in different fabrics with the same id
        // stay distinct. short subtraction cannot overflow an int.
        if (key1._id != key2._id) {
            return key1._id - key2._id;
        }
        return Integer.compare(key1._fabricPK.hashCode(), key2._fabricPK.hashCode());
    }

    @Override
    public int compareTo(Object o) {
        // The argument is cast, so a non-CfsRegionPK throws ClassCastException.
        return this.compare(this, o);
    }

    public String getCfsRegionPKAsString() {
        // Only the id is included, not the fabric.
        return String.valueOf(_id);
    }

    @Override
    public String toString() {
        return _fabricPK.toString() + ",cfsRegion " + _id;
    }
}
