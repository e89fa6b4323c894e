package com.cisco.dcbu.lib.snmp.proxy;

import com.cisco.dcbu.lib.snmp.transport.AbstractIpTransportOptions;

import java.net.InetAddress;
import java.net.InetSocketAddress;

public class ProxyTransportOptions extends AbstractIpTransportOptions {
	private static final long serialVersionUID = 1L;

	protected InetAddress _proxyAddress;
	protected int _proxyPort;
	
	/**
	 * Constructs a new ProxyTransportOptions object with no host
	 * and port set.
	 */
	public ProxyTransportOptions() {}

	/**
	 * Constructs a new ProxyTransportOptions object with
	 * the given host and port set.
	 */
	public ProxyTransportOptions(InetAddress proxyAddr, int proxyPort) {
		setProxyAddress(proxyAddr);
		setProxyPort(proxyPort);
	}
	
	/**
	 * Constructs a new ProxyTransportOptions object with
	 * the given host and port set.
	 */
	public ProxyTransportOptions(InetSocketAddress proxySockAddr) {
		setProxySocketAddress(proxySockAddr);
	}
	
	/**
	 * Constructs a new ProxyTransportOptions object with
	 * the given host and port set.
	 */
	public ProxyTransportOptions(InetAddress proxyAddr, int proxyPort, String localAddr, int localPort) {
		super(localAddr, localPort);
		setProxyAddress(proxyAddr);
		setProxyPort(proxyPort);
	}
	
	public InetAddress getProxyAddress() {
		return _proxyAddress;
	}
	
	public void setProxyAddress(InetAddress address) {
		if (address == null) {
			throw new IllegalArgumentException("Invalid port: "+ address);
		}
		_proxyAddress = address;
	}
	
	public int getProxyPort() {
		return _proxyPort;
	}
	
	public void setProxyPort(int port) {
		if (port < 0 || port > 65535) {
			throw new IllegalArgumentException("Invalid port: "+ port);
		}
		_proxyPort = port;
	}
	
	public InetSocketAddress getProxySocketAddress() {
		return new InetSocketAddress(_proxyAddress, _proxyPort);
	}
	
	public void setProxySocketAddress(InetSocketAddress sockaddr) {
		setProxyAddress(sockaddr.getAddress());
		setProxyPort(sockaddr.getPort());
	}
}
