/*
 * Wraps an opaque value in SnmpString storage, and every constructor resets the type tag to 68
 * after the superclass call.
 */
package com.cisco.dcbu.lib.snmp;

/**
 * SnmpOpaque implements a SNMP SMI IP opaque.
 */
public class SnmpOpaque extends SnmpString
{
    public SnmpOpaque(byte[] b)
    {
        super(b);
        _type = 68;
    }

    public SnmpOpaque(String s)
    {
        super(s);
        _type = 68;
    }

    protected SnmpOpaque(SnmpInputStream is, int len)
    throws SnmpException
    {
        super(is, len);
        _type = 68;
    }
}
