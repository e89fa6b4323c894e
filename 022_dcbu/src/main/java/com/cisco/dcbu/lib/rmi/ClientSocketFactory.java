/*
 * Opens the client-side sockets RMI uses to call a remote object, steering each connection to a
 * fixed host and port when one is configured. createSocket takes the target host from the static
 * proxy first, then the stored server host, then the host RMI passes in, and takes the target port
 * from the stored port unless it is 0. The local port range is transient, so readObject fills it
 * from system properties on the side that deserializes the factory, and createSocket then tries
 * each port in that range until one connects. equals and hashCode make every instance
 * interchangeable.
 */
package com.cisco.dcbu.lib.rmi;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.rmi.server.RMIClientSocketFactory;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

import org.apache.log4j.Logger;

public class ClientSocketFactory implements RMIClientSocketFactory, Serializable {
    final static long serialVersionUID = 2L;

    static Logger _Log = Logger.getLogger(ClientSocketFactory.class);

    /** system property: client manager system RMI transport low limit port.
     */
    public static final String PROP_STARTPORT = "client.portStart";

    /** system property: client manager system RMI transport high limit port.
     */
    public static final String PROP_ENDPORT = "client.portEnd";

    /**
     * Shared by every instance so that hashCode agrees with equals, which treats any two factories
     * as equal.
     */
    private static int _hashCode = ClientSocketFactory.class.getName().hashCode();

    private static String _ProxyServer = null;

    private String _serverHost = null;
    private int _serverPort = 0;

    /**
     * Read from the server.useSsl system property when the object is built, and serialized with
     * it, so a deserialized copy keeps the creating side's choice.
     */
    private boolean _useSsl = Boolean.getBoolean("server.useSsl");

    /**
     * Transient, so these stay 0 until readObject loads them; a start of 0 means a single attempt
     * on a local port the system chooses.
     */
    private transient int _localStartPort = 0;
    private transient int _localEndPort = 0;

    public ClientSocketFactory() {
        this(0);
    }

    public ClientSocketFactory(int serverPort) {
        this(System.getProperty("java.rmi.server.hostname"), serverPort);
    }

    public ClientSocketFactory(String serverHost, int serverPort) {
        if (serverHost != null && serverHost.length() != 0)
            _serverHost = serverHost;
        // A negative port becomes 0, which createSocket reads as "use the port RMI passes in".
        _serverPort = serverPort < 0 ? 0 : serverPort;
    }

    public Socket createSocket(String host, int port) throws IOException {
        String rhost = _ProxyServer != null
                       ? _ProxyServer
                       : _serverHost != null
                       ? _serverHost
                       : host;
        int rport = _serverPort != 0 ? _serverPort : port;
        SocketFactory sf = _useSsl ? SSLSocketFactory.getDefault() : SocketFactory.getDefault();
        _Log.debug("creating socket to " + rhost + ":" + rport + " useSSl: " + _useSsl);
        IOException ioe = null;
        // When the start port is 0 the upper bound is also 0, so the loop runs once with local
        // port 0. With start 5000 and end 5002 it tries 5000, 5001 and then 5002, and returns the
        // first socket that connects.
        for (int lport = _localStartPort; lport <= (_localStartPort == 0 ? 0 : _localEndPort);
                lport++) {
            try {
                Socket sock = sf.createSocket(rhost, rport,              // remote host:port
                                              null,                      // any local addr
                                              lport                      // local port or any
                );
                _Log.debug("socket created on " + sock.getLocalAddress().getHostAddress() + ":"
                           + sock.getLocalPort() + " to " + sock.getInetAddress().getHostAddress()
                           + ":" + sock.getPort());
                return sock;
            } catch (IOException ex) {
                ioe = ex;
                _Log.info("creating socket on " + lport + " to " + rhost + ":" + rport
                          + " error: " + ex);
            }
        }
        // Reached only after every local port has failed; the exception from the last attempt is
        // rethrown.
        throw ioe;
    }

    public void setServerHost(String host) {
        _serverHost = host;
    }

    public void setServerPort(int port) {
        _serverPort = port;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Reading the range here rather than in a constructor means the receiving JVM's
        // client.portStart and client.portEnd properties apply, not the sender's.
        _localStartPort = Integer.getInteger(PROP_STARTPORT, 0).intValue();
        _localEndPort = Integer.getInteger(PROP_ENDPORT, 0).intValue();
        // An end below the start collapses the range to the single start port; for example, an
        // unset end of 0 with start 6000 gives just 6000.
        if (_localEndPort < _localStartPort)
            _localEndPort = _localStartPort;
    }

    public boolean equals(Object object) {
        return object instanceof ClientSocketFactory;
    }

    public int hashCode() {
        return _hashCode;
    }

    public static String getProxyServer() {
        return _ProxyServer;
    }

    public static void setProxyServer(String proxyhost) {
        _ProxyServer = proxyhost;
    }

    static boolean isLoopbackAddress(String host) {
        boolean islb;
        try {
            islb = InetAddress.getByName(host).isLoopbackAddress();
        } catch (UnknownHostException ex) {
            // A name that cannot be resolved is reported as not loopback instead of raising an
            // error.
            islb = false;
        } return islb;
    }
}
