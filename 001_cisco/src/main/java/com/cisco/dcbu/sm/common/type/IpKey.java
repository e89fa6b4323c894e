/*
 * Wraps a non-null InetAddress so that it can serve as a key. Equality, hash and text all come
 * from InetAddress, while ordering is handed to IpUtil.compare.
 */
package com.cisco.dcbu.sm.common.type;

import com.cisco.dcbu.lib.jnm.IpUtil;

import java.net.InetAddress;

public class IpKey implements PKIf {
    static final long serialVersionUID = 1L;

    public final InetAddress _addr;

    /**
     * Rejecting null here means equals, hashCode and toString never need their own null checks.
     */
    public IpKey(InetAddress addr) {
        if (addr == null)
            throw new IllegalArgumentException("Ip Address cannot be null");
        _addr = addr;
    }

    @Override
    public boolean equals(Object x) {
        if (x == this)
            return true;
        if (x != null && x instanceof IpKey) {
            return ((IpKey) x)._addr.equals(_addr);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return _addr.hashCode();
    }

    @Override
    public String toString() {
        return _addr.toString();
    }

    /**
     * Both arguments are cast, so a non-IpKey argument throws ClassCastException.
     */
    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2)
            return 0;
        IpKey key1 = (IpKey) o1;
        IpKey key2 = (IpKey) o2;
        return IpUtil.compare(key1._addr, key2._addr);
    }

    @Override
    public int compareTo(Object o) {
        return compare(this, o);
    }

}
