/*
 * Wraps a non-null MacAddress so that it can serve as a key. Equality, hash, text and ordering are
 * all handed to the wrapped address, so two keys match exactly when their MacAddress text matches.
 */
package com.cisco.dcbu.sm.common.type;

public class MacKey implements PKIf {
    static final long serialVersionUID = 1L;

    public final MacAddress _mac;

    /**
     * Rejecting null here means the methods that hand off to MacAddress never need a null check.
     */
    public MacKey(MacAddress mac) {
        if (mac == null)
            throw new IllegalArgumentException("Mac Address cannot be null");
        _mac = mac;
    }

    @Override
    public boolean equals(Object x) {
        if (x == this)
            return true;
        if (x != null && x instanceof MacKey) {
            return ((MacKey) x)._mac.equals(_mac);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return _mac.hashCode();
    }

    @Override
    public String toString() {
        return _mac.toString();
    }

    /**
     * Both arguments are cast, so a non-MacKey argument throws; ordering follows
     * MacAddress.compare, byte by byte.
     */
    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2)
            return 0;
        MacKey key1 = (MacKey) o1;
        MacKey key2 = (MacKey) o2;
        return key1._mac.compare(key1._mac, key2._mac);
    }

    @Override
    public int compareTo(Object o) {
        return compare(this, o);
    }

}
