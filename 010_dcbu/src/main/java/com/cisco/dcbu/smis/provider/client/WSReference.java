/*
 * Supplies the six service interfaces as SOAP web service stubs addressed by host, HTTP port and
 * SSL flag. getInstance caches one shared object and replaces it when any setting differs, while
 * getNewInstance always replaces it. Creating an object only stores the settings, so no network
 * work happens until a getter runs. Each getter builds a fresh locator, points its port at getURL
 * plus a fixed service path, and fetches the stub. Every getter except logon then attaches the
 * caller's token as a SOAP header on that stub.
 */
package com.cisco.dcbu.smis.provider.client;

import com.cisco.dcbu.smis.exception.SMISException;
import com.cisco.dcbu.smis.jaxws.ep.Inventory;
import com.cisco.dcbu.smis.jaxws.ep.InventoryServiceLocator;
import com.cisco.dcbu.smis.jaxws.ep.InventoryServiceSoapBindingStub;
import com.cisco.dcbu.smis.jaxws.ep.Logon;
import com.cisco.dcbu.smis.jaxws.ep.LogonServiceLocator;
import com.cisco.dcbu.smis.jaxws.ep.Protocol;
import com.cisco.dcbu.smis.jaxws.ep.ProtocolServiceLocator;
import com.cisco.dcbu.smis.jaxws.ep.ProtocolServiceSoapBindingStub;
import com.cisco.dcbu.smis.jaxws.ep.San;
import com.cisco.dcbu.smis.jaxws.ep.SanServiceLocator;
import com.cisco.dcbu.smis.jaxws.ep.SanServiceSoapBindingStub;
import com.cisco.dcbu.smis.jaxws.ep.Statistics;
import com.cisco.dcbu.smis.jaxws.ep.StatisticsServiceLocator;
import com.cisco.dcbu.smis.jaxws.ep.StatisticsServiceSoapBindingStub;
import com.cisco.dcbu.smis.jaxws.ep.ZoneManager;
import com.cisco.dcbu.smis.jaxws.ep.ZoneManagerServiceLocator;
import com.cisco.dcbu.smis.jaxws.ep.ZoneManagerServiceSoapBindingStub;
import com.cisco.dcbu.smis.provider.common.LogLevel;

import java.rmi.RemoteException;

import org.apache.axis.message.SOAPHeaderElement;

class WSReference implements ReferenceIf {
	private static WSReference _Instance = null;
	String _server;
	int _httpPort;
	boolean _useSSL;
	
	static LogLevel _logger = new LogLevel();
	
	/**
	 * Checks the cached object's own fields. For example, a call with server "fm1", port 8080 and
	 * SSL off, after one with SSL on, builds a new object.
	 */
	static WSReference getInstance(String server, int httpServerPort, boolean useSSL) throws RemoteException {
		if (_Instance == null || !_Instance._server.equals(server) 
				|| _Instance._httpPort != httpServerPort 
				|| _Instance._useSSL != useSSL) 
		{
			_Instance = new WSReference(server, httpServerPort, useSSL);
		}
		return _Instance;
	}
	
	static WSReference getNewInstance(String server, int httpServerPort, boolean useSSL) throws RemoteException {
		_Instance = new WSReference(server, httpServerPort, useSSL);
		return _Instance;
	}

	private WSReference(String server, int httpPort, boolean useSSL) 
		throws RemoteException
	{
		_server = server;
		_httpPort = httpPort; 
		_useSSL = useSSL;
	}
	
	private String getURL() {
		String ret = _useSSL ? "https" : "http";
		ret += "://" + _server + ":" + _httpPort;
		
		_logger.log(LogLevel.DEBUG, "ws URL:" + ret);
		return ret;
	}
	
	/**
	 * Logon takes no token, so its stub gets no SOAP header, unlike the five other getters.
	 */
	public Logon getLogon() throws Exception {
		String loginServiceAddr = getURL() + "/LogonWSService/LogonWS";
		Logon _logon = null;
		LogonServiceLocator logonService = new LogonServiceLocator(); 
		try {
			logonService.setEndpointAddress("LogonPort", loginServiceAddr);
			_logon = logonService.getLogonPort();
			if ( null == _logon ) {
				_logger.log( LogLevel.WARNING, "Logon service not available" );
				throw new SMISException("Logon service not available");
			}
		} catch ( Exception e ) {
			e.printStackTrace();
			throw new SMISException( e.getMessage(), e );
		}
		return _logon;
	}
	
	public San getSan( String token ) throws Exception {
		San _san = null;
		String sanServiceAddr = getURL() + "/SanWSService/SanWS";
		SanServiceLocator sanService = new SanServiceLocator(); 
		try {
			sanService.setEndpointAddress("SanPort", sanServiceAddr);
			_san = sanService.getSanPort();
			if ( null == _san ) {
				_logger.log( LogLevel.WARNING, "San service not available" );
				throw new SMISException("San service not available");
			}

			// The header is set on the returned stub object itself, so it applies to calls made
			// through this stub. The cast expects the generated binding stub class; a
			// ClassCastException would be wrapped by the catch below.
			SOAPHeaderElement hdrElement = setSoapHeader( token );
			
			SanServiceSoapBindingStub sService = (SanServiceSoapBindingStub) _san;
			sService.setHeader( hdrElement );

		} catch ( Exception e ) {
			e.printStackTrace();
			throw new SMISException( e.getMessage(), e );
		}
		return _san;
	}
	
