package com.cisco.dcbu.sm.common.type;

// Primary keys implementing this interface shall be comparable to each other in
// the sense that calling getSwitchIntKey1() or getSwitchIntKey2() for two primary keys
// shall always return the same object if the two primary keys are the same.

public interface IslPKIf<E extends PKIf> extends PKIf {
    /**
     * Equal keys return equal endpoints here, because each key stores them in its own fixed order.
     */
    public E getSwitchIntKey1();
    public E getSwitchIntKey2();
    public int getIfIndex1();
    public int getIfIndex2();
}
