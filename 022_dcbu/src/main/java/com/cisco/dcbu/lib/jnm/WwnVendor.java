package com.cisco.dcbu.lib.jnm;

import java.util.Comparator;

public class WwnVendor implements Comparator, Comparable
{

	int	_oui;
	String	_vendor;
	/**
	 * These are bit flags that may be combined. For example, HBA|DISK = 3 counts as both host and
	 * storage.
	 */
	public static final int	HBA		= 1;
	public static final int	DISK	= 2;
	public static final int	TAPE	= 4;
	public static final int	SWITCH	= 8;
	public static final int	GATEWAY	= 16;

	private int	_type;

	public WwnVendor(int mac, String vendor, int type)
	{
		_oui = mac;
		_vendor = vendor;
		_type = type;
	}

	public boolean isStorage()
	{
		return ((_type & DISK) == DISK) || ((_type & TAPE) == TAPE);
	}

	public boolean isHost()
	{
		return (_type & HBA) == HBA;
	}

	// true when the vendor is both host and storage, or neither
	public boolean isTypeAmbiguous()
	{
		if (isStorage() && isHost())
			return true;

		if (!isStorage() && !isHost())
			return true;

		return false;
	}

	public int getType()
	{
		return _type;
	}

	public int compare(Object o1, Object o2)
	{
		if (o1 == o2)
			return 0;
		WwnVendor w1 = (WwnVendor) o1;
		WwnVendor w2 = (WwnVendor) o2;
		// Orders by _oui alone. The vendor name and type are ignored.
		return w1._oui - w2._oui;
	}

	public int compareTo(Object o)
	{
		return compare(this, o);
	}
}
