package com.cisco.dcbu.lib.snmp.proxy;

import com.cisco.dcbu.lib.snmp.transport.SnmpTransportPacket;
import com.cisco.dcbu.lib.util.NameValuePair;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Observer;
import java.util.concurrent.Semaphore;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * TcpClientSession is responsible for the local TCP/IP session with the Proxy, holds states like
 * socket, logger etc. It knows how to handle the commands and responses received over internal TCP/IP
 * session. It is not necessary for the application to be aware of this class.
 * <p>
 * TcpClientSession is part of the transport so that its life cycle is hidden in ProxyTransportProvider.
 * </p>
 * <p>
 * Writing is serialized: only one packet is sent through the session at a time.
 * </p>
 */
final class TcpClientSession {
    private Observer _observer;             //for notification when remote endpoint is disconnected
    private Socket _socket;                 //the TCP/IP socket between local and remote endpoint
    private DataOutputStream _out;          //the internal used writer of _socket
    private DataInputStream _in;            //the internal used reader of _socket
    private Semaphore _writingLock = new Semaphore(1);  //for writing, sending only 1 packet at a time
    private InetSocketAddress _snmpSocketAddr; //the SNMP socket address opened by the proxy
    private boolean _close = false;
    Logger _logger;                         //the assigned logger for TCP/IP session
    
    //pending SNMP source address requests keyed by host address, used to wait/notify when the
    //responses of remote proxy are parsed and received. The map is accessed by the response
    //handling thread and the requesting threads.
    //The value of NameValuePair is null means No response yet
    private Map<String, NameValuePair<String, String>> _snmpSrcAddrRequests = Collections.synchronizedMap(new HashMap<String, NameValuePair<String, String>>(3));

    private String _snmpSrcAddr = null;    //the external SNMP source address

    /**
     * TcpClientSession is created by ProxyTransportProvider for a validated TCP/IP socket
     * @param socket the validated socket to SnmpProxyService
     * @param observer notified when the session ends
     * @param logger the logger for this session
     * @throws IOException and so on
     */
    TcpClientSession(Socket socket, Observer observer, Logger logger) throws IOException {
        _socket = socket;
        _observer = observer;
        _logger = logger;
        try {
            _socket.setTcpNoDelay(true);
            _socket.setSoLinger(false, 0);
            _socket.setKeepAlive(true);
            _socket.setSoTimeout(0);    // to set infinite timeout
        }
        catch (SocketException se) {
            _logger.warn(se.toString());
        }
        _in = new DataInputStream(new BufferedInputStream(_socket.getInputStream()));
        _out = new DataOutputStream(new BufferedOutputStream(_socket.getOutputStream()));
    }

    /**
     * get local address of underlying TCP/IP socket to Proxy
     * @return the local address of TCP/IP socket, could be IPv4 or IPv6
     */
    public InetAddress getLocalAddress() {
        return _socket.getLocalAddress();
    }

    /**
     * get local port of underlying TCP/IP socket
     * @return the local port of TCP/IP socket
     */
    public int getLocalPort() {
        return _socket.getLocalPort();
    }

    /**
     * get remote address of TCP/IP session to Proxy
     * @return the remote address of this session
     */
    public InetAddress getRemoteAddress() {
        return _socket.getInetAddress();
    }
    /**
     * get remote port of TCP/IP session to Proxy
     * @return the remote port of this session
     */
    public int getRemotePort() {
        return _socket.getPort();
    }

    /**
     * returns the SNMP source address for its internal SNMP socket. 
     * @return null if no SNMP socket is created; otherwise returns address
     */
    public InetAddress getSnmpSourceAddress() {
        return (_snmpSocketAddr != null ? _snmpSocketAddr.getAddress() : null);
    }
    /**
     * returns the SNMP source port for its internal SNMP socket.
     * @return -1 if no SNMP socket is created; otherwise returns socket port.
     */
    public int getSnmpSourcePort() {
        return (_snmpSocketAddr != null ? _snmpSocketAddr.getPort() : -1);
    }

    /**
     * returns a string represents the remote endpoint
     * @return the remote proxy endpoint in the format of host:port
     */
    public String getRemoteEndpoint() {
        return _socket.getInetAddress().getHostAddress() + ":" + _socket.getPort(); 
    }
    /**
     * returns a string represents the local and remote endpoint.
     * @return the string of local and remote endpoint
     */
    @Override
    public String toString() {
        return "TCP client session " + _socket.getLocalAddress().getHostAddress() + ':' + _socket.getLocalPort() 
                + " -> " + _socket.getInetAddress().getHostAddress() + ':' + _socket.getPort();
    }

