/*
 * A plain serializable bean in which each field has a getter and setter pair. Nothing is computed
 * or checked, so values are kept exactly as given. The no-argument constructor leaves every number
 * at zero and timestampStr null.
 */
package com.cisco.dcbu.lib.pm;

import java.io.Serializable;

/**
 * One record of the buffer counters of an interface of a Nexus 3000 switch: when it was taken and
 * its sixteen counts. It is handed to web service clients, hence the bean accessors.
 */
public class N3KBufferIfCountData implements Serializable
{
    /**
     * A fixed version number; changing the fields without changing it can break reading objects
     * serialized before the change.
     */
    private static final long serialVersionUID = 1L;

    private long ifIndex;
    private long timestamp;
    /**
     * Kept apart from timestamp; no setter keeps the two in step, so a caller that sets one must
     * set the other.
     */
    private String timestampStr;
    private int index;
    /**
     * Counts are int, so a counter wider than 32 bits has to be narrowed by the caller before it
     * is set.
     */
    private int count1, count2, count3, count4, count5, count6, count7, count8;
    private int count9, count10, count11, count12, count13, count14, count15, count16;

    public N3KBufferIfCountData()
    {
    }

    /**
     * Sets only ifIndex; timestamp, index and all sixteen counts stay zero until set.
     */
    public N3KBufferIfCountData(long ifIndex)
    {
        this.ifIndex = ifIndex;
    }

    public long getIfIndex() { return ifIndex; }
    public void setIfIndex(long ifIndex) { this.ifIndex = ifIndex; }

    /** Milliseconds since 1970. */
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public String getTimestampStr() { return timestampStr; }
    public void setTimestampStr(String timestampStr) { this.timestampStr = timestampStr; }

    /** Position of the record among those of the interface, from 1. */
    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }

    /**
     * Count n maps to field countn with no range check; the standard bean names let introspection
     * find the sixteen properties.
     */
    public int getCount1() { return count1; }
    public void setCount1(int count) { count1 = count; }
    public int getCount2() { return count2; }
    public void setCount2(int count) { count2 = count; }
    public int getCount3() { return count3; }
    public void setCount3(int count) { count3 = count; }
    public int getCount4() { return count4; }
    public void setCount4(int count) { count4 = count; }
    public int getCount5() { return count5; }
    public void setCount5(int count) { count5 = count; }
    public int getCount6() { return count6; }
    public void setCount6(int count) { count6 = count; }
    public int getCount7() { return count7; }
    public void setCount7(int count) { count7 = count; }
    public int getCount8() { return count8; }
    public void setCount8(int count) { count8 = count; }
    public int getCount9() { return count9; }
    public void setCount9(int count) { count9 = count; }
    public int getCount10() { return count10; }
    public void setCount10(int count) { count10 = count; }
    public int getCount11() { return count11; }
    public void setCount11(int count) { count11 = count; }
    public int getCount12() { return count12; }
    public void setCount12(int count) { count12 = count; }
    public int getCount13() { return count13; }
    public void setCount13(int count) { count13 = count; }
    public int getCount14() { return count14; }
    public void setCount14(int count) { count14 = count; }
    public int getCount15() { return count15; }
    public void setCount15(int count) { count15 = count; }
    public int getCount16() { return count16; }
    public void setCount16(int count) { count16 = count; }
}
