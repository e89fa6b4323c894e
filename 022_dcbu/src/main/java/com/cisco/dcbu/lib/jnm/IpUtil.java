package com.cisco.dcbu.lib.jnm;

import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Static address helpers. Most numeric ones read exactly four bytes, so they expect IPv4.
 */
public class IpUtil
  {

    // Constant definitions for IP addresses

    public static final String IPv4_All_Zeros_Str      = "0.0.0.0";
    public static final String IPv4_All_Ones_Str       = "255.255.255.255";
    public static final String IPv4_Class_A_Begin_Str  = "1.0.0.0";
    public static final String IPv4_Class_B_Begin_Str  = "128.0.0.0";
    public static final String IPv4_Class_C_Begin_str  = "192.0.0.0";
    public static final String IPv4_Class_C_End_Str    = "223.255.255.255";
    public static final String IPv4_Loopback_Begin_Str = "127.0.0.0";
    public static final String IPv4_Loopback_End_Str   = "127.255.255.255";
    public static final String IPv4_Multicast_Begin_STR= "224.0.0.0";
    public static final String IPv4_Multicast_End_Str  = "239.255.255.255";
    public static final String IPv4_Separator          = ".";
    public static final int    IPv4_Max_StrLen         = 15;
    public static final int    IPv4_Byte_Len           = 4;
    public static final String IPv4_Wild               = "*";

    public static final String IPv6_Zero_Compression_Token = "::";
    public static final String IPv6_Separator              = ":";
    public static final int    IPv6_Max_StrLen             = 39;
    public static final int    Ipv6_Byte_Len               = 16;

    private IpUtil ()
      {
      }

    // IPv4 numeric utilities

    /** All zeros InetAddress utilities */

    public static boolean isAllZeros (InetAddress ip)
      {
      if (ip == null)
	return false;

      // A substring test on the dotted text, not an equality test; null gives false.
      return ip.getHostAddress().indexOf (IPv4_All_Zeros_Str) >= 0;
      }


    /** All ones address utilities */
    public static boolean isAllOnes (InetAddress ip)
      {
      if (ip == null)
	return false;

      return ip.getHostAddress().indexOf (IPv4_All_Ones_Str) >= 0;
      }


    /** IPv4 subnet classification utilities */

    public static String getMask (String ipAddrStr)
      {
      int pos = ipAddrStr.indexOf ('.');

      if (pos != -1)
	{
	if (ipAddrStr.equals (IPv4_All_Zeros_Str))
	  {
	  return IPv4_All_Zeros_Str;
	  }
	else
	  {
	  try
	    {
	    int ip1 = Integer.parseInt (ipAddrStr.substring (0, pos));

	    if (ip1 < 128)
	      {
	      return "255.0.0.0";
	      }
	    else
	      {
	      if (ip1 < 192)
		{
		return "255.255.0.0";
		}
	      else
		{
		if (ip1 < 256)
		  {
		  return "255.255.255.0";
		  }
		else
		  {
		  return "";
		  }
		}
	      }
	    }

	    catch (NumberFormatException e)
	    {
	    }
	  }
	}

      return "";
      }

    /** Get InetAddress from ip part of the OID */

    public static InetAddress getByName (int[] oid, int offset)
                                  throws UnknownHostException
      {
      StringBuffer ipAddr = new StringBuffer(Integer.toString(oid[offset]));

      for (int i = offset + 1; i < offset + 4; i++)
        {
        ipAddr.append('.');
        ipAddr.append(oid[i]);
        }

      return InetAddress.getByName(ipAddr.toString());
      }

    // InetAddress numeric utilities

    /** Bitwise and out the bits in ipMask to zero bits in
        the subnet. 
     
        @return new InetAddress by anding ip with mask.
     */
    public static InetAddress getSubnet (InetAddress ip, InetAddress mask)
	throws UnknownHostException
    {
	if (ip == null || mask == null) 
	    throw new IllegalArgumentException
		("Invalid arguments:"+ip+","+mask);
	byte[] ipBytes = ip.getAddress();
	byte[] maskBytes = mask.getAddress();
	byte[] bytes = new byte[IPv4_Byte_Len];
	bytes[0] = (byte)((ipBytes[0] & maskBytes[0]));
	bytes[1] = (byte)((ipBytes[1] & maskBytes[1]));
	bytes[2] = (byte)((ipBytes[2] & maskBytes[2]));
	bytes[3] = (byte)((ipBytes[3] & maskBytes[3]));
	return InetAddress.getByAddress(bytes);	    
    }

    /**
     * Check if IP address matches y.y.y.y mask
     * @param ip IP to check.
     * @param subnet Masked IP
     * @param mask Mask to use
     * @return True if ip matches subnet y.y.y.y with mask y.y.y.y
     */
    public static boolean isInSubnet(InetAddress ip, InetAddress subnet, InetAddress mask) {
        if (ip == null || subnet == null || mask == null)
            return false;

        byte[] ipBytes = ip.getAddress();
        byte[] maskBytes = mask.getAddress();
        byte [] bytes = new byte[IPv4_Byte_Len];

        bytes[0] = (byte) ((ipBytes[0] & maskBytes[0]));
        bytes[1] = (byte) ((ipBytes[1] & maskBytes[1]));
        bytes[2] = (byte) ((ipBytes[2] & maskBytes[2]));
        bytes[3] = (byte) ((ipBytes[3] & maskBytes[3]));

        byte[] subnetBytes = subnet.getAddress();
        for (int i=0; i<IPv4_Byte_Len; i++) {
            if (bytes[i] != subnetBytes[i])
                return false;
        }
        return true;
    }

    /** Calculate the subnet from an IPv6 address and a prefix length
        @return subnet address.
     */
    public static InetAddress getSubnet(Inet6Address ip, int pfxLen)
        throws UnknownHostException
    {
        // Keeps the first pfxLen bits and zeroes the rest. Above 128 the copy or index throws.
        if (ip == null || pfxLen < 0) {
            throw new IllegalArgumentException("Invalid arguments:"+ip+","+pfxLen);
        }

        int nBytes = pfxLen / 8;
        int nBits = pfxLen % 8;
        byte[] bytes = ip.getAddress();
        byte [] subnetBytes = new byte[Ipv6_Byte_Len];

        System.arraycopy(bytes, 0, subnetBytes, 0, nBytes);

        if (nBits != 0) {
            // Keeps the top nBits of the partial byte. pfxLen 52 copies 6 whole bytes, and 0xff <<
            // 4 becomes 0xF0 for byte 6.
            byte mask = (byte)(0x0ff << (8-nBits));
            subnetBytes[nBytes] = (byte) ((bytes[nBytes] & mask) );
        }
        return InetAddress.getByAddress(subnetBytes);
    }

    /** Return an IPv4 address for an int value
     *
     * @param ipInt 4 bytes (IPv4)
     * @return InetAddress for the given value
     */
    public static InetAddress getAddressByInt(int ipInt)
        throws UnknownHostException
    {
	// Negative ints are rejected, so only first octets 0-127 can be built here; 0x0A000001 gives
	// 10.0.0.1.
	if (ipInt < 0) 
	    throw new IllegalArgumentException
		("Invalid arguments:"+ipInt);

	byte[] addr = new byte[IPv4_Byte_Len];
	addr[0] = (byte)((ipInt >>> 24) & 0xff);
	addr[1] = (byte)((ipInt >>> 16) & 0xff);
	addr[2] = (byte)((ipInt >>> 8) & 0xff);
	addr[3] = (byte)(ipInt & 0xff);
	return InetAddress.getByAddress(addr);
    }


    /** Return an int for an IPv4 address
     *
     * @param ip ip
     * @return int value
     */
    public static int getIntValue(InetAddress ip)
    {
	if (ip == null || ip instanceof Inet6Address) 
	    throw new IllegalArgumentException
		    ("Invalid arguments:"+ip);

	byte[] bytes = ip.getAddress();
	// Signed result: a first octet of 128 or more gives a negative int. The & 0xff stops sign
	// extension of each byte.
	return ((0xff & bytes[0]) << 24 ) + 
	    ((0xff & bytes[1]) << 16) + 
	    ((0xff & bytes[2]) << 8) + 
	    (0xff & bytes[3]);
    }

    /** Return an unsigned int for an IPv4 address
     *
     * @param ip ipv4 address
     * @return unsigned value as a long
     */
    public static long getUnsignedIntValue(InetAddress ip)
    {
	if (ip == null || ip instanceof Inet6Address) 
	    throw new IllegalArgumentException
		    ("Invalid arguments:"+ip);

	byte[] addrs = ip.getAddress();
	int[] bytes = new int[ip.getAddress().length];
	for (int i=0; i<bytes.length; i++) {
	    bytes[i] = convertByte2Int(addrs[i]);
	}
	return ((long)bytes[0] << 24 ) + 
	    ((long)bytes[1] << 16) + 
	    ((long)bytes[2] << 8) + 
	    bytes[3];
    }

    /** Return an unsigned BigInteger for a non-IPv4 address
     *
     * @param ip 
     * @return BigInteger value
     */
    public static BigInteger getUnsignedBigIntValue(InetAddress ip)
    {
	if (ip == null || ip instanceof Inet4Address) 
	    throw new IllegalArgumentException
		    ("Invalid arguments:"+ip);

	byte[] bytes = ip.getAddress();
	byte[] b = bytes;
	// A leading byte of 0x80 or more would read as negative, so a zero byte is prepended.
	if ((bytes[0] & 0x80) != 0) {
	    // make the value unsigned
	    b = new byte[bytes.length+1];
	    System.arraycopy(bytes, 0, b, 1, bytes.length);
	}

	return new BigInteger(b);
    }
    /** Takes an address and makes sure it is a valid subnet mask
     *
     * @param mask -- address to check for validity
     * @return boolean true if mask is a valid subnet mask
     */
    public static boolean isSubnetMask(InetAddress mask)
    {
	if (mask == null)
	    return false;

	int intValue = getIntValue(mask);

	boolean start = false;
	for (int idx=0;idx < 32; idx++) {

	    int bit = (intValue >> (idx)) & 0x01;
	    if (!start && bit == 1) {
		start = true;
	    } else if (bit == 0 && start) {
		    return false;
	    } 
	}
	return true;
    }

    /** Takes an address and checks if it is in class A
     * 
     * @param ip
     * @return boolean true if it is
     */
    public static boolean isClassA(InetAddress ip) 
    {
	if (ip == null) 
	    return false;

	byte[] bytes = ip.getAddress();
	// First octet 0-127, including 0 and 127.
	return (0xff & bytes[0]) < 128;
    }

    /** Takes an address and checks if it is in class B
     * 
     * @param ip
     * @return boolean true if it is
     */
    public static boolean isClassB(InetAddress ip) 
    {
	if (ip == null) 
	    return false;

	byte[] bytes = ip.getAddress();
	int firstOctet = (0xff & bytes[0]);
	return (firstOctet >= 128 && firstOctet <= 191);
    }

    /** Takes an address and checks if it is in class C
     * 
     * @param ip
     * @return boolean true if it is
     */
    public static boolean isClassC(InetAddress ip) 
    {
	if (ip == null) 
	    return false;

	byte[] bytes = ip.getAddress();
	int firstOctet = (0xff & bytes[0]);
	return (firstOctet >= 192 && firstOctet <= 223);
    }

    /** Takes an address and checks if it is in classes A, B or C
     * 
     * @param ip
     * @return boolean true if it is
     */
    public static boolean isClassAorBorC(InetAddress ip) 
    {
	if (ip == null) 
	    return false;

	byte[] bytes = ip.getAddress();
	int firstOctet = (0xff & bytes[0]);
	// 193 + 31 = 224, so this is true for first octets 0-223.
	return (firstOctet < 193 + (223-192));
    }

    /** Compare two IP addresses
     * 
     * @return as for Comparator compare method.
     * @param ip1 ip1 (may be null)
     * @param ip2 ip2 (may be null)
     */
    public static int compare(InetAddress ip1, InetAddress ip2)
    {
	// Nulls sort first. Both must be the same family, since a mixed pair throws from the cast.
	if (ip1 == ip2) return 0;
	if (ip1 == null) return -1;
	if (ip2 == null) return 1;

	if (ip1 instanceof Inet4Address)  {
	    Long c1 = IpUtil.getUnsignedIntValue((Inet4Address)ip1);
	    Long c2 = IpUtil.getUnsignedIntValue((Inet4Address)ip2);
	    return c1.compareTo(c2);
	} else {
	    BigInteger c1 = IpUtil.getUnsignedBigIntValue((Inet6Address)ip1);
	    BigInteger c2 = IpUtil.getUnsignedBigIntValue((Inet6Address)ip2);

	    return c1.compareTo(c2);
	}
    }

    /**
     * Orders addresses as compare does.
     */
    public static final Comparator<InetAddress> IPComparator = new Comparator<InetAddress>()
    {
        public int compare(InetAddress ip1, InetAddress ip2)
        {
            return IpUtil.compare(ip1, ip2);
        }
    };

    /**
     * Check if an address can be used to manage a device: not null, not all zeros or all ones,
     * not a loopback, multicast or wildcard address.
     */
    public static boolean isValidMgmtAddress(InetAddress ip)
    {
	if (ip == null)
	    return false;
	return !isAllZeros(ip) && !isAllOnes(ip) && !ip.isLoopbackAddress()
	    && !ip.isMulticastAddress() && !ip.isAnyLocalAddress();
    }

    /**
     * Split a list of addresses, e.g. "10.1.1.1, 10.1.1.2", into its entries. Empty entries are
     * skipped.
     *
     * @throws UnknownHostException for an entry that is not an address or a known host name
     */
    public static ArrayList<String> getIPStringListFromString(String ipList, String separator)
         throws UnknownHostException
    {
	ArrayList<String> ret = new ArrayList<String>();
	if (ipList == null)
	    return ret;
	String[] entries = ipList.split(java.util.regex.Pattern.quote(separator));
	for (int i = 0; i < entries.length; i++) {
	    String entry = entries[i].trim();
	    if (entry.length() == 0)
		continue;
	    InetAddress.getByName(entry);
	    ret.add(entry);
	}
	return ret;
    }

    /**
     * Convert a list of addresses, e.g. "10.1.1.1, 10.1.1.2", to addresses. Empty entries are
     * skipped.
     *
     * @throws UnknownHostException for an entry that is not an address or a known host name
     */
    public static List<InetAddress> getIPListFromString(String ipList, String separator)
         throws UnknownHostException
    {
	List<InetAddress> ret = new ArrayList<InetAddress>();
	List<String> entries = getIPStringListFromString(ipList, separator);
	for (int i = 0; i < entries.size(); i++)
	    ret.add(InetAddress.getByName(entries.get(i)));
	return ret;
    }

    /**
     * Join addresses into one string, e.g. "10.1.1.1,10.1.1.2" for the separator ",".
     *
     * @return the string, or null for a null list
     */
    public static String getIPListInString(List<InetAddress> ipList, String separator)
    {
	if (ipList == null)
	    return null;
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < ipList.size(); i++) {
	    if (i > 0)
		sb.append(separator);
	    sb.append(ipList.get(i).getHostAddress());
	}
	return sb.toString();
    }

    /** Check if the ip address is in the range startIp to endIp
     * 
     * @param checkIp address to check
     * @param startIp start of range
     * @param endIp end of range
     * @return true if checkIp lies within the range
     */
    public static boolean isInRange(InetAddress checkIp,
				    InetAddress startIp, InetAddress endIp)
    {
	// Both bounds are inclusive; a range with start after end gives false.
	if (checkIp == null || startIp == null || endIp  == null)
	    return false;

	// start should be <= end
	if (compare(startIp,endIp) > 0) {
	    return false;
	}
	if (compare(checkIp,startIp) < 0) {
	    return false;
	}
	if (compare(checkIp,endIp) > 0) {
	    return false;
	}
	return true;
    }

    /** Convert a range string into two inetaddresses.
     *
     * @param rangeStr should be one of the following forms:
     *      a.b.c.d-xxx
     *      a.b.c.*
     * @return InetAddress array of start and end.
     */
    public static InetAddress[] getIpRange(String rangeStr)
         throws UnknownHostException
    {
	if (rangeStr == null || rangeStr.length() == 0) 
	    throw new IllegalArgumentException
		("Invalid arguments:"+rangeStr);

	String[] dotStr = rangeStr.split("\\.");

	if (dotStr.length != 4) 
	    throw new IllegalArgumentException
		("Invalid arguments:"+rangeStr+","+dotStr);


	InetAddress [] ipRange = new Inet4Address[2];
	byte [] bytes = new byte[4];

	for (int i = 0; i < 3; i++) {
	    int n = Integer.parseInt(dotStr[i]);
	    if (n < 0 | n > 0xff) 
		throw new IllegalArgumentException
		    ("Invalid arguments:"+rangeStr);
	    bytes[i] = convertInt2Byte(n);
	}
	dotStr[3] = dotStr[3].trim();
	// The first three parts are not trimmed, so spaces there make parseInt throw.
	if (dotStr[3].equals("*")) {
	    bytes[3] = 0x01;
	    ipRange[0] = Inet4Address.getByAddress(bytes);
	    bytes[3] = convertInt2Byte(0x0ff);
	    ipRange[1] = Inet4Address.getByAddress(bytes);
	} else  {
	    String[] rStr = dotStr[3].split("\\-");

	    if (rStr.length != 2)  
		throw new IllegalArgumentException
		    ("Invalid arguments:"+rangeStr);

	    rStr[0] = rStr[0].trim();
	    // The last-part numbers are not range-checked; only their low 8 bits are kept, so 300
	    // becomes 44.
	    bytes[3] = convertInt2Byte(Integer.parseInt(rStr[0]));
	    ipRange[0] = Inet4Address.getByAddress(bytes);

	    rStr[1] = rStr[1].trim();
	    bytes[3] = convertInt2Byte(Integer.parseInt(rStr[1]));
	    ipRange[1] = Inet4Address.getByAddress(bytes);
	}
	return ipRange;
    }

    /** Copies the low 8 bits of n into a byte, one bit at a time */
    static public byte convertInt2Byte(int n) {
	// Copies bits 7 to 0 highest first, the same as a (byte) cast: 255 gives -1, 300 gives 44.
	int tmp = n;
	byte ret = 0;
	for (int i=0; i<8; i++) {
	    ret <<= 1;
	    if ((tmp & 0x80) > 0) ret |=0x01;
	    tmp <<= 1;
	}
	return ret;
    }
	
    public static int convertByte2Int(byte b) {
	// The char cast sign-extends, and & 0xff then keeps the low 8 bits: -1 gives 255.
	return (int)((char)b) & 0xff; // convert to unsigned 
    }

    /** For Test Only */

    public static void main(String[] args)
    {
	try {
	    InetAddress [] addrs = getIpRange("203.0.113.1-234");
	    System.err.println(addrs[0]);
	    System.err.println(addrs[1]);

	    addrs = getIpRange("203.0.113.*");
	    System.err.println(addrs[0]);
	    System.err.println(addrs[1]);

	    InetAddress subnet = getSubnet(InetAddress.getByName("203.0.113.188"),
					   InetAddress.getByName("255.255.254.0"));
	    System.err.println(subnet);	    

	} catch (Exception e) {
	  e.printStackTrace();
	}
    }
  }
