/*
 * Exposes a stateless SOAP endpoint (RPC/literal) that registers an address as an event source,
 * reports the syslog address, and publishes LAN events and accounting entries. The add-source and
 * syslog-address operations first resolve the target address. They then check SNMPv2 community or
 * SNMPv3 credentials through the private authenticate overloads, and only then look up the "Event
 * Manager Service" by name from ServiceConfig. Those overloads never return false: a rejected
 * login throws AuthFailureException, so the guarded branch runs whenever the call returns. The two
 * publish operations skip authentication and wrap any failure in SanServiceException. No state is
 * kept between calls, and services are looked up again on every request.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.AuthFailureException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.SnmpV3AuthTypeDO;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.event.SyslogEntry;
import com.cisco.dcbu.sm.server.em.EventManagerService;
import com.cisco.dcbu.sm.server.event.EventControllerService;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.ejb.Stateless;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.jboss.ws.api.annotation.WebContext;

/**
 * Exposed webservice based on JAX-WS, no JAXRPC involved.
 */
@HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@WebService(
    name = "EventManager",
    serviceName = "EventManagerService",
    endpointInterface = "com.cisco.dcbu.jaxws.san.ep.EventManagerSEI"
)
@WebContext(contextRoot = "/EventManagerWSService", urlPattern = "/EventManagerWS")
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@Stateless
public class EventManagerWS implements EventManagerSEI{
	
	/**
	 * Resolves the target before authenticating, so an unresolvable host fails with
	 * UnknownHostException without contacting SecurityManager. Because authenticate throws on
	 * rejection, a false result here can only come from em.addSource.
	 */
	@WebMethod(operationName = "addSourceAuthV3")
    @WebResult(name = "result", partName = "result")
	public boolean addSourceAuthV3(@WebParam(name = "username", partName = "username") String username,
    		@WebParam(name = "protocol", partName = "protocol") SnmpV3AuthTypeDO authProtocol,
    		@WebParam(name = "authPassword", partName = "authPassword") String authPasswd, 
    		@WebParam(name = "privPassword", partName = "privPassword") String privPasswd, 
    		@WebParam(name = "targetAddr", partName = "targetAddr") String targetAdd) 
    throws UnknownHostException, AuthFailureException
    {
		boolean ret = false;
		
		InetAddress inet = InetAddress.getByName(targetAdd);
		// A negative privacy protocol means no privacy, and in that case the privacy password is
		// replaced by null before it reaches SecurityManager, whatever the caller sent.
		int privProtocol = authProtocol.getPrivacyProtocol();
		
		if (authenticate(username, authProtocol.getAuthProtocol(), authPasswd, privProtocol, (privProtocol < 0 ? null : privPasswd), inet)) {
			EventManagerService em = (EventManagerService)ServiceConfig.findService("Event Manager Service");
			ret = em.addSource(inet);
		}
		
		return ret;
	} 
	
	/**
	 * SNMPv2 variant of addSourceAuthV3: the community string alone authenticates against the
	 * resolved target address.
	 */
	@WebMethod(operationName = "addSourceAuthV2")
    @WebResult(name = "result", partName = "result")
	public boolean addSourceAuthV2(@WebParam(name = "community", partName = "community") String communityUser, 
    		@WebParam(name = "targetAddr", partName = "targetAddr") String targetAdd)
    throws UnknownHostException, AuthFailureException {
		
		boolean ret = false;
		
		InetAddress inet = InetAddress.getByName(targetAdd);
		
		if (authenticate(communityUser, inet)) {
			EventManagerService em = (EventManagerService)ServiceConfig.findService("Event Manager Service");
			ret = em.addSource(inet);
		}
		
		return ret;
	}
	
	@WebMethod(operationName = "getSyslogAddressAuthV2")
    @WebResult(name = "result", partName = "result")
	public String getSyslogAddressAuthV2(@WebParam(name = "community", partName = "community") String communityUser, 
    		@WebParam(name = "targetAddr", partName = "targetAddr") String targetAdd)
    throws UnknownHostException, AuthFailureException, SanNotFoundException {
		
		String addr = null;
		
		try {
			InetAddress inet = InetAddress.getByName(targetAdd);
			
			if (authenticate(communityUser, inet)) {
				EventManagerService em = (EventManagerService)ServiceConfig.findService("Event Manager Service");
				InetAddress syslogAddr = em.getSyslogAddress();
				
				if (syslogAddr == null) {
					throw new SanNotFoundException("Cannot get sysLog Address");			
				}
				
				addr = syslogAddr.getHostAddress();
			}
		
			// Covers the path where the authenticated branch does not set addr, so the operation
			// never returns null.
			if (addr == null) {
				throw new SanNotFoundException("Cannot get sysLog Address");			
			}
		} catch (SanNotFoundException e) {
			throw e;
		}

		return addr;
	}
	
