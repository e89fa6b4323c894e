package com.cisco.dcbu.lib.snmp.proxy;

import com.cisco.dcbu.lib.snmp.transport.SnmpTransportPacket;
import com.cisco.dcbu.lib.snmp.transport.SnmpTransportProviderIf;
import com.cisco.dcbu.lib.snmp.transport.TransportCallbackIf;
import com.cisco.dcbu.lib.snmp.transport.TransportOptionsIf;
import com.cisco.dcbu.lib.util.NetUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Observable;
import java.util.Observer;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * <p>A TransportProvider for establishing a TCP/IP connection to SNMP Proxy in order to 
 * send SNMP request packets and receive SNMP response packets.
 * </p>
 * 
 * <p>The SNMP packets are carried over the TCP/IP connection to the proxy, which holds the
 * UDP socket for the SNMP traffic.
 * </p>
 *
 */
public class ProxyTransportProvider implements SnmpTransportProviderIf, Observer {

    /** Default delay 10 seconds before retrying delay after the current TCP/IP socket of 
     * Proxy disconnected.
     */
    static final int RETRY_TIME = 10000; //re-try every 10 seconds to connect if failed

    private ProxyTransportOptions _opt;             // the options used to set up the current TCP/IP session
    private TcpClientSession _session;              // the current TCP/IP session
    private boolean _close = false;                 // all closed
    private Object _lockForSession = new Object();  // sync lock for _session
    private long _lastBindTime;                     // the last setup of TCP/IP timestamp
    Logger _log = LogManager.getLogger("snmp.proxy");     // the logger    

    /**
     * empty implementation.
     * @param callback the callback to receive events from transport provider
     */
    public void setCallback(TransportCallbackIf callback) { }

    /**
     * open the TCP/IP and establish connection to SNMP Proxy, returns true if a new socket
     * is established. The logic is as following:
     * 1. checks the new given TransportOptions against current session, if the same, returns false
     * 2. sends package info to SNMP Proxy for validation. Disconnects if failed
     * 3. creates new TcpClientSession if the validation passed.
     * 4. if old TCP/IP session exists, close this old TCP/IP session
     * 5. sends SNMP_BIND to bind to UDP port.
     * 
     * @param options the proxy transport options
     * @return true if a new connection is set up, false if the current one already matches the options.
     * @exception IOException
     */
    public boolean open(TransportOptionsIf options) throws IOException {
        if (options == null || !(options instanceof ProxyTransportOptions)) 
            throw new IllegalArgumentException("Invalid proxy transport options.");
        ProxyTransportOptions proxyOpt = (ProxyTransportOptions)options;
        InetAddress localaddr = (proxyOpt.getLocalHostname() == null) ?
                InetAddress.getByName("0.0.0.0") :
                    NetUtil.getLocalAddressByName(proxyOpt.getLocalHostname());     

        if (_session != null && 
            _session.getRemoteAddress().equals(proxyOpt.getProxyAddress()) &&
            _session.getRemotePort() == proxyOpt.getProxyPort() &&
            _session.getLocalAddress().equals(localaddr) &&
            (proxyOpt.getLocalPort() == 0 || proxyOpt.getLocalPort() == _session.getLocalPort()) ) {

            //restriction: bind to only one UDP port per ProxyTransportProvider. 
            // The socket has already established
            // if the local port is 0, it makes no difference which socket we use

            return false;   
        }
        TcpClientSession newSession = createSession(proxyOpt.getProxyAddress(), proxyOpt.getProxyPort(), localaddr);
        // replace new connection 
        // and send a SNMP_BIND request
        TcpClientSession oldSession = _session;
        synchronized (_lockForSession) {
            _session = newSession;
            _opt = proxyOpt;
            _lastBindTime = System.currentTimeMillis();
            _lockForSession.notifyAll();     //wake up the waiting readers
        }
        _log.info("Proxy transport initialized: "+_session);
        if (oldSession != null) {
            oldSession.close();
            oldSession = null;
        }

        _session.sendRequest((byte) 1);    // SNMP_BIND: bind to UDP port
        return true;
    }

