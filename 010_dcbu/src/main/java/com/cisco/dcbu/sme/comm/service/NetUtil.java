package com.cisco.dcbu.sme.comm.service;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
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
import java.util.Enumeration;

/**
 * Utility method for generic network-related operations.
 */
public class NetUtil
{

    public static final InetAddressComparator _InetAddrComparator = new InetAddressComparator();

    /**
     * This is a lexicographic String comparison, not a numeric one: "1.4.2" gives false and
     * "1.5.0" gives true.
     */
    public static final boolean _Jvm15 =
        System.getProperty("java.vm.version").compareTo("1.5") >= 0;

    public static boolean _SupportIPv4;
    public static boolean _SupportIPv6;

    public static final String IP_JNLP_FILE = "cgi-bin/ip.jnlp";

    public static InetAddress _NatAddr = null;

    static
    {
        // detect if IPv4 and IPv6 are supported
        DatagramSocket s = null;

        try
        {
            // Binding a datagram socket to the wildcard address on port 0 (any free port) tests
            // whether the stack supports that family. The socket is closed at once, and any
            // failure leaves the flag false.
            s = new DatagramSocket(0, InetAddress.getByName("0.0.0.0"));
        }
        catch (Exception ex)
        {
        }
        finally
        {
            if (s != null && s.isBound())
            {
                _SupportIPv4 = true;  // IPv4 bindable InetAddress
                s.close();
            }
            else
            {
                _SupportIPv4 = false;
            }

            s = null;
        }

        try
        {
            // Same probe for IPv6, using the "::" wildcard.
            s = new DatagramSocket(0, InetAddress.getByName("::"));
        }
        catch (Exception ex)
        {
        }
        finally
        {
            if (s != null && s.isBound())
            {
                _SupportIPv6 = true;  // IPv6 bindable InetAddress
                s.close();
            }
            else
            {
                _SupportIPv6 = false;
            }

            s = null;
        }
    }

    /**
   * Resolves the local host address for the
   * IP address or FQDN specified in the arguement. If no arguement is
   * specified, the default InetAddress.getLocalHost() will be returned.
   *
   * @param name Local network interface name or the
   *             IP address or FQDN to determine which local host
   *             InetAddress will be returned to connect to.
   * @return The local host InetAddress.
   * @throws IOException if the given NIC is not connected or the local host InetAddress cannot be
   *                     determined.
   */
    public static InetAddress getLocalAddressByName(String name)
        throws IOException
    {
        InetAddress inetAddr = null;

        if (name == null)
            return InetAddress.getLocalHost();

        NetworkInterface ni = null;

        try
        {
            // The name is tried as an interface name first. It is resolved as a host name or
            // literal address only when no interface matches, so an interface name takes
            // precedence.
            ni = NetworkInterface.getByName(name);
        }
        catch (SocketException se)
        {
        }

        if (ni != null)
        {
            // this is the NIC name -- retrieve the associated IP address
            InetAddress v4 = null;
            InetAddress v6 = null;
            Enumeration en = ni.getInetAddresses();


            // Check all addresses of this NIC; select one IPv4 address
            // or an IPv6 address if no IPv4 address exists
            while (en.hasMoreElements())
            {
                inetAddr = (InetAddress) en.nextElement();

                if (inetAddr.isLoopbackAddress() ||
                    inetAddr.isMulticastAddress() ||
                    inetAddr.isLinkLocalAddress())
                {
                    continue;
                }

                // The first usable IPv4 address ends the scan. For IPv6, the last usable address
                // seen is kept.
                if (inetAddr instanceof Inet4Address)
                {
                    v4 = inetAddr;
                    break;
                }
                else
                    v6 = inetAddr;  // use an IPv6 address if no IPv4 address found
            }

            // Also thrown when the interface has only loopback, multicast or link-local addresses.
            if (v4 == null && v6 == null)
            {
                throw new IOException("NIC " + ni.getDisplayName() + " is not connected");
            }

            inetAddr = (v4 != null? v4 : v6);
        }
        else
        {
            // the NIC name is not valid -- assume this is a hostname
            try
            {
                inetAddr = InetAddress.getByName(name);
            }
            catch (UnknownHostException uhEx)
            {
                throw new IOException(name + " is not a valid NIC or host address");
            }
        }

        return inetAddr;
    }