	/**
	 * SNMPv3 variant of getSyslogAddressAuthV2, with the same result format and the same
	 * SanNotFoundException when no address is known.
	 */
	@WebMethod(operationName = "getSyslogAddressAuthV3")
    @WebResult(name = "result", partName = "result")
	public String getSyslogAddressAuthV3(@WebParam(name = "username", partName = "username") String userName, 
    		@WebParam(name = "protocol", partName = "protocol") SnmpV3AuthTypeDO authProtocol, 
    		@WebParam(name = "authPassword", partName = "authPassword") String authPassword, 
    		@WebParam(name = "privPassword", partName = "privPassword") String privPassword, 
    		@WebParam(name = "targetAddr", partName = "targetAddr") String targetAdd)
    throws UnknownHostException, AuthFailureException, SanNotFoundException {
		
		String addr = null;
		
		try {
			InetAddress inet = InetAddress.getByName(targetAdd);
			// Same privacy rule as addSourceAuthV3: a negative privacy protocol sends a null
			// privacy password.
			int privProtocol = authProtocol.getPrivacyProtocol();
			
			if (authenticate(userName, authProtocol.getAuthProtocol(), authPassword, privProtocol, 
					(privProtocol < 0 ? null : privPassword), inet)) {
				EventManagerService em = (EventManagerService)ServiceConfig.findService("Event Manager Service");
				InetAddress syslogAddr = em.getSyslogAddress();
				
				if (syslogAddr == null) {
					throw new SanNotFoundException("Cannot get sysLog Address");			
				}
				
				addr = syslogAddr.getHostAddress();
			}
		
			if (addr == null) {
				throw new SanNotFoundException("Cannot get sysLog Address");			
			}
			
		} catch (SanNotFoundException e) {
			throw e;
		}
		
		return addr;
	}
	
	/**
	 * Builds a LogEvent from plain wire values and hands it to the Event Manager Service. The
	 * event type is looked up by name and the severity by its integer level; if either lookup
	 * throws, or the switch address does not resolve, the catch below reports it as
	 * SanServiceException "Cannot publish Event" with the original cause.
	 */
	@WebMethod(operationName = "publishLanEvent")
    @WebResult(name = "result", partName = "result")
	public void publishLanEvent(
			String eventType, 
			int severity, 
			String origin, 
			String descr,
			long creationTime, 
			String swIpAddr
			) 
	throws SanServiceException {
		try {
			InetAddress swIp = InetAddress.getByName(swIpAddr);
			LogEventType eEventType = LogEventType.valueOf(eventType);
			Severity eSeverity = Severity.valueOf(severity);
			LogEvent evt = new LogEvent(eEventType, eSeverity, origin, descr, creationTime, swIp, 1);
			
			EventManagerService emService = (EventManagerService) ServiceConfig
					.findService("Event Manager Service");

			// A missing service is raised as a plain Exception so that the same catch wraps it
			// with the cause kept.
			if (emService == null) {
				throw new Exception(
						"EventManagerService can not be retireved");
			} else {
				emService.sendEvent(evt);
			}
			
		} catch (Exception e) {
			throw new SanServiceException("Cannot publish Event", e);
		}
		
		
	}
	
	/**
	 * Accounting entries are tagged with the database id of the LAN that owns the switch. The id
	 * stays -1 when DCManager knows no Ethernet switch at that address or the switch has no LAN.
	 * Resolution, lookup and publish failures all become SanServiceException "Cannot publish to
	 * Accounting".
	 */
	@WebMethod(operationName = "publishLanAccounting")
    @WebResult(name = "result", partName = "result")
	public void publishLanAccounting(
			String swIpAddr, 
			String facility, 
			String eventType, 
			String userName, 
			String description, 
			int severity
			) 
	throws SanServiceException {
		try {
			InetAddress swIp = InetAddress.getByName(swIpAddr);
			EthSwitchImpl es = DCManager.getInstance().findEthSwitchBySwIp(swIp);
			long dcId = -1;
			
			if (es != null && es.getLan() != null) {
				dcId = es.getLan().getDBID();
			}
			
			SyslogEntry se = new SyslogEntry(swIp, dcId, facility, eventType, userName, description, severity, 1);
			EventControllerService eventCS = (EventControllerService) ServiceConfig
			.findService("Event Controller Service");

			if (eventCS == null) {
				throw new Exception("EventControllerService can not be retireved");
			} else {
				eventCS.publishAccounting(se);
			}
		} catch (Exception e) {
			throw new SanServiceException("Cannot publish to Accounting", e);
		}
		
	}

	public static void main(String[] args) {
	}
	
    
    /**
     * Delegates to SecurityManager and turns a false answer into AuthFailureException, so true is
     * the only value it returns.
     */
    private boolean authenticate(String username, int authProtocol, String authPassword, InetAddress inet)
    throws AuthFailureException
    {
    	if (!com.cisco.dcbu.sm.server.security.SecurityManager.authenticate(username, authProtocol, authPassword, inet)) {
    		throw new AuthFailureException();
    	}
    	return true;    	
    }

    
    /**
     * Community-string check used by the V2 operations, with the same throw-instead-of-false
     * contract.
     */
    private boolean authenticate(String communityUser, InetAddress inet)
    throws AuthFailureException
    {
    	if (!com.cisco.dcbu.sm.server.security.SecurityManager.authenticate(communityUser, inet)) {
    		throw new AuthFailureException();
    	}
    	return true;
    }
    
    
    /**
     * SNMPv3 check with privacy settings, used by the V3 operations. The caller has already set
     * the privacy password to null when the privacy protocol is negative.
     */
    private boolean authenticate(String userName, int authProtocol, String authPassword,
			int privacyProtocol, String privacyPassword, InetAddress inet)
    throws AuthFailureException
    {
		if (!com.cisco.dcbu.sm.server.security.SecurityManager.authenticate(userName, authProtocol, authPassword, privacyProtocol, privacyPassword, inet)) {
    		throw new AuthFailureException();
    	}
    	return true;    	
	}
}
