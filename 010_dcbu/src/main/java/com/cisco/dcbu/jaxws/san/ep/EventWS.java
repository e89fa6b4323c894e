/*
 * Implements the Event SOAP contract. Each operation converts the WwnKeyDO to a switch key, finds
 * the switch through SanHelper.findSwitch, delegates the SNMP read to a SnmpHelper query and
 * returns that helper's object or array unchanged. A SnmpException is logged to the shared
 * "fms.ws" logger and rethrown as WSSnmpException with the original as its cause. Only
 * isCallHomeEnabled checks its key and converts other exceptions. The remaining operations catch
 * only SnmpException, so other runtime exceptions reach the caller as they are.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.WSSnmpException;
import com.cisco.dcbu.jaxws.san.helper.SanHelper;
import com.cisco.dcbu.jaxws.san.helper.SnmpHelper;
import com.cisco.dcbu.jaxws.san.wo.CallHomeDestProfileDO;
import com.cisco.dcbu.jaxws.san.wo.CallHomeEmailDO;
import com.cisco.dcbu.jaxws.san.wo.CallHomeInfoDO;
import com.cisco.dcbu.jaxws.san.wo.CfsFeatureOpShowCfgOptionDO;
import com.cisco.dcbu.jaxws.san.wo.SyslogLoggingDO;
import com.cisco.dcbu.jaxws.san.wo.SyslogMsgConfigDO;
import com.cisco.dcbu.jaxws.san.wo.SyslogServerDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import javax.ejb.Stateless;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.WebContext;

@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@WebContext(contextRoot = "/EventWSService", urlPattern = "/EventWS")
@WebService(
	name="Event",
	serviceName = "EventService",
	endpointInterface = "com.cisco.dcbu.jaxws.san.ep.EventSEI"
)
@Stateless
public class EventWS implements EventSEI {
	
	/**
	 * One static logger shared by every instance of this stateless bean.
	 */
	static Logger logger = LogManager.getLogger("fms.ws");

	
	@WebMethod(operationName = "isCallHomeEnabled")
    @WebResult(name = "result", partName = "result")
	public boolean isCallHomeEnabled(@WebParam(name="swKey", partName="swKey") WwnKeyDO swKey) 
	throws WSSnmpException {
		
		// The null check sits before the try, so this InvalidArgumentException is not caught and
		// rewrapped below; its message ends in "null".
		if (swKey == null) {
			throw new InvalidArgumentException("Invalid switch key: " + swKey);
		}
		boolean enabled = false;
		try {
			SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());
			enabled = SnmpHelper.isCallHomeEnabled(sw);
		} catch (SnmpException e) {
			logger.error(e.getMessage());
			throw new WSSnmpException(e);
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new WSSnmpException(e.getMessage());
		}

		return enabled;
	}

	@WebMethod(operationName = "getCallHomeDestProfile")
    @WebResult(name = "result", partName = "result")
	public CallHomeDestProfileDO[] getCallHomeDestProfile(@WebParam(name="swKey", partName="swKey") WwnKeyDO swKey) 
	throws WSSnmpException {
		
		CallHomeDestProfileDO[] profiles = null;
		try {
			SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());
			profiles = SnmpHelper.queryCallHomeDestProfile(sw);
			
		} catch (SnmpException e) {
			logger.error(e.getMessage());
			throw new WSSnmpException(e);
		}
		return profiles;
	}

	@WebMethod(operationName = "getCallHomeSysInfo")
    @WebResult(name = "result", partName = "result")
	public CallHomeInfoDO getCallHomeSysInfo(@WebParam(name="swKey", partName="swKey") WwnKeyDO swKey) 
	throws WSSnmpException {
		
		CallHomeInfoDO homeInfo = null;
		try {
			SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());
			homeInfo = SnmpHelper.queryCallHomeSysInfo(sw);
		} catch (SnmpException e) {
			logger.error(e.getMessage());
			throw new WSSnmpException(e);
		}
		return homeInfo;
	}

	@WebMethod(operationName = "getEmailMaxEntries")
    @WebResult(name = "result", partName = "result")
	public long getEmailMaxEntries(@WebParam(name="swKey", partName="swKey") WwnKeyDO swKey) 
	throws WSSnmpException {
		
		// Needs no initial value because the catch always throws, so the return is reached only
		// after the query has assigned it.
		long maxEntries;
		
		try {
			SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());
			maxEntries = SnmpHelper.queryEmailMaxEntries(sw);
		} catch (SnmpException e) {
			logger.error(e.getMessage());
			throw new WSSnmpException(e);
		}
		
		return maxEntries;
	}

	@WebMethod(operationName = "getEmailSetup")
    @WebResult(name = "result", partName = "result")
	public CallHomeEmailDO[] getEmailSetup(@WebParam(name="swKey", partName="swKey") WwnKeyDO swKey) throws WSSnmpException {
		
		CallHomeEmailDO[] emails = null;
		
		try {
			SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());
			emails = SnmpHelper.queryEmailSetup(sw);
		} catch (SnmpException e) {
			logger.error(e.getMessage());
			throw new WSSnmpException(e);
		}
		
		return emails;
	}

	@WebMethod(operationName = "getSyslogServers")
    @WebResult(name = "result", partName = "result")
	public SyslogServerDO[] getSyslogServers(@WebParam(name="swKey", partName="swKey") WwnKeyDO swKey, 
			@WebParam(name="cfsView", partName="cfsView") CfsFeatureOpShowCfgOptionDO cfsView) 
	throws WSSnmpException, InvalidArgumentException {
		
		SyslogServerDO[] servers = null;
		
		try {
			SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());
			// cfsView is passed to the SNMP query as received; this method does not check it.
			servers = SnmpHelper.querySyslogServers(sw, cfsView);
		} catch (SnmpException e) {
			logger.error(e.getMessage());
			throw new WSSnmpException(e);
		}
		
		return servers;
	}

	@WebMethod(operationName = "getSyslogMessageControl")
    @WebResult(name = "result", partName = "result")
	public SyslogMsgConfigDO[] getSyslogMessageControl(@WebParam(name="swKey", partName="swKey") WwnKeyDO swKey) throws WSSnmpException {
		
		SyslogMsgConfigDO[] configs = null;
		try {
			SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());
			configs = SnmpHelper.querySyslogMsgControl(sw);
		} catch (SnmpException e) {
			logger.error(e.getMessage());
			throw new WSSnmpException(e);
		}

		return configs;
	}

	@WebMethod(operationName = "getSyslogLoggingCfg")
    @WebResult(name = "result", partName = "result")
	public SyslogLoggingDO getSyslogLoggingCfg(@WebParam(name="swKey", partName="swKey") WwnKeyDO swKey) throws WSSnmpException {
		
		SyslogLoggingDO logging = null;
		try {
			SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());
			logging = SnmpHelper.querySyslogLogging(sw);
		} catch (SnmpException e) {
			logger.error(e.getMessage());
			throw new WSSnmpException(e);
		}
		
		return logging;
	}

}
