/*
 * Declares the RPC-literal SOAP contract named LanUserWS for reading and replacing the default
 * login used on network elements. The login is four strings: a user name and password plus a
 * separate enable user name and enable password. Both operations report failure as
 * SanServiceException.
 */
package com.cisco.dcbu.jaxws.lan.ep;

@javax.jws.WebService(name = "LanUserWS")
@javax.jws.soap.SOAPBinding(style = javax.jws.soap.SOAPBinding.Style.RPC, use = javax.jws.soap.SOAPBinding.Use.LITERAL)
public interface LanUserSEI {

	@javax.jws.WebMethod(operationName="modifyDefaultNetworkElementUserCredentials")
	@javax.jws.WebResult(name="result",partName="result")
	public void modifyDefaultNetworkElementUserCredentials(java.lang.String userName, java.lang.String password, java.lang.String enableUserName, java.lang.String enablePassword)   throws com.cisco.dcbu.jaxws.ep.SanServiceException;

	@javax.jws.WebMethod(operationName="getDefaultNetworkElementUserCredentials")
	@javax.jws.WebResult(name="result",partName="result")
	public java.lang.String getDefaultNetworkElementUserCredentials()   throws com.cisco.dcbu.jaxws.ep.SanServiceException;

}