    public static String[] getLocalAddresses()
    {
        Enumeration en;
        try{
            en = NetworkInterface.getNetworkInterfaces();
        }
        catch(SocketException ex){
            return null;
        }


        if(en==null)
            return null;

        ArrayList ifs = new ArrayList();

        while (en.hasMoreElements())
        {
            NetworkInterface ni = (NetworkInterface)en.nextElement();
            Enumeration addrs = ni.getInetAddresses();

            while(addrs.hasMoreElements())
            {
                InetAddress addr = (InetAddress)addrs.nextElement();
                if(!addr.isLoopbackAddress()
                   && !addr.isMulticastAddress()
                   && !addr.isLinkLocalAddress()
                   )
                {
                    if(ni.getDisplayName().length()>30)
                    {
                        ifs.add(ni.getName()+" ("+ni.getDisplayName().substring(0, 29)+"... "+getHostAddress(addr)+")");
                    }
                    else
                    {
                        ifs.add(ni.getName()+" ("+ni.getDisplayName()+" "+getHostAddress(addr)+")");
                    }
                }

            }
        }

        // Returns null rather than an empty array when enumeration fails or no usable address
        // exists.
        if(ifs.size()==0)
            return null;

        return (String[]) ifs.toArray(new String[ifs.size()]);

    }


    public static String[] getLocalIPAddresses()
    {
        Enumeration en;
        try{
            en = NetworkInterface.getNetworkInterfaces();
        }
        catch(SocketException ex){
            return null;
        }


        if(en==null)
            return null;

        ArrayList ifs = new ArrayList();

        while (en.hasMoreElements())
        {
            NetworkInterface ni = (NetworkInterface)en.nextElement();
            Enumeration addrs = ni.getInetAddresses();

            while(addrs.hasMoreElements())
            {
                InetAddress addr = (InetAddress)addrs.nextElement();
                if(!addr.isLoopbackAddress()
                   && !addr.isMulticastAddress()
                   && !addr.isLinkLocalAddress()
                   )
                {
                    // One entry per usable address, so an interface with several addresses appears
                    // several times. The method returns null rather than an empty array when
                    // nothing is found.
                    ifs.add(getHostAddress(addr));
                }

            }
        }

        if(ifs.size()==0)
            return null;

        return (String[]) ifs.toArray(new String[ifs.size()]);

    }

    /**
     * Retrieves a local host address.
     *
     * @param exclusiveAddr The InetAddress to be excluded. If not null, the selected InetAddress will differ from this.
     * @return the InetAddress
     * @throws UnknownHostException if no local host address is detected
     * @throws SocketException
     */
    public static InetAddress getLocalAddr(InetAddress exclusiveAddr)
        throws SocketException, UnknownHostException
    {
        InetAddress addr = null;

        // check if local address is specified by the mds.nmsAddress system property
        if (exclusiveAddr == null || exclusiveAddr.hashCode() == 0)
        {
            String cmdArg = System.getProperty("mds.nmsAddress");

            if (cmdArg != null &&
                (exclusiveAddr == null || !cmdArg.equals(exclusiveAddr.getHostAddress())))
            {
                try
                {
                    addr = getLocalAddressByName(cmdArg);
                    return addr;
                } catch (Exception ex)
                {
                    // ignore -- just don't return a value;
                }
            }

        }

        // try the default local host address first
        try
        {
            addr = InetAddress.getLocalHost();
        } catch (UnknownHostException ex)
        {
        }

        // The default address is rejected when it is loopback, link-local or equal to the excluded
        // address. The interface scan below then runs, and its SocketException is passed on to the
        // caller.
        if (addr == null ||
            addr.isLinkLocalAddress() ||
            addr.isLoopbackAddress() ||
            (exclusiveAddr != null && addr.equals(exclusiveAddr)))
        {

            // fallback: last non-loopback address seen
            InetAddress firstAddr = null;

            // check all network interface cards
            Enumeration nis = NetworkInterface.getNetworkInterfaces();
            if (nis != null)
            {
                while (nis.hasMoreElements())
                {
                    NetworkInterface ni = (NetworkInterface) nis.nextElement();
                    Enumeration addrs = ni.getInetAddresses();

                    while (addrs.hasMoreElements())
                    {
                        addr = (InetAddress) addrs.nextElement();
                        // Link-local addresses are accepted here, unlike in the check above. The
                        // first non-loopback, non-excluded address in interface order wins.
                        if (!addr.isLoopbackAddress()
                            && (exclusiveAddr == null || !addr.equals(exclusiveAddr)))
                        {
                            // return the first non-loopback address
                            return addr;
                        }
                        if (!addr.isLoopbackAddress())
                        {
                            // save for return
                            firstAddr = addr;
                        }
                    }
                }
            }

            // This is reached only when every non-loopback address equals exclusiveAddr, so the
            // excluded address itself is returned as a last resort.
            if (firstAddr != null)
                return firstAddr;

            throw new UnknownHostException("no local host address detected");
        }

        return addr;
    }


