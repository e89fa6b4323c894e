package com.cisco.dcbu.lib.util;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A pair of ints, e.g. the ifIndexes of the two ends of a link, usable as a key of a map or set.
 * Pairs sort by the first int, then by the second.
 */
public class IntPair implements Serializable, Comparable<IntPair>
{
    static final long serialVersionUID = 1L;

    public final int[] _pair;

    public IntPair(int first, int second)
    {
        _pair = new int[] { first, second };
    }

    /**
     * @param pair the two ints; the array is copied
     */
    public IntPair(int[] pair)
    {
        this(pair[0], pair[1]);
    }

    public boolean equals(Object o)
    {
        return (o instanceof IntPair) && Arrays.equals(_pair, ((IntPair) o)._pair);
    }

    public int hashCode()
    {
        return Arrays.hashCode(_pair);
    }

    public int compareTo(IntPair o)
    {
        if (_pair[0] != o._pair[0])
            return (_pair[0] < o._pair[0]) ? -1 : 1;
        if (_pair[1] != o._pair[1])
            return (_pair[1] < o._pair[1]) ? -1 : 1;
        return 0;
    }

    public String toString()
    {
        return "(" + _pair[0] + ", " + _pair[1] + ")";
    }
}
