/*
 * Holds an 8-byte World Wide Name and compares, hashes and prints it by value. Bytes come from an
 * array, where a 16-byte one is cut to its first 8, from an SnmpString, or from hex text with or
 * without colons. toString takes its label from WwnDictionary and caches it until the dictionary's
 * enabled or prepend setting changes; equals works on the bytes and ordering compares them
 * unsigned, first byte first.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.SnmpString;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

public class Wwn implements Serializable, Comparator,
		Comparable
{
	static final long serialVersionUID = 1;
	public static final int LENGTH = 8;
	final byte[] _value;

	transient String _label;
	transient int _hash;
	transient boolean _isEnabled;
	transient boolean _isPrepend;

	public Wwn(byte[] value)
	{
		// A 16-byte value keeps only its first 8 bytes; any other array is kept as the same
		// object, not a copy.
		if (value.length == 16)
		{
			_value = new byte[8];
			System.arraycopy(value, 0, _value, 0, 8);
		} else
			_value = value;
	}

	public Wwn(SnmpString string)
	{
		this(string.getValue());
	}

	public Wwn(String wwn_str, boolean withSemiColon)
			throws NumberFormatException
	{
		_value = SnmpString.fromHexString(wwn_str, withSemiColon);
	}

	public Wwn(String wwn_str) throws NumberFormatException
	{
		// Whether the text contains a colon picks the parser, so both separated and plain hex are
		// read.
		this(wwn_str, wwn_str.contains(":".subSequence(0, 1)));
	}

	public static byte[] fromHexString(String s)
	{
		return SnmpString.fromHexString(s);
	}

	public byte[] getValue()
	{
		return _value;
	}

	/**
	 * Returns the WWN as hex, e.g. "20:00:00:05:30:00:12:34" with separators.
	 *
	 * @param withColon true to put a colon between the bytes
	 */
	public String toHexString(boolean withColon)
	{
		return SnmpString.toHexString(_value, 0, _value.length, withColon);
	}

	public String toString()
	{
		if (_label == null || WwnDictionary.isEnabled() != _isEnabled
				|| WwnDictionary.isPrepend() != _isPrepend)
		{
			_label = WwnDictionary.get(_value);
			_isEnabled = WwnDictionary.isEnabled();
			_isPrepend = WwnDictionary.isPrepend();
		}
		return _label;
	}

	public int hashCode()
	{
		// 0 marks the hash as not yet computed, so a value hashing to 0 is recomputed on each
		// call; bytes are sign-extended when shifted and added, so 0x80 fills the upper bits.
		if (_hash == 0)
		{
			int lo = (_value[3] << 24) + (_value[2] << 16) + (_value[1] << 8)
					+ _value[0];
			int hi = (_value[7] << 24) + (_value[6] << 16) + (_value[5] << 8)
					+ _value[4];

			_hash = lo ^ hi;
		}
		return _hash;
	}

	public boolean equals(Object wwn)
	{
		if (this == wwn)
			return true;
		if (wwn == null || !(wwn instanceof Wwn))
			return false;

		return Arrays.equals(_value, ((Wwn) wwn)._value);
	}

	public int compare(Object o1, Object o2)
	{
		if (o1 == o2)
			return 0;
		Wwn wwn1 = (Wwn) o1;
		Wwn wwn2 = (Wwn) o2;
		for (int i = 0; i < Wwn.LENGTH; i++)
			if (wwn1._value[i] != wwn2._value[i])
				return (wwn1._value[i] & 0xff) - (wwn2._value[i] & 0xff);

		return 0;
	}

	public int compareTo(Object o)
	{
		return compare(this, o);
	}

}
