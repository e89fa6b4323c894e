/*
 * Builds and caches a single LAN web service reference in static fields, passing a host, port and
 * HTTPS flag to WSReference. The no-argument getInstance reads those settings from the environment
 * once. The three-argument form rebuilds the reference when the settings change, and
 * getNewInstance records new ones unconditionally. getLanHttpPort and isHttps leave the cache
 * untouched.
 */
package com.cisco.dcbu.jaxws.lan.ep.util;

import com.cisco.dcbu.install.PortConfigurator;
import com.cisco.dcbu.lib.util.ClientCache;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.rmi.RemoteException;

import org.xml.sax.SAXException;

/**
 * This is a Factory class to create and return LAN web service references
 */
public class LanReferenceFactory {	
	private static LanReferenceIf _Instance = null;
	private static String _server;
	private static int _httpPort;
	private static boolean _useSSL;
	
	public static LanReferenceIf getInstance() throws SAXException, IOException {
		// Built only once: the host comes from the lan.server.bindaddrs system property, and the
		// configurator loads its web ports before the port and HTTPS flag are read from it.
		if (_Instance == null) {
			_server = System.getProperty("lan.server.bindaddrs");
			PortConfigurator conf = new PortConfigurator(ClientCache.getDcmDir(), "dcnm");
			conf.getWebPortsFromTomcat();

			_httpPort = conf.getWebPort();		
			_useSSL = conf.isHTTPS();			

			_Instance = WSReference.getInstance(_server, _httpPort, _useSSL);
		}
		return _Instance;
	}
	
	public static int getLanHttpPort() {
		String lanConfigurationFile = ClientCache.getDcmDir()+"\\jboss-as-7.2.0.Final\\standalone\\configuration\\dcnmlan-standalone.xml";
		
		// This default is kept when the file is missing or unreadable, or has no http
		// socket-binding line.
		int port = 8080;
		try {
			BufferedReader reader = new BufferedReader(new FileReader(lanConfigurationFile));
			String line = null;
			while ((line = reader.readLine()) != null) {
				if (line.indexOf("<socket-binding name=\"http\"") != -1) {
					// For a line ending port="8080"/>, the last '=' plus two skips =" and the last
					// quote ends the digits, giving 8080; a non-numeric value throws a
					// NumberFormatException that is not caught here.
					String portStr = line.substring(line.lastIndexOf("=")+2, line.lastIndexOf("\""));
					port = Integer.parseInt(portStr);
					break;
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	
		return port;
	}
	
	public static boolean isHttps() {
		// Always false, whatever the configuration.
		return false;
	}
	
	public static LanReferenceIf getInstance(String server, int httpPort, boolean useSSL) throws RemoteException {
		if (_Instance == null || (_server != null && (!_server.equals(server) || _httpPort != httpPort || _useSSL != useSSL))) {
			_Instance = WSReference.getInstance(server, httpPort, useSSL);
			_server = server;
			_httpPort = httpPort;
			_useSSL = useSSL;
		}
		return _Instance;
	}
	
	public static LanReferenceIf getNewInstance(String server, int serverPort, int httpPort, boolean useSSL) throws RemoteException {
		// The object comes from WSReference.getInstance, so identical settings still return the
		// existing reference.
		_Instance = WSReference.getInstance(server, httpPort, useSSL);
		_server = server;
		_httpPort = httpPort;
		_useSSL = useSSL;
		return _Instance;
	}
}
