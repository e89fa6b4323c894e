/*
 * Declares the "Event" SOAP contract (RPC/literal) that EventWS implements. It offers read-only
 * queries against one switch identified by a WwnKeyDO: Call Home state, destination profiles,
 * system info, email setup and its entry limit, syslog servers, message control and logging
 * settings. Failures surface as WSSnmpException, and getSyslogServers may also throw
 * InvalidArgumentException. The operation names and the "swKey" and "result" part names form the
 * published wire contract, so renaming them changes what clients see.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.WSSnmpException;
import com.cisco.dcbu.jaxws.san.wo.CallHomeDestProfileDO;
import com.cisco.dcbu.jaxws.san.wo.CallHomeEmailDO;
import com.cisco.dcbu.jaxws.san.wo.CallHomeInfoDO;
import com.cisco.dcbu.jaxws.san.wo.CfsFeatureOpShowCfgOptionDO;
import com.cisco.dcbu.jaxws.san.wo.SyslogLoggingDO;
import com.cisco.dcbu.jaxws.san.wo.SyslogMsgConfigDO;
import com.cisco.dcbu.jaxws.san.wo.SyslogServerDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(name="Event")
@SOAPBinding(style=SOAPBinding.Style.RPC,use=SOAPBinding.Use.LITERAL)
public interface EventSEI {

	 	/**
	 	 * Answers whether Call Home is turned on for the switch named by swKey.
	 	 */
	 	@WebMethod(operationName = "isCallHomeEnabled")
	    @WebResult(name = "result", partName = "result")
		public boolean isCallHomeEnabled(@WebParam(name="swKey", partName="swKey")WwnKeyDO swKey)
		throws WSSnmpException;

	 	@WebMethod(operationName = "getCallHomeDestProfile")
	    @WebResult(name = "result", partName = "result")
		public CallHomeDestProfileDO[] getCallHomeDestProfile(@WebParam(name="swKey", partName="swKey")WwnKeyDO swKey) 
		throws WSSnmpException;

	 	@WebMethod(operationName = "getCallHomeSysInfo")
	    @WebResult(name = "result", partName = "result")
		public CallHomeInfoDO getCallHomeSysInfo(@WebParam(name="swKey", partName="swKey")WwnKeyDO swKey) 
		throws WSSnmpException;
		
	 	/**
	 	 * Returns the limit as a long count rather than a data object.
	 	 */
	 	@WebMethod(operationName = "getEmailMaxEntries")
	    @WebResult(name = "result", partName = "result")
		public long getEmailMaxEntries(@WebParam(name="swKey", partName="swKey")WwnKeyDO swKey) 
		throws WSSnmpException;
		
	 	@WebMethod(operationName = "getEmailSetup")
	    @WebResult(name = "result", partName = "result")
		public CallHomeEmailDO[] getEmailSetup(@WebParam(name="swKey", partName="swKey")WwnKeyDO swKey) throws WSSnmpException;

	 	/**
	 	 * The only operation with a second argument: cfsView chooses which configuration view the
	 	 * syslog server list is read from.
	 	 */
	 	@WebMethod(operationName = "getSyslogServers")
	    @WebResult(name = "result", partName = "result")
		public SyslogServerDO[] getSyslogServers(
				@WebParam(name="swKey", partName="swKey")WwnKeyDO swKey, 
				@WebParam(name="cfsView", partName="cfsView")CfsFeatureOpShowCfgOptionDO cfsView) 
		throws WSSnmpException, InvalidArgumentException;
		
	 	@WebMethod(operationName = "getSyslogMessageControl")
	    @WebResult(name = "result", partName = "result")
		public SyslogMsgConfigDO[] getSyslogMessageControl(@WebParam(name="swKey", partName="swKey")WwnKeyDO swKey) throws WSSnmpException;
		
	 	@WebMethod(operationName = "getSyslogLoggingCfg")
	    @WebResult(name = "result", partName = "result")
		public SyslogLoggingDO getSyslogLoggingCfg(@WebParam(name="swKey", partName="swKey")WwnKeyDO swKey) throws WSSnmpException;
}