    /**
     * unbind from UDP socket, close TCP/IP connection to Proxy.
     * 
     * @exception IOException in case send close request error
     */
    public void close() throws IOException {
        synchronized (_lockForSession) {
            if (_close)     //already called
                return;

            if (_session != null) {
                _session.sendRequest((byte) 2);    // SNMP_CLOSE
                _session.close();
                _session = null;
            }
            _close = true;
            _lockForSession.notifyAll();     //wake up the waiting readers
        }	
    }

    /**
     * Read the packet until a SnmpPacket arrives, if _session is null, wait until a new TcpClientSession
     * is established.
     * @param transPacket the transport packet object where read bytes will be set, also contains data packet address, port
     * @return The size of the actual data received, or -1 if the provider is closed.
     * @exception IOException in case of a read error
     */
    public int read(SnmpTransportPacket transPacket) throws IOException {
        if (transPacket == null)
            throw new IllegalArgumentException("SnmpTransportPacket passed is null.");

        int i = 0;
        while (!_close) {
            // pick up the _session so that there's no blocking
            TcpClientSession s = null;
            synchronized (_lockForSession) {
                if (_session == null) {     // waiting until a TcpClientSession established
                    try  {
                        _lockForSession.wait(RETRY_TIME);
                    }
                    catch(InterruptedException ie) {}       
                    continue;
                }
                else {
                    s = _session;
                }
            }

            try {
                i = s.receive(transPacket);
                break;
            }
            catch (IOException ioe) {   // the session is broken
                if (_close)
                    break;

                // the current _session is broken, set to null. Notify others.
                // TODO: what about other sessions waiting for that actual SNMP packet
                synchronized (_lockForSession) {
                    s.close();
                    if (s == _session) {
                        // keep the current TcpClientSession if it's different from the broken one
                        _session = null;    
                    }
                }
                if (_session == null)
                    _log.warn("Proxy transport connection lost: "+ioe);
            }
        }
        return _close ? -1 : i;
    }

    /**
     * Send the data of the given SnmpTransportPacket through the proxy.
     * 
     * @param transPacket the information about SNMP server or client and the data packet to be sent.
     * @exception IOException if closed, target or data missing, or sending failed
     * @exception IllegalArgumentException if the packet to be sent is null.
     */
    public void write(SnmpTransportPacket transPacket) throws IOException {
        if (_close)
            throw new IOException("ProxyTransportProvider is closed.");
        if (transPacket == null)
            throw new IllegalArgumentException("SnmpTransportPacket passed is null.");
        if (transPacket.getAddress() == null)
            throw new IOException("Target address is not specified.");
        if (transPacket.getPort() == 0)
            throw new IOException("Target port is not specified.");

        byte[] data = transPacket.getData();
        if (data == null || data.length == 0 || transPacket.getLength() == 0)
            throw new IOException("Transport data is not specified.");

        for (int rebind=0; rebind<2; rebind++) {
            try {
                synchronized (_lockForSession) {
                    if (_session != null) {
                        _session.sendSnmpRequest(transPacket);
                        break;
                    }
                    else if (rebind != 0 || !rebind())  //only the first attempt rebinds
                        throw new IOException("Proxy transport provider is disconnected");
                }
            } 
            catch (IOException ioe) {
                if (rebind == 1)
                    throw ioe;
                _log.log(Level.ERROR, "Sending UDP error", ioe);
            }
        }
    }

    /**
     * re-establish the TCP/IP session with the last used options.
     * TODO: restore old binds
     * @return true if rebind delay expired and rebind done successfully, or false otherwise.
     */
    boolean rebind() {
        if (_close) return false;

        if (System.currentTimeMillis() - _lastBindTime >= RETRY_TIME) {
            try {
                return open(_opt);
            }
            catch (IOException ioe) {   // couldn't rebind
                _log.log(Level.ERROR, "Re-establishing TCP session failed", ioe);
            }
        }

        return false;
    }

