/*
 * Gets a login token from the Logon endpoint supplied by ReferenceFactory and logs at debug level
 * whether one came back. On any exception it logs a warning with the exception's message, prints
 * the stack trace and rethrows the same exception.
 */
package com.cisco.dcbu.smis.provider.helper;

import com.cisco.dcbu.smis.jaxws.ep.Logon;
import com.cisco.dcbu.smis.provider.client.ReferenceFactory;
import com.cisco.dcbu.smis.provider.client.ReferenceIf;
import com.cisco.dcbu.smis.provider.common.LogLevel;

import java.rmi.RemoteException;

public class AuthenticationHelper {

	static LogLevel		_logger	= new LogLevel();
	private ReferenceIf	_rif	= null;

	/**
	 * Helper method to login and request a token
	 * 
	 * @param userName
	 *            String
	 * @param password
	 *            String
	 * @param validity
	 *            long
	 * @return String
	 * @throws Exception
	 */
	public String login(String userName, String password, long validity) throws Exception {
		Logon logon = null;
		String token = null;
		_rif = ReferenceFactory.getInstance();
		logon = _rif.getLogon();
		try {
			token = logon.requestToken(userName, password, validity);
			// A null token is not treated as an error; it is logged and returned to the caller as
			// is.
			if (token != null)
				LogLevel.log(LogLevel.DEBUG, "Token received");
			else
				LogLevel.log(LogLevel.DEBUG, "Token is null");

		}catch (RemoteException re) {
		    LogLevel.log(LogLevel.WARNING, "Authentication: " + re.getMessage());
			re.printStackTrace();
			// Rethrowing keeps the original type, so callers can still tell a remote failure apart
			// from others.
			throw re;
		}catch (Exception e) {
			LogLevel.log(LogLevel.WARNING, "Authentication: " + e.getMessage());
			e.printStackTrace();
			throw e;
		}
		return token;		
	}
}
