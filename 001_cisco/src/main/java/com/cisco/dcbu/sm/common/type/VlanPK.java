package com.cisco.dcbu.sm.common.type;

import java.io.Serializable;

/**
 * Vlan primary key representation
 *
 */
public class VlanPK implements PKIf, Serializable, Comparable {
    static final long serialVersionUID = 1;

    /** The Vlan Id */
    final public short _id;

    /** The LAN this Vlan is part of */
    final public LanPK _lanPK;

    /**
     * VlanPK constructor
     *
     * @param lanPK the LAN this vlan is part of
     * @param id the Vlan Id
     *
     */
    public VlanPK(LanPK lanPK, int id) {
        // The id must be in 0..4094, so it fits in a short. The message names only the id, even
        // when lanPK is the cause.
        if (id < 0 || id > 4094 || lanPK == null)
            throw new IllegalArgumentException("Invalid Vlan Id: " + id);
        _id = (short)id;
        _lanPK = lanPK;
    }

    @Override
    public boolean equals(Object x) {
        if (x == this)
            return true;
        if (x == null || !(x instanceof VlanPK))
            return false;
        VlanPK otherPK = (VlanPK)x;
        return otherPK._id == _id &&
                otherPK._lanPK.equals(_lanPK);
    }

    @Override
    public int hashCode() {
        return _id ^ _lanPK.hashCode();
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2)
            return 0;
        VlanPK key1 = (VlanPK)o1;
        VlanPK key2 = (VlanPK)o2;
        // Orders by VLAN id, and by the LAN only within the same id. Ids lie within 0..4094, so
        // the subtraction cannot overflow.
        if (key1._id == key2._id)
            return key1._lanPK.compareTo(key2._lanPK);
        return key1._id - key2._id;
    }

    @Override
    public int compareTo(Object o) {
        return compare(this, o);
    }

    /**
     * Generate a key represented as a String
     * @return Vlan PK representation
     */
    public String getVlanPKAsString() {
        return String.valueOf(this._id);
    }

    /** See base class: Object#toString */
    @Override
    public String toString() {
        return "Vlan" + _id;
    }
}
