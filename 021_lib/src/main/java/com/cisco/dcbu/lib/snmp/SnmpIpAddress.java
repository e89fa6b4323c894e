package com.cisco.dcbu.lib.snmp;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * SnmpIpAddress implements an SNMP SMI IP address.
 */
public class SnmpIpAddress extends SnmpString
{
    public static final int Unknown = 0;
    public static final int DNS = 16;
    public static final int IPV6 = 2;
    public static final int IPV4 = 1;

    public SnmpIpAddress(byte[] b)
    {
        super(b);
        // Tag 64 (0x40) is the SMI IpAddress application tag; it replaces the tag the string
        // superclass set.
        _type = 64;
    }

    public SnmpIpAddress(String ip)
    throws SnmpException
    {
        this(SnmpIpAddress.parse(ip));
    }

    protected SnmpIpAddress(SnmpInputStream is, int len)
    throws SnmpException
    {
        super(is, len);
        _type = 64;
    }

    /**
     * Convert from string representation to byte array
     */
    public static byte[] parse(String ip)
    throws SnmpException
    {
        try
        {
            // A null ip skips these checks; InetAddress.getByName(null) gives the loopback
            // address.
            if(ip != null)
            {
                int len = ip.length();
                // An empty string fails here on charAt(-1); that exception is caught below and
                // rethrown as "bad ipAddress".
                if(ip.charAt(len - 1) == '.')
                    throw new UnknownHostException(ip);
                if(ip.indexOf('.') != -1 && ip.indexOf(':') != -1)
                    throw new SnmpException("IPv4MappedIPv6 address not supported");
            }
            // Host names may trigger a DNS lookup; literals give 4 or 16 bytes.
            return InetAddress.getByName(ip).getAddress();
        }
        catch (Exception ex)
        {
            String msg = ex.getMessage();
            // Falls back to the input text when the exception carries no message.
            if(msg == null || msg.length() == 0)
                msg = ip;
            throw new SnmpException("bad ipAddress " + msg);
        }
    }

    /**
     * Convert to string representation.
     */
    public String toString()
    {
        // The string form is built once and cached in _value.
        if (_value == null && _byteValue != null)
            _value = SnmpIpAddress.toString(_byteValue);
        return _value;
    }

    /**
     * Convert an IP address in byte array to a string. used in displaying
     * compact index sets in the OID
     */
    public static String toString(byte[] b, int offset, int len)
    {
        // len acts as an end index, so toString(b, 2, 6) copies b[2] to b[5].
        byte[] newBt = new byte[len - offset];
        System.arraycopy(b, offset, newBt, 0, newBt.length);
        return toString(newBt);
    }

    /**
     * for network prefix, create a mask
     */
    public static byte[] getMaskFromPrefix(int prefix, boolean ipV6)
    {
        // Prefixes outside 1..32 (IPv4) or 1..128 (IPv6) give null.
        if (prefix <= 0 || (ipV6 && prefix > 128) || (!ipV6 && prefix > 32))
            return null;
        byte[] mask = new byte[ipV6 ? 16 : 4];
        // whole bytes of the mask
        int bytes = prefix/8;
        // remaining bits in the partial byte
        int bits = prefix - (bytes*8);
        for (int i=0; i < bytes; i++)
            mask[i] = (byte)0xFF;
        // Guarded so that a prefix that is a multiple of 8 never writes past the array. For
        // example, 20 gives 2 whole bytes and 4 bits: 255.255.240.0.
        if (bits > 0)
            mask[bytes] = (byte)(0xFF << (8 - bits));
        return mask;
    }

