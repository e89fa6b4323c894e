package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.SnmpString;

import java.util.StringTokenizer;

/**
 * ID list. It stores an array of 2-byte arrays (16-bit integers ) representing the IDs in the snmp trap.
 */
public final class SnmpIdList extends SnmpString
{
	/**
	 * Creates a new ID list SNMP value.
	 * @param byteValue an array of 2-byte arrays (16-bit integers) representing IDs
	 */
	public SnmpIdList(byte[] byteValue)
	{
		super(byteValue);
	}
	
	/**
	 * Creates a new ID list SNMP value from the value of an SNMP string.
	 * @param s the SNMP string
	 */
	public SnmpIdList(SnmpString s)
	{
		// The list is built from the other string's value.
		super(s.getValue());
	}

	/**
	 * Instantiates a new snmp id list.
	 *
	 * @param idList a comma-separated string representing IDs
	 * @throws NumberFormatException if <code>idList</code> contains any invalid values
	 */
	public SnmpIdList(String idList)
	{
		super(parse(idList));
	}
	
	/**
	 * Converts the 2-byte integer array into a comma-separated ID list
	 * string representation.
	 * @return a comma-separated ID list string representation
	 */
	public String toString()
	{
		// The list text is built on first use and cached.
		if (_value == null)
			_value = toString(_byteValue);
		return _value;
	}
	
	/**
	 * Converts the 2-byte integer array into a comma-separated ID list
	 * string representation.
	 * @param b an array of 2-byte integers
	 * @return a comma-separated ID list string representation
	 */
	public static String toString(byte[] b)
	{
		// Null or empty input gives null, not an empty string.
		if (b == null || b.length == 0)
			return null;
		
		StringBuffer sb = new StringBuffer();
		for (int i=0; i<b.length; i+=2) 
		{
			if (i > 0)
				sb.append(',');
			// Each ID is two big-endian bytes read unsigned. For example, {0x01, 0x2C} is 300.
			int id = ((b[i] & 0xFF) << 8) + (b[i+1] & 0xFF);
			sb.append(id);
		}
	    return sb.toString();
	}
	
	/**
	 * Converts a comma-separated ID list string into an array of 2-byte integer
	 * representation suitable for use in an SNMP PDU.
	 * @param idList the comma-separated ID list
	 * @throws NumberFormatException if <code>idList</code> is not a valid ID list
	 * @return the byte array representation
	 */
	public static byte[] parse(String idList) throws NumberFormatException
	{
		// StringTokenizer skips empty entries, so "1,,2" gives two IDs. Spaces are not trimmed, so
		// " 2" makes parseInt throw.
		StringTokenizer st = new StringTokenizer(idList, ",");
		int[] ids = new int[st.countTokens()];
		for (int i=0; i<ids.length; i++)
			ids[i] = Integer.parseInt(st.nextToken());
		
		return valueOf(ids);
	}
	
	/**
	 * Converts an array of integer IDs into an array of 2-byte array byte (16-bit integers)
	 * representation suitable for use in an SNMP PDU.
	 * @param ids the ID array
	 * @return the byte array representation
	 */
	public static byte[] valueOf(int[] ids)
	{
		byte[] b = new byte[ids.length * 2];
		int bCount = 0;
		
		for (int i=0; i<ids.length; i++)
		{
			int id = ids[i];
			// Only the low 16 bits of each ID are kept. For example, 70000 (0x11170) is stored as
			// 0x1170, which reads back as 4464.
			b[bCount++] = (byte)(id >> 8); 
			b[bCount++] = (byte)id;
		}
		
	    return b;
	}

	
}
