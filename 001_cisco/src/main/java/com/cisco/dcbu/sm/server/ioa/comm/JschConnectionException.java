package com.cisco.dcbu.sm.server.ioa.comm;

import com.jcraft.jsch.JSchException;

/**
 * An exception generated on connection failure for a JSch connection.
 */

public class JschConnectionException extends JSchException {
	
    private static final long serialVersionUID = 1L;

	public JschConnectionException() {}
    public JschConnectionException(String excep){
    	super(excep);
    }
    

}
