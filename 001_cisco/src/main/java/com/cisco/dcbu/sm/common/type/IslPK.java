/*
 * Key for a link between two switch interfaces that puts its endpoints in a fixed order, so that a
 * link gives the same key whichever end is named first. Each constructor puts the endpoint whose
 * switch key has the smaller hash into _p1. Because of that, equals can compare the endpoints
 * pairwise, and compare can order first by the _p1 switch, then by the _p2 switch, then by the
 * first interface index.
 */
package com.cisco.dcbu.sm.common.type;

public final class IslPK implements IslPKIf<SwitchIntKey>, Comparable {

    static final long serialVersionUID = 1L;

    public final SwitchIntKey _p1;

    public final SwitchIntKey _p2;

    // The constructor should compare the hashCode from 2 switches and choose the smaller to set in _p1.
    public IslPK(WwnKey sw1PK, WwnKey sw2PK, int ifIndex1, int ifIndex2) {
        // If the hashes are 10 and 20, sw1 goes into _p1 in either argument order; when the hashes
        // are equal, the else branch puts sw2 first.
        if (sw1PK.hashCode() < sw2PK.hashCode()) {
            _p1 = new SwitchIntKey(sw1PK, ifIndex1);
            _p2 = new SwitchIntKey(sw2PK, ifIndex2);
        }
        else {
            _p1 = new SwitchIntKey(sw2PK, ifIndex2);
            _p2 = new SwitchIntKey(sw1PK, ifIndex1);
        }
    }

    /**
     * Applies the same hash ordering to endpoints that were built beforehand.
     */
    public IslPK(SwitchIntKey p1, SwitchIntKey p2) {
        if (p1._swPK.hashCode() < p2._swPK.hashCode()) {
            _p1 = p1;
            _p2 = p2;
        }
        else {
            _p1 = p2;
            _p2 = p1;
        }
    }

    @Override
    public SwitchIntKey getSwitchIntKey1() {
        return _p1;
    }

    @Override
    public SwitchIntKey getSwitchIntKey2() {
        return _p2;
    }

    @Override
    public int getIfIndex1() {
        return _p1._index;
    }

    @Override
    public int getIfIndex2() {
        return _p2._index;
    }

    @Override
    public boolean equals(Object x) {
        if (x == this) {
            return true;
        }
        if (x != null && x instanceof IslPK) {
            IslPK otherPK = (IslPK) x;
            return otherPK._p1.equals(_p1) && otherPK._p2.equals(_p2);
        }
        return false;
    }

    /**
     * XOR does not depend on order, so the hash would not change even if the endpoints were
     * swapped.
     */
    @Override
    public int hashCode() {
        return _p1.hashCode() ^ _p2.hashCode();
    }

    @Override
    public String toString() {
        return _p1._swPK._wwn.toString() + ',' + _p1._index + " <-> " + _p2._swPK._wwn.toString() + ',' + _p2._index;
    }

    /**
     * If both switches match, the first interface indexes decide, so 3 against 7 gives -4; the
     * second index is never consulted, so keys that differ only there compare as 0.
     */
    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2)
            return 0;
        IslPK islKey1 = (IslPK) o1;
        IslPK islKey2 = (IslPK) o2;
        if (islKey1._p1._swPK.equals(islKey2._p1._swPK)) {
            if (islKey1._p2._swPK.equals(islKey2._p2._swPK)) {
                return islKey1.getIfIndex1() - islKey2.getIfIndex1();
            } else {
                return islKey1._p2._swPK.compare(islKey1._p2._swPK, islKey2._p2._swPK);
            }
        } else {
            return islKey1._p1._swPK.compare(islKey1._p1._swPK, islKey2._p1._swPK);
        }
    }

    @Override
    public int compareTo(Object o) {
        return compare(this, o);
    }
}
