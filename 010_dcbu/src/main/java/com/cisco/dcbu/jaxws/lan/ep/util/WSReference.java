/*
 * Creates Axis client stubs for the LAN web services on one server, each addressed at the server's
 * base URL plus a WSDL path and stamped with two SOAP headers derived from the caller's token. A
 * single static instance is kept and replaced whenever host, port or SSL flag change. Each getter
 * builds a fresh locator, points it at getURL() plus its path, fetches the port and casts it to
 * the generated binding stub. It then adds the token header from setSoapHeader and the user-id
 * header from getUserIdHeaderElement. Failures are logged and rethrown as plain Exceptions, except
 * in getConfigTemplateLanWS, which lets them propagate unchanged.
 */
package com.cisco.dcbu.jaxws.lan.ep.util;

import com.cisco.dcbu.lan.webservice.client.generated.datacentergrp.LANDataCenterGrpWS;
import com.cisco.dcbu.lan.webservice.client.generated.datacentergrp.LANDataCenterGrpWSBindingStub;
import com.cisco.dcbu.lan.webservice.client.generated.datacentergrp.LANDataCenterGrpWebServiceLocator;
import com.cisco.dcbu.lan.webservice.client.generated.deepdiscv.DeepDiscoveryWSLocator;
import com.cisco.dcbu.lan.webservice.client.generated.deepdiscv.DeepDiscvWS;
import com.cisco.dcbu.lan.webservice.client.generated.deepdiscv.DeepDiscvWSBindingStub;
import com.cisco.dcbu.lan.webservice.client.generated.license.LicenseWS;
import com.cisco.dcbu.lan.webservice.client.generated.license.LicenseWSBindingStub;
import com.cisco.dcbu.lan.webservice.client.generated.license.LicenseWebServiceLocator;
import com.cisco.dcbu.lan.webservice.client.generated.user.UserWS;
import com.cisco.dcbu.lan.webservice.client.generated.user.UserWSBindingStub;
import com.cisco.dcbu.lan.webservice.client.generated.user.UserWebServiceLocator;
import com.cisco.dcbu.lan.webservice.client.generated.vpc.VpcWS;
import com.cisco.dcbu.lan.webservice.client.generated.vpc.VpcWSBindingStub;
import com.cisco.dcbu.lan.webservice.client.generated.vpc.VpcWebServiceLocator;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.server.web.cfgtemplates.util.ConfigTemplateLanWS;
import com.cisco.dcbu.sm.server.web.cfgtemplates.util.ConfigTemplateLanWSBindingStub;
import com.cisco.dcbu.sm.server.web.cfgtemplates.util.ConfigTemplateLanWSServiceLocator;

import java.rmi.RemoteException;

import org.apache.axis.message.SOAPHeaderElement;
import org.apache.log4j.Logger;

/**
 * This is a class to create and return all the WS request objects for lan web services
 */
class WSReference implements LanReferenceIf {
	/**
	 * Cache keyed on the three connection settings; it is replaced, not mutated, when they change.
	 */
	private static WSReference _Instance = null;

	/**
	 * Fixed at construction; read by getURL and compared by getInstance.
	 */
	String _server = null;
	int _httpPort;
	boolean _useSSL;
	
    /**
     * Shared by all instances; the debug and trace checks below consult this logger's level.
     */
    static Logger _logger = Logger.getLogger("com.wbemsolutions.wbem.jserver");
    
	static WSReference getInstance(String server, int httpPort, boolean useSSL) throws RemoteException {
		// Reuses the cached object only when host, port and SSL flag all match; any difference
		// builds a fresh one that replaces it.
		if (_Instance == null || !_Instance._server.equals(server) || _Instance._httpPort != httpPort || _Instance._useSSL != useSSL) {
			_Instance = new WSReference(server, httpPort, useSSL);
		}

		return _Instance;
	}
	
	static WSReference getNewInstance(String server, int httpPort, boolean useSSL) throws RemoteException {
		// Unlike getInstance, this always replaces the cached object, even when the settings
		// match.
		_Instance = new WSReference(server, httpPort, useSSL);
		return _Instance;
	}
	private WSReference(String server, int httpPort, boolean useSSL) throws RemoteException {
		_server = server;
		_httpPort = httpPort;
		_useSSL = useSSL;
	}
	
	private String getURL()
	{
		// For useSSL false, server host1 and port 8080, the result is the http scheme followed by
		// host1:8080/dcnm-ws-server; every getter appends its own WSDL path to it.
		String ret = _useSSL ? "https" : "http";
		ret += "://" + _server + ":" + _httpPort + "/dcnm-ws-server";
		if (_logger.isDebugEnabled()) {
			_logger.debug("ws URL:"+ret);
		}
		return ret;
	}

