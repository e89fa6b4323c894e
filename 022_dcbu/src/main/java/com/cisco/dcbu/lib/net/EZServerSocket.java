package com.cisco.dcbu.lib.net;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.HashSet;

/**
 * Listens on the wildcard address and keeps only connections that arrived on one of the configured
 * local addresses.
 */
public class EZServerSocket extends ServerSocket
{
    private InetAddress[] _bindAddrs;

    public EZServerSocket(int port, int backlog, InetAddress[] bindAddrs)
        throws IOException
    {
        // A null bind address binds to every local address. Filtering is done in accept().
        super(port, backlog, null);
        _bindAddrs = bindAddrs;
    }

    /*
     * Listens for a connection to be made to this socket and accepts it. 
     * The method blocks until a connection is made.
     * If a SecurityManager is set, the accept method will also enforce the manager's 
     * checkAccept method for the port and local address spec for the connecting socket.
     */
    public Socket accept()
        throws IOException
    {
        Socket s = super.accept();

        // no parm means bind any addr
        if ((_bindAddrs != null) && (_bindAddrs.length != 0)) {
            for (int i = 0; i < _bindAddrs.length; i++) {
                if (s.getLocalAddress().equals(_bindAddrs[i]))
                    return s;
            }
            // A connection on an unlisted local address is closed and reported to the caller as an
            // IOException.
            s.close();
            throw new IOException("Connection refused");
        }
        else
            return s;
    }

    /**
     * Parse a string of comma-separated host addresses.
     *
     * Returns an array of InetAddress on success, null if the input is null,
     * the input contained an invalid host address, or set to 0.0.0.0.
     * 
     * @param hostnames comma-separated string containing the host address(es).
     *
     * @return an array of java.net.InetAddress, null if the input is null, 
     * the input contained an invalid host address, or set to 0.0.0.0. 
     */
    public static InetAddress[] parseHostnames(String hostnames)
    {
        if ((hostnames == null) || (hostnames.trim().length() == 0))
            return null;

        String[] names = hostnames.split(",");
        HashSet<InetAddress> addrs = new HashSet<InetAddress>();

        // Each item is tried first as an interface name, which contributes all of its addresses,
        // then as a host name or address literal.
        for (int i = 0; i < names.length; i++) {
            names[i] = names[i].trim();

            try {
                NetworkInterface ni = NetworkInterface.getByName(names[i]);
                if (ni != null) {
                    Enumeration<InetAddress> en = ni.getInetAddresses();
                    while (en.hasMoreElements()) {
                        addrs.add(en.nextElement());
                    }
                    continue;
                }
            }
            catch(Exception e) {}

            try {
                InetAddress addr = InetAddress.getByName(names[i]);
                if (addr.isAnyLocalAddress() == true)
                    return null;

                // Loopback and address literals are kept. A non-loopback host name is returned
                // unchanged by getHostName, so it makes the whole result null.
                if ((addr.isLoopbackAddress() == true) ||
                    (names[i].equals(addr.getHostName()) == false) ||
                    (addr.getHostAddress().equals(addr.getHostName()) == true))
                {
                    addrs.add(addr);
                }
                else
                    return null;
            }
            catch(UnknownHostException e) {}
        }

        if (addrs.size() == 0)
            return null;
        else {
            // make sure to add loopback IPv4 and IPv6
            try {
                // Loopback is added to every non-empty result, so local clients can always
                // connect.
                addrs.add(InetAddress.getByAddress(new byte[] { 127, 0, 0, 1 }));
                addrs.add(Inet6Address.getByName("::1"));
            }
            catch(UnknownHostException uhe) {}
            return addrs.toArray(new InetAddress[addrs.size()]);
        }
    }
}
