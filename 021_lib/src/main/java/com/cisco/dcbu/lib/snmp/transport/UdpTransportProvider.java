package com.cisco.dcbu.lib.snmp.transport;

import com.cisco.dcbu.lib.util.NetUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * UDP transport implementation. It supports both IPv4 and IPv6.
 */
public class UdpTransportProvider implements SnmpTransportProviderIf {
	/**
	 * 10 * 1000 ms = 10 s. This is both how long read waits for a bound socket and the minimum gap
	 * between binds before rebind is tried.
	 */
	static final int RETRY_TIME = 10 * 1000; // 10 seconds

	private DatagramPacket _rcvPacket;
	private UdpTransportOptions _opt;
	private DatagramSocket _socket = null;
	private boolean _close = false;
	private Object _lockForSock = new Object();
	private long _lastBindTime;
	private String _snmpSrcAddr = null;
	private boolean _supportIPv6;
	
	Logger _log = LogManager.getLogger("snmp.udp");

	/**
	 * Default Constructor
	 */
	public UdpTransportProvider() {
		// This one-byte placeholder is replaced by the caller's buffer on every read. Because all
		// reads share this packet, read serves one caller at a time.
		_rcvPacket = new DatagramPacket(new byte[1], 1);	// temp datagram packet
	}

	public void setCallback(TransportCallbackIf callback) {
	}

	/**
	 * open a UDP socket
	 * 
	 * @param options UdpTransportOptions
	 * @throws java.io.IOException
	 */
	public boolean open(TransportOptionsIf options) throws IOException {
		if (options == null || !(options instanceof UdpTransportOptions)) {
			throw new IllegalArgumentException("Invalid UDP transport options.");
		}
		
		// Bind to the IPv6 any address "::" first; if the platform reports no
		// IPv6 protocol family, fall back to the IPv4 any address "0.0.0.0".
		
		String defaultLocalSrcAddr = "::";
		boolean isSucceed = false;
		
		try{
			isSucceed = openSocket(options, defaultLocalSrcAddr);
			// Set even when openSocket returns false because the socket was already bound.
			_supportIPv6 = true;
		} catch (IOException ex){
			// Only a message containing "protocol family" is taken to mean the platform has no
			// IPv6; that triggers the IPv4 retry, and any other failure is rethrown with just its
			// message.
			if (ex.getMessage().toLowerCase().indexOf("protocol family") != -1){
				// no IPv6 supported
				_log.info("No IPv6 or dual IPv4/6 stack supported, using IPv4");
				// set up to use IPv4
				defaultLocalSrcAddr = "0.0.0.0";
				isSucceed = openSocket(options, defaultLocalSrcAddr);
			} else {
				throw new IOException(ex.getMessage());
			}
		}
		
		return isSucceed;
	}

	public boolean supportIPv6()
	{
		return _supportIPv6;
	}
	
	private boolean openSocket(TransportOptionsIf options, String defaultLocalSrcAddr) throws IOException
	{
		UdpTransportOptions udpOpt = (UdpTransportOptions)options;
        InetAddress localaddr = udpOpt.getLocalHostname() == null ? InetAddress.getByName(defaultLocalSrcAddr) : NetUtil.getLocalAddressByName(udpOpt.getLocalHostname());
       
		// When the current socket is already bound to the wanted address, and to the wanted port
		// or any port if 0 is requested, it is kept and false is returned.
		if (_socket != null && _socket.isBound() && _socket.getLocalAddress().equals(localaddr) &&
				(udpOpt.getLocalPort() == 0 || udpOpt.getLocalPort() == _socket.getLocalPort()))
			return false;

		try {
			DatagramSocket newSocket = new DatagramSocket(udpOpt.getLocalPort(), localaddr);
			if (udpOpt.getSendBufferSize() != 0) {
				try {
					newSocket.setSendBufferSize(udpOpt.getSendBufferSize());
				} catch (SocketException se) {
					_log.log(Level.ERROR, "setSendBufferSize error", se);
				}
			}
			if (udpOpt.getReceiveBufferSize() != 0) {
				try {
					newSocket.setReceiveBufferSize(udpOpt.getReceiveBufferSize());
				} catch (SocketException se) {
					_log.log(Level.WARN, "setReceiveBufferSize error", se);
				}
			}
		
			// The new socket is created and configured before it is swapped in, so a failed bind
			// leaves the current socket untouched.
			DatagramSocket oldSocket = _socket;
			
			// The swap happens under the lock and calls notifyAll to wake readers waiting for a
			// bound socket.
			synchronized (_lockForSock){
				_socket = newSocket;
				_opt = udpOpt;
				_lastBindTime = System.currentTimeMillis();
				_lockForSock.notifyAll();
			}

			_log.info("UDP transport bound to " + _socket.getLocalSocketAddress());
			
			// Closing the old socket after the swap makes a reader blocked on it get an
			// IOException; read then sees a different socket and moves to the new one.
			if (oldSocket != null) {
				try {oldSocket.close();} catch (Exception ex){}
			}
			
			return true;
		} catch (Exception ex) {
			throw new IOException("open UDP transport failed: " + ex.getMessage());
		}
	}

