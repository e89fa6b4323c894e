/*
 * Network helpers for a server that must choose, list or report its own IP addresses and learn how
 * remote hosts see it. A static initializer first probes whether an IPv4 and an IPv6 UDP socket
 * can be bound, and getLocalIpConfig reports the result. The other static methods walk the local
 * network interfaces, format IPv6 text, test locality and reachability, and fetch IP_JNLP_FILE
 * over HTTP, whose body is taken as the address the remote side sees. detectSourceAddress fills
 * the shared _NatAddr on its first successful IPv4 query, and isThroughNAT(null) and
 * detectSourceAddress(null) then read that cached value.
 */
package com.cisco.dcbu.lib.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;

/**
 * Every member is static, so callers use the class without creating instances.
 */
public class NetUtil {
    /**
     * Set by the static initializer below from the result of a bind probe, and reported by
     * getLocalIpConfig.
     */
    public static boolean _SupportIPv4 = false;   // true if TCP/IPv4 supported
    public static boolean _SupportIPv6 = false;   // true if TCP/IPv6 supported
    
    /**
     * Integer.getInteger reads the system property once, at class load, and falls back to 2000
     * when it is absent or not an integer; getHtml applies both timeouts to its connection.
     */
    public static final int _HttpConnectTimeout = Integer.getInteger( "http.connectTimeout", 2000 ).intValue(); // http connect time in ms
    public static final int _HttpReadTimeout = Integer.getInteger( "http.readTimeout", 2000 ).intValue();       // http read timeout in ms
    
    /**
     * Relative path that getHtml requests from a remote host; callers treat the response body as
     * the address that host sees this one under.
     */
    public static final String IP_JNLP_FILE = "cgi-bin/ip.jnlp";

    public static InetAddress _NatAddr = null;

    /** Orders IPv4 before IPv6 addresses, then by address bytes; null sorts last. */
    public static final Comparator _InetAddrComparator = new Comparator() {
        public int compare(Object o1, Object o2) {
            int c = 0;
            if (o1 != null && o2 == null) {
                c = -1;
            } else if (o1 == null && o2 != null) {
                c = 1;
            } else if (o1 != null) {
                c = (o1 instanceof Inet4Address ? -1 : 1) - (o2 instanceof Inet4Address ? -1 : 1);
                if (c == 0) {
                    byte[] ob1 = ((InetAddress)o1).getAddress();
                    byte[] ob2 = ((InetAddress)o2).getAddress();
                    int length = Math.min(ob1.length, ob2.length);
                    for (int i=0;i<length && c==0;i++) {
                        c = (ob1[i] & 0xFF) - (ob2[i] & 0xFF);
                    }
                }
            }
            return c;
        }
    };

    /**
     * Binding port 0 lets the OS pick any free port. A failed constructor leaves s null, so the
     * flag ends up false; a bound socket is closed at once and only the flag is kept.
     */
    static 
    {
        // Can we bind to an IPv4 / IPv6 local UDP port?
        DatagramSocket s = null;
        try { s = new DatagramSocket(0, InetAddress.getByName("0.0.0.0")); } catch (Exception ex) {} 
        finally { 
            if (s != null && s.isBound()) { _SupportIPv4 = true; s.close(); } else { _SupportIPv4 = false; } 
            // Resetting s means that if the IPv6 constructor throws, the second finally does not
            // see the IPv4 socket and set the IPv6 flag from it.
            s = null;
        }
        try { s = new DatagramSocket(0, InetAddress.getByName("::")); } catch (Exception ex) {} 
        finally { 
            if (s != null && s.isBound()) { _SupportIPv6 = true; s.close(); } else { _SupportIPv6 = false; } 
            s = null;
        }
    }

