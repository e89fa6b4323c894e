package com.cisco.dcbu.smis.provider.client;

import com.cisco.dcbu.smis.jaxws.ep.Inventory;
import com.cisco.dcbu.smis.jaxws.ep.Logon;
import com.cisco.dcbu.smis.jaxws.ep.Protocol;
import com.cisco.dcbu.smis.jaxws.ep.San;
import com.cisco.dcbu.smis.jaxws.ep.Statistics;
import com.cisco.dcbu.smis.jaxws.ep.ZoneManager;
import com.cisco.dcbu.smis.test.TestInventoryImpl;
import com.cisco.dcbu.smis.test.TestLogonImpl;
import com.cisco.dcbu.smis.test.TestProtocolImpl;
import com.cisco.dcbu.smis.test.TestSanImpl;
import com.cisco.dcbu.smis.test.TestStatisticsImpl;
import com.cisco.dcbu.smis.test.TestZoneManagerImpl;

import java.rmi.RemoteException;
import java.util.logging.Logger;

/**
 * Returns in-process test implementations. Each getter builds a new object on every call, and
 * server, port and SSL are never used.
 */
class TestReference implements ReferenceIf {
	private static TestReference _Instance = null;
	static Logger _logger = Logger.getLogger( "com.wbemsolutions.wbem.jserver" );
	
	/**
	 * The arguments are ignored.
	 * 
	 * @param server Not used
	 * @param httpPort Not used
	 * @param useSSL Not used
	 * @return A TestReference of ReferenceIf.
	 * @throws RemoteException If an object can't be created.
	 */
	static TestReference getInstance(String server, int httpPort, boolean useSSL) 
		throws RemoteException 
	{
		// The cached instance is kept whatever the arguments are. The other transports replace it
		// when the connection settings change.
		if (_Instance == null) {
			_Instance = new TestReference();
		}
		return _Instance;
	}
	
	/**
	 * The arguments are ignored.
	 * 
	 * @param server Not used
	 * @param httpPort Not used
	 * @param useSSL Not used
	 * @return A TestReference of ReferenceIf.
	 * @throws RemoteException If an object can't be created.
	 */
	static TestReference getNewInstance(String server, int httpPort, boolean useSSL) 
		throws RemoteException 
	{
		// ReferenceFactory passes its serverPort into the httpPort slot, and the value is ignored
		// either way.
		_Instance = new TestReference();
		return _Instance;
	}

	private TestReference() 
		throws RemoteException
	{
	}

	public Logon getLogon() throws Exception {
		return new TestLogonImpl();
	}
	
	/**
	 * This no-argument overload is outside ReferenceIf. It can only be reached through a
	 * TestReference variable.
	 */
	public San getSan() throws Exception {
		return new TestSanImpl();
	}
	
	public San getSan( String token ) throws Exception {
		return new TestSanImpl();
	}

	public Inventory getInventory( String token ) throws Exception {
		return new TestInventoryImpl();
	}

	public Protocol getProtocol( String token ) throws Exception {
		return new TestProtocolImpl();
	}

	public Statistics getStatistics( String token ) throws Exception {
		return new TestStatisticsImpl();
	}

	public ZoneManager getZoneManager( String token ) throws Exception {
		return new TestZoneManagerImpl();
	}
}
