/*
 * Holds one shared SSH/Telnet session to a switch for FCoE configuration and gives subclasses the
 * basic session operations. connect opens a session only when none is open. sendCommand writes one
 * command line and readPrompt collects the reply. isTelnetSSHEnabled checks over SNMP whether
 * either remote shell service is enabled. The frame and peer set through update are read by
 * connect, so update must run before connect for a new switch.
 */
package com.cisco.dcbu.portland.lib.util.fcoe;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.logging.DefaultLogger;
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

/**
 * Common base for executing the fcoe configuration commands over a
 * SSH/Telnet session to the switch.
 */
public abstract class AbstractFCoEConfigCommands implements FCoEConfigCommandsIf 
{	
	protected SnmpPeer peer;
	protected JFrame frame;
	/**
	 * Session opened by connect; it is null until then, and every command method uses it without a
	 * null check, so connect must succeed first.
	 */
	protected Vsh vsh;
	
	protected AbstractFCoEConfigCommands()
	{		
	}
	
	protected AbstractFCoEConfigCommands(JFrame frame, SnmpPeer peer)
	{
		update(frame, peer);
	}
	
	/**
	 * Reuses an open session and opens a new one only when there is none or the old one reports
	 * itself disconnected.
	 */
	public void connect() throws IOException ,UnAuthorizedUserException
	{
		if(vsh == null || vsh._disconnected) 
		{
			DefaultLogger._DefLogger.debug("AbstractFCoEConfigCommands : Opening a SSH/Telnet connection to the switch.");
			Vsh.setTimeout(0);
			vsh = Vsh.get(frame, peer, true);
		}
		// Vsh.get returning null is taken to mean the switch refused a shell session, and it is
		// reported as an access problem rather than an I/O error.
		if(vsh == null)
		{
			DefaultLogger._DefLogger.debug("AbstractFCoEConfigCommands : Could not open a SSH/Telnet connection to the switch, User might not have the privilege.");
			throw new UnAuthorizedUserException("Please enable telnet or secure shell server on switch.");
		}
	}
	
	protected void update(JFrame frame, SnmpPeer peer)
	{
		this.frame = frame;
		this.peer = peer;
	}
	
	public String readPrompt() throws IOException
	{
		return vsh.readPrompt();
	}
	
	public void disconnect()
	{
		if(vsh != null && !vsh._disconnected)
		{
			DefaultLogger._DefLogger.debug("AbstractFCoEConfigCommands : Closing the SSH/Telnet connection to the switch.");
			vsh.disconnect();
		}
	}
	
	/**
	 * Appends the newline that submits the command. An IOException is rethrown unchanged, and any
	 * other exception is turned into an IOException that keeps only its message.
	 */
	public void sendCommand(String cmd) throws IOException
	{
		try
		{
			DefaultLogger._DefLogger.debug("AbstractFCoEConfigCommands : sendCommand() Sending the command >>>>>" + cmd);
			vsh.send(cmd + "\n");
		}
		catch(IOException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new IOException(ex.getMessage());
		}
	}
	
	public boolean isTelnetSSHEnabled()
	{
		DefaultLogger._DefLogger.debug("AbstractFCoEConfigCommands : isTelnetSSHEnabled() Checking if SSH or Telnet feature is enabled on the switch .");
		
		final int FEATURE_ENABLED = 1;		
		// Falls back to the peer from Discover when no peer has been set through update.
		SnmpPeer peer = (this.peer != null) ? this.peer : Discover.getPeer();
		VarBindList vbl = new VarBindList();
		// The order of these two varbinds matters: index 0 is read as SSH status and index 1 as
		// Telnet status below.
		vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cssServiceActivation").getOid(),0)));
		vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cseSysTelnetServiceActivation").getOid(),0)));
		
		SnmpPDU resp;
		try {
			resp = SnmpFetch.get(peer, vbl);
		} catch (SnmpException e) 
		{
			// When the SNMP query itself fails, the method answers true, so callers go on and try
			// to connect.
			return true;
		}
		
		VarBindList vblResp = resp.getVariables();
		if(vblResp.size()<2)
			return false;

		int sshStatus = vblResp.intValue(0);
		int telnetStatus = vblResp.intValue(1);
		
        // Returns false only when neither status equals 1; for example, SSH 1 with Telnet 2 gives
        // true.
        if(telnetStatus != FEATURE_ENABLED && sshStatus != FEATURE_ENABLED)
        {
        	DefaultLogger._DefLogger.debug("AbstractFCoEConfigCommands : isTelnetSSHEnabled() Both SSH and Telnet features are disabled on the switch .");
        	return false;
        }
        return true;
	}
	
	@Override
	public void finalize()
	{
		disconnect();
	}
}
