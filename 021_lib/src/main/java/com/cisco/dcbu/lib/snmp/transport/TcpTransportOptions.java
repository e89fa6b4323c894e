package com.cisco.dcbu.lib.snmp.transport;

import java.net.InetAddress;

/**
 * Contains and manages configuration information shared by TCP providers.
 */
public class TcpTransportOptions
extends AbstractIpTransportOptions {
	private static final long serialVersionUID = 1L;

	/** Remote IP address of a session */
	protected InetAddress _remoteAddress;
	
	/** Remote port number of a session */
	protected int _remotePort;

	/** session ID used in the pool management */
	protected transient String _sessionId;
	
	/**
	 * Constructs an object with default local host name.
	 * @param remoteAddr the remote address to be used for the tcp session.
	 * @param remotePort the remote port of the server being accessed.
	 * @param localPort the port to use on the local host.
	 */
	public TcpTransportOptions(InetAddress remoteAddr, int remotePort,
	                           int localPort) {
		// A null local hostname means the default local interface.
		this(remoteAddr, remotePort, null, localPort);
	}
	
	/**
	 * Constructs the object.
	 * @param remoteAddr the remote address to be used for the tcp session.
	 * @param remotePort the remote port of the server being accessed.
	 * @param localHostname the name of the host interface to be used locally.
	 * @param localPort the port to use on the local host.
	 */
	public TcpTransportOptions(InetAddress remoteAddr, int remotePort,
	                           String localHostname, int localPort) {
		super(localHostname, localPort);
		
		_remoteAddress = remoteAddr;
		setRemotePort(remotePort);
	}
	
	/**
	 * Returns the remote address used for this transport.
	 * @return the remote address.
	 */
	public InetAddress getRemoteAddress() {
		return _remoteAddress;
	}
	
	/**
	 * Sets the remote address used for this transport.
	 * @param inetAddress the new remote address.
	 */
	public void setRemoteAddress(InetAddress inetAddress) {
		_remoteAddress = inetAddress;
	}
	
	/**
	 * Returns the remote port used for this transport.
	 * @return the remote port.
	 */
	public int getRemotePort() {
		return _remotePort;
	}
	
	/**
	 * Sets the remote port to be used for this transport.
	 * @param remotePort the new remote port to use.
	 */
	public void setRemotePort(int remotePort) {
		// Accepts 0..65535; other values throw before the field is changed.
		if ((remotePort < 0) || (remotePort > 0xffff))
		  throw new IllegalArgumentException("Invalid port: " + remotePort);
	      _remotePort = remotePort;
	}

	/**
	 * Returns session ID used for this transport
	 * @return session ID
	 */
	public String getSessionId() {
		// Built on the first call and cached. Later changes to address or port do not update it.
		// Because the field is transient, it is rebuilt after deserialization. A null remote
		// address throws NullPointerException here.
		if (_sessionId == null) {
			_sessionId = _remoteAddress.getHostAddress() 
			  + "/" + _remotePort;
		}
		return _sessionId;
	}
	
	
}
