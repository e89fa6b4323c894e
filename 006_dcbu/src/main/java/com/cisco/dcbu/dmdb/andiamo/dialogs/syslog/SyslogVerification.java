/*
 * Runs a step-by-step check of whether a switch sends its syslog messages to the DCNM-SAN server,
 * and shows the result as text in a small dialog. showDialog builds the whole report through
 * updateLog before the dialog becomes visible. updateLog sets _maybeFMSA and _ipAddr, and the
 * switch checks then compare the switch's syslog servers against _ipAddr. The event manager client
 * is created on first use by whichever helper needs it, and updateLog clears it at the start of
 * each run. SNMP queries to the switch go through _peer, while event manager credentials come from
 * Discover's peer.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.syslog;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EventManagerJAXC;
import com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.QlogicCommandHandlerDM;
import com.cisco.dcbu.install.Service;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.util.NetUtil;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
* Dialog that verifies the Syslog setup of a switch
*/
public class SyslogVerification extends JDialog implements ActionListener
{
	/**
	 * Index appended to the severity OID to pick the aaad row; INFO is the severity value sent and
	 * then expected back.
	 */
	static final int AAAD = 1240;
	static final int INFO = 7;

	/**
	 * Used only for SNMP requests to this switch; credentials for the event manager come from
	 * Discover's peer instead.
	 */
	SnmpPeer _peer;  // use to query switch to see if DCNM-SAN is inswitch
	JFrame _parent;
	JTextArea _log; 
	/**
	 * Address-type value that marks a switch entry as a DNS name, so it is compared as text rather
	 * than as address bytes.
	 */
	private static final int DNS_TYPE = 16;
	EventManagerJAXC _eventMgrClient;
	String _ipAddr;  // remote syslog address
	boolean _isQuail;
	/**
	 * True when the local SAN Server service is not running; the event manager steps are then
	 * skipped and _ipAddr holds the local source address.
	 */
	boolean _maybeFMSA;	