	/**
	 * 
	 * @throws IOException
	 */
	public void close() throws IOException {
		// After a close, read clears the lock field, so a later close has nothing to do.
		if (_lockForSock == null)
			return;
		
		synchronized (_lockForSock){
			if (_close)
				return;
			
			_close = true;
			if (_socket != null) {
				_socket.close();
				_socket = null;
			}
			_lockForSock.notifyAll();
		}
		
		_rcvPacket = null;
		_opt = null;
		_log = null; 
	}

	/**
	 * 
	 * @param transPacket SnmpTransportPacket
	 * @return number of bytes received
	 * @throws IOException
	 */
	public int read(SnmpTransportPacket transPacket) throws IOException {
		if (transPacket == null) {
			throw new IllegalArgumentException("SnmpTransportPacket passed is null.");
		}
		
		byte[] buf = transPacket.getData();
		
		_rcvPacket.setData(buf);
		_rcvPacket.setLength(buf.length);

		while (!_close) {
			DatagramSocket s = null;
			
			synchronized (_lockForSock){
				if (_socket == null || !_socket.isBound()) {	// wait for binding if it is not bound to a socket
					try {
						// Waits until the socket is bound or 10 s pass, then checks _close again.
						// An interrupt is ignored.
						_lockForSock.wait(RETRY_TIME);
					} catch (InterruptedException ie) {}
					continue;
				}
				s = _socket;
			}
			
			_rcvPacket.setAddress(null);
			
			try {
        s.receive(_rcvPacket);
				break;	// success
			} catch (IOException ioe) {
        synchronized (_lockForSock){
		// A close during receive ends the loop and returns -1. A socket swapped by open or rebind
		// is retried without logging.
		if (_close) break;
            if (s != _socket) continue;
            
            _log.log(Level.ERROR, "UdpTransportProvider::read() error", ioe);
        }
      }
    }

    // On close, read drops all state, including the lock, and reports -1.
    if (_close) {
        _rcvPacket = null;
        _opt = null;
    		_socket = null;
        _lockForSock = null;
        _log = null;
        
        return -1;
      }

    // The data is already in the caller's buffer because it was set as the receive packet's
    // buffer.
    transPacket.setAddress(_rcvPacket.getAddress());
    transPacket.setPort(_rcvPacket.getPort());
    transPacket.setLength(_rcvPacket.getLength());

    return _rcvPacket.getLength();
  }

	/**
	 * 
	 * @param transPacket SnmpTransportPacket
	 * @throws IOException
	 */
	public void write(SnmpTransportPacket transPacket) throws IOException {
		if (_close) {
			throw new IOException("UdpTransportProvider is closed.");
		}
		
		if (transPacket == null) {
			throw new IllegalArgumentException("SnmpTransportPacket passed is null.");
		}
		
		if (transPacket.getAddress() == null) {
			throw new IOException("Target address is not specified.");
		}
		if (transPacket.getPort() == 0) {
			throw new IOException("Target port is not specified.");
		}
		
		byte[] data = transPacket.getData(); 
		
		if (data == null || data.length == 0 || transPacket.getLength() == 0) {
			throw new IOException("Transport data is not specified.");
		}
		
		DatagramPacket udppacket = new DatagramPacket(data, transPacket.getLength(), transPacket.getAddress(), transPacket.getPort());
	
		// send data, retrying once after a rebind on failure
		int i=0;

		// At most two send attempts. Only a SocketException leads to a rebind, and the second
		// attempt uses whatever socket is current, even if rebind returned false.
		while (i<2) {
			try {
				synchronized (_lockForSock) {
					if (_socket == null || !_socket.isBound()){
						throw new IOException("UDP transport provider is disconnected");
					}
					_socket.send(udppacket);
				}
				break;
			}
			catch (SocketException se) {
				if (i==0) {
					// rebind now
					rebind();
					i++;
				} else {
					// we have already re-bound, so if we end up in error.. throw exception
					throw se;
				}
			}
		}
	}