    /**
     * Gets the local InetAddress which matches the passed NIC name. The name may
     * be either a NIC name or an InetAddress. null will return the address associated
     * with the local host name.
     */
    public static InetAddress getLocalAddressByName(String name) throws IOException {
        NetworkInterface ni = null;
        InetAddress inetAddr = null;
        
        if (name == null) { return InetAddress.getLocalHost(); }
        
        // First, assume name is a NIC name
        try { ni = NetworkInterface.getByName(name); } catch (SocketException se) {}
        // A name that matches an interface never falls through to host name resolution, even if
        // the interface has no usable address.
        if (ni != null) {
            // NIC name found, so choose the first valid IPv4 address, else the last valid IPv6 address
            InetAddress v4 = null, v6 = null;
            Enumeration<InetAddress> en = ni.getInetAddresses();
            while (en.hasMoreElements()) {
                inetAddr = en.nextElement();
                // Skips loopback, multicast and link-local entries such as 169.254.x.x or fe80::,
                // so only addresses that can be reached from another network count.
                if (!inetAddr.isLoopbackAddress() && !inetAddr.isMulticastAddress() && !inetAddr.isLinkLocalAddress()) {
                    if (inetAddr instanceof Inet4Address) {
                        v4 = inetAddr; 
                        break;
                    } else {
                        v6 = inetAddr; 
                        continue;
                    }
                }
            }
            // Reached when every address was filtered out, for example an interface with only a
            // link-local address.
            if (v4 == null && v6 == null) { throw new IOException("NIC "+ni.getDisplayName()+" is not connected"); }
            inetAddr = v4 != null ? v4 : v6; 
            return inetAddr;
        } else {
            // NIC name not found, try resolving the passed name as a host name or IP address
            try { inetAddr = InetAddress.getByName(name); return inetAddr; } 
            catch (UnknownHostException uhEx) { throw new IOException(name+" is not a valid NIC or host address"); }
        }
    }
    
    /**
     * returns a list of IP address binding choices in string format. display names
     * longer than 30 characters are truncated.
     */
    public static String[] getLocalNICBindingAddresses() {
        Enumeration<NetworkInterface> en = null;
        // A failed enumeration gives null rather than an exception, the same result as finding no
        // usable address.
        try { en = NetworkInterface.getNetworkInterfaces(); } catch (SocketException ex) { return null; }
        if (en == null) return null;
        ArrayList<String> ifs = new ArrayList<String> ();
        while (en.hasMoreElements()) {
            NetworkInterface ni = en.nextElement();
            Enumeration<InetAddress> addrs = ni.getInetAddresses();
            while (addrs.hasMoreElements()) {
                InetAddress addr = addrs.nextElement();
                if (!addr.isLoopbackAddress() && !addr.isMulticastAddress() && !addr.isLinkLocalAddress()) {
                    if (ni.getDisplayName().length() > 30) {
                        ifs.add("" + ni.getName() + " (" + ni.getDisplayName().substring(0, 29) + "... " + getHostAddress(addr) + ")");
                    } else {
                        ifs.add("" + ni.getName() + " (" + ni.getDisplayName() + " " + getHostAddress(addr) + ")");                        
                    }
                }
            }
        }
        // Returns null rather than an empty array, so callers must check for null.
        if (ifs.size() == 0) return null;
        return ifs.toArray( new String[ifs.size()] );
    }
    
    /**
     * Same enumeration and entry format as getLocalNICBindingAddresses, but only IPv4 addresses
     * are kept; returns null if none remain.
     */
    public static String[] getLocalIpv4Addresses() {
        Enumeration<NetworkInterface> en = null;
        try { en = NetworkInterface.getNetworkInterfaces(); } catch (SocketException ex) { return null; }
        if (en == null) return null;
        ArrayList<String> ifs = new ArrayList<String> ();
        while (en.hasMoreElements()) {
            NetworkInterface ni = en.nextElement();
            Enumeration<InetAddress> addrs = ni.getInetAddresses();
            while (addrs.hasMoreElements()) {
                InetAddress addr = addrs.nextElement();
                if (addr.isLoopbackAddress() || addr.isMulticastAddress() || addr.isLinkLocalAddress()) {
                	continue;
                } else if (addr instanceof Inet6Address) {
                	continue;
                }
                if (ni.getDisplayName().length() > 30) {
                    ifs.add("" + ni.getName() + " (" + ni.getDisplayName().substring(0, 29) + "... " + getHostAddress(addr) + ")");
                } else {
                    ifs.add("" + ni.getName() + " (" + ni.getDisplayName() + " " + getHostAddress(addr) + ")");                        
                }
            }
        }
        if (ifs.size() == 0) return null;
        return ifs.toArray( new String[ifs.size()] );
    }

