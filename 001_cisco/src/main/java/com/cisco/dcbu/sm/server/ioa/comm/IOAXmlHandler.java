package com.cisco.dcbu.sm.server.ioa.comm;

import com.cisco.dcbu.sm.server.ioa.exception.IOAException;
import com.cisco.dcbu.sm.server.ioa.exception.IOASwitchCommunicationException;

import java.io.IOException;

import org.apache.log4j.Logger;

public class IOAXmlHandler {

    private String clusterName = null;
	private String switchIP = null;
	private String user = null;
	private String pwd = null;
    private boolean isEncrypted = true;
    
	static Logger _Logger = Logger.getLogger("IOA_SRV");

	public String sendReceive(String msgOut) throws IOAException {
		return sendReceive(msgOut, false);
	}
	
	public String sendReceive(String msgOut, boolean closeConnectionAfterReceived) throws IOAException {
		String msgIn = null;
		VshWrap _vshWrap = null;

        msgOut += "\n";

        //Check if the switch IP is null
        if (switchIP == null) {
        	throw new IOASwitchCommunicationException("Switch IP address is null, connectivity failure for cluster "+clusterName);
        }
        
        _Logger.debug("Obtaining a session for user "+user+" cluster "+clusterName + 
        		      (switchIP!=null ? " to switch "+switchIP : ""));

        try {
			SwitchCommFactory commFactory = SwitchCommFactory.getInstance();
			_vshWrap = commFactory.getIOASshSession(clusterName, switchIP, user, pwd, isEncrypted);			
        }
    	catch (IOASwitchCommunicationException swe) {
    		//Need to call release on the session for some 
    		//unforeseen error that occurs during the operation
    		if (_vshWrap != null) {
    			SwitchCommFactory.closeSshSession(clusterName, switchIP, user, _vshWrap.getId());
    			SwitchCommFactory.releaseSshSession(clusterName, switchIP, user, _vshWrap.getId());
    		}
    		throw swe;
    	}
		catch (IOAException se) {
			//Need to call release on the session for some 
			//unforeseen error that occurs during the operation
    		if (_vshWrap != null) {
    			SwitchCommFactory.closeSshSession(clusterName, switchIP, user, _vshWrap.getId());
    			SwitchCommFactory.releaseSshSession(clusterName, switchIP, user, _vshWrap.getId());
    		}
			throw se;
		}

		Vsh _vsh = null;

		if (_vshWrap != null) {
			_vsh = _vshWrap.getVsh();
			if (_vsh != null) {
				try {
					_Logger.debug("Sending message to " + _vsh.getHost());
					_vsh.send(msgOut);
					// Skip lines until the XML response starts
					do {
						msgIn = _vsh.readLine();
					} while (msgIn.length()>0 && (msgIn.charAt(0) != '<'));
					_Logger.debug("Received message from " + _vsh.getHost());
					if (closeConnectionAfterReceived) {
						SwitchCommFactory.closeSshSession(
							clusterName,
							switchIP,
							user,
							_vshWrap.getId()
						);
					}
					SwitchCommFactory.releaseSshSession(
						clusterName,
						switchIP,
						user,
						_vshWrap.getId()
					);
				} catch (IOASwitchCommunicationException swe) {
					// Need to call release on the session for some
					// unforeseen error that occurs during the operation
					if (_vshWrap != null) {
						SwitchCommFactory.closeSshSession(
							clusterName,
							switchIP,
							user,
							_vshWrap.getId()
						);
						SwitchCommFactory.releaseSshSession(
							clusterName,
							switchIP,
							user,
							_vshWrap.getId()
						);
					}
					throw swe;
				} catch (IOException ioe) {
					if (_vshWrap != null) {
						SwitchCommFactory.closeSshSession(
							clusterName,
							switchIP,
							user,
							_vshWrap.getId()
						);
						SwitchCommFactory.releaseSshSession(
							clusterName,
							switchIP,
							user,
							_vshWrap.getId()
						);
					}
					throw new IOASwitchCommunicationException(ioe.getMessage());
				}
			} else { // vsh is null
				// Release the session, closing it first if requested.
				if (closeConnectionAfterReceived) {
					SwitchCommFactory.closeSshSession(
						clusterName,
						switchIP,
						user,
						_vshWrap.getId()
					);
				}
				SwitchCommFactory.releaseSshSession(
					clusterName,
					switchIP,
					user,
					_vshWrap.getId()
				);
			}
		} else {
			_Logger.warn("No Session could be obtained for user " + user + " cluster " + clusterName + (switchIP!=null ? " to switch "+switchIP : ""));
			throw new IOASwitchCommunicationException("No Session can be initialized for switch: " + switchIP + "for user: " + user);
		}

		return msgIn;

	}

	private IOAXmlHandler(String clusterName, String userName, String password) {
		this.clusterName = clusterName;
		this.user = userName;
		this.pwd = password;
	}

	/**
	 * Create a handler for the given cluster and switch IP, using the
	 * supplied switch username and password.
	 * 
	 * @param clusterName
	 *            name of the IOA cluster
	 * @param switchIP
	 *            IP address of the switch associated with the handler
	 * @param userName
	 *            switch user name
	 * @param password
	 *            switch password
	 */

	public IOAXmlHandler(String clusterName, String switchIP, String userName, String password) {
		this(clusterName, userName, password);
		this.switchIP = switchIP;
	}
	
	public IOAXmlHandler(String clusterName, String switchIP, String userName, String password, boolean isEncrypted) {
		this(clusterName, userName, password);
		this.switchIP = switchIP;
		this.isEncrypted = isEncrypted;
	}

    public String getSwitchIP()
    {
        return switchIP;
    }
	
}
