/*
 * Pairs a name with a value; the one-argument constructor leaves the value null, and only the
 * value has a setter.
 */
package com.cisco.dcbu.lib.util;

import java.io.Serializable;

/**
 * A name and a value; the value may be set later.
 */
public class NameValuePair<N, V> implements Serializable
{
    static final long serialVersionUID = 1L;

    protected N _name;
    protected V _value;

    public NameValuePair(N name)
    {
        this(name, null);
    }

    public NameValuePair(N name, V value)
    {
        _name = name;
        _value = value;
    }

    public N getName()
    {
        return _name;
    }

    public V getValue()
    {
        return _value;
    }

    public void setValue(V value)
    {
        _value = value;
    }

    public String toString()
    {
        // String concatenation prints a null name or value as "null", e.g. name "port" with no
        // value gives "port=null".
        return _name + "=" + _value;
    }
}
