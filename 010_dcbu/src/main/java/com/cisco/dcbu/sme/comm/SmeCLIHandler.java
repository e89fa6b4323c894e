/*
 * Runs a single CLI command on a switch over a fresh, unpooled ssh session. The constructor
 * decrypts the password once; each sendReceive opens a session through SwitchCommFactory, sends
 * the command, reads up to the prompt and disconnects. The last reply is also kept in the msgIn
 * field.
 */
package com.cisco.dcbu.sme.comm;

import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.exception.SMESwitchCommunicationException;

import java.io.IOException;

import org.apache.log4j.Logger;

public class SmeCLIHandler {

	private String clusterName = null;
	private String switchIP = null;
	private String user = null;
	private String pwd = null;
	private boolean isEncrypted = true;
	private String msgIn = null;
	static Logger 		_Logger = Logger.getLogger("SME");

	/**
	 * If decryption throws, pwd stays null and the problem only shows up later when connecting.
	 */
	public SmeCLIHandler(String clusterName, String switchIP, String userName, String password) {
		this.clusterName = clusterName;
		this.user = userName;
		try {
		    this.pwd = StringEncrypter.DESedeDecrypt(password);
		    }
		catch (Exception e) {

		}
		this.switchIP = switchIP;
    }


    public String sendReceive(String msgOut) throws SMEException {
		Vsh _vsh = null;

		// A command that already ends in a newline gets a second one, which sends an extra empty
		// line.
		msgOut += "\n";

		_Logger.debug("Obtaining a session for user "+user+" cluster "+clusterName+" to switch "+switchIP);
		try {
			SwitchCommFactory commFactory = SwitchCommFactory.getInstance();
			_vsh = commFactory.getCLISshSession(clusterName, switchIP, user, pwd, isEncrypted);

						
		}catch(SMESwitchCommunicationException swe) {
			if(_vsh != null) {
				_vsh.disconnect();
			}
			throw swe;
		}
		catch(SMEException se) {
			if(_vsh != null) {
				_vsh.disconnect();
			}
			throw se;
		}
		
		if(_vsh != null) {
			try {
				_Logger.debug("Sending message to "+_vsh.getHost());
				_vsh.send(msgOut);
				msgIn = _vsh.readPrompt();
				_Logger.debug("Received message from "+_vsh.getHost());
				// The session is not pooled, so it is disconnected after every exchange; on
				// IOException the catch below disconnects it before rethrowing as a switch
				// communication error.
				_vsh.disconnect();
			}catch(IOException ioe) {
				if(_vsh != null) {
					_vsh.disconnect();
				}
				throw new SMESwitchCommunicationException(ioe.getMessage());

			}
		}else {
			_Logger.warn("No Session could be obtained for user "+user+" cluster "+clusterName+" to switch "+switchIP);
			throw new SMESwitchCommunicationException("No Session can be initialized for switch: "+switchIP+"for user: "+user);
		}
    	return msgIn;
    }
}
