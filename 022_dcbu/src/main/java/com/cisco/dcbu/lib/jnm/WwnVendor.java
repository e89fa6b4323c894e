package com.cisco.dcbu.lib.jnm;

import java.util.Comparator;

public class WwnVendor implements Comparator, Comparable, java.io.Serializable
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

	/**
	 * Type bit of a Cisco MDS switch.
	 */
	public static final int	MDS		= 32;

	/**
	 * Returns the type as text, the names of its bits joined by "|", e.g. "HBA|DISK", or "NONE".
	 */
	public String getTypeString()
	{
		String[] names = { "HBA", "DISK", "TAPE", "SWITCH", "GATEWAY", "MDS" };
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < names.length; i++)
		{
			if ((_type & (1 << i)) != 0)
			{
				if (sb.length() > 0)
					sb.append('|');
				sb.append(names[i]);
			}
		}
		return sb.length() == 0 ? "NONE" : sb.toString();
	}

	public int getOUI()
	{
		return _oui;
	}

	public String getVendor()
	{
		return _vendor;
	}

	public boolean isCisco()
	{
		return "Cisco".equalsIgnoreCase(_vendor);
	}

	public boolean isMds()
	{
		return isCisco() && (_type & MDS) == MDS;
	}

	public boolean isBrocade()
	{
		return "Brocade".equalsIgnoreCase(_vendor);
	}

	/**
	 * Writes a vendor as one entry of the newOUIs property: "0x&lt;OUI in hex&gt;:&lt;vendor&gt;:&lt;type&gt;",
	 * e.g. "0x000dec:Cisco:32".
	 */
	public static String format(WwnVendor v)
	{
		return "0x" + Integer.toHexString(v._oui) + ":" + v._vendor + ":" + v._type;
	}

	/**
	 * Reads one entry of the newOUIs property as written by format. The vendor and type may be
	 * left out; an OUI alone is taken as a Cisco MDS switch.
	 *
	 * @return the vendor, or null if the entry is empty or malformed
	 */
	public static WwnVendor parse(String entry)
	{
		if (entry == null)
			return null;
		String[] parts = entry.trim().split(":");
		if (parts[0].length() == 0)
			return null;
		try
		{
			String oui = parts[0].trim();
			if (oui.startsWith("0x") || oui.startsWith("0X"))
				oui = oui.substring(2);
			int mac = Integer.parseInt(oui, 16);
			String vendor = (parts.length > 1 && parts[1].trim().length() > 0) ? parts[1].trim() : "Cisco";
			int type = (parts.length > 2) ? Integer.parseInt(parts[2].trim()) : MDS;
			return new WwnVendor(mac, vendor, type);
		}
		catch (NumberFormatException e)
		{
			return null;
		}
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
