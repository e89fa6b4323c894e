/*
 * Immutable key that pairs an InetAddress with an int index, for hash-based maps where both parts
 * must match.
 */
package com.cisco.dcbu.sm.server.discovery;

import java.net.InetAddress;

/**
 * composite key of IP address and integer
 * 
 */
final class IpAddrIntKey {
    public final InetAddress    _addr;
    public final int            _pcIndex;
    
    public IpAddrIntKey(InetAddress addr, int pcIndex) {
        this._addr = addr;
        this._pcIndex = pcIndex;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (! (obj instanceof IpAddrIntKey)) {
            return false;
        }
        IpAddrIntKey that = (IpAddrIntKey) obj;
        return this._addr.equals(that._addr) && this._pcIndex == that._pcIndex;
    }
    
    @Override
    public int hashCode() {
        // XOR of the address hash and the index; equal keys get equal hashes, since equals
        // compares the same two fields.
        return this._addr.hashCode() ^ this._pcIndex;
    }
    
    /**
     * Not a Comparator implementation; orders by address hash code, then by index difference, so
     * indexes 3 and 5 on the same address give -2.
     */
    public int compare(Object obj1, Object obj2) {
       if (obj1 == obj2) {
           return 0;
       }
       IpAddrIntKey k1 = (IpAddrIntKey) obj1;
       IpAddrIntKey k2 = (IpAddrIntKey) obj2;
       if (k1._addr.hashCode() == k2._addr.hashCode()) {
           return k1._pcIndex - k2._pcIndex;
       }
       return Integer.compare(k1._addr.hashCode(), k2._addr.hashCode());
    }
}
