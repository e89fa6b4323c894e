/*
 * Wraps an NSAP address in SnmpString storage, and each constructor resets the type tag to 69
 * after the superclass call.
 */
package com.cisco.dcbu.lib.snmp;

/**
 * SnmpNsap implements a SNMP SMI NSAP address.
 */
public class SnmpNsap extends SnmpString
{
    public SnmpNsap(byte[] b)
    {
        super(b);
        _type = 69;
    }

    public SnmpNsap(String s)
    {
        super(s);
        _type = 69;
    }

    protected SnmpNsap(SnmpInputStream is, int len)
    throws SnmpException
    {
        super(is, len);
        _type = 69;
    }
}