    public static String getLocalIpConfig()
    {
        // check all network interface cards

        Enumeration nis = null;
        try
        {
            nis = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException se)
        {
            // If enumeration fails, the exception message is returned in place of the report.
            return se.getMessage();
        }

        if (nis != null)
        {
            StringBuffer sb = new StringBuffer();
            sb.append("TCP/IP support:");

            if (_SupportIPv4)
                sb.append(" v4");
            if (_SupportIPv6)
                sb.append(" v6");

            while (nis.hasMoreElements())
            {

                if (sb.length() != 0)
                    sb.append(System.getProperty("line.separator"));

                NetworkInterface ni = (NetworkInterface) nis.nextElement();

                sb.append(ni.getName() == null ? "null" : ni.getName());
                if (ni.getDisplayName() != null)
                {
                    sb.append(" (").append(ni.getDisplayName()).append(") addresses: ");
                }


                Enumeration e = ni.getInetAddresses();
                while (e.hasMoreElements())
                {
                    InetAddress addr = (InetAddress) e.nextElement();
                    sb.append(getHostAddress(addr)).append("\t");
                }
            }
            return sb.toString();
        }

        return "Cannot detect a network interface card";

    }

    /**
     * Identifies the NIC which is set with the given address.
     * @param localAddr InetAddress address of the local machine.
     * @return NIC name.
     */
    public static String getLocalNIC(InetAddress localAddr)
    {
        try
        {
            Enumeration en = NetworkInterface.getNetworkInterfaces();

            while (en != null && en.hasMoreElements())
            {
                NetworkInterface ni = (NetworkInterface) en.nextElement();
                Enumeration addrs = ni.getInetAddresses();

                while (addrs.hasMoreElements())
                {
                    InetAddress inetAddr = (InetAddress) addrs.nextElement();

                    // Requires an exact address match on any interface, loopback included. Returns
                    // null when nothing matches or enumeration fails.
                    if (inetAddr.equals(localAddr))
                    {
                        return ni.getName();
                    }
                }
            }
        }
        catch (SocketException ex)
        {
            return null;
        }

        return null;
    }

