package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.lib.jnm.Wwn;

/**
 * The VsanDomainId class represents a VSAN Id, domain Id and WWN triple.
 */
public final class VsanDomainId {
    int _vsanId;
    int _domainId;
    Wwn _wwn;

    /**
     * Constructs a new VsanDomainId using the specified VSAN Id, domain Id and WWN.
     */
    public VsanDomainId(int vsanId, int domainId, Wwn wwn) {
        _vsanId = vsanId;
        _domainId = domainId;
        _wwn = wwn;
    }

    /**
     * Returns the VSAN Id.
     *
     * @return  the VSAN Id.
     */
    public int getVsanId() {
        return _vsanId;
    }

    /**
     * Returns the domain Id.
     *
     * @return  the domain Id.
     */
    public int getDomainId() {
        return _domainId;
    }
    
    /**
     * Returns the WWN.
     *
     * @return  the WWN.
     */
    public Wwn getWwn() {
        return _wwn;
    }

    /**
     * Compares two VsanDomainId objects.
     *
     * @param  obj  the reference object with which to compare.
     * @return true if this object is the same as the obj argument; false otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if ((obj == null) || !(obj instanceof VsanDomainId))
            return false;
        VsanDomainId otherKey = (VsanDomainId) obj;
        // Both objects need a non-null WWN, because equals and hashCode call methods on it.
        return (otherKey._vsanId == _vsanId) && (otherKey._domainId == _domainId) && otherKey._wwn.equals(_wwn);
    }

    @Override
    public int hashCode() {
        // The VSAN id is shifted 8 bits before the domain is added. For example, VSAN 1 and domain
        // 5 give 256 + 5 = 261 plus the WWN hash, and any domain below 256 stays clear of the
        // shifted VSAN bits.
        return (_vsanId << 8) + _domainId + _wwn.hashCode();
    }
}