    public static String[] getLoopIpv4Addresses() {
        Enumeration<NetworkInterface> en = null;
        try { en = NetworkInterface.getNetworkInterfaces(); } catch (SocketException ex) { return null; }
        if (en == null) return null;
        ArrayList<String> ifs = new ArrayList<String> ();
        while (en.hasMoreElements()) {
            NetworkInterface ni = en.nextElement();
            Enumeration<InetAddress> addrs = ni.getInetAddresses();
            while (addrs.hasMoreElements()) {
                InetAddress addr = addrs.nextElement();
                if (!addr.isLoopbackAddress()) {
                    continue;
                } else if (addr instanceof Inet6Address) {
                	continue;
                }
                if (ni.getDisplayName().length() > 30) {
                    ifs.add("" + ni.getName() + " (" + ni.getDisplayName().substring(0, 29) + "... " + getHostAddress(addr) + ")");
                } else {
                    ifs.add("" + ni.getName() + " (" + ni.getDisplayName() + " " + getHostAddress(addr) + ")");                        
                }
            }
        }
        if (ifs.size() == 0) return null;
        return ifs.toArray( new String[ifs.size()] );
    }
    
    /**
     * Bare address strings with the same filter as getLocalAddresses, so IPv6 entries use this
     * class's compressed form from getHostAddress.
     */
    public static String[] getLocalIPAddresses() {
        Enumeration<NetworkInterface> en = null;
        try { en = NetworkInterface.getNetworkInterfaces(); } catch (SocketException ex) { return null; }
        if (en == null) return null;
        ArrayList<String> ifs = new ArrayList<String> ();
        while (en.hasMoreElements()) {
            NetworkInterface ni = en.nextElement();
            Enumeration addrs = ni.getInetAddresses();
            while (addrs.hasMoreElements()) {
                InetAddress addr = (InetAddress)addrs.nextElement();
                if (!addr.isLoopbackAddress() && !addr.isMulticastAddress() && !addr.isLinkLocalAddress()) {
                    ifs.add(getHostAddress(addr));
                }
            }
        }
        if (ifs.size() == 0) return null;
        return ifs.toArray( new String[ifs.size()] );
    }
    
    /**
     * Returns addresses in interface enumeration order, without sorting; _InetAddrComparator can
     * be used to order them.
     */
    public static InetAddress[] getLocalAddresses() {
        Enumeration<NetworkInterface> en = null;
        try { en = NetworkInterface.getNetworkInterfaces(); } catch (SocketException ex) { return null; }
        if (en == null) return null;
        ArrayList<InetAddress> ifs = new ArrayList<InetAddress> ();
        while (en.hasMoreElements()) {
            NetworkInterface ni = en.nextElement();
            Enumeration addrs = ni.getInetAddresses();
            while (addrs.hasMoreElements()) {
                InetAddress addr = (InetAddress)addrs.nextElement();
                if (!addr.isLoopbackAddress() && !addr.isMulticastAddress() && !addr.isLinkLocalAddress()) {
                    ifs.add(addr);
                }
            }
        }
        if (ifs.size() == 0) return null;
        return ifs.toArray( new InetAddress[ifs.size()] );
    }
    
