package com.cisco.dcbu.sm.server.ioa.comm;

import com.cisco.dcbu.sm.server.ioa.exception.IOAException;
import com.cisco.dcbu.sm.server.ioa.exception.IOASwitchCommunicationException;

import java.io.IOException;

import org.apache.log4j.Logger;

/**
* Provide CLI services.  
*/
public class IOACLIHandler {
    //-----------------------------------------------------------------------
    // Member Variables
    //-----------------------------------------------------------------------

    private String clusterName = null;
    private String switchIP = null;
    private String user = null;
    private String pwd = null;
    private boolean isEncrypted = true;
    private String msgIn = null;

	static Logger _Logger = Logger.getLogger("IOA_SRV");

    //-----------------------------------------------------------------------
    // Public Methods
    //-----------------------------------------------------------------------
    
    /**
     * Send a CLI command to the switch over a new session, and obtain the
     * output read up to the prompt.
     * @param msgOut the command to be sent to the switch
     * @return the response from the switch.
     * @throws IOAException if no session could be obtained or the communication fails
     */

    public String sendReceive(String msgOut) throws IOAException {
        Vsh _vsh = null;

        msgOut += "\n";

        _Logger.debug("Obtaining a session for user "+user+" cluster "+clusterName+" to switch "+switchIP);
        
        try {
			SwitchCommFactory commFactory = SwitchCommFactory.getInstance();
			_vsh = commFactory.getCLISshSession(clusterName, switchIP, user, pwd, isEncrypted);			
        }
    	catch (IOASwitchCommunicationException swe) {
    		//Need to call release on the session for some 
    		//unforeseen error that occurs during the operation
    		if (_vsh != null) {
    			_vsh.disconnect();
    		}
    		throw swe;
    	}
		catch (IOAException se) {
			//Need to call release on the session for some 
			//unforeseen error that occurs during the operation
    		if (_vsh != null) {
    			_vsh.disconnect();
    		}
			throw se;
		}

        if (_vsh != null) {
        	
            try {
            	_Logger.debug("Sending message to "+_vsh.getHost());
            	_vsh.send(msgOut);
            	msgIn = _vsh.readPrompt();
            	_Logger.debug("Received message from "+_vsh.getHost());
            	_vsh.disconnect();
            }
            catch (IOException ioe)
            {
        		if (_vsh != null) {
        			_vsh.disconnect();
        		}
            	throw new IOASwitchCommunicationException(ioe.getMessage()); 
            }
            
            return msgIn;
        }
        else {
        	_Logger.warn("No Session could be obtained for user "+user+" cluster "+clusterName+" to switch "+switchIP);
        	throw new IOASwitchCommunicationException("No Session can be initialized for switch: " + switchIP + "for user: " + user);
        }           
    }

    /**
     * Create a handler for the given cluster and switch IP, using the
     * supplied switch username and password.
     *
     * @param clusterName name of the IOA cluster
     * @param switchIP IP address of the switch associated with the handler
     * @param userName switch user name
     * @param password switch password
     */

    public IOACLIHandler (String clusterName, String switchIP, String userName, String password)
    {
    	this.clusterName = clusterName;
        this.user = userName;
        this.pwd = password;
        this.switchIP = switchIP;
    }
}
