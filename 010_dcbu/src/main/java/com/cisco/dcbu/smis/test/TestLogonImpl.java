package com.cisco.dcbu.smis.test;

import com.cisco.dcbu.smis.jaxws.ep.Credential;
import com.cisco.dcbu.smis.jaxws.ep.Logon;
import com.cisco.dcbu.smis.jaxws.ep.WebServiceException;

import java.rmi.RemoteException;
import java.util.logging.Logger;

/**
 * Test Implementation of Logon interface. Provides implementations for all
 * interface methods present in Logon interface. To be extended as and when more
 * test cases are developed
 */

public class TestLogonImpl extends TestBase implements
		Logon {

	@Override
	public Credential getCredentialByToken(String wsToken)
			throws RemoteException, WebServiceException {
		return null;
	}

	@Override
	public String requestLogonToken(String username, String password)
			throws RemoteException, WebServiceException {
		return null;
	}

	/**
	 * Returns a single space rather than null, so a caller that checks for a non-null token gets
	 * one. Username, password and expiration are ignored.
	 */
	@Override
	public String requestToken(String username, String password, long expiration)
			throws RemoteException, WebServiceException {
		return " ";

	}

	/**
	 * Every token is accepted, including null and empty strings.
	 */
	@Override
	public boolean validateToken(String token) throws RemoteException {
		return true;
	}

	/**
	 * Hides the inherited LogLevel trace field.
	 */
	private static Logger trace = Logger.getLogger("TestLogonImpl"); // $JL-LOGGER$

	@Override
	public String getDcnmVersion() throws RemoteException, WebServiceException {
		return null;
	}

	@Override
	public String requestLogonRole(String username, String password)
			throws RemoteException, WebServiceException {
		return null;
	}

}
