package com.cisco.dcbu.lib.rmi;

import com.cisco.dcbu.lib.net.EZServerSocket;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.server.RMIServerSocketFactory;

import javax.net.ssl.SSLServerSocketFactory;

import org.apache.log4j.Logger;

/** This class provides customized ServerSockets.
 * Sockets created from this factory will be bound to
 * ANY/All local interfaces <b>UNLESS</b>, the system property
 * "server.bindaddrs" is specified.  In the latter case, the
 * interfaces contained in that property value will be bound
 * to.  In addition to binding to specific local IP addresses,
 * Security options may be applied if the system property "server.useSsl"
 * is set to true.
 * <p>
 * "server.bindaddrs" system property:
 * <p>
 * This is a list of interfaces that this server socket will listen on.
 * If no value is specified, the server socket will listen on ANY/ALL
 * local interfaces.
 */

public class ServerSocketFactory implements RMIServerSocketFactory {
    /**
     * Shared by all instances, so RMI sees every factory as the same one and objects exported on
     * one port can share it.
     */
    private static int _hashCode = ServerSocketFactory.class.getName().hashCode();

    static Logger _Log = Logger.getLogger(ServerSocketFactory.class);

    /**
     * Read once when the class loads. Later changes to the property have no effect.
     */
    private static boolean _UseSsl = Boolean.getBoolean("server.useSsl");
    /**
     * Parsed once from the property. Null means listen on any/all interfaces.
     */
    private static InetAddress[] _BindAddrs = EZServerSocket.parseHostnames(System
                                                                            .getProperty("server.bindaddrs"));

    /**
     * The default comes from the property; the hostname constructor replaces it for this instance
     * only.
     */
    private InetAddress[] _bindAddrs = _BindAddrs;

    public ServerSocketFactory() {}

    public ServerSocketFactory(String hostnames) {
        _bindAddrs = EZServerSocket.parseHostnames(hostnames);
    }

    /** creates SSL or plain ServerSockets bound to AnyLocal or specific interfaces
     * depending on the server.useSsl and server.bindaddrs system properties.
     */
    public ServerSocket createServerSocket(int port) throws IOException {
        ServerSocket sock;
        // The guard avoids building the address list when debug logging is off.
        if (_Log.isDebugEnabled()) {
            StringBuffer sb = new StringBuffer("creating server socket on");
            if (_bindAddrs == null)
                sb.append(" any/all");
            else
                for (int i = 0; i < _bindAddrs.length; i++)
                    sb.append(" ").append(_bindAddrs[i].getHostAddress());

            sb.append(", useSSL: ").append(_UseSsl);
            _Log.debug(sb.toString());
        }
        // The SSL branch takes only the port. Bind addresses are used only in the plain branch.
        if (_UseSsl)
            sock = SSLServerSocketFactory.getDefault().createServerSocket(port);
        else
            sock = new EZServerSocket(port,    // the listen port
                                      50,      // the connection backlog
                                      _bindAddrs);
        // Logs the address the socket actually bound to.
        _Log.debug("server socket created on " + sock.getInetAddress() + ":" + sock.getLocalPort()
                   + " UseSSL: " + _UseSsl);
        return sock;
    }

    /**
     * Any two instances compare equal, even with different bind addresses.
     */
    public boolean equals(Object object) {
        return object instanceof ServerSocketFactory;
    }

    public int hashCode() {
        return _hashCode;
    }

    /**
     * Returns the property-based addresses, not an instance's own list.
     */
    public static InetAddress[] getBindingAddresses() {
        return _BindAddrs;
    }
}