    /**
     * Retrieves an IP address string. IPv6 addresses are written in a compressed
     * hexadecimal form without enclosing brackets.
     * @param addr InetAddress
     * @return String value of the IP address
     */
    public static String getHostAddress(InetAddress addr)
    {
        // IPv4 text comes straight from the library. A null addr fails below with
        // NullPointerException.
        if (addr instanceof Inet4Address)
        {
            return addr.getHostAddress();
        }

        byte[] val = addr.getAddress();

        StringBuffer sb = new StringBuffer();

        int zc = 0;
        // Builds the IPv6 text from the raw 16 bytes, two bytes per group, with zero groups folded
        // into "::". The scope suffix that InetAddress.getHostAddress adds is never included.
        // Example: 2001:0db8:0:0:0:0:0:1 becomes "2001:db8::1", and the all-zero address becomes
        // "::0".
        for (int i = 0; i < 16; i++, i++)
        {
            // Bytes are signed in Java, so each byte is masked before the two are joined. For
            // example, 0x0d and 0xb8 give 0x0db8, printed as "db8" because toHexString drops
            // leading zeros.
            int n = (((val[i] << 8) & 0xFF00) + (val[i + 1] & 0xFF));

            if (n == 0)
            {
                // zc counts the zero groups in the current run. A run that reaches the last group
                // is closed with ":0" rather than a bare "::".
                if (zc > 0)
                {
                    zc++;
                    if (i >= 14)
                        sb.append(":0");
                }
                else
                {
                    // A run that starts at the first group needs an extra leading colon, because
                    // no earlier group has written one.
                    if (i == 0)
                        sb.append(":");
                    zc++;
                    if (i >= 14)
                        sb.append("0");
                }
            }
            else
            {
                if (zc > 0)
                {
                    // A single zero group is written out as "0:" and not compressed. A longer run
                    // adds only the second colon of "::", because the first was written after the
                    // previous group.
                    if (zc == 1)
                        sb.append("0:");
                    else
                        sb.append(":");

                    zc = 0;
                }

                sb.append(Integer.toHexString(n & 0xFFFF));

                if (i < 14)
                    sb.append(":");
            }
        }

        return sb.toString();
    }

    /**
     * Checks if the address is the any-local addresse
     * @param address String host name or IP address
     * @return boolean true if it is an any-local address
     */
    public static boolean isAnyLocalAddress(String address)
    {
        // This is a plain text match. "::0" is the form getHostAddress produces for the IPv6
        // wildcard, so both spellings of that address are accepted.
        return "0.0.0.0".equals(address) || "::".equals(address) || "::0".equals(address);
    }


    /**
     * Checks if the given address is localhost.
     * @param address InetAddress
     * @return boolean true if the given address is localhost
     */
    public static boolean isLocalHost(InetAddress address)
    {
        // The wildcard address counts as local. Any other address must equal one assigned to an
        // interface, loopback included. A null address throws NullPointerException.
        if (address.isAnyLocalAddress())
            return true;

        try
        {
            Enumeration nifs = NetworkInterface.getNetworkInterfaces();

            if (nifs != null)
            {
                while (nifs.hasMoreElements())
                {
                    NetworkInterface nif = (NetworkInterface) nifs.nextElement();
                    Enumeration addrs = nif.getInetAddresses();
                    while (addrs.hasMoreElements())
                    {
                        if (address.equals((InetAddress) addrs.nextElement()))
                            return true;
                    }
                }
            }
        }
        catch (SocketException ex)
        {
        }

        return false;

    }

    /**
     * Checks if the given host name or IP address is localhost.
     * @param host String the host name or IP address
     * @return boolean true if the given host is localhost
     */
    public static boolean isLocalHost(String host)
    {
        try
        {
            // A host that cannot be resolved is reported as not local rather than as an error.
            return isLocalHost(InetAddress.getByName(host));
        }
        catch (UnknownHostException uhEx)
        {
            return false;
        }

    }


    /**
     * Checks if the address is an Automatic Private IP Address (APIPA).
     * @param address String host name or IP address
     * @return true if the address starts with 169.254.
     */
    public static boolean isAPIPAddress(String address)
    {
        // This is only a text prefix test: a host name is not resolved, and a null argument throws
        // NullPointerException.
        return address.startsWith("169.254.");
    }

    /**
     * Checks if the given address is in the given subnet with the given subnet mask.
     * @param address byte[]
     * @param subnet byte[]
     * @param subnetMask byte[]
     * @return true if the given address is in the given subnet
     */
    public static boolean memberofSubnet(byte[] address, byte[] subnet, byte[] subnetMask)
    {
        byte[] addressSubnet = new byte[4];

        for (int i = 0; i < address.length; i++)
        {
            addressSubnet[i] = (byte) (address[i] & subnetMask[i] & 0xFF);
        }

        for (int i = 0; i < address.length; i++)
        {
            if (addressSubnet[i] != subnet[i])
                return false;
        }

        return true;
    }

