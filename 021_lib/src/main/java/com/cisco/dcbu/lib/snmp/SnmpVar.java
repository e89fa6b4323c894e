package com.cisco.dcbu.lib.snmp;

import java.io.Serializable;
import java.util.Comparator;

/**
 * This is the base class for all possible variable types.
 * 
 */

public abstract class SnmpVar implements Comparator, Comparable, Serializable
{
    public static final byte INTEGER     = 2;
    public static final byte BITSTRING   = 3;
    public static final byte STRING      = 4;
    public static final byte NULL        = 5;
    public static final byte OBJID       = 6;
    public static final byte IPADDRESS  = 64;
    public static final byte COUNTER    = 65;
    public static final byte GAUGE      = 66;
    /**
     * UINTEGER32 has the same tag as GAUGE, so a type check cannot tell them apart and a test for
     * either one matches both.
     */
    public static final byte UINTEGER32 = 66;
    public static final byte TIMETICKS  = 67;
    public static final byte OPAQUE     = 68;
    public static final byte NSAP       = 69;          // nsap address
    public static final byte COUNTER64  = 70;	       // 64 bit counter
    /**
     * These exception tags do not fit a signed byte as positive values, so they are stored as
     * negatives.
     */
    public static final byte NOSUCHOBJECTEXP = -128;
    public static final byte NOSUCHINSTANCEEXP = -127;
    public static final byte ENDOFMIBVIEWEXP = -126;
    
    
	/**
	 * Subclasses set this tag; getType is final, so callers always read this field.
	 */
	byte _type;
	
	public final byte getType()
	{
		return(_type);
	}

    // must be implemented by each variable
	protected abstract void encode(SnmpOutputStream buf)
			throws SnmpException;

	
    /**
     * @param ob1 snmp var
     * @param ob2 snmp var
     * @return an negative integer, zero, or a positive integer as this object
     *         is less then, equal to, or greater than the specified object.
     */
    public abstract int compare(Object ob1, Object ob2);

    /**
     * @param ob snmp var
     * @return an negative integer, zero, or a positive integer as this object
     *         is less then, equal to, or greater than the specified object.
     */
    public int compareTo(Object ob) {
        // This object is passed as the first argument, so a subclass only needs to implement
        // compare.
        return compare(this, ob);
    }

    public boolean isNullType() {
        return (_type == NULL);
    }
}
