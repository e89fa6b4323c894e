/*
 * Holds a 32-bit SNMP integer with type tag 2, built from an int, a string read by
 * FieldPanel.getNumber, or bytes decoded by SnmpASN1.parseInteger, and encoded back with
 * SnmpASN1.buildInteger.
 */
package com.cisco.dcbu.lib.snmp;

import com.cisco.dcbu.lib.ui.FieldPanel;

/**
 * SnmpInt implements an SNMP SMI integer (32 bits).
 */
public class SnmpInt extends SnmpVar
{
    protected int _value;

    public SnmpInt(int value)
    {
        _type = 2;
        _value = value;
    }

    public SnmpInt(String value)
    throws NumberFormatException
    {
        this(FieldPanel.getNumber(value));
    }

    protected SnmpInt(SnmpInputStream is, int len)
    throws SnmpException
    {
        this(SnmpASN1.parseInteger(is, len));
    }

    public final int getValue() { return _value; }
    public void setValue(int value) { _value = value; }

    public String toString()
    {
        return Integer.toString(_value);
    }

    public int compare(Object o1, Object o2)
    {
        if (o1 == o2)
            return 0;
        SnmpInt left = (SnmpInt)o1;
        SnmpInt right = (SnmpInt)o2;
        // Orders by the signed difference of the two values, so 7 against 3 gives 4 and left sorts
        // after right.
        return left._value - right._value;
    }

    protected void encode(SnmpOutputStream os)
    throws SnmpException
    {
        SnmpASN1.buildInteger(os, _value);
    }
}
