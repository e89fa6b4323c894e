/*
 * Declares a one-operation RPC/literal SOAP contract named "SanTest". Its generateFault takes an
 * integer code and declares twelve fault exception types covering authentication, credentials,
 * tokens, arguments, keys, privileges, fabrics, reachability and general service errors.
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

import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(name = "SanTest")
@SOAPBinding(style = SOAPBinding.Style.RPC,use = SOAPBinding.Use.LITERAL)
public interface SanTestSEI {

	/**
	 * Returns nothing, so a client sees either an empty reply or one of the declared faults.
	 */
	public void generateFault(int faultCode)
		throws AuthFailureException, InvalidCredentialException,
				InvalidTokenException, InvalidArgumentException,
				UnreachableServerException, SanServiceException,
				InvalidKeyException, UnmanagedFabricException,
				UnlicensedFabricException, InvalidPrivilegeException,
				WSFaultException, SanNotFoundException;
	
}
