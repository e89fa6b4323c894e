package com.cisco.dcbu.lib.snmp.transport;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Contains and manages configuration information shared by TransportOptionsIf
 * implementations.
 */
public class AbstractIpTransportOptions
implements TransportOptionsIf, Serializable {

	/** Hostname/address of the application. */
	protected String _localHostname;

	/** Local port number to use, e.g., 0 for system assigned. */
	protected int _localPort;

	/**
	 * Constructs a new object with null local address and 0 port.
	 */
	public AbstractIpTransportOptions() {
		_localHostname = null;
		_localPort = 0;
	}
	
	/**
	 * Constructs a new object.
	 * @param localHostname the local hostname to use.
	 * @param localPort the local port to use.
	 */
	public AbstractIpTransportOptions(String localHostname, int localPort) {
		// Goes through the setters, so the same normalization and port range apply as for later
		// changes.
		setLocalHostname(localHostname);
		setLocalPort(localPort);
	}
	
	/**
	 * Returns the local IP address that will be used.
	 * @return the local hostname, or null for default.
	 */
	public String getLocalHostname() {
		return _localHostname;
	}
	
	/**
	 * Sets the local IP address to use, or specify null for default.
	 * @param localHostname the local hostname to use.
	 */
	public void setLocalHostname(String localHostname) {
		// Empty, wildcard and unresolvable names all become null, meaning the default local
		// address. The lookup may query DNS.
		if (localHostname != null)
		  if (localHostname.length() == 0) {
				localHostname = null;
		  } else {
			    // make sure string is valid
			    try {
				      if (InetAddress.getByName(localHostname).isAnyLocalAddress())
				          localHostname = null;
			    } catch (UnknownHostException uhe) {
				      localHostname = null;
			    }
		  }
		  // This runs for every input, so passing null clears a previous hostname.
		  _localHostname = localHostname;
	}
	
	/**
	 * Returns the local port that will be used.
	 */
	public int getLocalPort() {
		return _localPort;
	}
	
	/**
	 * Sets the local port to use.
	 */
	public void setLocalPort(int port) {
		// Accepts 0..65535, where 0 lets the system pick the port.
		if ((port < 0) || (port > 0xffff))
		  throw new IllegalArgumentException("Invalid port: " + port);
		_localPort = port;
	}
	
}
