/*
 * Represents an SNMP null (tag 5) that can carry an error byte. A nonzero byte replaces the tag in
 * the zero-length encoding, and toString renders it through SnmpException.toError.
 */
package com.cisco.dcbu.lib.snmp;

/**
 * SnmpNull class to encode/decode snmp null value
 */
public final class SnmpNull extends SnmpVar
{
    byte _error;

    public SnmpNull()
    {
        _type = 5;
    }

    public SnmpNull(byte error)
    {
        _type = 5;
        _error = error;
    }

    public String toString()
    {
        return SnmpException.toError(_error);
    }

    protected void encode(SnmpOutputStream os)
    throws SnmpException
    {
        SnmpASN1.buildHeader(os, _error == 0 ? (byte) 5 : _error, 0);
    }

    public int compare(Object o1, Object o2)
    {
        return 0;
    }
}
