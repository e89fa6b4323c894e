/*
 * Key for a link between two switch interfaces. It is built either from two switch keys plus
 * interface indexes or from two ready interface keys. Both constructors store the endpoints in
 * canonical order, the smaller by compareTo first, so the same link given from either end yields
 * equal keys and equal hash codes.
 */
package com.cisco.dcbu.sm.common.type;

public class EthIslPK implements IslPKIf<SwitchIntKeyIf> {

	static final long serialVersionUID = 1L;

    public final SwitchIntKeyIf _p1;
    public final SwitchIntKeyIf _p2;

    public EthIslPK(PKIf sw1PK, PKIf sw2PK, int ifIndex1, int ifIndex2) {
        // Null switch keys and an ifIndex of -1 are rejected before any endpoint key is built.
        if (sw1PK == null || sw2PK == null || ifIndex1 == -1 || ifIndex2 == -1) {
            IllegalArgumentException ex =
                            new IllegalArgumentException("Invalid ethIsl PK:" + sw1PK + ","
                                            + sw2PK + "," + ifIndex1 + "," + ifIndex2);
            throw ex;
        } else {
            SwitchIntKeyIf tp1 = null;
            SwitchIntKeyIf tp2 = null;
            // The endpoint key class follows the switch key class: SerialNumKey gives
            // SwitchSnIntKey and VdcPK gives VdcSnIntKey; any other type throws.
            if (sw1PK instanceof SerialNumKey) {
                tp1 = new SwitchSnIntKey((SerialNumKey) sw1PK, ifIndex1);
            } else if (sw1PK instanceof VdcPK) {
                tp1 = new VdcSnIntKey((VdcPK) sw1PK, ifIndex1);
            } else {
                throw new IllegalArgumentException("Invalid switch1 key type:" + sw1PK);
            }

            if (sw2PK instanceof SerialNumKey) {
                tp2 = new SwitchSnIntKey((SerialNumKey) sw2PK, ifIndex2);
            } else if (sw2PK instanceof VdcPK) {
                tp2 = new VdcSnIntKey((VdcPK) sw2PK, ifIndex2);
            } else {
                throw new IllegalArgumentException("Invalid switch2 key type:" + sw2PK);
            }

            // canonical forms of the PKs
            if (tp1.compareTo(tp2) < 0) {
                _p1 = tp1;
                _p2 = tp2;
            } else {
                _p1 = tp2;
                _p2 = tp1;
            }
        }
    }

    public EthIslPK(SwitchIntKeyIf snIntKey1, SwitchIntKeyIf snIntKey2) {
        if ((null == snIntKey1 || null == snIntKey2)) {
            throw new IllegalArgumentException("Invalid parameters:" + snIntKey1 + "," + snIntKey2);
        } else {
            // Same canonical ordering as the other constructor, applied to ready interface keys.
            if (snIntKey1.compareTo(snIntKey2) < 0) {
                _p1 = snIntKey1;
                _p2 = snIntKey2;
            }
            else {
                _p1 = snIntKey2;
                _p2 = snIntKey1;
            }
        }
    }


    @Override
    public SwitchIntKeyIf getSwitchIntKey1() {
        return _p1;
    }

    @Override
    public SwitchIntKeyIf getSwitchIntKey2() {
        return _p2;
    }
    
    /**
     * Refers to the canonical first endpoint, which need not be the first switch passed to the
     * constructor.
     */
    public PKIf getSwitch1Key() {
        return _p1.getSwitchKey();
    }
    
    public PKIf getSwitch2Key() {
        return _p2.getSwitchKey();
    }
    
    public boolean isVdcSwitch1() {
        return _p1.withinVdc();
    }
    
    public boolean isVdcSwitch2() {
        return _p2.withinVdc();
    }

    @Override
    public int getIfIndex1() {
        return _p1.getIfindex();
    }

    @Override
    public int getIfIndex2() {
        return _p2.getIfindex();
    }

    @Override
    public boolean equals(Object x) {
        if (x == this) {
            return true;
        }

        if (x != null && x instanceof EthIslPK) {

            EthIslPK otherPK = (EthIslPK) x;
            return _p1.equals(otherPK._p1) && _p2.equals(otherPK._p2);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // XOR of the two endpoint hashes, consistent with equals comparing _p1 with _p1 and _p2
        // with _p2.
        return _p1.hashCode() ^ _p2.hashCode();
    }

    @Override
    public String toString() {
        return _p1.getKeyString() + " <-> " + _p2.getKeyString();
    }
    
    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2) {
            return 0;
        }

        // If either argument is not an EthIslPK, the result is -1 whichever side it is on.
        if (o1 instanceof EthIslPK == false) {
            return -1;
        }
        if (o2 instanceof EthIslPK == false) {
            return -1;
        }

        EthIslPK islKey1 = (EthIslPK) o1;
        EthIslPK islKey2 = (EthIslPK) o2;

        // The second endpoints decide only when the first endpoints are equal; otherwise the first
        // endpoints decide.
        if (islKey1._p1.equals(islKey2._p1)) {
            return islKey1._p2.compare(islKey1._p2, islKey2._p2);
        } else {
            return islKey1._p1.compare(islKey1._p1, islKey2._p1);
        }
    }

    @Override
    public int compareTo(Object o) {
        // Compares this key with o using the rules in compare.
        return this.compare(this, o);
    }
}
