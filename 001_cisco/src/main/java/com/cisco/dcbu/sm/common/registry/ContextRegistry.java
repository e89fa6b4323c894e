package com.cisco.dcbu.sm.common.registry;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.log4j.Logger;

/**
 * This class shall provide the glue to the fms for lookup of remote InitialContext object.
 * Remote contexts are cached per address, port and ssl setting.
 */
public class ContextRegistry {
	private Logger _Logger = Logger.getLogger("fms");
	private InitialContext _localContext = null;
	/**
	 * Cache of remote contexts keyed by "address:port-ssl", created on first use by
	 * provisionContextHash. Values are the contexts returned by lookup("ejb:"), not the
	 * InitialContext itself. Local addresses never go into this map.
	 */
	private Map<String, Context> _ContextHash = null;
	public static ContextRegistry _Instance = null;

	/**
	 * Singleton pattern for accessing ContextRegistry
	 * @return
	 */
	public static synchronized ContextRegistry getInstance() {
		// Created on the first call; later calls return the same instance.
		if (_Instance == null) {
			_Instance = new ContextRegistry();
		}
		return _Instance;
	}

	/**
	 * Create a local context object if one does not already exist
	 * 
	 * @return
	 */
	public synchronized InitialContext getLocalContext() {
		// If creation fails the field stays null, so null is returned and the next call tries
		// again.
		if (_localContext == null) {
			try {
				_localContext = new InitialContext();
			} catch (Exception ex) {
				_Logger.error("Unable to get local InitialContext", ex);
			}
		}
		return _localContext;
	}

	/**
	 * Get a remote context object.  
	 * 
	 * @param ipAddr
	 * @return
	 */
	public Context getContext(String ipAddr) {
		// The port defaults to 4447 when server.port is unset. SSL is on only when server.useSsl
		// is "true" (case ignored).
		String port = System.getProperty("server.port", "4447");
		boolean _useSsl = Boolean.getBoolean("server.useSsl");
		return getContext(ipAddr, port, _useSsl);
	}

	/**
	 * Get a remote context object.  
	 * 
	 * @param ipAddr
	 * @param port
	 * @return remote context; null if the address is invalid or the context cannot be created
	 */
	public Context getContext(String ipAddr, String port) {
		boolean _useSsl = Boolean.getBoolean("server.useSsl");
		return getContext(ipAddr, port, _useSsl);
	}

	/**
	 * Get a remote context object
	 * 
	 * @param ipAddr
	 * @param port
	 * @param useSsl
	 * @return remote context; null if the address is invalid or the context cannot be created
	 */
	public Context getContext(String ipAddr, String port, Boolean useSsl) {
		_Logger.debug("InitialContext requested for " + ipAddr + ":" + port + " useSsl:" + useSsl);

		InetAddress addr = null;
		try {
			addr = InetAddress.getByName(ipAddr); // by name also handles checking by ip address and if the address is valid
		} catch (Exception e) {
			_Logger.error("ip address validation for " + ipAddr + " failed", e);
			return null;
		}

		/*
		 * See if we have an address local to our machine
		 */
		if (isLocalAddress(addr))
			return getLocalContext();

		/*
		 * See if we have a hash that contains our context
		 */
		String key = ipAddr + ":" + port + "-" + useSsl;
		if (_ContextHash == null) {
			provisionContextHash();
		}
		Context ic = _ContextHash.get(key);
		if (ic == null) {
			Properties p = new Properties();
			p.setProperty("java.naming.factory.url.pkgs", "org.jboss.naming");
			p.put("endpoint.name", "client-endpoint");
			// useSsl must not be null, because unboxing it here throws a NullPointerException.
			if (useSsl){
				p.put("remote.connectionprovider.create.options.org.xnio.Options.SSL_ENABLED", "true");
			} else {
				p.put("remote.connectionprovider.create.options.org.xnio.Options.SSL_ENABLED", "false");
			}
			p.put("remote.connections", "default");
			p.put("remote.connection.default.port", port);
			p.put("remote.connection.default.host", ipAddr);
			p.put("remote.connection.default.username", "admin");
			p.put("remote.connection.default.password", "PASSWORD_PLACEHOLDER");
			// A scoped context gives this InitialContext its own EJB client configuration, taken
			// from the properties above.
			p.put("org.jboss.ejb.client.scoped.context", "true");
			try {
				ic = new InitialContext(p);
				// Only the "ejb:" subcontext is cached and returned, so callers look up relative
				// names such as "dcm/dcm/Bean!Interface". Failures are logged and not cached, so a
				// later call retries.
				Context context = (Context)ic.lookup("ejb:");
				_ContextHash.put(key, context);
				return context;
			} catch (Exception e) {
				_Logger.error("Error looking up InitialContext for " + ipAddr+":"+port+" "+useSsl, e);
			}
		}
		return ic;
	}

	/**
	 * Check for the most obvious signs of local and compare to the ip address passed in
	 * @param addr
	 * @return
	 */
	private boolean isLocalAddress(InetAddress addr) {
		try {
			// Wildcard and loopback addresses count as local without checking the interfaces.
			if (addr.isAnyLocalAddress() || addr.isLoopbackAddress()) {
				return true;
			}
	
			// Check if the address is defined on any interface
			try {
				// Non-null only when some interface on this host carries the address.
				return NetworkInterface.getByInetAddress(addr) != null;
			} catch (SocketException e) {
				return false;
			}
		} catch (Exception e) {
			_Logger.error("local address check for " + addr.toString() +" failed", e);
			return false;
		}
	}
	
	private void provisionContextHash() {
		_ContextHash = new HashMap<String, Context>();
		_Logger.debug("ContextRegistry provisioned");
	}
}