	private SOAPHeaderElement setSoapHeader(String token){
		// Token header in the ep namespace with prefix m; mustUnderstand is false, so a SOAP
		// receiver is not required to process it and does not fault the call for ignoring it.
		SOAPHeaderElement hdrElement = new SOAPHeaderElement("http://ep.cisco.dcbu.cisco.com", "token");
		hdrElement.setPrefix("m");
		hdrElement.setMustUnderstand(false);
		hdrElement.setValue(token);
		return hdrElement;
	}
	public VpcWS getVpcWS(String token) throws Exception {	
		// Unlike the other getters, the vPC path is written inline rather than taken from an
		// interface constant.
		String lanServiceAddr = getURL() + "/VpcWebService?wsdl";
		System.out.println(lanServiceAddr);
		try{
			// A new locator and stub on each call, so the headers added below never accumulate
			// across calls or carry over between tokens.
			VpcWebServiceLocator vpcWebServiceLocator = new VpcWebServiceLocator();
			vpcWebServiceLocator.setVpcWSPortEndpointAddress(lanServiceAddr);
			VpcWS vpcWS = vpcWebServiceLocator.getVpcWSPort();
			if (null == vpcWS ) {
				_logger.warn("San service not available");
				throw new Exception("vPC LAN service not available");
			}
			SOAPHeaderElement  hdrElement =   setSoapHeader(token);
			// The cast assumes the locator returns the generated binding stub; a
			// ClassCastException here is caught below like any other failure.
			VpcWSBindingStub sService = (VpcWSBindingStub)vpcWS;
			sService.setHeader(hdrElement);
			// Decrypts the token, so a token that cannot be decrypted throws from here and is
			// wrapped by the catch.
			sService.setHeader(getUserIdHeaderElement(token));
			return vpcWS;
		}catch(Exception e) {
			_logger.info("lanServiceAddr: " +lanServiceAddr);
			_logger.warn("Unable to get LAN VPC webservices",e);
			throw new Exception("Unable to get LAN VPC webservices, token: "+token+" "+e.getMessage());
		}
	}
	
	public DeepDiscvWS getDeepDiscvWS(String token) throws Exception {
		if (_logger.isTraceEnabled()) {
			_logger.info("Inside getDeepDiscvWS()");
		}
		
		// Built from DeepDiscv_Wsdl_Uri, giving the base URL plus /DeepDiscvWS?wsdl.
		String lanServiceAddr = getURL()+"/"+DeepDiscv_Wsdl_Uri;
		if (_logger.isTraceEnabled()) {
			_logger.info("lanServiceAddr: " + lanServiceAddr);
		}
		try {
			DeepDiscoveryWSLocator deepDiscvWebServiceLocator = new DeepDiscoveryWSLocator();			
			deepDiscvWebServiceLocator.setDeepDiscvWSPortEndpointAddress(lanServiceAddr);
			DeepDiscvWS deepDiscvWS = deepDiscvWebServiceLocator.getDeepDiscvWSPort();
	
			if (deepDiscvWS == null) {
				_logger.warn("DeepDiscovery service not available");
				throw new Exception("DeepDiscovery service not available");
			}
			SOAPHeaderElement hdrElement = setSoapHeader(token);
			DeepDiscvWSBindingStub sService = (DeepDiscvWSBindingStub) deepDiscvWS;
			sService.setHeader(hdrElement);
			sService.setHeader(getUserIdHeaderElement(token));
			return deepDiscvWS;
		} catch(Exception e) {
			_logger.info("lanServiceAddr: " + lanServiceAddr);
			_logger.warn("Unable to get LAN discovery webservices",e);
			throw new Exception("Unable to get LAN discovery webservices, token: "+ token + " " + e.getMessage());
		}
	}

	public LicenseWS getLicenseWS(String token) throws Exception {	
		String lanServiceAddr =getURL() + "/" + License_Wsdl_Uri;
		System.out.println(lanServiceAddr);
		try{			
			LicenseWebServiceLocator licenseWebServiceLocator = new LicenseWebServiceLocator();
			licenseWebServiceLocator.setLicenseWSPortEndpointAddress(lanServiceAddr);
			LicenseWS licenseWS = licenseWebServiceLocator.getLicenseWSPort();
			if (licenseWS == null ) {
				_logger.warn("License service not available");
				throw new Exception("License service not available");
			}
			SOAPHeaderElement  hdrElement = setSoapHeader(token);
			LicenseWSBindingStub sService = (LicenseWSBindingStub)licenseWS;
			sService.setHeader(hdrElement);
			sService.setHeader(getUserIdHeaderElement(token));
			return licenseWS;
		}catch(Exception e) {
			_logger.info("lanServiceAddr: " +lanServiceAddr);
			_logger.warn("Unable to get LAN License webservices",e);
			throw new Exception("Unable to get LAN License webservices, token: "+token+" "+e.getMessage());
		}
	}
	