    public static InetAddress getLocalAddr(InetAddress exclusiveAddr) throws SocketException, UnknownHostException {
        InetAddress addr = null, firstAddr = null;
        if (exclusiveAddr == null || exclusiveAddr.hashCode () == 0) {
            String cmdArg = System.getProperty("mds.nmsAddress");
            if (cmdArg != null && (exclusiveAddr == null || !cmdArg.equals(exclusiveAddr.getHostAddress()))) {
                try {
                    // Any failure to resolve the property is ignored, and the search continues
                    // with the local host name.
                    addr = NetUtil.getLocalAddressByName (cmdArg);
                    return addr;
                } catch (Exception ex) { } // ignored
            }
        }
        try { addr = InetAddress.getLocalHost (); } 
        catch (UnknownHostException ex) { }
        // The host name's address is accepted only if it is not link-local, not loopback and not
        // the excluded address.
        if (addr != null && !addr.isLinkLocalAddress() && !addr.isLoopbackAddress() && (exclusiveAddr == null || !addr.equals(exclusiveAddr))) {
            return addr;
        }
        // SocketException from the enumeration propagates to the caller, as the signature
        // declares.
        Enumeration nis = NetworkInterface.getNetworkInterfaces ();
        if (nis != null) {
            while (nis.hasMoreElements()) {
                NetworkInterface ni = (NetworkInterface) nis.nextElement();
                Enumeration addrs = ni.getInetAddresses();
                while (addrs.hasMoreElements()) {
                    addr = (InetAddress) addrs.nextElement();
                    // Unlike the host-name check, link-local and multicast addresses are accepted
                    // here; the first non-loopback address that is not excluded wins.
                    if (!addr.isLoopbackAddress() && (exclusiveAddr == null || !addr.equals(exclusiveAddr))) {
                        return addr;
                    } else if (!addr.isLoopbackAddress()) {
                        // the excluded non-loopback address is kept as a fallback
                        firstAddr = addr;
                    }
                }
            }
        }
        if (firstAddr != null) return firstAddr;
        throw new UnknownHostException ("no local host address detected");
    }

    public static InetAddress getLocalAddress() throws SocketException, UnknownHostException {
        InetAddress addr = null, firstAddr = null, firstV6Addr = null;
        try { addr = InetAddress.getLocalHost (); } 
        catch (UnknownHostException ex) { }
        // The host name's address is used only if it is unicast, not loopback, not link-local and
        // not the wildcard.
        if (addr != null && !addr.isLinkLocalAddress() && !addr.isLoopbackAddress() && !addr.isMulticastAddress() && !addr.isAnyLocalAddress()) {    
            return addr;
        }
        Enumeration nis = NetworkInterface.getNetworkInterfaces ();
        if (nis != null) {
            while (nis.hasMoreElements()) {
                NetworkInterface ni = (NetworkInterface) nis.nextElement();
                Enumeration addrs = ni.getInetAddresses();
                while (addrs.hasMoreElements()) {
                    addr = (InetAddress) addrs.nextElement();
                    // First preference among interfaces is the first IPv4 address that passes
                    // every filter.
                    if (!addr.isLoopbackAddress() && !addr.isMulticastAddress() && !addr.isLinkLocalAddress() && !addr.isAnyLocalAddress() && addr instanceof Inet4Address) {
                        return addr;
                    } else if (firstV6Addr == null && !addr.isLoopbackAddress() && !addr.isMulticastAddress() && !addr.isLinkLocalAddress() && !addr.isAnyLocalAddress()) {
                        firstV6Addr = addr;
                    } else if (firstAddr == null && !addr.isLoopbackAddress()) {
                        // first other non-loopback address, used as last resort
                        firstAddr = addr;
                    }
                }
            }
        }
        // Order of fallbacks: filtered IPv6 first, then any non-loopback address, for example a
        // link-local one; otherwise an exception.
        if (firstV6Addr != null) return firstV6Addr;
        if (firstAddr != null) return firstAddr;
        throw new UnknownHostException ("no local host address detected");
    }

