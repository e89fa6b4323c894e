/*
 * Supplies the six service interfaces over RMI by looking each one up in a JNDI naming context
 * built for one server, naming port and SSL choice. getInstance keeps one shared object and
 * replaces it only when any of the three settings differ, while getNewInstance always replaces it.
 * The constructor builds a naming context at once, so a naming failure surfaces as RemoteException
 * during creation. Each service getter then rebuilds the context and looks up a fixed bean name
 * with a transport suffix appended.
 */
package com.cisco.dcbu.smis.provider.client;

import com.cisco.dcbu.smis.jaxws.ep.Inventory;
import com.cisco.dcbu.smis.jaxws.ep.Logon;
import com.cisco.dcbu.smis.jaxws.ep.Protocol;
import com.cisco.dcbu.smis.jaxws.ep.San;
import com.cisco.dcbu.smis.jaxws.ep.Statistics;
import com.cisco.dcbu.smis.jaxws.ep.ZoneManager;
import com.cisco.dcbu.smis.provider.common.LogLevel;

import java.rmi.RemoteException;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

class EjbReference implements ReferenceIf {
	private static EjbReference _Instance = null;
	String _server;
	int _serverPort;
	boolean _useSSL;
	
	InitialContext _context;
	static LogLevel _logger = new LogLevel();
	
	/**
	 * Compares against the cached object's own fields. For example, a call with server "fm1", port
	 * 1099 and SSL off, after one with port 1100, builds a new object and the old one is dropped.
	 */
	static EjbReference getInstance(String server, int serverPort, boolean useSSL) throws RemoteException {
		if (_Instance == null || !_Instance._server.equals(server) 
				|| _Instance._serverPort != serverPort 
				|| _Instance._useSSL != useSSL) 
		{
			_Instance = new EjbReference(server, serverPort, useSSL);
		}
		return _Instance;
	}
	
	static EjbReference getNewInstance(String server, int serverPort, boolean useSSL) throws RemoteException {
		_Instance = new EjbReference(server, serverPort, useSSL);
		return _Instance;
	}

	private EjbReference(String server, int serverPort, boolean useSSL) 
		throws RemoteException
	{
		_server = server;
		_serverPort = serverPort; 
		_useSSL = useSSL;
		initContext();
	}

	private void initContext() throws RemoteException {
		_context = initContext( _server );
	}

	private InitialContext initContext( String server ) throws RemoteException {
		InitialContext ret = null;
		try {
			Properties properties = new Properties();
			properties.put(Context.INITIAL_CONTEXT_FACTORY, "org.jnp.interfaces.NamingContextFactory");
			String serverUrl = "jnp://" + server + ":" + _serverPort;
			properties.put(Context.PROVIDER_URL, serverUrl);
			ret = new InitialContext(properties);
		} catch (NamingException ex) {
			throw new RemoteException("can not get initial context from:" + _server, ex);
		}
		return ret;
	}
	
	private String getProtocolString() {
		String ret = _useSSL ? "ssl" : "remote";

		_logger.log(LogLevel.DEBUG, "jndi lookup postfix:" + ret);
		return ret;
	}
	
	private Object getService( String serviceName ) throws Exception {
		// The context is rebuilt before every lookup, so each service request uses a fresh
		// InitialContext.
		initContext();
		// The suffix is joined to the name with no separator: "dcm/LogonWS/Bean" becomes
		// "dcm/LogonWS/Beanremote", or "dcm/LogonWS/Beanssl" with SSL on.
		Object i = _context.lookup(serviceName + getProtocolString());
		if ( null == i ) {
			throw new Exception("Failed to get " + serviceName + " Service");
		}
		return i;
	}
	
	/**
	 * Each getter casts the looked-up object to its interface, so an object of another type bound
	 * under that name fails with ClassCastException.
	 */
	public Logon getLogon() throws Exception {
		return (Logon) getService( "dcm/LogonWS/Bean" );
	}
	
	public San getSan( String token ) throws Exception {
		return (San) getService( "dcm/SanWS/Bean" );
	}

	public Inventory getInventory( String token ) throws Exception {
		return (Inventory) getService( "dcm/InventoryWS/Bean" );
	}

	public Protocol getProtocol( String token ) throws Exception {
		return (Protocol) getService( "dcm/ProtocolWS/Bean" );
	}

	public Statistics getStatistics( String token ) throws Exception {
		return (Statistics) getService( "dcm/StatisticsWS/Bean" );
	}

	public ZoneManager getZoneManager( String token ) throws Exception {
		return (ZoneManager) getService( "dcm/ZoneManagerWS/Bean" );
	}
}
