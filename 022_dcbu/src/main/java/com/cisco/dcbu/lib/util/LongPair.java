package com.cisco.dcbu.lib.util;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A pair of longs, e.g. two database ids, usable as a key of a map or set.
 */
public class LongPair implements Serializable
{
    static final long serialVersionUID = 1L;

    public final long[] _pair;

    public LongPair(long first, long second)
    {
        _pair = new long[] { first, second };
    }

    public boolean equals(Object o)
    {
        return (o instanceof LongPair) && Arrays.equals(_pair, ((LongPair) o)._pair);
    }

    public int hashCode()
    {
        return Arrays.hashCode(_pair);
    }

    public String toString()
    {
        return "(" + _pair[0] + ", " + _pair[1] + ")";
    }
}