    /**
     * close the current connection
     */
    public void close() {
        _close = true;
        if (_socket != null) {
            try {
                _socket.close();
                _in.close();
                _out.close();
            }
            catch (IOException ioe) {
                _logger.warn("close client connection error: "+ioe);
            }
            _socket = null;
        }
        _observer = null;       //break recycle reference
        _writingLock = null;
        _logger = null;
    }

    /**
     * Send a packet with type only, without waiting for a response.
     * Two packets can't be sent at the same time.
     * 
     * @param reqType the type of request
     * @throws IOException exception when output stream has error
     */
    void sendRequest(byte reqType) throws IOException {
        sendRequest(reqType, null);
    }

    /**
     * Send a packet with type as well as message, without waiting for a response.
     * Two packets can't be sent at the same time.
     * 
     * @param reqType the type of request
     * @param message string message to be sent
     * @throws IOException exception when output stream has error
     */
    void sendRequest(byte reqType, String message) throws IOException {
        boolean acquired = false;
        try {
            _writingLock.acquire();
            acquired = true;
            _out.writeByte(reqType);
            if (message != null) {
                _out.writeInt(message.length());
                _out.writeUTF(message);
            }
            _out.flush();
        }
        catch (InterruptedException ie) {
            if (!_close)
                _logger.warn("sendRequest error: "+ie);
        }
        finally {
            if (acquired)
                _writingLock.release();
        }
    }

    /**
     * send the SNMP request to the proxy
     * 
     * @param packet the packet, its length is the UDP data length
     * @throws IOException
     */
    void sendSnmpRequest(SnmpTransportPacket packet) throws IOException {
        InetAddress remoteAddr = packet.getAddress();
        byte addrType;
        byte[] addr;
        if (remoteAddr == null) {
            // read domain name, will see whether this works
            String hostname = packet.getAddress().getHostName();
            addrType = 3;    // ADDR_DOMAINNAME
            addr = hostname.getBytes();
        }
        else {
            addr = remoteAddr.getAddress();
            if (addr.length == 4)
                addrType = 1;    // ADDR_IPV4
            else
                addrType = 2;    // ADDR_IPV6
        }
        int remotePort = packet.getPort();

        boolean acquired = false;
        try {
            _writingLock.acquire();
            acquired = true;
            //        1     4        1          4      addrLen     4        4       dataLen
            //  +-----------------------------------------------------------------------+
            //  | type | TID | addr type | addr len |   addr   |  port  | data len |  data  |
            //  +-----------------------------------------------------------------------+
            _out.writeByte(3);    // SNMP_UDP_SEND
            _out.writeInt(packet.getTransactionId());
            _out.writeByte(addrType);
            _out.writeInt(addr.length);
            _out.write(addr);
            _out.writeInt(remotePort);
            _out.writeInt(packet.getLength());
            _out.write(packet.getData(), 0, packet.getLength());

            _out.flush();
        }
        catch (InterruptedException ie) {
            if (!_close)
                _logger.warn("sendRequest error: "+ie);
        }
        finally {
            if (acquired)
                _writingLock.release();
        }
    }

    /**
     * receive reponse from the socket and return it through given TransportPacket. Status responses
     * are handled internally; returns when a PDU response arrives.
     * 
     * @param packet the TransportPacket where the received address, port and data are set
     * @return returns received PDU bytes, 0 if reading the PDU failed, or -1 if the session is closed
     * @exception IOException thrown when reading from the socket has error
     */
    int receive(SnmpTransportPacket packet) throws IOException {
        while (!_close) {
            byte rspType = _in.readByte();
            byte rtnCode = _in.readByte();
            String msg = ((_in.readInt() != 0) ? _in.readUTF() : null);

            switch (rspType) {
            case 67:    // SNMP status
                packet.setLength(1);
                if (rtnCode == 1)
                    _logger.info("SNMP status OK");
                else
                    _logger.warn("remote SNMP exception: "+msg);
                break;
            case 68:    // PDU response
                return receivePDUResponse(packet);
            case 65:    // bind response
                packet.setLength(1);
                if (rtnCode == 1 && msg != null) {
                    int del = msg.indexOf('/');
                    try {
                        _snmpSocketAddr = new InetSocketAddress(InetAddress.getByName(msg.substring(0, del)), Integer.parseInt(msg.substring(del+1)));
                    } catch (Exception ex) {
                        _logger.log(Level.ERROR, "ProxyTransportProvider::receive()", ex);
                    }
                    _logger.info("remote SNMP Socket opened: "+msg);
                }
                else
                    _logger.warn("opening remote SNMP Socket error: "+msg);
                break;			
            case 66:    // close response
                packet.setLength(1);
                if (rtnCode == 1)
                    _logger.info("remote DatagramSocket closed");
                else
                    _logger.warn("closing remote DatagramSocket error: "+msg);
                break;
            case 69:    // SNMP source address response
                packet.setLength(1);
                snmpSrcAddressReceived(rtnCode, msg);
                break;
            default:
                _logger.error("unknown repsonse from server, type="+rspType);
            }
        }
        if (_observer != null)
            _observer.update(null, this);    //to clear socket
        return -1;
    }