    public static String getLocalIpConfig() {
        Enumeration nis = null;
        // An enumeration failure returns the exception message in place of the report.
        try { nis = NetworkInterface.getNetworkInterfaces(); } catch (SocketException se) { return se.getMessage(); }
        if (nis != null) {
            StringBuffer sb = new StringBuffer();
            sb.append("TCP/IP support:");
            if (_SupportIPv4) sb.append(" v4");
            if (_SupportIPv6) sb.append(" v6");
            while (nis.hasMoreElements()) {
                // The header always makes sb non-empty, so each interface starts on a new line.
                if (sb.length() != 0) sb.append(System.getProperty("line.separator"));
                NetworkInterface ni = (NetworkInterface) nis.nextElement();
                sb.append(ni.getName() == null ? "null" : ni.getName());
                // Addresses are listed unfiltered, each followed by a tab, including loopback and
                // link-local ones.
                if (ni.getDisplayName() != null) sb.append(" (").append(ni.getDisplayName()).append(") addresses: ");
                Enumeration e = ni.getInetAddresses();
                while (e.hasMoreElements()) {
                    InetAddress addr = (InetAddress) e.nextElement();
                    sb.append(getHostAddress(addr)).append("\t");
                }
            }
            return sb.toString();
        } else {
            return "Cannot detect a network interface card";
        }
    }
    
    /**
     * Returns the name of the first interface holding an address equal to localAddr. It returns
     * null when none matches, when localAddr is null, or when enumeration fails.
     */
    public static String getLocalNIC(InetAddress localAddr) {
        try {
            Enumeration en = NetworkInterface.getNetworkInterfaces();
            while (en != null && en.hasMoreElements()) {
                NetworkInterface ni = (NetworkInterface)en.nextElement();
                Enumeration addrs = ni.getInetAddresses();
                while (addrs.hasMoreElements()) {
                    InetAddress addr = (InetAddress) addrs.nextElement();
                    if (addr.equals(localAddr)) { return ni.getName(); }
                }
            }
            return null;
        } catch (SocketException ex) { return null; }
    }

    public static String getHostAddress(InetAddress v) {
        // IPv4 uses the standard dotted text; other addresses are formatted below from their raw
        // bytes.
        if (v instanceof Inet4Address) return v.getHostAddress();

        // IPv6: hex groups with zero runs compressed
        byte[] val = v.getAddress();
        StringBuffer a = new StringBuffer();
        int zc = 0;
        // Steps two bytes at a time over the 16 IPv6 bytes, one 16-bit group each time; zc counts
        // the current run of zero groups.
        for (int i=0; i<16; i++, i++) {
            // Masking with 0xFF00 and 0xFF removes sign extension, so bytes 0x0d and 0xb8 give
            // 0x0db8, printed as "db8" by toHexString.
            int n = ((val[i] <<8) & 0xFF00) + (val[i+1] & 0xFF); 
            if (n == 0) {
                if (zc > 0) {
                    zc++;
                    // A zero run that reaches the last group ends in ":0". For 2001:db8:: the
                    // output is "2001:db8:" then ":0", giving "2001:db8::0". For all zeros it
                    // gives "::0", a form isAnyLocalAddress accepts.
                    if (i >= 14) a.append(":0");
                } else {
                    // A leading zero run starts with ":", and the ":" added when the run ends
                    // gives "::". For ::1 the output is ":" then ":" then "1", giving "::1".
                    if (i == 0) a.append(":");
                    zc++;
                    if (i >= 14) a.append("0");
                }
            } else {
                if (zc > 0) {
                    // A single zero group is written as "0:" and longer runs as ":". For
                    // 2001:db8:0:0:0:0:0:1 the zeros give zc = 5, then ":" and "1", giving
                    // "2001:db8::1".
                    if (zc == 1) a.append("0:");
                    else a.append(":");
                    zc = 0;
                }
                a.append(Integer.toHexString(n & 0xFFFF));
                if (i < 14) a.append(":");
            }
        }
        return a.toString();
    }

    /** Check an address is an any-local address.
     * <pre>
     *      0.0.0.0  IPv4 any local address
     *      ::       IPv6 any local address
     *      ::0      IPv6 any local address
     * </pre>
     */
    public static boolean isAnyLocalAddress(String address) {
        return "0.0.0.0".equals(address) || "::".equals(address) || "::0".equals(address);
    }

