package com.cisco.dcbu.lib.util;

import java.io.Serializable;

/**
 * One property of the server properties file: key, value and the comment lines written above it.
 */
public class PropertyWrapper implements Serializable
{
    static final long serialVersionUID = 1L;

    private String _key;
    private String _value;
    private StringBuffer _comment;

    public PropertyWrapper(String key, String value)
    {
        this(key, value, null);
    }

    public PropertyWrapper(String key, String value, StringBuffer comment)
    {
        _key = key;
        _value = value;
        _comment = comment;
    }

    public String getKey()
    {
        return _key;
    }

    public String getValue()
    {
        return _value;
    }

    public void setValue(String value)
    {
        _value = value;
    }

    /**
     * Returns the comment lines, each ending with a new line, or null.
     */
    public StringBuffer getComment()
    {
        return _comment;
    }

    public void setComment(StringBuffer comment)
    {
        _comment = comment;
    }
}