	/**
	 * There is no try/catch here, so locator, cast and decryption errors reach the caller
	 * unwrapped and are not logged.
	 */
	public ConfigTemplateLanWS getConfigTemplateLanWS(String token) throws Exception{
		
		// Built from configTemplateLanWSService_Wsdl_Uri.
		String templateServiceAddr = getURL() + "/" + configTemplateLanWSService_Wsdl_Uri; 
		ConfigTemplateLanWSServiceLocator templateLanServiceLocator = new ConfigTemplateLanWSServiceLocator();
		templateLanServiceLocator.setConfigTemplateLanWSPortEndpointAddress(templateServiceAddr);
		ConfigTemplateLanWS templateLanWS = templateLanServiceLocator.getConfigTemplateLanWSPort();
		if (null == templateLanWS ) {
			_logger.info("LAN custom template  service not available");
			throw new Exception("LAN custom template  service not available");
		}
		SOAPHeaderElement hdrElement =   setSoapHeader(token);
		ConfigTemplateLanWSBindingStub sService = (ConfigTemplateLanWSBindingStub)templateLanWS;
		sService.setHeader(hdrElement);
		sService.setHeader(getUserIdHeaderElement(token));
		 
		
		// sService is the same object as templateLanWS, only typed as the stub.
		return sService;
	}

	
	public UserWS getUserWS(String token) throws Exception{		
		String lanServiceAddr =getURL() + "/" + UserWSService_Wsdl_Uri;
		System.out.println(lanServiceAddr);
		try{			
			UserWebServiceLocator userWebServiceLocator = new UserWebServiceLocator();
			userWebServiceLocator.setUserWSPortEndpointAddress(lanServiceAddr);
			UserWS userWS = userWebServiceLocator.getUserWSPort();
			if (userWS == null ) {
				// Logged at info rather than warn, then caught and wrapped by the catch below.
				_logger.info("User service not available");
				throw new Exception("User service not available");
			}
			SOAPHeaderElement  hdrElement =   setSoapHeader(token);
			UserWSBindingStub sService = (UserWSBindingStub)userWS;
			sService.setHeader(hdrElement);
			sService.setHeader(getUserIdHeaderElement(token));
			return userWS;
		}catch(Exception e) {
			_logger.info("lanServiceAddr: " +lanServiceAddr);
			_logger.warn("Unable to get LAN User webservices",e);
			throw new Exception("Unable to get LAN User webservices, token: "+token+" "+e.getMessage());
		}

	}

	public LANDataCenterGrpWS getDataCenterGrpWS(String token) throws Exception {
		// Entry and address are logged at info level on every call, with no level check.
		_logger.info("Inside getDataCenterGrpWS()");
		String lanServiceAddr = getURL()+"/"+dataCenterGrpWSService_Wsdl_Uri;
		_logger.info("lanServiceAddr: " + lanServiceAddr);
		try {
			LANDataCenterGrpWebServiceLocator dataCenterWebServiceLocator = new LANDataCenterGrpWebServiceLocator();			
			dataCenterWebServiceLocator.setLANDataCenterGrpWSPortEndpointAddress(lanServiceAddr);
			LANDataCenterGrpWS dataCenterGrpWS = dataCenterWebServiceLocator.getLANDataCenterGrpWSPort();
	
			if (dataCenterGrpWS == null) {
				_logger.warn("DataCenterGrp service not available");
				throw new Exception("DataCenterGrp service not available");
			}
			SOAPHeaderElement hdrElement = setSoapHeader(token);
			LANDataCenterGrpWSBindingStub sService = (LANDataCenterGrpWSBindingStub) dataCenterGrpWS;
			sService.setHeader(hdrElement);
			sService.setHeader(getUserIdHeaderElement(token));
			
			return dataCenterGrpWS;
		} catch(Exception e) {
			_logger.warn("Unable to get LAN DataCenterGrp webservices",e);
			throw new Exception("Unable to get LAN DataCenterGrp webservices, token: "+token+" "+e.getMessage());
		}

	 }
	
	
	/**
	 * Builds the userId header from the token: it DESede-decrypts the token and keeps the text
	 * before the first semicolon. A decrypted value u1;rest gives u1, and a value with no
	 * semicolon is used whole.
	 */
	private  SOAPHeaderElement getUserIdHeaderElement(String token) throws Exception{
		
		SOAPHeaderElement hdrElement = new SOAPHeaderElement("http://ep.cisco.dcbu.cisco.com", "userId");
		hdrElement.setPrefix("m");
		hdrElement.setMustUnderstand(false);
		String userName =  StringEncrypter.DESedeDecrypt(token).split(";")[0];
		_logger.info("getUserIdHeaderElement -> userName: "+userName);
		if ( userName != null){
			hdrElement.setValue(userName);
		}
		
		return hdrElement;
	}

}
