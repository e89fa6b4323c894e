/*
 * A JSchException subtype for connection failures that adds no fields or behaviour.
 */
package com.cisco.dcbu.sme.comm;

import com.jcraft.jsch.JSchException;

public class JschConnectionException extends JSchException {

	public JschConnectionException() {
		super();
	}
	public JschConnectionException(String excep) {
	    super(excep);
	}	
}
