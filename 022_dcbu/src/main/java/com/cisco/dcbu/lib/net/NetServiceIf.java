package com.cisco.dcbu.lib.net;

import com.cisco.dcbu.lib.serviceconf.ServiceIf;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * This interface defines a network connection service.
 * <p>
 * The network service listens on a given host address and port number
 * waiting for clients to connect.  When a client connects, the serve() 
 * method is invoked.
 */
public interface NetServiceIf extends ServiceIf
{
    /**
     * Comma-separated interface names or addresses, parsed by EZServerSocket.parseHostnames.
     * Missing or empty means every local address.
     */
    public static final String PROP_BINDADDR = "bindAddr";
    /**
     * Missing or empty gives a port chosen by the system.
     */
    public static final String PROP_BINDPORT = "bindPort";

    /**
     * Maximum number of simultaneous connections. Missing or 0 means no limit.
     */
    public static final String PROP_MAXCONN = "maxConn";

    /**
     * Implements a handshake between the server and the connected client.
     *
     * <p>The handshake can be used authenticate the connecting client. Return 
     * true to continue serving the connection, return false to drop it
     *
     * @param s the client socket
     * @return true on success, false if this client must not be serviced 
     * (connection shall be dropped). Implement this function to mandate services
     * to execute authentication handshake.
     */
    public boolean handshake(Socket s);

    /**
     * Adds the given listener to this service.
     * @param ln listener to be added
     */
    public void addListener(NetServiceListenerIf ln);

    /**
     * Removes given listener from this service
     * @param ln listener to be removed
     */
    public void removeListener(NetServiceListenerIf ln);

    /**
     * Returns the SocketAddress of this service.
     * @return InetSocketAddress
     */
    public InetSocketAddress getSocketAddress();

    /**
     * Services this new connection.
     *
     * @param s this method is given a connected socket that it should serve according
     * to the service's application logic
     */
    public void serve(Socket s)
        throws IOException;
}
