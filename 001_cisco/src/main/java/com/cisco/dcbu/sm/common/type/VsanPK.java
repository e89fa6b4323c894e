package com.cisco.dcbu.sm.common.type;

import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.jnm.Wwn;

/**
 * VSAN primary key representation
 *
 */
public final class VsanPK implements PKIf, Comparable {
    static final long serialVersionUID = 1;

    /** VSAN ID 1..4094 */
    final public short _id;

    /** Principal Switch WWN for this VSAN */
    final public Wwn _prinSwwn;

    /**
     * VsanPK constructor
     *
     * @param id the vsan id
     * @param prinSwWwn wwn of the principal switch
     *
     */
    public VsanPK(int id, Wwn prinSwWwn) {
        // VSAN ids must be in 1..4094. Unlike VlanPK, 0 is rejected.
        if (id < 1 || id > 4094)
            throw new IllegalArgumentException("invalid VSAN ID: " + id);
        if (prinSwWwn == null)
            throw new IllegalArgumentException(
                    "VSAN principal switch WWN cannot be null");
        _id = (short)id;
        _prinSwwn = prinSwWwn;
    }

    @Override
    public boolean equals(Object x) {
        if (x == this)
            return true;
        if (x == null || !(x instanceof VsanPK))
            return false;
        VsanPK otherPK = (VsanPK)x;
        // The same VSAN id under a different principal switch WWN is a different key.
        return otherPK._id == _id && otherPK._prinSwwn.equals(_prinSwwn);
    }

    @Override
    public int hashCode() {
        return _id ^ _prinSwwn.hashCode();
    }

    @Override
    public String toString() {
        return "VSAN" + _id;
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2)
            return 0;

        VsanPK key1 = (VsanPK)o1;
        VsanPK key2 = (VsanPK)o2;

        // Keys are ordered by id first, and by the WWN only within the same id. Ids are bounded,
        // so the subtraction cannot overflow.
        if (key1._id == key2._id)
            return key1._prinSwwn.compareTo(key2._prinSwwn);
        
        return key1._id - key2._id;
    }

    @Override
    public int compareTo(Object o) {
        return compare(this, o);
    }

    /**
     * Get the string representation of this VSAN
     *
     * @return String representation of this VSAN
     */
    public String getVsanPKAsString() {
        StringBuilder sb = new StringBuilder();
        // Format "id:hex WWN", e.g. "10:" followed by the hex. getVsanPKFromString reads this
        // format back.
        sb.append(_id).append(":")
        .append(SnmpWWN.toHexString(_prinSwwn.getValue()));
        return sb.toString();
    }

    /**
     * Get a VsanPK by converting the string
     *
     * @param val string value of a Vsan
     * @return converted VsanPK
     */
    public static VsanPK getVsanPKFromString(String val) {
        VsanPK pk = null;
        if (val != null) {
            // Splits at the first colon. The text before it must be a decimal VSAN id, and the
            // rest is parsed as WWN hex.
            int firstColIndex = val.indexOf(":");
            if (firstColIndex==-1 || val.length()<=firstColIndex)
                return null;

            // A bad number, bad hex, or an id outside 1..4094 all end in the catch below, so the
            // method returns null rather than throwing. A null input also gives null.
            try {
                String wwnString = val.substring(firstColIndex+1);
                int vsanId = Integer.parseInt(val.substring(0,firstColIndex));
                byte[] wwn = SnmpWWN.fromHexString(wwnString);
                pk = new VsanPK(vsanId, new Wwn(wwn));
            } catch (Exception ee) {
                // unparsable input yields null
            }
        }
        return pk;
    }
}
