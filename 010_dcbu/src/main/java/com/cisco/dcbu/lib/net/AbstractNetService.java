/*
 * Base for socket services: initImpl builds a server socket from the bindAddr and bindPort
 * configuration and a listener thread, startImpl starts that thread, and run accepts clients. Each
 * accepted client that passes handshake while the service is running gets its own Connection
 * thread, which hands the socket to serve and calls endConnection when done. The set of open
 * connections is guarded by this object's monitor, and the listeners are told of each connection
 * that opens and closes. stopImpl relies on AbstractService having set state 1 first, so the
 * accept loop exits once the socket is closed.
 */
package com.cisco.dcbu.lib.net;

import com.cisco.dcbu.lib.serviceconf.AbstractService;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Level;

/**
 * This is the base class for creating simple socket-based services.
 */
public abstract class AbstractNetService extends AbstractService implements
    NetServiceIf, Runnable
{
    /**
     * Listener threads are created in a group named after the concrete class.
     */
    protected ThreadGroup _threadGroup = new ThreadGroup(getClass().getName());
    protected Thread _listenThread;
    protected EZServerSocket _servSocket;
    protected Set<Connection> _connections = new HashSet<Connection>();
    /**
     * The synchronized list lets listeners be added or removed from any thread, and the notify
     * methods lock it while iterating.
     */
    protected List<NetServiceListenerIf> _evtListeners = Collections.synchronizedList(new ArrayList<NetServiceListenerIf>());

    /**
     * Contructors.
     */
    public AbstractNetService()
    {
        super();
    }
    public AbstractNetService(String serviceName)
    {
        super(serviceName);
    }

    protected void initImpl(Object[] params)
        throws Exception
    {
        // create a server socket
        String value = _configuration.getProperty("bindAddr");
        InetAddress[] bindAddrs = EZServerSocket.parseHostnames(value);

        // A missing or empty bindPort leaves the port at 0; a non-numeric value makes
        // Integer.parseInt throw, and init fails.
        int port = 0;
        value = _configuration.getProperty("bindPort");
        if (value != null && value.length() != 0)
        {
            port = Integer.parseInt(value);
        }
        _servSocket = new EZServerSocket(port, 50, bindAddrs);
        // 10*60*1000 is 600000 ms, ten minutes.
        _servSocket.setSoTimeout(10*60*1000);
        // create a thread to listen on the server socket
        _listenThread = new Thread(_threadGroup, this, getName() + ":" +
                        _servSocket.getInetAddress().getHostAddress() + ":" +
                        _servSocket.getLocalPort());
    }


    protected void startImpl()
        throws Exception
    {
        _listenThread.start();
    }


    protected void stopImpl()
    {
        // stop() sets state 1 before calling this; closing the server socket wakes the blocked
        // accept, so the loop sees shutdown and exits.
        _listenThread.interrupt();
        EZServerSocket servSocket = _servSocket;
        if (servSocket != null) {
            try {
                servSocket.close();
            } catch (IOException ioe) {
                _log.error("Closing socket failed: " + ioe.getMessage());
            }
        }

        // close all connections
        synchronized (this) {
            for (Connection conn : _connections) {
                conn.close();
            }
            _connections.clear();
        }
    }


    /**
     * Implement Runnable interface. Accept connections until the service is shut down (state 1);
     * connections are only kept while the service is running (state 4).
     */
    public void run()
    {
        // States 2 and 3 keep the loop running but still reject clients. Only shutdown (1) ends
        // it.
        while (_state.get() != 1)
        {
            try
            {
                Socket client = _servSocket.accept();
                // A client that arrives while the service is not running, or that fails handshake,
                // is closed at once.
                if (_state.get() == 4 && handshake(client))
                {
                    addConnection(client);
                }
                else
                {
                    client.close();
                }
            }
            catch (InterruptedIOException ie)
            {
                // An interrupted or timed-out accept ends the loop only during shutdown; otherwise
                // it goes back to accepting.
                if (_state.get() == 1) {
                    break;
                }
            }
            catch (IOException ioe)
            {
                // Errors during shutdown come from closing the socket and are not logged.
                if (_state.get() != 1) {
                    _log.log(Level.ERROR, getName() + "::run()", ioe);
                }
            }
        }

        try {
            _servSocket.close();
        } catch (IOException ioe) {
            _log.error("Closing socket failed: " + ioe.getMessage());
        }
        // Clearing the fields makes info, toString and getSocketAddress report no address from
        // here on.
        _servSocket = null;
        _listenThread = null;
    }


    public String info()
    {
        // Produces "<name>:<host>:<port>", then a line "<n> connections" and one tab-indented line
        // per connection.
        StringBuffer sb = new StringBuffer(getName());
        if (_servSocket != null) {
            sb.append(":").append(_servSocket.getInetAddress().getHostAddress())
              .append(":").append(_servSocket.getLocalPort()).append("\n");
        }
        sb.append(_connections.size()).append(" connections\n");
        Iterator it = _connections.iterator();
        while (it.hasNext()) {
            sb.append("\t").append(it.next()).append("\n");
        }
        return sb.toString();
    }

    /**
     * Description of a service. Uselful for status printing etc.
     */
    public String toString()
    {
        return getName() +
            ((_servSocket != null)
             ? (":" + _servSocket.getInetAddress().getHostAddress() + ":" + _servSocket.getLocalPort()) : "");
    }

    /**
     * Subclasses can override to implement requirements such as encryption or access control.
     */
    public boolean handshake(Socket s)
    {
        return true;
    }

    public void addListener(NetServiceListenerIf lis)
    {
        _evtListeners.add(lis);
    }

    public void removeListener(NetServiceListenerIf lis)
    {
        _evtListeners.remove(lis);
    }

    public InetSocketAddress getSocketAddress()
    {
        if (_servSocket != null)
        {
            // A socket bound to the wildcard address is reported under the local host's address
            // with the same port; null is returned if that host cannot be resolved or there is no
            // socket.
            if (_servSocket.getInetAddress().isAnyLocalAddress())
            {
                try
                {
                    return new InetSocketAddress(InetAddress.getLocalHost(), _servSocket.getLocalPort());
                }
                catch (UnknownHostException uhe)
                {
                    return null;
                }
            }
            else
            {
                return (InetSocketAddress)_servSocket.getLocalSocketAddress();
            }
        }

        return null;
    }

    protected synchronized void addConnection(Socket client)
    {
        // An absent maxConn gives 0, which means no limit. For example, with maxConn=2 and two
        // open connections, a third client gets the refusal message and is closed.
        String value = _configuration.getProperty("maxConn");
        int maxConn = (value != null) ? Integer.parseInt(value) : 0;
        if (maxConn == 0 || _connections.size() < maxConn)
        {
            Connection conn = new Connection(client);
            _connections.add(conn);
            // The connection thread is started before the listeners hear of it, so serving may
            // already be under way when they are notified.
            conn.start();
            connectionEstablished(client.getInetAddress(), client.getPort());
            _log.info(conn + " established");
        }
        else
        {
            try
            {
                PrintWriter out = new PrintWriter(client.getOutputStream(), true);
                out.println("Connection refused: the server is busy; please try again later.");
                client.close();
                _log.trace(getName() + " connection refused to " + client.getInetAddress().getHostAddress() +
                               ":" + client.getPort() + ": max connection reached.");
            }
            catch (IOException ioe)
            {
                _log.log(Level.ERROR, getName() + " add connection failed", ioe);
            }
        }
    }


    /**
     * Runs on the connection's own thread from its finally block, so each connection is removed
     * and reported once, whether serve returns or throws.
     */
    protected synchronized void endConnection(Connection conn)
    {
        _connections.remove(conn);
        connectionLost(conn._client.getInetAddress(), conn._client.getPort());
        _log.info(conn + " closed.");
    }


    protected void connectionLost(InetAddress addr, int port)
    {
        synchronized (_evtListeners) {
            // A listener that throws is logged at TRACE and does not stop the others from being
            // told.
            for (NetServiceListenerIf lis : _evtListeners)
            {
                try {
                    lis.connectionLost(addr, port);
                } catch (Exception ex) {
                    _log.log(Level.TRACE, getName() + "::notifyConnectionLost", ex);
                }
            }
        }
    }


    protected void connectionEstablished(InetAddress addr, int port)
    {
        synchronized (_evtListeners) {
            for (NetServiceListenerIf lis : _evtListeners)
            {
                try
                {
                    lis.connectionEstablished(addr, port);
                }
                catch (Exception ex)
                {
                    _log.log(Level.TRACE, getName() + "::notifyConnectionEstablished", ex);
                }
            }
        }
    }


    class Connection extends Thread
    {
        final Socket _client;
        /**
         * Volatile so the flag set by close on another thread is seen by run; it keeps the
         * IOException caused by a deliberate close out of the FATAL log.
         */
        volatile boolean _close = false;

        public Connection(Socket client)
        {
            super(AbstractNetService.this.getName() + ": connection " + client.getInetAddress().getHostAddress() + ":" + client.getPort());
            _client = client;
        }

        public void run()
        {
            try
            {
                serve(_client);
            }
            catch (IOException ioe)
            {
                if (!_close) {
                    _log.log(Level.FATAL, getName() + "::run()", ioe);
                }
            }
            finally
            {
                endConnection(this);
            }
        }

        public void close()
        {
            // The flag is set before the socket is closed, so the error that follows in serve is
            // already marked as expected.
            _close = true;
            interrupt();

            try {
                _client.close();
            } catch (IOException ioe) {
                _log.error("closing connection error: " + ioe);
            }
        }

        public String toString()
        {
            return AbstractNetService.this.getName() + ": connection " +
                _client.getLocalAddress().getHostAddress() + ":" +  _client.getLocalPort() +
                " -> " + _client.getInetAddress().getHostAddress() + ":" +  _client.getPort();
        }
    }
}
