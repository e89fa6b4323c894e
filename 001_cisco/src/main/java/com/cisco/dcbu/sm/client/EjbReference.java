package com.cisco.dcbu.sm.client;

import com.cisco.dcbu.sm.common.registry.EjbRegistry;

import java.rmi.RemoteException;

/**
 * References to the services of a server reached over the network: each service bean is looked
 * up in the naming context of the server's address, port and SSL choice. One instance is kept
 * for the server last asked for.
 */
public class EjbReference extends FMReference {
	private static EjbReference _Instance = null;
	private final String _server;
	private final int _port;
	private final boolean _useSSL;

	/**
	 * The kept instance is reused only when server, port and SSL flag all match.
	 */
	public static synchronized EjbReference getInstance(String server, int port, boolean useSSL) throws RemoteException {
		if (_Instance == null || !_Instance._server.equals(server) || _Instance._port != port || _Instance._useSSL != useSSL)
			_Instance = new EjbReference(server, port, useSSL);
		return _Instance;
	}

	/**
	 * Always builds a new instance, which then replaces the kept one.
	 */
	public static synchronized EjbReference getNewInstance(String server, int port, boolean useSSL) throws RemoteException {
		_Instance = new EjbReference(server, port, useSSL);
		return _Instance;
	}

	private EjbReference(String server, int port, boolean useSSL) {
		_server = server == null ? "" : server;
		_port = port;
		_useSSL = useSSL;
	}

	protected Object lookup(String bean, String interfaceName) throws Exception {
		return lookup(_server, bean, interfaceName);
	}

	private Object lookup(String server, String bean, String interfaceName) throws Exception {
		Object service = EjbRegistry.getInstance().getRemoteService(server, String.valueOf(_port), _useSSL, bean, interfaceName);
		if (service == null)
			throw new RemoteException("Failed to get " + bean + " service from " + server + ":" + _port);
		return service;
	}

	/** The service of the named bean on the named server. */
	public Object getRemoteService(String name, String jndiName, String interfaceName) throws Exception {
		return lookup(name, jndiName, interfaceName);
	}
}
