/*
 * Implements the LanUserWS endpoint as a stateless bean that forwards each credential call to a
 * LAN-side user web service client. For every request it reads the caller's token from
 * SecurityHandler, asks the LanReferenceFactory singleton for a client bound to that token, and
 * invokes the matching remote operation. Any exception from the lookup or the call is printed and
 * replaced by a SanServiceException carrying one fixed message, so callers cannot tell the failure
 * kinds apart.
 */
package com.cisco.dcbu.jaxws.lan.ep;

import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.handler.SecurityHandler;
import com.cisco.dcbu.jaxws.lan.ep.util.LanReferenceFactory;
import com.cisco.dcbu.lan.webservice.client.generated.user.LanServiceException;

import java.io.IOException;
import java.rmi.RemoteException;

import org.xml.sax.SAXException;

/**
 * Requests pass through the handler chain listed in the shared handlers file before reaching these
 * methods; the file path is resolved relative to this class's package.
 */
@javax.jws.WebService(name="LanUserWS", serviceName="LanUserService", endpointInterface="com.cisco.dcbu.jaxws.lan.ep.LanUserSEI")
@javax.jws.HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@javax.ejb.Stateless
@org.jboss.ws.api.annotation.WebContext(contextRoot = "/LanUserWSService", urlPattern = "/LanUserWS")
@javax.jws.soap.SOAPBinding(style = javax.jws.soap.SOAPBinding.Style.RPC, use = javax.jws.soap.SOAPBinding.Use.LITERAL)
public class LanUserWS implements LanUserSEI{
	
	public LanUserWS() {
    }
	
	public void modifyDefaultNetworkElementUserCredentials(java.lang.String userName, java.lang.String password, java.lang.String enableUserName, java.lang.String enablePassword)   throws com.cisco.dcbu.jaxws.ep.SanServiceException {
		try {
		    // A client is requested on every call with the token of the current request, so this
		    // bean holds no client between calls.
		    LanReferenceFactory.getInstance().getUserWS(SecurityHandler.getToken()).modifyDefaultNetworkElementUserCredentials(userName, password, enableUserName, enablePassword);
		}
		catch(LanServiceException lse) {
			// Each catch branch prints the stack trace and throws the same message, and the caught
			// exception is not attached as a cause.
			lse.printStackTrace();
			throw new SanServiceException("LAN server is either not installed or it is no started");
    	} catch (RemoteException e) {
    		e.printStackTrace();
			throw new SanServiceException("LAN server is either not installed or it is no started");
		} catch (SAXException e) {
			e.printStackTrace();
			throw new SanServiceException("LAN server is either not installed or it is no started");
		} catch (IOException e) {
			e.printStackTrace();
			throw new SanServiceException("LAN server is either not installed or it is no started");
		} catch (Exception e) {
			e.printStackTrace();
			throw new SanServiceException("LAN server is either not installed or it is no started");
		}
	}

	public java.lang.String getDefaultNetworkElementUserCredentials()   throws com.cisco.dcbu.jaxws.ep.SanServiceException {
		try {
		    // The remote service's string is returned unchanged.
		    return LanReferenceFactory.getInstance().getUserWS(SecurityHandler.getToken()).getDefaultNetworkElementUserCredentials();
		}
		catch(LanServiceException lse) {
			lse.printStackTrace();
			throw new SanServiceException("LAN server is either not installed or it is no started");
    	} catch (RemoteException e) {
    		e.printStackTrace();
			throw new SanServiceException("LAN server is either not installed or it is no started");
		} catch (SAXException e) {
			e.printStackTrace();
			throw new SanServiceException("LAN server is either not installed or it is no started");
		} catch (IOException e) {
			e.printStackTrace();
			throw new SanServiceException("LAN server is either not installed or it is no started");
		} catch (Exception e) {
			e.printStackTrace();
			throw new SanServiceException("LAN server is either not installed or it is no started");
		}
	}

}
