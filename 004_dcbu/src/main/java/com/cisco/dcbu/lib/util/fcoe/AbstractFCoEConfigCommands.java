/*
 * Manages the SSH/Telnet session that FCoE configuration command sets use to talk to a switch.
 * connect opens a Vsh session from the frame and SNMP peer stored by update, or reuses one that is
 * still open, and throws UnAuthorizedUserException when none is returned. sendCommand writes a
 * command line on that session and readPrompt reads its reply, so connect must come first.
 * isTelnetSSHEnabled separately asks the switch over SNMP whether either remote-shell service is
 * active. disconnect closes a live session, and finalize calls it when the object is garbage
 * collected.
 */
package com.cisco.dcbu.lib.util.fcoe;

import com.cisco.dcbu.dm.Discover;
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

public abstract class AbstractFCoEConfigCommands implements FCoEConfigCommandsIf {

	protected SnmpPeer peer;
	protected JFrame frame;
	protected Vsh vsh;
	static Logger _logger = LogManager.getLogger("fms.fcoe");
	
	/**
	 * Text of the UnAuthorizedUserException thrown by connect when no session can be obtained.
	 */
	public static String AUTHORIZATIONERROR = "Could not open a SSH/Telnet connection to the switch. \n Please verify telnet or secure shell server feature is enabled on the switch and user has the right privileges.";
	

	/**
	 * Creates an empty AbstractFCoEConfigCommands 
	 */
	protected AbstractFCoEConfigCommands() {
	}

	/**
	 * Creates an AbstractFCoEConfigCommands 
	 * 
	 * @param frame frame
	 * @param peer peer 
	 */
	protected AbstractFCoEConfigCommands(JFrame frame, SnmpPeer peer) {
		// Only stores the frame and peer; no connection is opened until connect passes them to
		// Vsh.get.
		update(frame, peer);
	}
	
	@Override
	public void connect() throws IOException, UnAuthorizedUserException {
		// A new session is opened only when there is none or the previous one was disconnected, so
		// repeated connect calls reuse a live session.
		if (vsh == null || vsh._disconnected) {
			if (_logger.isDebugEnabled())
				_logger.debug("AbstractFCoEConfigCommands : Opening a SSH/Telnet connection to the switch.");
	    		Vsh.setTimeout(0);
			vsh = Vsh.get(frame, peer, true);
		}
		// Vsh.get may return null; that case is reported as missing privileges via
		// UnAuthorizedUserException rather than as an IOException.
		if(vsh == null)
		{
			if (_logger.isDebugEnabled())
				_logger.debug("AbstractFCoEConfigCommands : Could not open a SSH/Telnet connection to the switch, User might not have the privilege.");
			throw new UnAuthorizedUserException(AUTHORIZATIONERROR);
		}
	}
	
	protected void update(JFrame frame, SnmpPeer peer) {
		this.frame = frame;
		this.peer = peer;
	}

	public String readPrompt() throws IOException {
		return vsh.readPrompt();
	}

	public void disconnect() {
		// Only a live session is closed, so a second call, or the one from finalize after an
		// explicit disconnect, does nothing.
		if(vsh != null && !vsh._disconnected)
		{
			if (_logger.isDebugEnabled())
				_logger.debug("AbstractFCoEConfigCommands : Closing the SSH/Telnet connection to the switch.");
			vsh.disconnect();
		}
	}

	public void sendCommand(String cmd) throws Exception {
		if (_logger.isDebugEnabled())
			_logger.debug("AbstractFCoEConfigCommands : sendCommand() Sending the command >>>>>"+cmd);
		if(vsh != null && !vsh._disconnected){
			// The trailing newline submits the line to the switch; the output is not read here and
			// must be fetched with readPrompt.
			vsh.send(cmd + "\n");
		}else
			throw new UnAuthorizedUserException("Could not open a SSH/Telnet connection to the switch. \n Please verify telnet or secure shell server feature is enabled on the switch and user has the right privileges.");
	}
	
	public boolean isTelnetSSHEnabled()
	{
		
		if (_logger.isDebugEnabled())
			_logger.debug("AbstractFCoEConfigCommands : isTelnetSSHEnabled() Checking if SSH or Telnet feature is enabled on the switch .");
		
		final int FEATURE_ENABLED = 1;
		// When no peer was supplied, the peer from Discover.getPeer() is queried instead.
		final SnmpPeer peer = this.peer != null ? this.peer : Discover.getPeer();
		
		final VarBindList vbl = new VarBindList();
		// Both objects are requested with instance 0 in one GET; the order fixes the response
		// indexes, with SSH at 0 and Telnet at 1 as read below.
		vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cssServiceActivation").getOid(), 0)));
		vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cseSysTelnetServiceActivation").getOid(), 0)));
		SnmpPDU resp;
		try {
			resp = SnmpFetch.get(peer, vbl);
		} catch (SnmpException e) {
			// If the status cannot be read, assume the features are enabled
			return true;
		}

		VarBindList vblResp = resp.getVariables();
		// A reply with fewer than two variables is treated as both services being unavailable.
		if (vblResp.size() < 2)
			return false;
		
		
		int sshStatus = vblResp.intValue(0);
		int telnetStatus = vblResp.intValue(1);
		
		// The result is false only when neither status equals 1; for example ssh 2 and telnet 1
		// still returns true.
		if(telnetStatus != FEATURE_ENABLED && sshStatus != FEATURE_ENABLED)
		{
			if (_logger.isDebugEnabled())
				_logger.debug("AbstractFCoEConfigCommands : isTelnetSSHEnabled() Both SSH and Telnet features are disabled on the switch .");
			return false;
		}
		
		
		return true;
	}
	
	/*
	 * Closes the switch connection when the object is garbage collected
	 */
	public void finalize()
	{
		this.disconnect();
	}
	
}