	/**
	 * Builds a header element named "token" in the service namespace, with prefix "m" and the
	 * token as its value. Setting mustUnderstand to false lets a receiver that does not process
	 * the header go on without a SOAP fault. Each call makes a new element, so no two stubs share
	 * one.
	 */
	private SOAPHeaderElement setSoapHeader(String token) {
		SOAPHeaderElement hdrElement = new SOAPHeaderElement("http://ep.cisco.dcbu.cisco.com", "token");
		hdrElement.setPrefix("m");
		hdrElement.setMustUnderstand(false);
		hdrElement.setValue( token );
		return hdrElement;
	}

	/**
	 * Follows the same sequence as getSan: endpoint override on "InventoryPort", stub fetch with a
	 * null check, then the token header on the stub.
	 */
	public Inventory getInventory( String token ) throws Exception {
		Inventory _inventory = null;
		String inventoryServiceAddr = getURL() + "/InventoryWSService/InventoryWS";
		InventoryServiceLocator inventoryService = new InventoryServiceLocator(); 
		try {
			inventoryService.setEndpointAddress("InventoryPort", inventoryServiceAddr);

			_inventory = inventoryService.getInventoryPort();
			if ( null == _inventory ) {
				_logger.log( LogLevel.WARNING, "Inventory service not available" );
				throw new SMISException("Inventory service not available");
			}
			
			SOAPHeaderElement hdrElement = setSoapHeader( token );
			
			InventoryServiceSoapBindingStub sService = (InventoryServiceSoapBindingStub) _inventory;
			sService.setHeader( hdrElement );
			
		} catch ( Exception e ) {
			e.printStackTrace();
			throw new SMISException( e.getMessage(), e );
		}
		return _inventory;
	}

	/**
	 * Follows the same pattern for "ProtocolPort", and failures are wrapped the same way.
	 */
	public Protocol getProtocol( String token ) throws Exception {
		Protocol _protocol = null;
		String protocolServiceAddr = getURL() + "/ProtocolWSService/ProtocolWS";
		ProtocolServiceLocator protocolService = new ProtocolServiceLocator(); 
		try {
			protocolService.setEndpointAddress("ProtocolPort", protocolServiceAddr);
			_protocol = protocolService.getProtocolPort();
			if ( null == _protocol ) {
				_logger.log( LogLevel.WARNING, "Protocol service not available" );
				throw new SMISException("Protocol service not available");
			}
			SOAPHeaderElement hdrElement = setSoapHeader( token );
			
			ProtocolServiceSoapBindingStub sService = (ProtocolServiceSoapBindingStub) _protocol;
			sService.setHeader( hdrElement );
			
		} catch ( Exception e ) {
			e.printStackTrace();
			throw new SMISException( e.getMessage(), e );
		}
		return _protocol;
	}

	/**
	 * Follows the same pattern for "StatisticsPort" and the path
	 * "/StatisticsWSService/StatisticsWS".
	 */
	public Statistics getStatistics( String token ) throws Exception {
		Statistics _statistics = null;
		String statisticsServiceAddr = getURL() + "/StatisticsWSService/StatisticsWS";
		StatisticsServiceLocator statisticsService = new StatisticsServiceLocator(); 
		try {
			statisticsService.setEndpointAddress("StatisticsPort", statisticsServiceAddr);
			_statistics = statisticsService.getStatisticsPort();
			if ( null == _statistics ) {
				_logger.log( LogLevel.WARNING, "Statistics service not available" );
				throw new SMISException( "Statistics service not available" );
			}
			
			SOAPHeaderElement hdrElement = setSoapHeader( token );
			
			StatisticsServiceSoapBindingStub sService = (StatisticsServiceSoapBindingStub) _statistics;
			sService.setHeader( hdrElement );
			
		} catch ( Exception e ) {
			e.printStackTrace();
			throw new SMISException( e.getMessage(), e );
		}
		return _statistics;
	}
	
	/**
	 * Follows the same pattern for "ZoneManagerPort" and the path
	 * "/ZoneManagerWSService/ZoneManagerWS".
	 */
	public ZoneManager getZoneManager( String token ) throws Exception {
		ZoneManager _zone = null;
		String zoneServiceAddr = getURL() + "/ZoneManagerWSService/ZoneManagerWS";
		ZoneManagerServiceLocator zoneManagerService = new ZoneManagerServiceLocator(); 
		try {
			zoneManagerService.setEndpointAddress("ZoneManagerPort", zoneServiceAddr);
			_zone = zoneManagerService.getZoneManagerPort();
			if ( null == _zone ) {
				_logger.log( LogLevel.WARNING, "Zone Manager service not available" );
				throw new SMISException("Zone Manager service not available");
			}
			
			SOAPHeaderElement hdrElement = setSoapHeader( token );
			
			ZoneManagerServiceSoapBindingStub zService = (ZoneManagerServiceSoapBindingStub) _zone;
			zService.setHeader( hdrElement );
			
		} catch ( Exception e ) {
			e.printStackTrace();
			throw new SMISException( e.getMessage(), e );
		}
		return _zone;
	}
}
