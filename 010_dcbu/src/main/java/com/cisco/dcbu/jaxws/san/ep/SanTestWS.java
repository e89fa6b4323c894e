/*
 * A stateless SOAP endpoint with one operation, generateFault, which turns an integer code into
 * one of the declared fault exceptions and throws it. Requests pass through the handler chain
 * named in the class annotations before they reach the method. Clients can use it to see each
 * declared fault type arrive over the wire.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.AuthFailureException;
import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.InvalidCredentialException;
import com.cisco.dcbu.jaxws.ep.InvalidKeyException;
import com.cisco.dcbu.jaxws.ep.InvalidPrivilegeException;
import com.cisco.dcbu.jaxws.ep.InvalidTokenException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.ep.UnlicensedFabricException;
import com.cisco.dcbu.jaxws.ep.UnmanagedFabricException;
import com.cisco.dcbu.jaxws.ep.UnreachableServerException;
import com.cisco.dcbu.jaxws.ep.WSFaultException;

import javax.ejb.Stateless;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.jboss.ws.api.annotation.WebContext;

/**
 * SanTestWS
 * 
 * This webservice is for throwing application faults for a few 
 * fault definition in test-fault web service interfaces.
 * 
 */
@Stateless
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@WebService(name = "SanTest", 
	endpointInterface = "com.cisco.dcbu.jaxws.san.ep.SanTestSEI", 
	serviceName = "SanTestService")
@HandlerChain(file="../../ep/fms-jaxws-handlers.xml")
@WebContext(contextRoot="/SanTestWSService", urlPattern="/SanTestWS")
public class SanTestWS implements SanTestSEI 
{
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.jaxws.san.ep.SanTestSEI#generateFault(int)
	 */
    @WebMethod
	public void generateFault(int errCode) throws AuthFailureException,
			InvalidCredentialException, InvalidTokenException,
			InvalidArgumentException, UnreachableServerException,
			SanServiceException, InvalidKeyException,
			UnmanagedFabricException, UnlicensedFabricException,
			InvalidPrivilegeException, WSFaultException, SanNotFoundException
	{
		// Every case ends in a throw, so no case falls through and no break is needed; no errCode
		// makes the method return normally.
		switch (errCode)
		{
		case 100:
			throw new AuthFailureException("Cannot authenticate the user");
		case 101:
			// This is the only fault here that gets extra fields: a username and a password are
			// set on it before it is thrown.
			InvalidCredentialException ex = new InvalidCredentialException("invalid password");
			ex.setUsername("myuser");
			ex.setPassword("mypassword");
			throw ex;
		// Code 103 is listed before 102, which has no effect, because each case throws at once.
		case 103:
			throw new InvalidTokenException("ttxxlsdjfldsf"); 
		case 102:
			throw new InvalidPrivilegeException("Cannot meet the priveledge of network-admin");
		case 200:
			// A NullPointerException is passed as a second constructor argument, so this fault
			// carries a nested exception along with its message.
			throw new WSFaultException("Caught exception in myfunction()",
					new NullPointerException("Internal caught exceptions"));
		case 201:
			throw new InvalidArgumentException("My arguement is not correct");
		case 202:
			throw new UnreachableServerException("Cannot reach to server 203.0.113.1");
		case 300:
			throw new SanServiceException("San cannot proceed the operationxxx");
		case 301:
			throw new InvalidKeyException("function 1 cannot get by key:mykey");
		case 302:
			throw new SanNotFoundException("Cannot find switch by IP: 203.0.113.1");
		case 303:
			throw new UnmanagedFabricException("Cannot find the fabric:1");
		case 304:
			throw new UnlicensedFabricException("Cannot get FM license of fabric:1");
		// Any code not listed, such as 0, 104 or a negative value, ends here with a generic
		// WSFaultException.
		default:
			throw new WSFaultException("Got web service fault");
		}
		
	}

}
