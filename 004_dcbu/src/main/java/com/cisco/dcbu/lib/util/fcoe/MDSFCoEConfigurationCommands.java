/*
 * Reads the Ethernet port-channel membership of an MDS switch and otherwise behaves as the N7K
 * command set it extends. getPortChannelMap sends "show ethernet-port-channel database" over the
 * inherited session, so connect must have been called first. The reply text goes to
 * _parsePortChannelResults, which builds a map from port-channel key to its member Ethernet port
 * names.
 */
package com.cisco.dcbu.lib.util.fcoe;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JFrame;

/**
 * Allows you to setup Fcoe parameters for MDS
 * 
 */
public class MDSFCoEConfigurationCommands extends N7KFCoEConfigurationCommands {

	private final static String MDS_SHOW_ETH_PCHNL_CMD = "show ethernet-port-channel database";	

	/**
	 * Creates a MDSFCoEConfigurationCommands 
	 * 
	 * @param frame frame
	 * @param peer peer 
	 */
	public MDSFCoEConfigurationCommands(JFrame frame, SnmpPeer peer) {
		super(frame, peer);
	}
	
	public HashMap<String, ArrayList<String>> getPortChannelMap()
	throws Exception
	{
		if (_logger.isDebugEnabled())
			_logger.debug(getClass().getName()+" : getPortChannelMap() Getting the port channel map fromt the switch.");
		sendCommand(MDS_SHOW_ETH_PCHNL_CMD);
		// The command's reply is read back with readPrompt and passed whole to the parser.
		final String result = readPrompt();
		
		return _parsePortChannelResults(result);
	}

	@Override
	protected HashMap<String, ArrayList<String>> _parsePortChannelResults(
			String result) throws Exception {
		
		if (_logger.isDebugEnabled())
			_logger.debug(getClass().getName()+" : _parsePortChannelResults() Parsing the show port channel database command result.");
		
		final String ETHERNET_STR = "Ethernet";
		final String PORT_CHANNEL_STR = "ethernet-port-channel";
		final String PORTS_STR = "Ports:";		
		// The map field is replaced on every parse, so each call returns only the channels from
		// this reply.
		_portChannelMap = new HashMap<String, ArrayList<String>>();
		
		StringReader strReader = new StringReader(result);
	    BufferedReader bf = new BufferedReader(strReader);
	    
	    try {
	    	// read past header
	    	String str = bf.readLine();
	    	// The first line is discarded and the loop starts at the second line.
	    	str = bf.readLine();
	    	
	    	String portChannel = null;
	    	ArrayList<String> ports;
	    	String port;
	    	
	    	while(str != null) {
	    		str = str.trim();
	    		if (!str.equals("")) {
	    			if (str.startsWith(PORT_CHANNEL_STR)) {
	    				ports = new ArrayList<String>();
	    				// The key is whatever follows "ethernet-port-channel" on the trimmed line;
	    				// "ethernet-port-channel5" gives "5", while "ethernet-port-channel 5"
	    				// gives " 5" with its leading space.
	    				portChannel = str.substring(PORT_CHANNEL_STR.length(), str.length());
	    				_portChannelMap.put(portChannel, ports);	    				
	    			} else if (str.startsWith(PORTS_STR) && str.contains(ETHERNET_STR)) {
	    				// A "Ports:" line carries the first member; "Ports:   Ethernet1/1" splits
	    				// on whitespace into "Ports:" and "Ethernet1/1", and token 1 is kept.
	    				String[] data = str.split("\\s+");
	    				port = data[1];
	    				// Members are added to the most recently seen port-channel; a port line
	    				// before any header finds no list and throws, ending in the IOException
	    				// below.
	    				ports = _portChannelMap.get(portChannel);
	    				ports.add(port);
	    			} else if (str.startsWith(ETHERNET_STR)) {
	    				// Following member lines start with the port name itself, so token 0 is
	    				// taken.
	    				String[] data = str.split("\\s+");
	    				port = data[0];	    				
	    				ports = _portChannelMap.get(portChannel);
	    				ports.add(port);
	    			} 	    			
	    		}	    		
	    		str = bf.readLine();	    		
	    	}
			
		} catch (Exception ex) {
			// Any parse failure shows its message through Util.errorMessage with no parent window,
			// then is rethrown as an IOException with a fixed message.
			Util.errorMessage(null, ex.getMessage());
			throw new IOException("Failed to parse port channel map result.");	
		}
		
		return _portChannelMap;
	}
}
