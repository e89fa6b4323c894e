/*
 * Runs a network service that reads its bind addresses and port from configuration, accepts
 * clients on one listen thread, and gives each accepted socket its own Connection thread, which
 * calls serve(). initImpl must run before startImpl, because it creates the server socket and the
 * listen thread that startImpl starts. Each accepted socket must pass handshake() and the maxConn
 * limit in addConnection. It is then kept in the shared _connections set, which is only changed
 * while holding this service's monitor, and endConnection removes it when serve returns. Listeners
 * hear of each connection as it is established and lost, and stopImpl closes the server socket and
 * every tracked connection.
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
 * This is a base class for writing internet services.  A service 
 * is a daemon that is configured with two properties,
 * bindAddr and bindPort.  bindAddr is the hostname the service is to listen on.
 * bindPort is the port number that the service is to listen on.
 *
 * Subclasses must implement serve() to implement the application-specific server.
 */
public abstract class AbstractNetService extends AbstractService
    implements NetServiceIf, Runnable
{
    /**
     * Named after the concrete class; the listen thread is created in this group.
     */
    protected ThreadGroup _threadGroup;
    protected Thread _listenThread;
    protected EZServerSocket _servSocket;

    /**
     * Every add, remove and clear of this set happens inside methods or blocks synchronized on
     * this service.
     */
    protected Set<Connection> _connections;

    // list of listeners of this service
    protected List<NetServiceListenerIf> _evtListeners;

    /**
     * Sub-classes should call super() in their constructors
     */
    public AbstractNetService()
    {
        _threadGroup = new ThreadGroup(getClass().getName());
        _connections = new HashSet<Connection>();

        // Single adds and removes are atomic from any thread, while the notify loops lock the list
        // themselves for the length of each iteration.
        _evtListeners = Collections.synchronizedList(new ArrayList());
    }

    public AbstractNetService(String name)
    {
        super(name);
        _threadGroup = new ThreadGroup(getClass().getName());
        _connections = new HashSet<Connection>();

        _evtListeners = Collections.synchronizedList(new ArrayList());
    }

    protected void initImpl(Object[] config)
        throws Exception
    {
        // A null or blank bindAddr makes parseHostnames return null, and EZServerSocket then
        // accepts connections arriving on any local address.
        String value = _configuration.getProperty(PROP_BINDADDR);
        InetAddress[] bindAddrs = 
            EZServerSocket.parseHostnames(value);

        // A missing or empty bindPort leaves port 0, so the OS picks a free port; a non-numeric
        // value throws NumberFormatException out of initImpl.
        int port = 0;
        value = _configuration.getProperty(PROP_BINDPORT);
        if ((value != null) && (value.length() != 0))
            port = Integer.parseInt(value);

        // The backlog is 50, and the socket itself binds to every local address; filtering against
        // bindAddrs happens in EZServerSocket.accept.
        _servSocket = new EZServerSocket(port, 50, bindAddrs);
        // With no clients, accept throws a timeout (an InterruptedIOException) every 600000 ms,
        // ten minutes, so run() rechecks the state even when the socket stays idle.
        _servSocket.setSoTimeout(10*60*1000);

        _listenThread = new Thread(
            _threadGroup, 
            this, 
            getName() + ":" + _servSocket.getInetAddress().getHostAddress() + 
                ":" + _servSocket.getLocalPort());
    }

    protected void startImpl()
        throws Exception
    {
        _listenThread.start();
    }

    protected void stopImpl()
    {
        // A thread blocked in ServerSocket.accept() is not woken by interrupt; closing the server
        // socket wakes it, so run() sees the state change and exits.
        _listenThread.interrupt();
        // Copied to a local because run() sets _servSocket to null when it exits, which could
        // happen between the null test and close().
        EZServerSocket servSocket = _servSocket;
        if (servSocket != null) {
            try {
                servSocket.close();
            }
            catch (IOException ioe) {
                _log.error("Closing socket failed: " + ioe.getMessage());
            }
        }

	// This takes the same monitor as addConnection and endConnection, so the set cannot change
	// mid-iteration; a closing Connection's endConnection waits here, and its later remove finds
	// nothing.
	synchronized (this)
	{
	Iterator<Connection> it = _connections.iterator();
	while (it.hasNext())
	{
	    Connection conn = it.next();
	    conn.close();
	}
	_connections.clear();
	}
    }

    /**
     * Listen thread entry point
     */
    public void run()
    {
        // The loop only ends once _state reads 1; every other value keeps accepting.
        while( _state.get() != 1 )
        {
            try
            {
                Socket client = _servSocket.accept();
                // handshake is only called when the state is 4; in any other state, and on a false
                // handshake, the client is closed at once.
                if((_state.get() != 4) || (handshake(client) == false))
                {
                    client.close();
                    continue;
                }
                addConnection(client);
            } 
            catch( InterruptedIOException ie )
            {
                // A timeout ends the loop only when the state is 1; otherwise control goes back to
                // accept.
                if (_state.get() == 1)
                    break;
            }
            catch( IOException ioe )
            {
                // This also catches EZServerSocket's "Connection refused" for clients on an
                // unlisted local address, and the failed accept after stopImpl closes the socket;
                // the latter is not logged once the state is 1.
                if( _state.get() != 1 )
                {
                    _log.log(Level.ERROR, getName() 
                        + "::run()", ioe);
                }
            }
        }

        try {
            _servSocket.close();
        }
        catch (IOException ioe) {
            _log.error("Closing socket failed: " + ioe.getMessage());
        }
        // After this, toString, info and getSocketAddress omit the address, and a new initImpl is
        // needed before another start.
        _servSocket = null;
        _listenThread = null;
    }

    public String info()
    {
        StringBuffer sb = new StringBuffer(getName());
        if (_servSocket != null) {
            sb.append(":").append(_servSocket.getInetAddress().getHostAddress())
              .append(":").append(_servSocket.getLocalPort()).append("\n");

        }
        sb.append(_connections.size()).append(" connections\n");

        for (Iterator it = _connections.iterator(); it.hasNext(); ) {
            sb.append("\t").append(it.next()).append("\n");
        }

        return sb.toString();
    }

    public String toString()
    {
    	return getName() + ((_servSocket != null) ? 
            ":" + _servSocket.getInetAddress().getHostAddress() + ":" + 
                _servSocket.getLocalPort() : "");
    }

    /**
     * This method is called when a new connection is connected.
     *
     * It can be used to pre-cache common objects. It can also be 
     * used to authenticate the connecting host. Return true to 
     * continue serving the connection, return false to drop it. 
     */
    public boolean handshake(Socket s)
    {
        // The default accepts every client; subclasses override it to check or prepare the socket.
        return true;
    }

    /**
     * Adds a listener to this service
     * @param lis listener to be added
     */
    public void addListener(NetServiceListenerIf lis)
    {
        _evtListeners.add(lis);
    }

    /**
     * Removes given listener from this service
     * @param lis listener to be removed
     */
    public void removeListener(NetServiceListenerIf lis)
    {
        _evtListeners.remove(lis);
    }

    /**
     * Returns the SocketAddress of this service
     * @return InetSocketAddress
     */
    public InetSocketAddress getSocketAddress()
    {
        if (_servSocket != null)
        {
            if (_servSocket.getInetAddress().isAnyLocalAddress())
            {
                try {
                    return new InetSocketAddress(InetAddress.getLocalHost(), 
                            _servSocket.getLocalPort());
                }
                catch (UnknownHostException uhe) {
                    return null;
                }
            }
            return (InetSocketAddress)_servSocket.getLocalSocketAddress();
        }
        return null;
    }

    protected synchronized void addConnection(Socket client)
    {
        String value;
        int maxConn;

        value = _configuration.getProperty(PROP_MAXCONN);
        // A missing maxConn or a value of 0 means no limit; with maxConn 2 and two live
        // connections, the third client gets the busy line and is closed.
        maxConn = (value != null) ? Integer.parseInt(value) : 0;

        if ((maxConn != 0) && (_connections.size() >= maxConn))
        {
            try {
                // Autoflush makes println send the message before the socket is closed.
                PrintWriter out = new PrintWriter(client.getOutputStream(), true);
                out.println("Connection refused: the server is busy; please try again later.");
                client.close();
                _log.trace(getName() + " connection refused to " + 
                    client.getInetAddress().getHostAddress() +
                    ":" + client.getPort() + ": max connection reached.");
            } 
            catch(IOException ioe)
            {
                _log.log(Level.ERROR, getName() + " add connection failed", ioe);
            }
        }
        else
        {
            Connection conn = new Connection(client);

            // The connection is added before its thread starts, so the endConnection call from
            // that thread always finds it in the set.
            _connections.add(conn);

            conn.start();
            connectionEstablished(client.getInetAddress(), client.getPort());
            _log.info(conn + " established");
        }
    }

    /**
     * This runs from every Connection thread's finally, so it runs exactly once per connection,
     * whether serve returned or threw.
     */
    protected synchronized void endConnection(Connection conn)
    {
        _connections.remove(conn);
        connectionLost(conn._client.getInetAddress(), conn._client.getPort());
        _log.info(conn + " closed.");
    }

    /**
     * Notifies all listeners that a connection has been lost on this service
     * @param addr InetAddress
     * @param port Connection port
     */
    protected void connectionLost(InetAddress addr, int port)
    {
        // The list is locked while iterating; a listener's exception is logged at TRACE and the
        // remaining listeners are still notified.
        synchronized(_evtListeners)
        {
            for (NetServiceListenerIf lis : _evtListeners)
            {
                try
                {
                    lis.connectionLost(addr, port);
                }
                catch(Exception ex)
                {
                    _log.log(Level.TRACE, getName() + "::notifyConnectionLost", ex);
                }
            }
        }
    }

    protected void connectionEstablished(InetAddress addr, int port)
    {
        synchronized(_evtListeners)
        {
            for (NetServiceListenerIf lis : _evtListeners)
            {
                try
                {
                    lis.connectionEstablished(addr, port);
                }
                catch(Exception ex)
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
         * volatile so the flag set by close() on another thread is seen in run() when serve then
         * fails.
         */
        volatile boolean _close = false;

        public Connection(Socket client)
        {
            super(AbstractNetService.this.getName() + ": connection " +
                client.getInetAddress().getHostAddress() +
                ":" + client.getPort());
            _client = client;
        }

        public void run()
        {
            try
            {
                serve(_client);
            }
            catch( IOException ioe )
            {
                if (_close == false)
                {
                    // Only IOExceptions not caused by close() are logged; other exceptions escape
                    // after endConnection runs.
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
            _close = true;
            // An interrupt does not unblock a socket read; closing the socket below is what makes
            // serve fail out.
            interrupt();
            try {
                _client.close();
            }
            catch(IOException ioe) {
                _log.error("closing connection error: " + ioe);
            }
        }

        public String toString()
        {
    	        return AbstractNetService.this.getName() + ": connection " +
                    _client.getLocalAddress().getHostAddress() + ":" + _client.getLocalPort() +
                    " -> " +
                    _client.getInetAddress().getHostAddress() + 
                    ":" + _client.getPort();
        }
    }
}