    /**
     * Convert an IP address in byte array to a string. used in displaying
     * compact index sets in the OID
     */
    public static String toString(byte[] b)
    {
        // An empty array gives null; any length other than 16 prints dotted decimal.
        if(b.length == 0)
            return null;
        boolean isIpV6 = b.length == 16;
        char separator = isIpV6 ? ':' : '.';
        StringBuffer sb = new StringBuffer(32);
        if (!isIpV6)
        {
            sb.append(b[0]&0xff);
            for (int i = 1; i < b.length; i++)
            {
                sb.append(separator);
                sb.append(b[i]&0xff);
            }
            return sb.toString();
        }
        // pretty print for ipv6 - 0-compression applies
        boolean preTrim = false;
        boolean compressed = false;
        for (int i = 0; i < b.length; i+=2)
        {
            // combine bytes to front one
            int val = ((b[i]&0xff)<<16) + (b[i+1]&0xff);
            // The first run of zero groups collapses to "::"; later zero groups print as "0000".
            // For example, 2001,0db8,0,0,0,0,0,1 prints "2001:0db8::0001", and all zeros print "::".
            boolean isTrim = val == 0 && (preTrim || !compressed);
            if (!isTrim)
            {
                if (preTrim)
                    sb.append(':');
                // must print hex with lead 0
                sb.append(printShort(b[i], b[i+1]));
                // don't add trailing :
                if (i+2 < b.length)
                    sb.append(':');

            }
            else
            {
                // print at start or end only
                if (i == 0 || i+2 == b.length)
                    sb.append(":");
            }
            preTrim = isTrim;
            compressed |= isTrim;
        }
        return sb.toString();
    }

    /**
     * print lead zeros as needed
     */
    private static String printShort(byte b, byte b1)
    {
        // Each byte is padded to two hex digits, so every group has four, e.g. 0x0d,0xb8 gives
        // "0db8".
        return ((b&0xff) >= 0x10 ? "" : "0") + Integer.toHexString(b&0xff)
            + ((b1&0xff) >= 0x10 ? "" : "0") + Integer.toHexString(b1&0xff);
    }


    /**
     * Display compact IPv6 index sets in Hex
     */
    public static String toHexString(int[] index, int offset, int length)
    {

        StringBuffer sb = new StringBuffer(length * 3);
        boolean preTrim = false;
        boolean compressed = false;
        // length is an end index, not a count. Each index element holds one byte, and only its low
        // 8 bits are used.
        for (int i = offset; i < length; i+=2)
        {
            StringBuffer sbsub = new StringBuffer(5);
            sbsub.append(SnmpString.HEX_DIGIT[(index[i] >> 4) & 0xf]);
            sbsub.append(SnmpString.HEX_DIGIT[index[i]  & 0xf]);
            sbsub.append(SnmpString.HEX_DIGIT[(index[i + 1] >> 4) & 0xf]);
            sbsub.append(SnmpString.HEX_DIGIT[index[i + 1] & 0xf]);
            // An all-zero group is skipped; the same compression rule as the byte version applies.
            boolean isTrim = sbsub.toString().equals("0000") && (preTrim || !compressed);

            if (!isTrim)
            {
                if (preTrim)
                    sb.append(':');

                sb.append(sbsub.toString());

                // don't add trailing :
                if (i+2 < length)
                    sb.append(':');
            }
            // once at start, then once at end
            else
            {
                // print one : first time, and if it is last one
                if (i == offset || i + 2 == length)
                    sb.append(":");
            }
            // pre-trim covers the middle groups
            preTrim = isTrim;
            compressed |= isTrim;
        }
        return sb.toString();
    }

    /**
     * For the network prefix, etc, return just the network bits of address.
     */
    public static byte[] getSubNet(byte[] add, int mask)
    {
        byte[] subnet = new byte[add.length];
        // get how many bytes to cut
        int byteLoc = mask/8;
        // and how many bits are on
        int bitLoc = mask - (byteLoc * 8);
        // copy the whole bytes of the network part
        for (int i=0; i < byteLoc && i < add.length; i++)
        {
            subnet[i] = add[i];
        }
        if (bitLoc > 0 && byteLoc < add.length)
        {
            // keep only the high bits of the partial byte
            subnet[byteLoc] = (byte)(add[byteLoc] & (0xFF << (8 - bitLoc)));
        }
        return subnet;
    }
}