    /**
     * receive PDU response packet from the TCP/IP connection to SNMP Proxy
     * @param packet the transport IP packet before it is extracted
     * @return the length of pdu(dataImpl in packet) received
     */
    private int receivePDUResponse(SnmpTransportPacket packet) {
        try {
            //        4       addrLen   4    4      datalen
            //  +---------------------------------------+
            //  | addrlen | srcaddress | port | datalen | pdu |
            //  +---------------------------------------+
            int addrlen =  _in.readInt();
            byte[] addr = new byte[addrlen];
            _in.readFully(addr, 0, addrlen);
            packet.setAddress(InetAddress.getByAddress(addr));
            int srcport = _in.readInt();
            packet.setPort(srcport);
            int pdulen = _in.readInt();
            packet.setLength(pdulen);
            _in.readFully(packet.getData(), 0, pdulen);
            _logger.debug("Received PDU from "+packet.getAddress()+", len="+pdulen+" via "+getRemoteEndpoint());
            return pdulen;
        }
        catch (Exception ex) {
            _logger.log(Level.ERROR, "Receiving PDU error", ex);
            return 0;
        }
    }

    /**
     * get the SNMP source address of this this socket from proxy.
     * <b>Note</b>: The method blocks up to 3 seconds waiting for the proxy's reply.
     * @param host
     * @return the SNMP source address reported by the proxy, or the known SNMP source address otherwise
     */
    public String getSnmpSourceAddressRequest(InetAddress host) {
        if (host == null)
            return (_snmpSocketAddr != null ? _snmpSocketAddr.getAddress().getHostAddress() : null);
        
        NameValuePair<String, String> nv = null;
        String hostAddr = host.getHostAddress();
        synchronized (_snmpSrcAddrRequests) {
            nv = _snmpSrcAddrRequests.get(hostAddr);
            if (nv == null) {
                nv = new NameValuePair<String, String>(hostAddr);
                _snmpSrcAddrRequests.put(hostAddr, nv);
            }
        }
        try {
            synchronized(nv) {
                sendRequest((byte) 4, hostAddr);    // SNMP source address request
                // wait maximum 3 seconds for response from remote server
                try {
                    nv.wait(3000);
                } catch (InterruptedException ex) {}
            }
            // should be removed now
            synchronized (_snmpSrcAddrRequests) {
                _snmpSrcAddrRequests.remove(hostAddr);
            }
            String value = nv.getValue();
            if (value != null)
                return value;
            InetAddress addr = getSnmpSourceAddress();
            return (addr != null ? addr.getHostAddress() : null);
        }
        catch (Exception ex) {
            // if exception is thrown for local sending packet, lets simply return existing snmp source address
            if (_snmpSrcAddr != null)
                return _snmpSrcAddr;
            InetAddress addr = getSnmpSourceAddress();
            return (addr != null ? addr.getHostAddress() : null);
        }
    }
    /**
     * parse response of SNMP address of remote connection
     * @param returnCode code, OK | EXCEPTION
     * @param msg if command sent is not null, contains external address = local address for SNMP UDP
     */
    private void snmpSrcAddressReceived(byte returnCode, String msg) {
        if (msg == null || msg.trim().length() == 0)
            return;
        
        if (_snmpSrcAddr == null)
            _snmpSrcAddr = msg;
        String host = msg;
        String snmpAddr = null;
        if (returnCode == 1) {
            // if return with actual address, parse address and snmp socket address
            int index = msg.indexOf("=");
            if (index != -1) {
                host = msg.substring(0, index);
                if (index < msg.length()-1)
                    snmpAddr = msg.substring(index+1);
            }
        }
        synchronized (_snmpSrcAddrRequests) {
            NameValuePair<String, String> nv = _snmpSrcAddrRequests.get(host);
            if (nv != null) {
                nv.setValue(snmpAddr);
                synchronized (nv) {
                    nv.notifyAll();
                }
            }
        }
        return;
    }
}
