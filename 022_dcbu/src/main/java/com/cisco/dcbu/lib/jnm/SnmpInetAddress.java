package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpString;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * A utility class for converting from an IP address (both IPV4 and IPV6) string representation to a byte array
 * and vice-versa.
 */
public final class SnmpInetAddress extends SnmpString
{

	public SnmpInetAddress(byte[] b)
	{
		super(b);
	}

	public SnmpInetAddress(String ip) throws SnmpException
	{
		super(parse(ip));
	}
	/**
	 * Creates a snmp IpAddress from an IP String.
	 *
	 * @param ip a string. If ip string length is 0, get a byte array of size 0
	 * @param isSupportIpV4DNS indicates that a string which is not an IP address is kept as a host name
	 * @throws SnmpException on parse error
	 */
	public SnmpInetAddress(String ip, boolean isSupportIpV4DNS) throws SnmpException
	{
		super(parse(ip, isSupportIpV4DNS));
	}
	
	
	/**
	 * Parses an IP address string.
	 * 
	 * @param ip a string. If ip string length is 0, get a byte array of size 0
	 * @return an byte array value
	 * @throws SnmpException on parse error
	 */
	public static byte[] parse(String ip) throws SnmpException
	{
			// Null or empty input gives a zero-length array.
			if (ip == null || ip.length() == 0)
				return new byte[0];
		
			return SnmpIpAddress.parse(ip);
	}
	
	
	/**
	 * An IpAddress in host name format
	 * 
	 * @param ip a string. Can be IP address in host name format when <code>isSupportIpV4DNS</code> is set.
	 *            If ip string length is 0, get a byte array of size 0
	 * @param isSupportIpV4DNS indicates that a string which is not an IP address is kept as a host name
	 * @return an byte array value
	 * @throws SnmpException on parse error
	 */
	public static byte[] parse(String ip, boolean isSupportIpV4DNS) throws SnmpException
	{
		if (ip == null || ip.length() == 0)
			return new byte[0];

		// a string that does not parse as an IP address is stored as host name bytes
		if (isSupportIpV4DNS == true)
		{
			try {
			  // This call only tests whether the text is an IP address, and its result is not
			  // used.
			  SnmpIpAddress.parse(ip);
			} catch (SnmpException ex) 
			  {
				// Text that is not an IP address is kept as its bytes in the platform default
				// charset.
				return ip.getBytes();
			  }
		}
		return  SnmpIpAddress.parse(ip);
	}	
	

	/**
	 * Returns IP address in a formatted, human readable form.
	 * @return an IP address in host name format
	 */
	public String toString()
	{
		// The address text is built on first use and cached.
		if (_value == null)
			_value = SnmpIpAddress.toString(_byteValue);
		return _value;
	}

	
	/**
	 * Returns the inet address for an address of the given type.
	 *
	 * @param addressType the address type
	 * @param addr the addr
	 * @return the inet address from
	 * @throws UnknownHostException the unknown host exception
	 */
	public static InetAddress getInetAddressFrom(int addressType, byte[] addr)
		throws UnknownHostException  {
		
		InetAddress inetAddr = null;
		    	// 16 is the DNS address type
		    	if (addressType == 16)  {
		    		// For type 16 the bytes are read as a host name, which getByName may resolve
		    		// over DNS.
		    		SnmpString snmpStr = new SnmpString(addr);
		    		String ipAddress = snmpStr.toString();
		    		inetAddr = InetAddress.getByName(ipAddress);
		    	}  else  {
		    		// getByAddress accepts only 4- or 16-byte arrays and throws
		    		// UnknownHostException for other lengths.
		    		inetAddr = InetAddress.getByAddress(addr);
		    	}
		    	return inetAddr;
	    }


	/**
	 * Returns the address type: 16 (DNS), 2 (IPv6), 1 (IPv4) or 0 (unknown).
	 */
	public int getAddressType(InetAddress address) {
		String addrStr = address.getHostAddress();
    	// getHostAddress gives the literal only, without the host name. Text holding both a dot
    	// and a colon is reported as DNS before the byte length is checked.
    	if(addrStr.indexOf('.') != -1 && addrStr.indexOf(':') != -1){
    		return 16;
    	}
    	byte[] addrByteArray = address.getAddress();
    	
    	// A 16-byte address is IPv6 (2), and a 4-byte address is IPv4 (1).
    	if( addrByteArray.length == 16) {
    		return 2;
    	} else if (addrByteArray.length == 4) {
    		return 1;
    	}
    	return 0;
	}
}