    public static InetAddress parseIpAddress(String ipAddress)
    {
        InetAddress inetAddress = null;
        int start;

        try
        {
            start = ipAddress.indexOf("//");

            // offset the "+ 2" below so that parsing starts at index 0
            if (start == -1)
                start = -2;

            int end = ipAddress.indexOf('/', start + 2);
            if (end != -1)
            {
                inetAddress = InetAddress.getByName(ipAddress.substring(start + 2, end));
            }
            else
            {
                inetAddress = InetAddress.getByName(ipAddress.substring(start + 2));
            }

            if (inetAddress.hashCode() == 0)
                inetAddress = null;
        }
        catch (UnknownHostException ex)
        {
            // ignore -- inetAddress is null
        }

        return inetAddress;

    }

    public static String getHtml(String host, String file)
        throws IOException
    {
        URL url = new URL("http://" + host + "/" + file);
        URLConnection con = url.openConnection();

        BufferedReader r = new BufferedReader(new InputStreamReader(con.getInputStream()));

        StringBuffer sb = new StringBuffer();
        String line = null;

        // Lines are joined without separators, so a multi-line body comes back as a single string.
        while ((line = r.readLine()) != null)
        {
            sb.append(line);
        }

        return sb.toString();
    }

    public static void putHtml(String host, int port, String file,  String message)
        throws IOException
    {
        URL url = new URL("http://" + host + ":" + port + "/" + file);

        HttpURLConnection con  = (HttpURLConnection) url.openConnection();
        con.setRequestMethod("PUT");
        con.setDoOutput(true);
        con.setUseCaches(false);

        BufferedWriter w = new BufferedWriter(new OutputStreamWriter(con.getOutputStream()));
        w.write(message);
        w.flush();
        w.close();

        // the buffered request is only sent once the response is requested
        con.getResponseCode();

        // The status code is not checked, so an HTTP error status does not raise an exception
        // here.
        con.disconnect();
    }


    /**
     * Returns the local host address seen by a remote host enforcing NAT.
     * @param addr InetAddress for the NAT-enforced remote host.
     * @return local host address string
     */
    public static String getLocalHostFromSwitch(InetAddress addr)
    {
        String localHost = null;

        // use [v6 address] format to be compatible with http spec
        boolean isV6 = addr.getAddress().length == 16;

        String host = addr.getHostAddress();

        if (isV6)
            host = "[" + host + "]";

        try
        {
            // The reply body is returned as is. Any IO failure is logged to stderr and gives null.
            localHost = com.cisco.dcbu.sme.comm.service.NetUtil.getHtml(host, IP_JNLP_FILE);

            return localHost;
        }
        catch (IOException ex)
        {
            System.err.println("NetUtil.getLocalHostFromSwitch(" + host + ") error: " + ex);
            return null;
        }
    }


    /**
     * Detects if the given remote address is reached through a VPN connection
     * @param addr InetAddress of the remote host
     * @return empty string if not through a VPN, otherwise the local address seen
     *         by the remote host, or null if it could not be retrieved
     */
    public static String detectVPN(InetAddress addr)
    {
        String localHost = getLocalHostFromSwitch(addr);

        //local access if localHost is the loopback addr 127.0.0.1
        //or if one of its address.
        if (localHost != null && isLocalHost(localHost))
        {
            //no vpn
            return "";
        }
        else
        {
            //address seen by the remote host, or null
            return localHost;
        }

    }

    /**
     * Detects if the given remote host is reached through a VPN connection
     * @param host String remote host name or address
     * @return empty string if not through a VPN, otherwise the local address seen
     *         by the remote host, or null if it could not be retrieved
     */
    public static String detectVPN(String host)
    {
        String addr = null;
        try
        {
            // The host goes into the URL without brackets, so an IPv6 literal must already be
            // bracketed. Returns null on IO failure and "" when the reported address is local.
            addr = com.cisco.dcbu.sme.comm.service.NetUtil.getHtml(host, IP_JNLP_FILE);
            if (isLocalHost(addr))
                addr = "";
        }
        catch (IOException ex)
        {
        }

        return addr;
    }

