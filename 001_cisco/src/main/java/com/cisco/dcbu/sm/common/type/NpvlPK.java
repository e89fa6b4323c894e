/*
 * Key for a pair of SwitchIntKey endpoints whose order matters: equals requires _p1 to match _p1
 * and _p2 to match _p2. The hash is an XOR and so does not depend on order, which means a pair and
 * its reverse hash alike but are not equal. compare orders first by the first switch, then by the
 * second switch, then by the first interface index.
 */
package com.cisco.dcbu.sm.common.type;

// Unlike IslPK, the two endpoints are kept in the order they are given.
public final class NpvlPK implements
                        PKIf,
                        Comparable {

    static final long serialVersionUID = 1L;

    public final SwitchIntKey _p1;

    public final SwitchIntKey _p2;

    /**
     * Builds each endpoint from its switch key and interface index, keeping the order in which
     * they were passed.
     */
    public NpvlPK(WwnKey sw1PK, WwnKey sw2PK, int ifIndex1, int ifIndex2) {

        _p1 = new SwitchIntKey(sw1PK, ifIndex1);
        _p2 = new SwitchIntKey(sw2PK, ifIndex2);

    }

    public NpvlPK(SwitchIntKey p1, SwitchIntKey p2) {

        _p1 = p1;
        _p2 = p2;

    }

    public SwitchIntKey getSwitchIntKey1() {
        return _p1;
    }

    public SwitchIntKey getSwitchIntKey2() {
        return _p2;
    }

    public int getIfIndex1() {
        return _p1._index;
    }

    public int getIfIndex2() {
        return _p2._index;
    }

    @Override
    public boolean equals(Object x) {
        if (x == this) {
            return true;
        }
        if (x != null && x instanceof NpvlPK) {
            final NpvlPK otherPK = (NpvlPK) x;
            return otherPK._p1.equals(_p1) && otherPK._p2.equals(_p2);
        }
        return false;
    }

    /**
     * Because of the XOR, (a,b) and (b,a) land in the same bucket and equals then tells them
     * apart.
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
     * If both switches match, the first indexes decide, so 2 against 5 gives -3; keys that differ
     * only in the second index compare as 0.
     */
    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2) {
            return 0;
        }

        final NpvlPK NpvlKey1 = (NpvlPK) o1;
        final NpvlPK NpvlKey2 = (NpvlPK) o2;

        if (NpvlKey1._p1._swPK.equals(NpvlKey2._p1._swPK)) {
            if (NpvlKey1._p2._swPK.equals(NpvlKey2._p2._swPK)) {
                return NpvlKey1.getIfIndex1() - NpvlKey2.getIfIndex1();
            } else {
                return NpvlKey1._p2._swPK.compare(NpvlKey1._p2._swPK, NpvlKey2._p2._swPK);
            }
        } else {
            return NpvlKey1._p1._swPK.compare(NpvlKey1._p1._swPK, NpvlKey2._p1._swPK);
        }
    }

    @Override
    public int compareTo(Object o) {
        return compare(this, o);
    }

}
