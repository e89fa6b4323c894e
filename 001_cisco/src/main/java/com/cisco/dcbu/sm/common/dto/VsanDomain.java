package com.cisco.dcbu.sm.common.dto;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.type.VsanPK;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Comparator;

/**
 * Key of a domain within a VSAN, identified by VSAN and domain id.
 */
public final class VsanDomain implements Serializable, Comparator, Comparable {

    static final long serialVersionUID = 1L;

    /** The vsanPK. */
    public final VsanPK _vsanPK;

    /** The domainId. */
    public final short _domainId;

    private Wwn _vwwn;

    private InetAddress _vip;

    /**
     * Constructor.
     * 
     * @param vsanPK VsanPK associated with the VsanDomain.
     * @param domainId domainId associated with the VsanDomain.
     * @param vwwn vwwn associated with the VsanDomain. Do not use to compare etc, since its value may change.
     */
    public VsanDomain(VsanPK vsanPK, short domainId, Wwn vwwn) {
        // The VSAN key is required because equals, hashCode, compare and toString all read it.
        if (vsanPK == null) {
            throw new IllegalArgumentException("VSAN PK cannot be null");
        }

        this._vsanPK = vsanPK;
        this._domainId = domainId;

        // Goes through the setter, so a null WWN throws IllegalArgumentException here too.
        setVsanWwn(vwwn);
    }

    /**
     * Do not use to compare two instances of VsanDomain.
     * 
     * @return the vwwn
     */
    public Wwn getVsanWwn() {
        return _vwwn;
    }

    /**
     * Sets the VSAN WWN.
     * 
     * @param vwwn the vwwn to set, must not be null
     */
    public void setVsanWwn(Wwn vwwn) {
        if (vwwn == null) {
            throw new IllegalArgumentException("VSAN WWN cannot be null");
        }
        this._vwwn = vwwn;
    }

    /**
     * @return the vip
     */
    public InetAddress getVsanIp() {
        return _vip;
    }

    /**
     * @param ip the vip to set. Not checked for null, not part of equality.
     */
    public void setVsanIp(InetAddress ip) {
        this._vip = ip;
    }

    /**
     * Equality deliberately does NOT take VSAN ip or wwn into account.
     * 
     * @param obj .
     * @return .
     */
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (obj == null || !(obj instanceof VsanDomain)) {
            return false;
        } else {
            VsanDomain otherKey = (VsanDomain)obj;
            return otherKey._vsanPK.equals(this._vsanPK) && (otherKey._domainId == this._domainId);
        }
    }

    /**
     * Generate a hash code from the principal switch WWN, the VSAN id and the domainId.
     * 
     * @return a hash code for this object.
     * @see #equals
     */
    public int hashCode() {
        // The last byte of the principal switch WWN goes to the top bits, the VSAN id is shifted
        // by 8, and the domain id is added. For example, last byte 0x05, VSAN 10 and domain 3 give
        // 0x05000000 + 0x0A00 + 3 = 83888643.
        return (_vsanPK._prinSwwn.getValue()[7] << 24) + (_vsanPK._id << 8) + _domainId;
    }

    /**
     * Get a short description of an instance of this class.
     * 
     * @return a textual representation of this object.
     */
    public String toString() {
        return new StringBuilder().append("VSAN ").append(_vsanPK._id).append("/").append("Domain ").append(_domainId).toString();
    }

    /** Sort by VSAN, then by domain id. */
    public int compare(Object o1, Object o2) {
        if (o1 == o2)
            return 0;
        // Any object that is not a VsanDomain makes these casts throw ClassCastException.
        VsanDomain key1 = (VsanDomain)o1;
        VsanDomain key2 = (VsanDomain)o2;

        // sort primarily on VSAN, by domain id second
        int c = key1._vsanPK.compareTo(key2._vsanPK);
        // The difference of two shorts always fits in an int. For example, domains 5 and 200 give
        // -195.
        return ((c == 0) ? (key1._domainId - key2._domainId) : c);
    }

    /** Implement Comparable. */
    public int compareTo(Object o) {
        return compare(this, o);
    }

}