    /** Check an address represents the local host. */
    public static boolean isLocalHost(InetAddress address) {
        // True only when the address equals one currently bound to a local interface, loopback
        // included; a failed enumeration gives false.
        try {
            Enumeration<NetworkInterface> nifs = NetworkInterface.getNetworkInterfaces();
            if (nifs != null) {
                while (nifs.hasMoreElements()) {
                    NetworkInterface nif = nifs.nextElement();
                    Enumeration<InetAddress> addrs = nif.getInetAddresses();
                    while (addrs.hasMoreElements()) {
                        if (address.equals(addrs.nextElement())) { return true; }
                    }
                }
            }
            return false;
        } catch (SocketException ex) { return false; }
    }

    /** Check an address represents the local host. */
    public static boolean isLocalHost(String host) {
        // A name that cannot be resolved gives false. InetAddress.getByName(null) resolves to
        // loopback, which then matches a local interface.
        try { return isLocalHost(InetAddress.getByName(host)); } 
        catch (UnknownHostException uhEx) { return false; }
    }

    public static boolean isAPIPAddress(String address) { return address.startsWith("169.254."); }

    public static boolean memberofSubnet(byte[] address, byte[] subnet, byte[] subnetMask) {
        byte[] addressSubnet = new byte[4];
        for (int i = 0; i < address.length; i++) addressSubnet[i] = (byte) (address[i] & subnetMask[i] & 0xFF);
        for (int i = 0; i < address.length; i++) { if ((addressSubnet[i] != subnet[i])) return false; }
        return true;
    }

    public static InetAddress parseIpAddress(String ipAddress) {
        InetAddress inetAddress = null;
        // find //
        try {
            int start = ipAddress.indexOf("//");
            if (start == -1) start = -2;
            int end = ipAddress.indexOf('/', start + 2);
            if (end != -1) {
                inetAddress = InetAddress.getByName(ipAddress.substring(start + 2, end));
            } else { // end is -1, take the remaining string which does not have '/'
                inetAddress = InetAddress.getByName(ipAddress.substring(start + 2));
            }
            if (inetAddress != null && inetAddress.hashCode() == 0) inetAddress = null;
        } catch (UnknownHostException ex) { }
        return inetAddress;
    }

    public static String getHtml(String host, String file) throws IOException {
        try {
            URL url = new URL("http://" + host + "/" + file);
            URLConnection con = url.openConnection();
            con.setConnectTimeout(_HttpConnectTimeout);
            con.setReadTimeout(_HttpReadTimeout);

            // Decodes the body with the platform default charset. readLine drops line terminators,
            // so a multi-line body is joined into one string.
            BufferedReader r = new BufferedReader(new InputStreamReader(con.getInputStream()));
            StringBuffer sb = new StringBuffer();
            String line = null;
            while ((line = r.readLine()) != null) { sb.append(line); }
            return sb.toString();
        } catch (IOException ex) {
        	// On any I/O failure, a non-blank server.translatedAddr property is returned in place
        	// of the body. Callers may therefore get that property value instead of the remote
        	// host's answer.
        	String svrIp = System.getProperty("server.translatedAddr");
        	if (svrIp != null) {
	            svrIp = svrIp.trim();
	            if (svrIp.length() > 0) {
	                return svrIp;
	            } else { throw ex; }
        	} else { throw ex; }
        }
    }
    
    // http put of the message to the given host and TCP port
    public static void putHtml(String host, int port, String file, String message) throws IOException {
        URL url = new URL("http://"+host+":"+port+"/"+file);
        HttpURLConnection con = (HttpURLConnection)url.openConnection();        
        con.setRequestMethod("PUT");
        con.setDoOutput(true);
        con.setUseCaches (false);
        BufferedWriter w = new BufferedWriter(new OutputStreamWriter(con.getOutputStream()));
        w.write(message);
        w.flush();
        w.close();
        // Reading the response code completes the request; the code is discarded, so an error
        // status does not raise an exception here.
        con.getResponseCode();
        con.disconnect();        
    }
    
    public static String getLocalHostFromSwitch(InetAddress addr) {
        // A 16-byte address is IPv6 and must be written in brackets inside a URL host, for example
        // [2001:db8::1].
        boolean isV6 = addr.getAddress().length == 16;
        String host = addr.getHostAddress();
        if (isV6) host = "["+host+"]";
        try { return getHtml(host, IP_JNLP_FILE); }
        catch (IOException ex) { System.out.println("NetUtil.getLocalHostFromSwitch("+host+") error: "+ex);}
        return null;
    }

