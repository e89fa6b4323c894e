/*
 * Chooses and caches the client transport for the service interfaces, based on the configured
 * protocol name. WS uses the HTTP port, RMI uses the naming port, and TEST uses neither. The
 * no-argument getInstance reads the address, both ports and the SSL flag from Config and hands
 * them to the four-argument form.
 */
package com.cisco.dcbu.smis.provider.client;

import com.cisco.dcbu.smis.provider.common.Config;

import java.rmi.RemoteException;

public class ReferenceFactory {
	private static ReferenceIf _Instance = null;	
	private static String _server;
	private static int _serverPort; 
	private static int _httpPort;
	private static boolean _useSSL;

	public static ReferenceIf getInstance() throws RemoteException {
		Config config = Config.getInstance();
		return getInstance(
				config.getFmAddr(), config.getFmPort(), config.getFmHttpPort(), config.getUseSSL().booleanValue() );
	}
	public static ReferenceIf getInstance(String server, int serverPort, int httpPort, boolean useSSL) 
		throws RemoteException 
	{
		// Rebuilds when nothing is cached or when any of the four settings changed, even one that
		// the chosen transport ignores. For example, under RMI a new httpPort still reaches
		// EjbReference.getInstance, which returns its cached object because server, naming port
		// and SSL all match.
		if (_Instance == null || (_server != null 
				&& ( !_server.equals(server) 
						|| _serverPort != serverPort 
						|| _httpPort != httpPort
						|| _useSSL != useSSL)))
		{
			Config config = Config.getInstance();
			if (config.getFmProtocol().equalsIgnoreCase("WS")) {
				_Instance = WSReference.getInstance(server, httpPort, useSSL);
			}
			else if (config.getFmProtocol().equalsIgnoreCase("RMI")) {
				_Instance = EjbReference.getInstance(server, serverPort, useSSL);			
			}
			else if (config.getFmProtocol().equalsIgnoreCase("TEST")) {
				_Instance = TestReference.getInstance(server, serverPort, useSSL);				
			}

			// The settings are recorded even when the protocol name matches none of the three
			// branches. In that case the cached reference stays as it was, possibly null, and the
			// next call rebuilds if it is null.
			_server = server;
			_serverPort = serverPort;
			_httpPort = httpPort;
			_useSSL = useSSL;
		}
		return _Instance;
	}

	/**
	 * There is no parameter check here, but each transport's caching getInstance is still used.
	 * TEST is not handled; for WS and RMI the parameters are recorded as in getInstance.
	 */
	public static ReferenceIf getNewInstance(String server, int serverPort, int httpPort, boolean useSSL) 
		throws RemoteException 
	{
		Config config = Config.getInstance();
		if (config.getFmProtocol().equalsIgnoreCase("WS")) {
			_Instance = WSReference.getInstance(server, httpPort, useSSL);
		}
		else if (config.getFmProtocol().equalsIgnoreCase("RMI")) {
			_Instance = EjbReference.getInstance(server, serverPort, useSSL);			
		}
		else {
			return _Instance;
		}
		_server = server;
		_serverPort = serverPort;
		_httpPort = httpPort;
		_useSSL = useSSL;
	
		return _Instance;
	}
}
