package com.cisco.dcbu.jaxws.ep;

import com.cisco.dcbu.jaxws.wo.CredentialDO;

import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.ws.WebServiceException;

/**
 * Interface to define APIs for logon service.
 *
 */
@WebService(name="Logon")
@SOAPBinding(style = SOAPBinding.Style.RPC,use = SOAPBinding.Use.LITERAL)
public interface LogonSEI {
	
	/**
	 * Authenticate the user, obtain its role in the domain, 
	 * and then return the {@code WSToken} as the response tag.
	 * You can specifiy the 'expireTimeout' parameter to specified
	 * the expiration timeout for the session/token. 
	 * 
	 * @param username
	 * @param password
	 * @return
	 * @throws WebServiceException
	 */
	String requestToken(
			@WebParam(name="username", partName="username") String username, 
			@WebParam(name="password", partName="password") String password, 
			@WebParam(name="expiration", partName="expiration") long expireTimeout)
				throws WebServiceException;
	
	/**
	 * Authenticate the user, obtain its role in the domain, 
	 * and then return the {@code WSToken} as the response tag.
	 * 
	 * @param username
	 * @param password
	 * @return
	 * @throws WebServiceException
	 */
	String requestLogonToken(
			@WebParam(name="username", partName="username") String username, 
			@WebParam(name="password", partName="password") String password)
				throws WebServiceException;

	/**
	 * Authenticate the user, obtain its role in the domain, 
	 * and then return the {@code LoginRole} as the response tag.
	 * 
	 * @param username
	 * @param password
	 * @return
	 * @throws WebServiceException
	 */
	String requestLogonRole(
			@WebParam(name="username", partName="username") String username, 
			@WebParam(name="password", partName="password") String password)
				throws WebServiceException;

	/**
	 * Get the credential object for the specified logon token
	 * If the credential couldn't be found from the specified
	 * 'wsToken', then the exception will be thrown.
	 * 
	 * @param wsToken
	 * @return
	 * @throws WebServiceException
	 */
	CredentialDO getCredentialByToken(
				@WebParam(name="wsToken", partName="wsToken") String wsToken
			) throws WebServiceException;

	/**
	 * Check whether the token is valid for requests or it is present.
	 * @param token to check
	 * @return true if the token is valid or is present, false otherwise.
	 */
	public boolean validateToken(
			@WebParam(name="token", partName="token") String token );

	
	/**
	 * Get the version number in the format pp-n where pp is the major and n as minor and patch versions. 
	 */
	String getDcnmVersion() throws WebServiceException;

}
