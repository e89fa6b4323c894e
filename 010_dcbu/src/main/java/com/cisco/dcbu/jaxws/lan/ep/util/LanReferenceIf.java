/*
 * Declares the LAN web service clients a caller can obtain, each bound to a session token, plus
 * the relative WSDL paths that an implementation appends to its base service URL.
 */
package com.cisco.dcbu.jaxws.lan.ep.util;

import com.cisco.dcbu.lan.webservice.client.generated.datacentergrp.LANDataCenterGrpWS;
import com.cisco.dcbu.lan.webservice.client.generated.deepdiscv.DeepDiscvWS;
import com.cisco.dcbu.lan.webservice.client.generated.license.LicenseWS;
import com.cisco.dcbu.lan.webservice.client.generated.user.UserWS;
import com.cisco.dcbu.lan.webservice.client.generated.vpc.VpcWS;
import com.cisco.dcbu.sm.server.web.cfgtemplates.util.ConfigTemplateLanWS;

/**
 * This is an interface to return all the LAN web service references 
 */
public interface LanReferenceIf {
	public static final String License_Wsdl_Uri = "LicenseWSService?wsdl";
	public static final String DeepDiscv_Wsdl_Uri = "DeepDiscvWS?wsdl";
	public static final String UserWSService_Wsdl_Uri="UserWSService?wsdl";
	public static final String dataCenterGrpWSService_Wsdl_Uri="LANDataCenterGrpWebService?wsdl";
	public static final String configTemplateLanWSService_Wsdl_Uri="ConfigTemplateLanWS?wsdl";
	
	/**
	 * In the shown implementation the token is sent as a SOAP header and is also decrypted to
	 * supply a user-id header on each returned stub.
	 */
	public VpcWS getVpcWS(String token) throws Exception;
	public DeepDiscvWS getDeepDiscvWS(String token) throws Exception;
	public LicenseWS getLicenseWS(String token) throws Exception;
	public UserWS getUserWS(String token) throws Exception;
	public LANDataCenterGrpWS getDataCenterGrpWS(String token) throws Exception;
	public ConfigTemplateLanWS getConfigTemplateLanWS(String token) throws Exception;
}