	public SyslogVerification(JFrame parent, SnmpPeer peer, boolean isQuail)
	{
		super(parent);
		_parent = parent;
        _peer = peer;
		_isQuail = isQuail;
		_log = new JTextArea();
		_log.setEditable(false);
		_log.setWrapStyleWord(true);
		_log.setLineWrap(true);
		JScrollPane sp = new JScrollPane(_log);
		sp.setPreferredSize(new Dimension(450, 100));
		String[] btns = { "Close" };
		// The single Close button reports to this dialog, so actionPerformed handles it.
		DialogUtil.buildDialog(this, parent, sp, DialogUtil.buildButtons(btns, this));

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);	
		setResizable(true);
    }
	

	public void dispose()
   	{
   		super.dispose();
   	}
   
   	
	public void showDialog()
	{
		setTitle(_peer + " - Syslog Verify");
		// The report is built synchronously, so any SNMP or server calls finish before the dialog
		// appears.
		_log.setText(updateLog());
		this.setVisible(true);
	}
   
    
	private String updateLog()
	{
		// Reset on every run so each report creates a fresh client and decides the mode again.
		_eventMgrClient = null;	
		StringBuffer sb = new StringBuffer();
		_maybeFMSA = false; 

		// check to see if DCNM-SAN server is running locally
		if(!Service.isRunning("SAN Server")) 
		{
			_maybeFMSA = true;
			try
			{
				// Uses the local address that routes to the discovery peer as the syslog address
				// to look for. On failure this is only logged, and _ipAddr keeps whatever value it
				// held before.
				_ipAddr = NetUtil.detectSourceAddress(Discover.getInstance().getPeer().getAddress()).getHostAddress();
			}
			catch(Exception ex)
			{
				DefaultLogger._DefLogger.debug("failed to get localHost address " + ex);
			}
			sb.append("Step 1: DCNM-SAN server is not running locally.\n" + 
				"Run either DCNM-SAN server or DCNM-SAN Standalone.  The fabric with " + 
				"switch " + Discover.getLoginDeviceName() + " must be open.\n");
		}
		else	
		{
			sb.append("Step 1: DCNM-SAN server is running.\n");
		}

		try
		{	
			if(!_maybeFMSA)
			{
				// In server mode the address comes from the event manager for the login device; a
				// null result ends the report through the outer catch.
				_ipAddr = getSyslogAddress(); // get remote syslog address associate with this switch
				if(_ipAddr == null) throw new Exception("no syslog address (please check if 3rd party syslog is running)");

				if(SnmpSession.isTrace()) DefaultLogger._DefLogger.debug("getSyslogAddress from EventMgrClient=" + _ipAddr);
				try
				{
					// An endpoint failure here propagates to the outer catch, which reports the
					// connection error.
					String endPoint = getEndPoint();
					sb.append("        URL = " + endPoint + "\n\n");
				}	
				catch(Exception epEX)
				{
					if(!_maybeFMSA) throw epEX;
				}
			}
	
			// check to see if switch using this server as Syslog server for any facility levels.
            boolean isOnSwitch = false;
            try 
            {
                // Quail switches are queried through the Qlogic command handler instead of SNMP.
                if(_isQuail) isOnSwitch = checkSysLogRegisterOnSwitchQuail();
                else isOnSwitch = checkSysLogRegisterOnSwitch(); 
                if(!isOnSwitch) 
                {
					sb.append("Step 2: Switch is not sending Syslog messages to DCNM-SAN server or DCNM-SAN Standalone at " + _ipAddr + "\n(See Logs->Syslog->Setup)\n");
					return sb.toString();
                } 
				else sb.append("Step 2: Switch is sending Syslog messages to DCNM-SAN server or DCNM-SAN Standalone.\n"); 
            }   
            catch(Exception ex)
            {
                // Any exception raised while checking ends the report with that exception's text.
                sb.append(ex);	
				return sb.toString();
            }
            
			if(!_maybeFMSA)
			{
				sb.append("Step 3: Check if DCNM-SAN server is listening to " + Discover.getLoginDeviceName() + " from " + _ipAddr + "... ");  
				// Prints "ok (added)" when addSource returns true and plain "ok" otherwise; both
				// count as a pass.
				if(checkSyslogAddedtoEventManager()) sb.append("ok (added).\n"); 
				else sb.append("ok.\n"); 
			}

			// Step numbers stay consecutive; for example, when step 3 is skipped in standalone
			// mode, the accounting check is reported as step 3 instead of 4.
			int nextSepNo = _maybeFMSA ? 3 : 4; 
			if(!_isQuail) // accounting severity is only checked on non-Quail switches
            {		
				// A failed severity check adds its message but does not end the report, which
				// still reaches the success line.
				if(!changeAAADSeverity()) sb.append("Step " + nextSepNo + ": Switch is not sending Syslog Accounting messages\n(Set 'aaad' to 'info' in Logs->Syslog->Setup->Severity Levels)\n"); 
            }
			
		}
		catch(Exception ex)
		{
			if(_maybeFMSA) sb.append("error -" + ex.getMessage()); 
			else sb.append("Can't connect to DCNM-SAN server - " + ex.getMessage()); 
			if(SnmpSession.isTrace()) DefaultLogger._DefLogger.debug(ex.getMessage());
			return sb.toString();	
		}
		// Reached only when no earlier step returned early.
		sb.append("\nVerification succeeded.");
		return sb.toString(); 
	}


	// return true if switch is using DCNM-SAN as syslog server; otherwise false
   	private boolean checkSysLogRegisterOnSwitch() throws Exception
   	{
		try 
		{
			VarBindList vbl = new VarBindList(1);
			vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cseSyslogServerAddressType").getOid())));
			vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cseSyslogServerAddress").getOid())));
			new SnmpFetch();
			SnmpPDU pdu = SnmpFetch.getBulk(_peer, vbl, 3);   
			if(SnmpSession.isTrace()) DefaultLogger._DefLogger.debug("checkSysLogRegisterOnSwitch, " + "  dnsName from EventMgrClient=" + _ipAddr); 	

			vbl = pdu.getVariables();
			boolean found = false; 
			// Reads the reply as alternating type and address values, so index i holds an entry's
			// type and i+1 its address; the first match returns at once.
			for(int i=0; i<vbl.size() && !found; i+=2)
			{
				if(vbl.intValue(i) == DNS_TYPE) 
				{
					if(SnmpSession.isTrace()) DefaultLogger._DefLogger.debug("checkSysLogRegisterOnSwitch, " + "  syslogAddr from switch=" + vbl.stringValue(i+1)); 	
					found = _ipAddr.equals(vbl.stringValue(i+1));
					if(found) return found; 
				}
				else 
				{
					// Non-DNS entries are compared byte by byte with the resolved bytes of
					// _ipAddr.
					found = SnmpString.equals(InetAddress.getByName(_ipAddr).getAddress(), vbl.byteValue(i+1));
					if(SnmpSession.isTrace()) DefaultLogger._DefLogger.debug("syslog server entry : " + SnmpIpAddress.toString(vbl.byteValue(i+1)) + "  found=" + found);
					if(found) return found; 
				}	
			}	
			return found; 
		}	
		catch(Exception ex) 
		{
			DefaultLogger._DefLogger.debug(ex.getMessage());
			// Any failure, including a null _ipAddr, makes the switch count as not registered
			// rather than raising an error.
			return false; 
		}	
   	}


	// return true if switch is using DCNM-SAN as syslog server; otherwise false
   	private boolean checkSysLogRegisterOnSwitchQuail() throws Exception
   	{
		// Created outside the try, so a failure here reaches updateLog's catch around the check.
		QlogicCommandHandlerDM cmdHandler = QlogicCommandHandlerDM.getInstance(DeviceManager.getInstance(), Discover.getPeer());
   
		try 
		{
			String[] out = cmdHandler.getSyslogEnable();	
			// If syslog is disabled on the switch, the server address is not checked.
			boolean isEnabled = QlogicCommandHandlerDM.parseTrueValueString(out[0]);
			if(!isEnabled) return false;

			out = cmdHandler.getSyslogServer();	
			// The server is given as a hex IP string; it is parsed to dotted form and then to
			// bytes for comparison with _ipAddr.
			String ipaddress = QlogicCommandHandlerDM.parseHexIpString(out[0]);
			byte b[] = SnmpIpAddress.parse(ipaddress);
			return SnmpString.equals(InetAddress.getByName(_ipAddr).getAddress(), b);

		}	
		catch(Exception ex) 
		{
			DefaultLogger._DefLogger.debug(ex.getMessage());
			return false; 
		}	
   	}


	private void initEventMgrClient() throws Exception
   	{
		_eventMgrClient = null;
        // Quail or non-v3 peers authenticate by community: the write community is used when it is
        // non-empty, otherwise the read community. v3 peers use the user name, auth password and
        // auth protocol.
        if(_isQuail || !Discover.getPeer().isV3())
        { 
            String userCommunity = Discover.getPeer().getReadCommunity(); 
            if(Discover.getPeer().getWriteCommunity() != null  && 
               Discover.getPeer().getWriteCommunity().length() > 0) 
            {
                userCommunity =  Discover.getPeer().getWriteCommunity();
            }
            _eventMgrClient = new EventManagerJAXC(userCommunity);
        }
        else 
        {   
		    _eventMgrClient = new EventManagerJAXC(Discover.getPeer().getUserName(), 
			            					       Discover.getPeer().getAuthPassword(), 
				        				           Discover.getPeer().getAuthProtocol() );
        }   
        if(SnmpSession.isTrace()) DefaultLogger._DefLogger.debug("found _EventMgr " + _eventMgrClient);
		if(_eventMgrClient == null) throw new Exception("failed to locate EventMgrClient");
   	}
	
	
   	private String getSyslogAddress() throws Exception
   	{
		if(_eventMgrClient == null) initEventMgrClient();
		if(SnmpSession.isTrace()) DefaultLogger._DefLogger.debug("SyslogVerification getSyslogAddress for  " + Discover.getLoginDeviceName()); 
        // The plain call is used when the auth password is null or the privacy password is null or
        // empty; otherwise the privacy protocol and password are passed as well.
        if(Discover.getPeer().getAuthPassword() == null || 
           Discover.getPeer().getPrivPassword() == null ||    
		   Discover.getPeer().getPrivPassword().length() <= 0) 
		{
			return _eventMgrClient.getSyslogAddress(Discover.getLoginDeviceName());
		}
		else 
		{
			return _eventMgrClient.getSyslogAddress(Discover.getLoginDeviceName(), Discover.getPeer().getPrivProtocol(), 
                                                    Discover.getPeer().getPrivPassword());
		}
   	}

   	private String getEndPoint() throws Exception
   	{
		if(_eventMgrClient == null) initEventMgrClient();
		return _eventMgrClient.getEndPoint();
	}

   	private boolean isHttps() throws Exception
   	{
		if(_eventMgrClient == null) initEventMgrClient();
		return _eventMgrClient.isHttps();
	}


   	private boolean checkSyslogAddedtoEventManager() throws Exception
   	{
		if(_eventMgrClient == null) initEventMgrClient();
		if(SnmpSession.isTrace()) DefaultLogger._DefLogger.debug("checkSyslogAddedtoEventManager for  " + Discover.getLoginDeviceName()); 
        // Uses the same credential choice as getSyslogAddress; the returned flag tells updateLog
        // whether the source was newly added.
        if(Discover.getPeer().getAuthPassword() == null || 
           Discover.getPeer().getPrivPassword() == null ||
		   Discover.getPeer().getPrivPassword().length() <= 0) 
		{
			return _eventMgrClient.addSource(Discover.getLoginDeviceName());
		}
		else 
		{
			return _eventMgrClient.addSource(Discover.getLoginDeviceName(), Discover.getPeer().getPrivProtocol(), 
                                             Discover.getPeer().getPrivPassword());
		}
   	}


	// sets the aaad syslog severity to info; true if the switch reports info afterwards
   	private boolean changeAAADSeverity()
	{	
        if(SnmpSession.isTrace()) DefaultLogger._DefLogger.debug("changeAAADSeverity....");
		SnmpPDU pdu;
        try 
        {    
            VarBindList vbl = new VarBindList(1);
            // Row AAAD of the severity table, carrying the value INFO.
            vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cseSyslogMessageSeverity").getOid(), AAAD), new SnmpInt(INFO)));
            pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
            pdu.setIgnoreSetCount(true);
            pdu = _peer.send(pdu);
            // Passes only when the reply's first value equals INFO.
            return (pdu.getVariables().intValue(0) == INFO) ? true : false; 
        }
        catch(SnmpException ex) 
        {  
            // Only SnmpException becomes false; other runtime exceptions propagate to updateLog's
            // outer catch.
            return false;
        }	
	}

	
	public void actionPerformed(ActionEvent e)
	{
		String cmd = ((JButton)e.getSource()).getText();
		
		// Buttons are told apart by the first letter of their label; only "Close" exists, and it
		// hides the dialog rather than disposing it.
		switch(cmd.charAt(0))
		{
			case 'C':
				setVisible(false);
				break;
		}
	}
}