    /**
     * set _session to null if o is TcpClientSession specified by arg
     */
    public void update(Observable o, Object arg) {
        if (arg == _session) {
            synchronized (_lockForSession) {
                _session.close();
                _session = null;
            }
        }
    }

    /**
     * get local address of internal TCP/IP socket
     * @return the local address, or null if there is no session
     */
    public InetAddress getLocalAddress() {
        return _session != null ? _session.getLocalAddress() : null;
    }

    /**
     * get the SNMP source address in the internal SNMP socket.
     * @return null if no SNMP socket is opened
     */
    public InetAddress getSnmpSourceAddress() {
        return (_session != null ? _session.getSnmpSourceAddress() : null);
    }

    /**
     * get the SNMP source address of this this socket from proxy
     * @param host
     * @return null if there is no session
     */
    public String getSnmpSourceAddress(InetAddress host) {
        if (_session == null)
            return null;
        return _session.getSnmpSourceAddressRequest(host);
    }

    /**
     * getter method for _log property.
     * @return logger
     */
    public Logger getLogger() {
        return _log;
    }

    /**
     * setter method for _log property.
     * @param logger
     */
    public void setLogger(Logger logger) {
        _log = logger;
    }

    /**
     * return a string representation of current proxy transport provider, remote address and port
     * of SNMP Proxy, current local TCP/IP address and port, current SNMP socket address and port.
     */
    @Override
    public String toString() {
        //transport provider to proxy/port TCP-bound to local/port UDP-bound to local/port
        StringBuffer sb = new StringBuffer("proxy transport provider to ");
        sb.append(_opt.getProxyAddress().getHostAddress()).append("/").append(_opt.getProxyPort());
        if (_session == null)
            sb.append(" disconnected");
        else {
            sb.append(" bound to " ).append(_session.getLocalAddress().getHostAddress())
              .append("/").append(_session.getLocalPort());
            sb.append(", SNMP socket bound to ");
            if (_session.getSnmpSourceAddress() != null)
                sb.append(_session.getSnmpSourceAddress().getHostAddress());
            else
                sb.append("all(any)");
            sb.append("/").append(_session.getSnmpSourcePort());
        }
        return sb.toString();
    }


    /**
     * send validation package information to the SNMP proxy from the give socket.
     * @param s the connection to SNMP Proxy. Must not be null.
     * @return true if validation succeed.
     */
    boolean handshake(Socket s) {
        try {
            //tell server what package I am from, in order for server to check whether the
            //client is valid
            byte[] packageName = "com.cisco.dcbu.lib.snmp.proxy".getBytes();
            
            OutputStream out = s.getOutputStream();
            out.write(packageName.length);
            out.write(packageName);
            out.flush();
            
            int code = s.getInputStream().read();
            if (code != 127)    // CONNECT_EST
                return false;
            
            _log.debug("connection handshake succeeded");
            return true;
        }
        catch (IOException ioe) {
            _log.log(Level.ERROR, "connection handshake failed", ioe);
        }
        return false;
    }

    /**
     * Create a new TCP/IP socket and do handshake. Returns the new TcpClientSession if every thing is OK;
     * Throws an IOException if the handshake failed.
     * 
     * @param remoteAddr the address of SNMP Proxy
     * @param port the port of SNMP Proxy for handshaking
     * @param localAddr local address of the TCP/IP socket, useful for multiple interfaces
     * @return the new TcpClientSession
     * @throws IOException if validation failed or socket creation failed
     */
    TcpClientSession createSession(InetAddress remoteAddr, int port, InetAddress localAddr) throws IOException {
        Socket socket = new Socket(remoteAddr, port, localAddr, 0);
        if (!handshake(socket)) {
            socket.close();
            throw new IOException("Handshake failed.");
        }
        return new TcpClientSession(socket, this, _log);
    }
}
