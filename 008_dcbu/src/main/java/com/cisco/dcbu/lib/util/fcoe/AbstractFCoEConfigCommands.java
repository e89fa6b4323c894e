/*
 * Manages one command-line session (vsh) to a switch for FCoE configuration, together with the
 * SNMP peer, parent window and selected switch it was built with. connect must run before
 * sendCommand or readPrompt, because both use the shared session and sendCommand throws when it is
 * missing or disconnected. disconnect closes the session. isTelnetSSHEnabled asks over SNMP, not
 * over the session, whether either remote shell service is active.
 */
package com.cisco.dcbu.lib.util.fcoe;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.jnm.SwitchAttrIf;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.io.IOException;

import javax.swing.JFrame;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public abstract class AbstractFCoEConfigCommands implements FCoEConfigCommandsIf{
	protected SnmpPeer peer;
	protected JFrame frame;
	protected Vsh vsh;
	protected SwitchAttrIf selectedSwitch;
	static Logger _logger = LogManager.getLogger("fms.fcoe");
	/**
	 * Message used when no session can be opened; sendCommand builds the same text inline.
	 */
	public static String AUTHORIZATIONERROR = "Could not open a SSH/Telnet connection to the switch. \n Please verify telnet or secure shell server feature is enabled on the switch and user has the right privileges.";

	protected AbstractFCoEConfigCommands() {
	}
	
	/**
	 * Stores the three collaborators through update; no session is opened until connect is called.
	 */
	protected AbstractFCoEConfigCommands(JFrame frame, SnmpPeer peer,SwitchAttrIf selectedSwitch) {
		super();
		update(frame,peer,selectedSwitch);
	}
	
	public void connect()throws IOException, UnAuthorizedUserException{
		// A live session is reused; a new one is opened only when none exists or the previous one
		// reports disconnected.
		if(vsh == null || vsh._disconnected){
			if(_logger.isDebugEnabled()){
				_logger.debug("AbstractFCoEConfigCommands : Opening a SSH/Telnet connection to the switch.");
			}
			Vsh.setTimeout(0);
			vsh = Vsh.get(frame,this.peer,true);
		}
		// Vsh.get can return null, and that case is reported as an authorization failure rather
		// than an IOException.
		if(vsh == null){
			if(_logger.isDebugEnabled()){
				_logger.debug("AbstractFCoEConfigCommands : Could not open a SSH/Telnet connection to the switch, User might not have the privilege.");
			}
			throw new UnAuthorizedUserException(AbstractFCoEConfigCommands.AUTHORIZATIONERROR);
		}
	}
	
	protected void update(JFrame frame, SnmpPeer peer,SwitchAttrIf selectedSwitch) {
		this.frame = frame;
		this.peer = peer;
		this.selectedSwitch = selectedSwitch;
	}
	
	public String readPrompt()throws IOException {
		return vsh.readPrompt();
	}

	public void disconnect(){
		if(vsh != null && ! vsh._disconnected){
			if(_logger.isDebugEnabled()){
				_logger.debug("AbstractFCoEConfigCommands : Closing the SSH/Telnet connection to the switch.");
			}
			vsh.disconnect();
		}
	}
	
	public void sendCommand(String cmd) throws Exception {
		if(_logger.isDebugEnabled()){
			_logger.debug("AbstractFCoEConfigCommands : sendCommand() Sending the command >>>>>"+cmd);
		}
		if(vsh != null && ! vsh._disconnected){
			// A newline is appended so that each command is submitted as its own line.
			vsh.send(cmd+"\n");
		}else{
			throw new UnAuthorizedUserException("Could not open a SSH/Telnet connection to the switch. \n Please verify telnet or secure shell server feature is enabled on the switch and user has the right privileges.");
		}
	}

	public boolean isTelnetSSHEnabled() {
		if(_logger.isDebugEnabled()){
			_logger.debug("AbstractFCoEConfigCommands : isTelnetSSHEnabled() Checking if SSH or Telnet feature is enabled on the switch .");
		}
		final int FEATURE_ENABLED = 1;
		final int FEATURE_TELNET_OID_INDEX = 1;
		final int FEATURE_SSH_OID_INDEX = 0;
		// Falls back to the peer from Discover when none was supplied.
		SnmpPeer peer = (this.peer != null) ? this.peer : Discover.getPeer(); 
		SnmpPDU resp = null;
		VarBindList vblResp = null;
		VarBindList vbl = new VarBindList();
		// Both service OIDs are requested with instance 0 in one get, and the response keeps this
		// order, so SSH is read at index 0 and Telnet at index 1.
		vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cssServiceActivation").getOid(),0)));
		vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cseSysTelnetServiceActivation").getOid(),0)));
	
		int telnetStatus = -1;
		int sshStatus = -1;
		try {
			resp = SnmpFetch.get(peer, vbl);
		}catch (SnmpException e) {
			// Assume enabled when the SNMP query fails
			return true;
		}
		vblResp = resp.getVariables();
		
		// A short response is treated as disabled, the opposite of the SNMP failure case above,
		// which counts the features as enabled.
		if (vblResp.size() < 2) {
			return false;
		}
		sshStatus = vblResp.intValue(FEATURE_SSH_OID_INDEX);
		telnetStatus = vblResp.intValue(FEATURE_TELNET_OID_INDEX);
		
		// Only the value 1 counts as enabled: SSH 2 with Telnet 1 returns true, while 2 and 2
		// returns false.
		if (telnetStatus != FEATURE_ENABLED && sshStatus != FEATURE_ENABLED)
		{
			if(_logger.isDebugEnabled()){
				_logger.debug("AbstractFCoEConfigCommands : isTelnetSSHEnabled() Both SSH and Telnet features are disabled on the switch .");
			}
			return false;
		}
		return true;
	}

	public void finalize() {
		disconnect();
	}
}