	/**
	 * try to rebind in case the local address used for binding the current
	 * socket has been changed 
	 */
	boolean rebind(){
		// No rebind when closed, when bound to the wildcard address, or within 10 s of the last
		// bind.
		if (!_close && !_socket.getLocalAddress().isAnyLocalAddress() && System.currentTimeMillis() - _lastBindTime >= RETRY_TIME){	// don't try to rebind if bind to any address or no time to try
			InetAddress bindAddr = null;
			DatagramSocket newSocket = null;
			DatagramSocket oldSocket = _socket;
			try {
				// figure out what address to bind to
				if (_opt.getLocalHostname() == null) {
					bindAddr = InetAddress.getByName("0.0.0.0");
				}
				else {
					bindAddr = NetUtil.getLocalAddressByName(_opt.getLocalHostname());
				}
				// if we were not able to find an address, or if loopback, or still the same address, just keep using
				// the same socket
				if (bindAddr == null || bindAddr.isLoopbackAddress() ||
						(oldSocket != null && bindAddr.equals(oldSocket.getLocalAddress())))
					return false;
				newSocket = new DatagramSocket(_opt.getLocalPort(), bindAddr);
				if (_opt.getReceiveBufferSize() != 0){
					newSocket.setReceiveBufferSize(_opt.getReceiveBufferSize());
				}
				synchronized (_lockForSock){
					_socket = newSocket;
					_lastBindTime = System.currentTimeMillis();
					_lockForSock.notifyAll();
				}
				
				// close old socket
				if (oldSocket != null) {
					oldSocket.close();
				}
	            
				_log.info("UDP transport rebound to " + _socket.getLocalSocketAddress());
				return true;
			} catch (IOException ioe){
				_log.error("not able to rebind to any address");
				return false;
			}
	    }
		
		return false;
	}
	
	public Logger getLogger(){ 
		return _log; 
	}
	public void setLogger(Logger logger) { 
		_log = logger; 
	}

	/**
	 * set receive buffer size
	 * @param bufsize buffer size
	 * @throws IllegalArgumentException
	 * @throws SocketException
	 */
	void setReceiveBufferSize(int bufsize) throws IllegalArgumentException, SocketException
	{
		if (_socket != null){
			_socket.setReceiveBufferSize(bufsize);
		}

		// Also stored in the options so a later rebind applies the same size.
		if (_opt != null)
			_opt.setReceiveBufferSize(bufsize);
	}

 	public InetAddress getLocalAddress(){
  	return _socket != null ? _socket.getLocalAddress() : null;
  }
	
	/**
	 * @return an InetAddress instance that identifies the local host from
	 * 		   which packets are sent
	 */	
	public InetAddress getSnmpSourceAddress(){
		InetAddress addr = null;
		if (_socket != null){
			addr = _socket.getLocalAddress();
			// The wildcard address is replaced by the local host address. If that lookup fails,
			// the wildcard address is returned.
			if (addr.isAnyLocalAddress()){
				try {
					addr = InetAddress.getLocalHost();
				} catch (UnknownHostException uhe){}
			}
		}

		return addr;
	}	

	/**
	 * @return the address string that identifies the local host when the
	 * trapReceiver host has the identified InetAddress
	 */
	public String getSnmpSourceAddress(InetAddress host){
 		try{
 			// Only the first successful answer is cached. On failure the order is: cached value,
 			// then the socket's source address, then null.
 			String addr = NetUtil.getHtml(host.getHostAddress(), "cgi-bin/ip.jnlp");
 			if (_snmpSrcAddr == null)
 				_snmpSrcAddr = addr;
            
                        return addr;
 		} catch (IOException ex){
 			// try to use the address in _snmpSrcAddr
 			if (_snmpSrcAddr != null)
 				return _snmpSrcAddr;
            
                        InetAddress addr = getSnmpSourceAddress();
            
                        if (addr != null)
 				return addr.getHostAddress();
 		}

		return null;
	}

	/**
	 * @return port number on which packets are sent
	 */
	public int getSnmpSourcePort(){
		// -1 when no socket is open.
		return _socket != null ? _socket.getLocalPort() : -1;
	}

	@Override
	public String toString()
	{
		return "UDP transport provider bound on " + (_socket != null ? _socket.getLocalAddress().getHostAddress()+"/"+_socket.getLocalPort() : "none");
	}	
}