    /**
     * may return null if failed to detect a server address.
     * - try server.translatedAddr, if the parameter is set, then use it, use it
     * even if it may be invalid
     * - try server.bindaddrs, the bindaddrs maybe an IP address, use it, use it
     * even if it may be invalid
     * - otherwise use the detected local address
     *  
     * @return null if none is detectable, otherwise an String represents the
     * nms address.
     */
    public static String getLocalServerHostAddress() {
    	String svrIp = null;
        
        svrIp = System.getProperty("server.translatedAddr");
        if (svrIp != null) {
            svrIp = svrIp.trim();
            if (svrIp.length() > 0) {
                return svrIp;
            }
        }
        
        // Checked only when server.translatedAddr is unset or blank; the value is returned trimmed
        // but otherwise as set.
        svrIp = System.getProperty("server.bindaddrs");
        if (svrIp != null) {
            svrIp = svrIp.trim();
            if (svrIp.length() > 0) {
                return svrIp;
            }
        }
        
        try {
            // Falls back to getLocalAddress and its preference order: host name, then interface
            // IPv4, then IPv6, then any other non-loopback address.
            InetAddress svrAddr = getLocalAddress();
            return svrAddr.getHostAddress();
        } catch (Exception ex) {
            System.out.println("NetUtil.getLocalServerHostAddress() failed" +
            		" to get local server address:"+ex);
            return null;
        }
    }
    
    public static String detectVPN(InetAddress addr) {
        String localHost = getLocalHostFromSwitch(addr);
        // The reported address is returned only if it is one of this host's own; in every other
        // case, including a failed query, the result is "".
        if (localHost != null && isLocalHost (localHost)) return localHost;
        return "";
    }
    
    /**
     * Unlike the InetAddress overload, a failed query returns null here, and a non-local answer
     * returns "".
     */
    public static String detectVPN(String host) {
        String addr = null;
        try { addr = getHtml(host,"cgi-bin/ip.jnlp"); 
        if (!isLocalHost (addr)) addr ="";
        } catch (IOException ex) { }
        return addr;
    }

    public static String detectVisibleAddress(InetAddress host, InetAddress localhost) {
        if (host == null) return null;
        String contentType = "Content-Type";
        Socket socket = null;
        String ip = null;
        try {
            // Without a local address the OS picks the source; otherwise the socket binds to
            // localhost with an ephemeral port.
            if (localhost == null) socket = new Socket (host, 80);
            else socket = new Socket (host, 80, localhost, 0);
            PrintWriter out = new PrintWriter (socket.getOutputStream(), true);
            BufferedReader in = new BufferedReader (new InputStreamReader (socket.getInputStream ()));
            // Sends a raw HTTP/1.1 GET with Connection: Close, so the server ends the stream and
            // the read loop below reaches null.
            out.println("GET /cgi-bin/ip.jnlp HTTP/1.1");
            out.println("Host: "+host.getHostAddress()+":80");
            out.println("Connection: Close");
            out.println();
 
            // the body after the Content-Type header holds the address seen by the remote host
            boolean loop = true, parseIp = false;
            int retries = 0;
            while (loop) {
                // Polls every 50 ms, up to 50 times, roughly 2.5 seconds, for the first data. Once
                // data is ready, it reads to end of stream and stops.
                if (in.ready()) {
                    String str;
                    while ((str = in.readLine()) != null) {
                        // After the Content-Type header, every line longer than one character that
                        // resolves becomes ip, so the last one wins; the length test skips the
                        // empty header separator.
                        if (parseIp && str.length() > 1) {
                            try { InetAddress.getByName(str); ip = str; } catch (Exception ex) { }
                        }
                        if (str.startsWith(contentType)) parseIp = true;
                    }
                    loop = false;
                }
                Thread.sleep (50);
                if (++retries == 50) loop = false;
            }
        } catch (Exception ex) {
        } finally { 
            if (socket != null) { try { socket.close (); } catch (Exception ex) { } }
        }
        return ip;
    }
    
