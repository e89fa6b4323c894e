/*
 * Unchecked exception signalling failed authentication, with a message that names the user.
 */
package com.cisco.dcbu.sm.client.lic;

/**
 * Exception reported when authentication fails.
 *
 */
@SuppressWarnings("serial")
public class AuthenticationException extends RuntimeException {
	public AuthenticationException(String user) {
		// A null user gives the text "null" in the message, through string concatenation.
		super("Unable to authenticate " + user);
	}
}