    public static String detectVisibleAddress(InetAddress host, InetAddress localhost)
    {
        if (host == null)
            return null;

        String contentType = "Content-Type";

        Socket socket = null;
        String ip = null;

        try
        {
            if (localhost == null)
            {
                socket = new Socket(host, 80);
            }
            else
            {
                // Binding the local side to localhost on port 0 (any free port) selects the
                // outgoing interface.
                socket = new Socket(host, 80, localhost, 0);
            }

            PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));

            // The request is written by hand over port 80. "Connection: Close" makes the server
            // close the connection after replying, which lets the readLine loop end with null.
            out.println("GET /cgi-bin/ip.jnlp HTTP/1.1");
            out.println("Host: " + host.getHostAddress() + ":80");
            out.println("Connection: Close");
            out.println("");

            boolean loop = true;
            boolean parseIp = false;

            while (loop)
            {
                // Waits for the first bytes or the end of the stream, then reads the whole reply
                // in one pass and leaves the loop.
                in.mark(1);
                if (in.read() == -1)
                    loop = false;
                else
                {
                    in.reset();
                    String str;
                    while ((str = in.readLine()) != null)
                    {
                        // Each line after the Content-Type header, except empty or one-character
                        // lines, is tried as an address. The last line that resolves is kept.
                        if (parseIp && str.length() > 1)
                        {
                            try
                            {
                                InetAddress addr = InetAddress.getByName(str);

                                // keep the last body line that resolves as an address
                                ip = str;
                            }
                            catch (Exception ex)
                            {
                            }
                        }

                        if (str.startsWith(contentType))
                            parseIp = true;
                    }
                    loop = false;
                }

                Thread.currentThread().sleep(50);
            }
        }
        catch (Exception ex)
        {
            // Ignore
        } finally
        {
            if (socket != null)
            {
                try
                {
                    socket.close();
                } catch (Exception ex)
                {
                }
            }
        }

        // Any failure, including a failed connect, returns whatever was captured so far, usually
        // null.
        return ip;
    }

    /**
     * Determines if the given remote host is behind NAT.
     *
     * @param host String host address string
     * @return boolean true if NAT is determined to be enforced
     */
    public static boolean isThroughNAT(String host)
    {
        if (host == null)
        {
            // use detected source address
            return _NatAddr != null && !_NatAddr.isAnyLocalAddress();
        }

        try
        {
            InetAddress remAddr = InetAddress.getByName(host);

            // Only IPv4 remote hosts are probed; IPv6 hosts and every failure report no NAT.
            if (!(remAddr instanceof Inet4Address))
            // not ipv4 address
            {
                return false;
            }

            // NAT is assumed when the address the remote host reports is not one of this machine's
            // own.
            return !isLocalHost(com.cisco.dcbu.sme.comm.service.NetUtil.getHtml(remAddr.getHostAddress(),
                                                                                IP_JNLP_FILE));
        }
        catch (Exception ex)
        {
        }

        return false;
    }

    /**
     * Detects the local IP address. If the remote host is behind NAT and NAT
     * is enabled, the method returns the NAT address of the local host seen by
     * the remote host.
     * @param remAddr InetAddress the remote host address
     * @return InetAddress the local address
     * @throws IOException when it cannot detect an IP address
     */
    public static InetAddress detectSourceAddress(InetAddress remAddr)
        throws IOException
    {
        if (remAddr == null)
        // use the detected source address
        {
            return (_NatAddr != null && !_NatAddr.isAnyLocalAddress()) ? _NatAddr : InetAddress.getLocalHost();
        }

        InetAddress srcAddr = null;

        // The remote lookup runs only while _NatAddr is null. Once a value is cached, later calls
        // go straight to the port probe.
        if (_NatAddr == null && remAddr instanceof Inet4Address)
            // NAT not yet detected; only checked for IPv4 addresses
        {
            try
            {
                String addr = com.cisco.dcbu.sme.comm.service.NetUtil.getHtml(remAddr.getHostAddress(), IP_JNLP_FILE);
                srcAddr = InetAddress.getByName(addr);
                _NatAddr = isLocalHost(addr) ? InetAddress.getByName("0.0.0.0") : srcAddr;
            }
            catch (IOException ex)
            {
            }
        }

        if (srcAddr == null)
        {
            // Connecting lets the OS choose a route, and the socket's local address is then the
            // interface used to reach remAddr. Ports are tried in order (telnet, ssh, http) with
            // 500 ms each, so this takes about 1.5 s at worst.
            int[] ports = {23, 22, 80};

            Socket s = null;

            for (int i = 0; i < ports.length; i++)
            {
                try
                {
                    s = new Socket();
                    s.connect(new InetSocketAddress(remAddr, ports[i]), 500); // timeout after 500 ms

                    //source address
                    srcAddr = s.getLocalAddress();
                    break; //break the loop if no error

                }
                catch (NoRouteToHostException nrthex)
                {
                    // NoRouteToHostException ends the probe at once, without trying the remaining
                    // ports. The finally block still closes the socket.
                    throw new IOException(remAddr +
                                          " cannot be reached because of an intervening firewall, or if an intermediate router is down.");
                // end the loop if the remAddr is blocked
                }
                catch (Exception ex)
                {
                // try another port
                }
                finally
                {
                    if (s != null && !s.isClosed())
                    {
                        try
                        {
                            s.close();
                        } catch (Exception ex)
                        {
                        }
                    }
                    s = null;
                }
            }
        }

        if (srcAddr == null)
        {
            if (_NatAddr != null)
            // may be the any-local address if no NAT was detected
            {
                return _NatAddr;
            }

            throw new IOException(remAddr + " is unknown or unreachable");
        }

        return srcAddr;
    }

    /**
     * Overloaded method
     * @param host String
     * @return InetAddress
     * @throws IOException
     */
    public static InetAddress detectSourceAddress(String host)
        throws IOException
    {
        // A host that cannot be resolved raises UnknownHostException, which is an IOException.
        return detectSourceAddress(host != null ? InetAddress.getByName(host) :
                                   (InetAddress) null);
    }


    /**
     * Checks if a host is reachable by probing some well-known ports: telnet(23), ssh(22), and
     * http(80).
     * @param addr
     * @return true if the host is determined to be reachable
     */
    public static boolean isReachable(InetAddress addr)
    {
        // A port counts only if a TCP connection completes within 500 ms, so three failed probes
        // take about 1.5 s.
        int[] ports = {23, 22, 80};

        for (int i = 0; i < ports.length; i++)
        {
            if (isTcpPortOpen(addr, ports[i]))
                return true;
        }

        return false;
    }

    /**
     * Checks if a host is reachable by probing some well-known ports: telnet(23), ssh(22), and
     * http(80).
     * @param host String host address
     * @return true if the host is determined to be reachable
     */
    public static boolean isReachable(String host)
    {
        try
        {
            InetAddress addr = InetAddress.getByName(host);

            return isReachable(addr);
        }
        catch (UnknownHostException uhex)
        {
            return false;
        }
    }

    /**
     * Checks if a host can be connected on a given TCP port
     * @param addr InetAddress host address
     * @param port int the TCP port to test connection
     * @return true if the host can be connected on the given TCP port
     */
    public static boolean isTcpPortOpen(InetAddress addr, int port)
    {
        Socket s = null;

        try
        {
            s = new Socket();
            // Any exception, including a timeout or a refused connection, gives false. The socket
            // is closed on every path.
            s.connect(new InetSocketAddress(addr, port), 500); // timeout after 500 ms
            return true;
        }
        catch (Exception ex)
        {
            return false;
        }
        finally
        {
            if (s != null && !s.isClosed())
            {
                try
                {
                    s.close();
                } catch (Exception ex)
                {
                }
            }
            s = null;
        }
    }

    /**
     * Compares InetAddresses using the shared InetAddressComparator
     * @param addr1 InetAddress
     * @param addr2 InetAddress
     * @return positive if addr1 > addr2
     */
    public static int compareInetAddress(InetAddress addr1, InetAddress addr2)
    {
        return _InetAddrComparator.compare(addr1, addr2);
    }
}