    // returns true if the remote host sees this host under an address that is not local
    public static boolean isThroughNAT(String host) {
        if (host == null) {
            return _NatAddr != null && _NatAddr.isAnyLocalAddress() == false;
        } else try {
            InetAddress remAddr = InetAddress.getByName(host);
            // Only IPv4 hosts are queried; IPv6 hosts and any failure give false.
            if (!(remAddr instanceof Inet4Address)) return false;
            return !isLocalHost (getHtml(remAddr.getHostAddress(),IP_JNLP_FILE));
        } catch (Exception ex) { }
        return false;
    }

    public static InetAddress detectSourceAddress(InetAddress remAddr) throws IOException {
        if (remAddr == null) {
            // With no remote address, a cached NAT address is preferred over the local host
            // address.
            return _NatAddr != null && _NatAddr.isAnyLocalAddress() == false ? _NatAddr : InetAddress.getLocalHost();
        }
        InetAddress srcAddr = null;
        // The HTTP query runs only while nothing is cached, so at most one successful query fills
        // _NatAddr.
        if (_NatAddr == null && (remAddr instanceof Inet4Address)) {
            try {
                String addr = getHtml(remAddr.getHostAddress(),IP_JNLP_FILE);
                srcAddr = InetAddress.getByName(addr);
                _NatAddr = isLocalHost(addr) ? InetAddress.getByName("0.0.0.0") : srcAddr;
            } catch (IOException ex) { }
        }
        if (srcAddr == null) {
            // telnet, ssh, http
            int[] ports = new int[] { 23, 22, 80 };
            Socket s = null;
            for (int i = 0; i < ports.length; i++) {
                try {
                    s = new Socket();
                    s.connect(new InetSocketAddress(remAddr, ports[i]), 500);
                    srcAddr = s.getLocalAddress();
                    break;
                } catch (NoRouteToHostException nrthex) {
                    // No route to the host aborts the search at once, while other errors move on
                    // to the next port.
                    throw new IOException(remAddr+" cannot be reached because of an intervening firewall, or if an intermediate router is down.");                            
                } catch (Exception ex) { /* ignored */ } finally { 
                    if (s != null && !s.isClosed()) try { s.close(); } catch (Exception ex) {}
                    s = null;
                }
            }
        }
        if (srcAddr == null) {
            if (_NatAddr != null) return _NatAddr;
            throw new IOException(remAddr+" is unknown or unreachable");            
        }
        return srcAddr;
    }
    
    public static InetAddress detectSourceAddress (String host) throws IOException {
        // A null host takes the NAT or local-host branch; a name that cannot be resolved throws
        // UnknownHostException.
        return detectSourceAddress (host != null ? InetAddress.getByName(host) : (InetAddress)null);
    }
    
    public static boolean isReachable(InetAddress addr, int port, int timeout) {
        Socket s = null;
        try {
            // A null address probes the local host.
            if (addr == null) addr = InetAddress.getLocalHost();
            s = new Socket();
            // Returns true only if the TCP connect finishes within timeout ms; under
            // Socket.connect a timeout of 0 waits without limit.
            s.connect(new InetSocketAddress(addr, port), timeout);
            return true;
        } catch (Exception ex) { /* ignored */ } finally { 
            if (s != null && !s.isClosed()) try { s.close(); } catch (Exception ex) {}
            s = null;
        }
        return false;
    }

    public static boolean isReachable(String host, int port, int timeout) {
        try {
            // A null host probes the local host; a name that cannot be resolved gives false.
            InetAddress addr = (host != null ? InetAddress.getByName(host) : InetAddress.getLocalHost());
            return isReachable(addr,port,timeout);
        } catch (UnknownHostException uhe) { /* ignored */ }
        return false;
    }
    
    public static int compareInetAddress(InetAddress addr1, InetAddress addr2) {
        // Returns the comparator's result: negative when addr1 sorts first, so IPv4 comes before
        // IPv6 and null comes last.
        return _InetAddrComparator.compare(addr1,addr2);
    }
}
