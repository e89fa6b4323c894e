/*
 * Wraps a single WWN as a key. Equality, hash, text and ordering all delegate to that WWN, so key
 * equality is WWN equality.
 */
package com.cisco.dcbu.sm.common.type;

import com.cisco.dcbu.lib.jnm.Wwn;

/** A primary key representation for any WWN registered in the system.
 *
 */
public final class WwnKey implements PKIf {

    static final long serialVersionUID = 1;

    /** WWN Based primary key */
    final public Wwn _wwn;

    /**
     * A null WWN is refused because hashCode, toString and compare call methods on it.
     */
    public WwnKey(Wwn wwn)
    {
        if (wwn == null)
            throw new IllegalArgumentException("WWN cannot be null");
        _wwn = wwn;
    }

    @Override
    public boolean equals(Object x) {
        if (x == this)
            return true;
        if (x == null || !(x instanceof WwnKey))
            return false;
        WwnKey otherPK = (WwnKey)x;
        return otherPK._wwn.equals(_wwn);
    }

    @Override
    public int hashCode() {
        return _wwn.hashCode();
    }

    @Override
    public String toString() {
        return _wwn.toString();
    }

    /**
     * Identical references short-circuit to 0. Otherwise the WWN's own compare decides, and an
     * argument that is not a WwnKey fails the cast.
     */
    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2)
            return 0;
        WwnKey key1 = (WwnKey)o1;
        WwnKey key2 = (WwnKey)o2;

        return key1._wwn.compare(key1._wwn, key2._wwn);
    }

    @Override
    public int compareTo(Object o) {
        return compare(this, o);
    }
}
