package com.cisco.dcbu.lib.util.fcoe;

import com.cisco.dcbu.lib.jnm.SwitchAttrIf;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JFrame;

/**
 * FCoE based VLAN and interface configuration commands for the Nexus 5K switches.
 * Commands are sent over the CLI session and their output is parsed line by line.
 */
public class N5KFCoEConfigurationCommands extends AbstractFCoEConfigCommands {

	private static String CONFIG_CMD = "config terminal";
	private static final String SET_IF_TRUNK_MODE_CMD = "switchport mode trunk";
	private static final String SET_SPANTREE_PORT_TYPE_CMD = "spanning-tree port type edge trunk";
	private static final String SET_ACCESS_VLAN_CMD = "switchport access vlan";
	private static final String SET_TRUNK_NATIVE_VLAN_CMD = "switchport trunk native vlan";
	private static final String SET_TRUNK_ALLOWED_VLANS_CMD = "switchport trunk allowed vlan";
	private static final String SET_ADD_TRUNK_ALLOWED_VLANS_CMD = "switchport trunk allowed vlan add";
	private static final String INTERFACE_CMD = "interface ";
	private static final String VLAN_CMD = "vlan ";
	private static final String SHOW_ETH_PCHNL_CMD = "show port-channel database";
	private static final String SHOW_FCOE_VFC_MULTI_VFC = "show fcoe multi-vfc";
	private static final String SHOW_RUNNING_CFG_INTERFACE_CMD = "show running-config interface";
	private static final String SHOW_VLAN_CMD = "show vlan";
	private static final String SHOW_VETH_CMD = "show int brief | in Veth";

	public N5KFCoEConfigurationCommands(JFrame parent, SnmpPeer snmp, SwitchAttrIf sw) {
		super(parent, snmp, sw);
	}

	/**
	 * The command text names no interface; it applies to the interface last entered with
	 * setInterfaceConfigMode. The switch output is then checked, and rejected input throws.
	 */
	public synchronized void setTrunkNativeVlan(int ifIndex, String vlanNo) throws Exception {
		sendCommand(SET_TRUNK_NATIVE_VLAN_CMD + " " + vlanNo);
		checkForError();
	}

	/**
	 * Sets the allowed vlan list on the interface currently in config mode.
	 * @param ifIndex
	 * @param vlans - comma-separated vlan list
	 * @throws Exception
	 */
	public synchronized void setAllowedVlansToInterface(int ifIndex, String vlans) throws Exception {
		// Replaces the whole allowed list on the interface in config mode, whereas
		// addAllowedVlanToInterface appends. The list is passed through as given, for example
		// "1,100-200".
		sendCommand(SET_TRUNK_ALLOWED_VLANS_CMD + " " + vlans);
		checkForError();
	}
        
        /**
         * Adds vlans to the existing allowed vlan list.
         * @param ifIndex
         * @param vlanNo - comma-separated vlan list
         * @throws Exception
         */  
         public synchronized void addAllowedVlanToInterface(int ifIndex, String vlanNo) throws Exception  {
                sendCommand(SET_ADD_TRUNK_ALLOWED_VLANS_CMD + " " + vlanNo);
                checkForError();
        }


	/**
	 * Reads the command output up to the prompt and checks it for errors.
         * Each line of the output is held in the String[]. Output starting
         * with "Warning" or with a background event time stamp is not
         * treated as an error.
	 * @throws Exception the error text sent by the switch
	 */
	private void checkForError() throws Exception {

		StringBuffer errorBuffer = new StringBuffer();

		// Collects everything the switch prints up to the next "#" prompt, so the next command
		// starts reading after this prompt. Every set command below relies on this to find out
		// whether the switch rejected it.
		vsh.expect("#", errorBuffer);   

                String[] lines = errorBuffer.toString().split("\n");
                int numbOfLines = lines.length;
               
                // Only the lines between the first and the last are checked. Output of one or two
                // lines always counts as success, so a single-line error in that position is never
                // reported.
                if (numbOfLines > 2) {   
                    StringBuilder errorMsg =  new StringBuilder();
                    //skip the first and the last line
                    for (int i = 1; i < lines.length - 1; i++) {
                        // Lines are joined with no separator, so a multi-line message arrives as
                        // one run-on string in the thrown exception.
                        errorMsg.append(lines[i]);    
                    }
                    String errorString = errorMsg.toString().trim(); 
                    //check for leading text
                    if (!errorString.startsWith("Warning")) {
                        //check for background event line 
                        if (errorString.length() > 0 && (errorString.length() < 11
                                || !errorString.substring(0, 11).matches("\\d{4} [a-z,A-Z]{3}\\s{1,2}\\d{1,2}")))
			    throw new Exception(errorMsg.toString().trim());
                     }
                        

                }
        
	}
        
        	/**
	 * Create a vlan
	 * @param vlanNo - string representing the vlan number
	 * @throws Exception
	 */
	public void createVlan (String vlanNo) throws Exception, UnAuthorizedUserException {
		// The session is left in configuration mode after the vlan command; no exit is sent here.
		sendCommand(CONFIG_CMD);
		vsh.expect("#");

		sendCommand(VLAN_CMD + vlanNo);
		checkForError();
	}

       /**
	 * Get all the vlans from the Nexus 5K
	 * @return the provisioned vlans
	 */
	public Set<Integer> getAllVlans() throws Exception {
            if(_logger.isDebugEnabled()) {
                _logger.debug(getClass().getName() + " : getAllVlans() Getting all provisioned vlans from the switch.");
            }
                sendCommand(SHOW_VLAN_CMD);
                String result = readPrompt();
                return _parseVLANDataResult(result);
	}
         
	/**
	 * Parsing the output 
	 * @param result - the result from the show vlan command
	 * @return - the vlan Set
	 */

	private TreeSet<Integer> _parseVLANDataResult(String result) throws Exception {
              if(_logger.isDebugEnabled()) {
                _logger.debug(getClass().getName() + " : _parseVLANDataResult() Parsing the show vlan command result.");
              }
              // A TreeSet, so callers get the vlans in ascending numeric order with duplicates
              // merged.
              TreeSet<Integer> vlanSet = new TreeSet<Integer>();
              StringReader strReader = new StringReader(result);
             BufferedReader bf = new BufferedReader(strReader);
             try {
                //read  to the end of the show vlan, remove header line
               String line = bf.readLine();
                // The first line of the output is always dropped before parsing.
                line = bf.readLine();
                while (line != null) {
                    // Trim the line to remove spaces from the beginning.
                    line = line.trim();
                    if (!line.equals("")) {
                          //lines that contain vlan numbers will
                          //start with digits
                           if (line.matches("\\d+\\s.*")) {
                               // Only the first token of a row is used. For example, a row "100
                               // VLAN0100 active" adds 100. A row holding only digits with nothing
                               // after them fails the match above and is skipped.
                               String vlan = (line.split(" "))[0].trim();
                               addVlan(vlan, vlanSet);
                            }
                    }
                	line = bf.readLine();
                }

            } catch (IOException ex) {
                // Only the message of the original exception is kept; its stack trace is lost.
                throw new IOException(" Error occurred during VLANData Result parsing. Error details : " + ex.getMessage());
            }
            return vlanSet;
	}
	
	 /**
	  * Calculated the vlan from the string
          * Representation and adds to set
	  */
	 private void addVlan ( String vlanStr, TreeSet<Integer> vlanSet ) { 
         
             // Accepts an optional "vlan" prefix, comma-separated items and inclusive ranges. For
             // example, "1,5-7" adds 1, 5, 6 and 7. A range whose start is above its end adds
             // nothing.
             vlanStr = vlanStr.replace("vlan", "").trim();
             String[] vlanRanges = vlanStr.split(",");


             for ( String vlanRange  : vlanRanges ) { 
                 if (vlanRange.contains("-")) { 
                    // Vlan in contiguous range
                    String[] range = vlanRange.split("-");

                    int rangeStart = Integer.parseInt(range[0]);
                    int rangeEnd = Integer.parseInt(range[1]);

                    for (int count = rangeStart; count <= rangeEnd; count++)
                        vlanSet.add(count);
                } else {
                    // Individual vlan
                    vlanSet.add(Integer.parseInt(vlanRange));
                }

             }

	}
        
        /**
         * Sets the spanning tree port type to edge trunk.
         * @param ifIndex
         * @throws Exception
         */
   public synchronized void setInterfaceSpanningPortType(int ifIndex) throws Exception {
            sendCommand(SET_SPANTREE_PORT_TYPE_CMD);
            checkForError();
        }
       
        /**
         * Sets the interface to trunk mode.
         */
	public synchronized void setInterfaceTrunkMode(int ifIndex) throws Exception {
            sendCommand(SET_IF_TRUNK_MODE_CMD);
            checkForError();
	}

        /*
         * Reads the current interface configuration and, if anything is
         * missing, sets trunk mode, the spanning tree port type and the
         * allowed vlans on the interface or on its port channel.
         */
	public synchronized void verifyInterfaceConfig ( String interfaceName, List<String> vlans,
            boolean isNPVEnabled, boolean isVfcTrunkingSupported,
            String memberOfPortChannelName )
                                                                           throws Exception , UnAuthorizedUserException {

        if(_logger.isDebugEnabled()) {
            _logger.debug(getClass().getName() + " : verifyInterfaceConfig() Verifying the ethernet configuration on interface " + interfaceName);
        }
        // The ifIndex is passed on to the set methods, but the commands themselves act on the
        // interface chosen by setInterfaceConfigMode.
        int interfaceIfIndex = selectedSwitch.nameToIfIndex(interfaceName);
            
        InterfaceProp  prop = new InterfaceProp();
        boolean validResult = populateCurrentInterfaceConfiguration (interfaceName, vlans, prop);

        //do not need to do anything if the config is correct
        if ( !validResult) {
            if(_logger.isDebugEnabled()) {
                _logger.debug(getClass().getName() + " : verifyInterfaceConfig() Missing ethernet configuration on the switch, trying to make the required config changes.");
            }
            // If a port channel is associated, set the configuration on
            // the port-channel otherwise set the configuration on the
            // interface.
            interfaceName = interfaceName.replace("eth-channel", "port-channel");

            // A port channel name overrides the interface name, so the config lands on the channel
            // rather than on the member port. Both are rewritten to the "port-channel" form the
            // CLI accepts.
            if (memberOfPortChannelName != null) { // a valid portchannel
                interfaceName = memberOfPortChannelName.replace("eth-channel", "port-channel");
            }

            // This must come before the set calls below. None of them names an interface in its
            // command text, so each applies to whatever interface the session entered here.
            setInterfaceConfigMode(interfaceName);

            // Trunk mode and the native vlan go together. The native vlan is the access vlan read
            // from the running config, or "1" when the config has no access vlan line.
            if ( !(prop.trunkMode)) {
                setInterfaceTrunkMode(interfaceIfIndex);
                setTrunkNativeVlan(interfaceIfIndex, prop.accessVlan);
            }
            
            // The edge trunk port type is only pushed when vfc trunking is not supported. In that
            // case the check in populateCurrentInterfaceConfiguration can keep failing on every
            // call.
            if (!(prop.spanningPortType) && !isVfcTrunkingSupported) {
                setInterfaceSpanningPortType(interfaceIfIndex);
            }
            
            // Allowed vlans are only changed when no port channel name was passed. Port channel
            // members keep whatever allowed list they already have.
            if(!(prop.vlansInTrunkAllowedVlans) && memberOfPortChannelName == null
                    && (prop.trunkAllowedVlans || !prop.trunkMode)) {
                if(!(prop.trunkAllowedVlans)){
                    // With no allowed vlan list on the interface, a full list is written: the
                    // access vlan followed by the requested vlans. For example, access "1" and
                    // vlans [100, 200] give "1,100,200".
                    StringBuilder vlanList = new StringBuilder(prop.accessVlan);
                    for (String nextVlan : vlans) {
                        vlanList.append(",").append(nextVlan);
                    }
                    // add vlan to  the list
                    setAllowedVlansToInterface(interfaceIfIndex, vlanList.toString());
                } else {
                   // add the missing vlans to the existing list
                   StringBuilder vlanList = null;
                   // This branch is only reached when an allowed list exists but still lacks some
                   // requested vlans, so the list here is non-empty and vlanList is never null.
                   // For example, missing ["200", "300"] gives "add 200,300".
                   for (String nextVlan : prop.vlansNotInAllowedVlans) {
                      if (vlanList == null) {
                         vlanList = new StringBuilder(nextVlan);
                         continue;
                      }
                      vlanList.append(",").append(nextVlan);
                   }
                   addAllowedVlanToInterface(interfaceIfIndex, vlanList.toString());
                }
            }
        } 
	}
	/**
         * Reads the running config of the interface into prop.
         * @return true if the interface configuration is complete
         */
	public synchronized boolean populateCurrentInterfaceConfiguration (String interfaceName, List<String>vlanNo, InterfaceProp prop) throws Exception {
		vsh.learn();

		//The interface name can be "eth-channel" or "port-channel", always change to "port-channel" for N5K.
		//If interface Name used "eth-channel", that would cause problem with show run interface command
		String interfaceStr = interfaceName.replace("eth-channel", "port-channel");

		sendCommand("show running-config interface " + interfaceStr.trim());

		String result = readPrompt();
		return _parseInterfaceRunConfigResults(interfaceName, result, vlanNo, prop);

	}

	   
	/**
	 * Parsing the show run interface command result
	 */
	private boolean _parseInterfaceRunConfigResults(String interfaceName, String result, List<String>vlans,
                                                                                            InterfaceProp prop) {
            if(_logger.isDebugEnabled()) {
                _logger.debug(getClass().getName() + " : _parseInterfaceRunConfigResults() Parsing the show running config interface  command result.");
            }

             // Default when the running config has no "switchport access vlan" line. This value
             // becomes the native vlan and the first entry of a new allowed list.
             prop.accessVlan = "1";
             //Set the list of vlans not in the trunk allowed vlans to the
            // vlans passed into the function.
            prop.vlansNotInAllowedVlans.addAll(vlans);
            StringReader strReader = new StringReader(result);
            BufferedReader bf = new BufferedReader(strReader);
            try {             
               String line = bf.readLine();
               //ignore first line of text
                line = bf.readLine ();
                while (line != null) {
			// Trim the line to remove spaces from the beginning.
			line = line.trim();
                        if (!line.equals(""))
			{
				// Only set the trunkMode to true if the mode is set to trunk.
				if (line.startsWith(SET_IF_TRUNK_MODE_CMD))
				{
					if(_logger.isDebugEnabled()) {
                            _logger.debug( getClass().getName() +  " : _parseInterfaceRunConfigResults() Trunk mode is already set on the interface.");
                                        }
					prop.trunkMode = true;
				}
				// Only set it to true if it's set for the edge-trunk port type
				if (line.startsWith(SET_SPANTREE_PORT_TYPE_CMD) )
				{
                                        if(_logger.isDebugEnabled()) {
                            				_logger.debug(getClass().getName() + " : _parseInterfaceRunConfigResults() Spanning port type mode is already set on the interface.");
                                            }
					prop.spanningPortType = true;
				}
				else
				{
					// Spanning tree lines are excluded from this branch by the else above. The
					// access and allowed-vlan prefixes cannot both match one line, so the order of
					// checks does not change the result.
					if (line.startsWith(SET_ACCESS_VLAN_CMD)) {
                        prop.accessVlan = line.replace(SET_ACCESS_VLAN_CMD, "").trim();
                     }
					else {
                            if (line.startsWith(SET_TRUNK_ALLOWED_VLANS_CMD)) {
                                prop.trunkAllowedVlans = true;
                                line =  line.replace(SET_TRUNK_ALLOWED_VLANS_CMD, "").trim();
                                // Each requested vlan is matched as a whole comma-separated item,
                                // so "10" is not found inside "100". For example, in "1,10,100"
                                // the vlan 10 matches ",10,".
                                for ( String nextVlanNo: vlans ) {
                                    // the vlan is the only allowed vlan
                                    if (line.equals(nextVlanNo)) {
                                        prop.vlansNotInAllowedVlans.remove(nextVlanNo);
                                        continue;
                                    }
                                    
                                    //compare the vlan no. string to the line from the switch
                                    //if any of these are true the vlan no is already in the allowed
                                    //vlan list
                                    if ((line.contains("," + nextVlanNo + ",")) ||
                                       (line.startsWith(nextVlanNo + "," )) ||
                                       (line.endsWith("," + nextVlanNo))){
                                        if(_logger.isDebugEnabled()) {
                                            _logger.debug("N5KFCoEConfigurationCommands : _parseInterfaceRunConfigResults() Vlan " + nextVlanNo
                                                          + " is already in the allowed vlan list on the interface.");
                                        }
                                        // remove this vlan.
                                        prop.vlansNotInAllowedVlans.remove(nextVlanNo);
                                    } else {
                                         // Ranges are only checked when the plain text match
                                         // failed. For example, in "1,100-200,300" vlan 150 is
                                         // only found through the "100-200" item.
                                         if(line.contains("-")) {
                                            String vlanValues[] = line.split(",");
                                            for ( String vlanRange : vlanValues ) {
                                                if (vlanRange.contains("-")) {
                                                     if(_isVlanInRange(vlanRange, nextVlanNo)) {
                                                            if(_logger.isDebugEnabled()) {
                                                                _logger.debug("N5KFCoEConfigurationCommands : _parseInterfaceRunConfigResults() Vlan " + nextVlanNo
                                                                              + " is already in the allowed vlan list on the interface.");
                                                            }
                                                            // remove this vlan.
                                                            prop.vlansNotInAllowedVlans.remove(nextVlanNo);
                                                            break;
                                                     }
                                                }
                                            }
                                         }//if contains - 
                                    }
                                } //end for loop
                                // Set only while processing an allowed-vlan line. Without such a
                                // line it stays false even when vlans is empty, which makes
                                // verifyInterfaceConfig write a new list unless the interface is
                                // already a trunk, which then allows every vlan.
                                if(prop.vlansNotInAllowedVlans.size() == 0) {
                                        prop.vlansInTrunkAllowedVlans = true;
                                }
                            } // end if
                        }
                     }
                     } //line not empty string
                     line = bf.readLine();
                }//while not eql to null       
          } catch(Exception ex) {
                if(_logger.isDebugEnabled()) {
                    _logger.debug("N5KFCoEConfigurationCommands : _parseInterfaceRunConfigResults(), Exception occurred while parsing the interface config ", ex);
                }	
          }		
          // True only when trunk mode, the edge trunk port type and every requested vlan are all
          // present in the running config.
          if ( prop.trunkMode && prop.spanningPortType && prop.vlansInTrunkAllowedVlans ) {
            return true;
          } else {
            return false;
          }
	}
        
        private boolean _isVlanInRange(String vlanRange, String vlanNo) {
             if(_logger.isDebugEnabled()) {
                 _logger.debug(getClass().getName() + " : _isVlanInRange() Checking if Vlan " +  vlanNo + " is in range " + vlanRange);
            }

            // Expects "start-end" with numeric bounds, both inclusive: "100-200" holds 100 and
            // 200. Integer.parseInt throws NumberFormatException on anything else, and the
            // caller's catch ends parsing.
            String[] range = vlanRange.split("-");

            int rangeStart = Integer.parseInt(range[0]);
            int rangeEnd = Integer.parseInt(range[1]);
            
            int vlan = Integer.parseInt(vlanNo);
            
            if ( vlan >= rangeStart && vlan <= rangeEnd ) {
                return true;
            } else {
                return false;
            }  
            
        }
        
	/**
         * Parsing the port channel information of the show port-channel database output.
         * 
		 * @param result - the result from show port-channel database CLI
		 * @return _portChannelMap - map that contains the port channel name vs port information.
		 */

        protected HashMap<String, ArrayList<String>> _parsePortChannelResults(String result)
                                                                   throws Exception {
            if(_logger.isDebugEnabled()) {
                _logger.debug(getClass().getName() + " : _parsePortChannelResults() Parsing the show port channel database command result.");
            }

            final String ETHERNET_STR = "Ethernet";
            final String PORT_CHANNEL_STR = "port-channel";
            final String PORTS_STR = "Ports:";
            HashMap<String, ArrayList<String>> _portChannelMap = new HashMap<String, ArrayList<String>>();
            StringReader strReader = new StringReader(result);
            BufferedReader bf = new BufferedReader(strReader);
	      
            try {
               //skip the first line of command output
                String line = bf.readLine();
                line = bf.readLine();
                ArrayList<String> ports;
                String portChannel = null;
                while (line != null)
                {
                    // Trim the line to remove spaces from the beginning.
                    line = line.trim();
                    if (!line.equals(""))
                    {	
                        if (line.startsWith(PORT_CHANNEL_STR))
                        {
                            ports = new ArrayList<String>();
                            // The map key is the text after "port-channel", so "port-channel10" is
                            // stored as "10".
                            portChannel = line.substring(PORT_CHANNEL_STR.length(), line.length());
                            _portChannelMap.put(portChannel, ports);
                        } else if ( line.startsWith(PORTS_STR) && line.contains(ETHERNET_STR))    {	
                            String data[] = line.split("\\s+");
                            // On a "Ports:" line the port name is the second token. For example,
                            // "Ports: Ethernet1/1 [up]" gives "Ethernet1/1". Later lines that
                            // start with "Ethernet" give their first token instead.
                            String port = data[1];
                            // Ports are added to the most recent port-channel heading. A port line
                            // before any heading finds no list, and the resulting exception is
                            // reported as a parse failure.
                            ports = _portChannelMap.get(portChannel);
                            ports.add(port);
                        } else if (line.startsWith(ETHERNET_STR)) {
                            String data[] = line.split("\\s+");
                            String port = data[0];
                            ports = _portChannelMap.get(portChannel);
                            ports.add(port);
                        }//ethernet in port string	
                    }
                    line = bf.readLine();
                }
                 return _portChannelMap;
            } catch (Exception ex) {
               	// An error dialog with no parent is shown before the exception is rethrown, so
               	// callers see both the dialog and the IOException.
               	Util.errorMessage(null, ex.getMessage());
                throw new IOException("Failed to parse port channel map result.");
            }
	}
	/**
		 * Parsing the show fcoe multi-vfc command
		 * @param result - the result from show fcoe multi-vfc CLI
		 * @return the port channels listed in the output
		 */
	protected List<String> _parseMultiVfcPortChannelResults(String result) throws Exception
	{
                if(_logger.isDebugEnabled()) {
                       _logger.debug(getClass().getName() + " : _parseMultiVfcPortChannelResults() Parsing the show fcoe multi-vfc command result.");
                }

                final String MULTIVFC_STR = "Multi-VFC";
                final String PORT_CHANNEL_STR = "port-channel";

                List<String> _mulitVFCportChannels= new ArrayList<String>();

                StringReader strReader = new StringReader(result);
                BufferedReader bf = new BufferedReader(strReader);
                String portChannel = null;

		try
		{
                   //skip the first line of command output
                    String line = bf.readLine();
                    line = bf.readLine();

                    while (line != null)
                    {
                        // Trim the line to remove spaces from the beginning.
                        line = line.trim();
                        if (!line.equals(""))
                        {
							if (line.startsWith(PORT_CHANNEL_STR))
							{
								// keep the text after "port-channel"
								portChannel = line.substring(PORT_CHANNEL_STR.length(), line.length());
								_mulitVFCportChannels.add(portChannel);
							}
						}
						line = bf.readLine();
					}
					return _mulitVFCportChannels;
		}
		catch (Exception ex)
		{
			Util.errorMessage(null, ex.getMessage());
                throw new IOException("Failed to parse the show fcoe multi-vfc command result.");
		} 
	}

	/**
		 * Parsing the show int brief | in Veth output to return the list of veth interfaces
		 * @param result
		 */
	protected List<String> _parseVethResults(String result) throws Exception
	{
		         if(_logger.isDebugEnabled()) {
                            _logger.debug(getClass().getName() + " : _parseVethResults() Parsing the show int brief | in Veth command result.");
            }
		final String VETH_STR = "Veth";
                
                List<String> vethInterfaces = new ArrayList<String>();

		StringReader strReader = new StringReader(result);
		BufferedReader bf = new BufferedReader(strReader);
		try
		{
		    String line = bf.readLine();
			line = bf.readLine();

			while (line != null)
			{
				// Trim the line to remove spaces from the beginning.
				line = line.trim();
				if (!line.equals(""))
				{
					if (line.startsWith(VETH_STR))
					{
						String data[] = line.split("\\s+");
						// The first token of each Veth row is the interface name. For example,
						// "Veth87 ..." gives "Veth87".
						vethInterfaces.add (data[0]);
					}
				}

				line = bf.readLine();
			}
                return vethInterfaces;
		}
		catch (Exception ex)
		{
            Util.errorMessage(null, ex.getMessage());
			throw new IOException("Failed to parse the how int brief | in Veth  command result.");
		} 
	}

	/**
		 * Parsing the show run interface veth command output to return the name of the interface that
		 * is bound to that veth string
		 * @param result
		 */
	private String _parseInterfaceRunConfigResultsForVethBindingInterface(String result, String vethInterface)
	{
                if(_logger.isDebugEnabled()) {
                     _logger.debug(getClass().getName() + " : _parseInterfaceRunConfigResultsForVethBindingInterface() Parsing the show running config interface  command result.");
                }

		// Start Veth87
		//   description server2/eth1; LLDP
		//   bind interface eth1/15 channel 1
		// no shutdown

		StringReader strReader = new StringReader(result);
		BufferedReader bf = new BufferedReader(strReader);
		//   bind interface port-channel112
                try {
                    String line = bf.readLine();
			// skip the first line
			line = bf.readLine();

			final String BIND_STRING = "bind interface ";

			while (line != null)
			{
				// Trim the line to remove spaces from the beginning.
				line = line.trim();
				if (!line.equals(""))
				{
                                    if (line.startsWith(BIND_STRING))
                                    {
                                       if(_logger.isDebugEnabled()) {
                                            _logger.debug(getClass().getName() + " : _parseInterfaceRunConfigResultsForVethBindingInterface() bind string found for " + vethInterface + " = " + line);
                                        }
                                        // Only the first bind line counts. "bind interface eth1/15
                                        // channel 1" gives "eth1/15", and "bind interface
                                        // port-channel112" gives "port-channel112".
                                        String interfaceSubString = line.substring(BIND_STRING.length(), line.length());
					String data[] = interfaceSubString.split(" ");
                                        return data[0];
                                    }
                                }
                            line = bf.readLine();
                }
                //no binding interface found
                return null;
            } catch(Exception ex) {
                if(_logger.isDebugEnabled()) {
                    _logger.debug("N5KFCoEConfigurationCommands : _parseInterfaceRunConfigResultsForVethBindingInterface(), Exception occurred while parsing the interface config ", ex);
                }
                // A parse failure is treated the same as no binding, so the veth is left out
                // rather than aborting the whole scan.
                return null;

            }
        }


	/**
         * Get all Port Channels in _portChannelMap
         * @return Map<String, ArrayList<String>>
         * @throws Exception 
         */
        public HashMap<String, ArrayList<String>> getPortChannelMap() throws Exception   {
            if(_logger.isDebugEnabled()) {
                _logger.debug(getClass().getName() + " : getPortChannelMap() Getting the port channel map fromt the switch.");
            }
		//read the show port-channel database into a hash map
		sendCommand(SHOW_ETH_PCHNL_CMD);
                String result = readPrompt();
		return _parsePortChannelResults(result);
	}

	public  List<String> getMultiVfcPortChannels() throws Exception   {
                 if(_logger.isDebugEnabled()) {
                    _logger.debug(getClass().getName() + " : getMultiVfcPortChannels() Getting the port channel map fromt the switch.");
                 }
		//read the show fcoe multi-vfc output into a list
		sendCommand(SHOW_FCOE_VFC_MULTI_VFC);
                return _parseMultiVfcPortChannelResults (readPrompt());
	}

	
         /**
         * Get all the ethernet ports that are bound to some veth so that
         * these ports can be filtered out from the port channel creation
         * process
         * @return List<String>
         */
        public List<String> getEthernetPortsBoundToVeth() throws Exception   {       
            sendCommand(SHOW_VETH_CMD);
            String result = readPrompt();
            List<String> vethInterfaces = _parseVethResults(result);
            List<String> ethBoundToVeth = new ArrayList<String>();
            
            for(String nextVeth : vethInterfaces) {
                // One show command is sent per veth, so the time taken grows with the number of
                // veth interfaces. The returned names can be ethernet ports or port channels,
                // exactly as written in the bind line.
                sendCommand(SHOW_RUNNING_CFG_INTERFACE_CMD + " " + nextVeth.trim());
                result = readPrompt();
                String ethInterface = _parseInterfaceRunConfigResultsForVethBindingInterface(result, nextVeth);
                if(ethInterface != null ) {
                    ethBoundToVeth.add(ethInterface);
                }
            }
            return ethBoundToVeth;
        }

        /**
         * Set the switch interface to config mode and
         * stays in config mode to send other commands
         * otherwise the client must explicitly exit the
         * config mode 	    
         * @param interfaceName - name of the switch interface
         * @throws Exception error occurred during execution
         */
        public synchronized void setInterfaceConfigMode(String interfaceName)  throws Exception, UnAuthorizedUserException {
            if(_logger.isDebugEnabled()) {
                _logger.debug(getClass().getName() + " : setInterfaceConfigMode() Entering the config mode on interface " + interfaceName);
            }
                // Leaves the session in interface config mode; no exit is sent. The output of
                // these two commands is not checked for errors, only read up to the prompt.
                sendCommand(CONFIG_CMD);
                vsh.expect("#");
                
                sendCommand(INTERFACE_CMD + interfaceName);
                vsh.expect("#");
        }
        /**
         * Returns a HashSet of the port monitor interfaces.
         * @return the interfaces configured with switchport monitor
         * @throws Exception
         */
        public HashSet<String> getSwitchPortMonitorPorts()  throws Exception {
            if(_logger.isDebugEnabled()) {
                _logger.debug(getClass().getName() + " : getSwitchPortMonitorPorts() Getting the switchport monitor interfaces from the switch.");
            }
            // With no interface argument the running config of all interfaces is read in a single
            // command.
            sendCommand(SHOW_RUNNING_CFG_INTERFACE_CMD);
            String result = readPrompt();
            return _parseSwitchPortMonitorResults(result);
        }
        
         /**
	     * Parsing the switch port monitor command result
	     * and the port monitor ports.
	     * Each "interface" line gives the current port, a following
         * "switchport monitor" line marks it as a monitor port.
	     * @param result
	     * @return the port monitor ports
	     */
        private HashSet<String> _parseSwitchPortMonitorResults(String result)  throws Exception {
        if(_logger.isDebugEnabled()) {
                _logger.debug(getClass().getName() + " : _parseSwitchPortMonitorResults() Parsing the switchport monitor command result.");
        }
	    final String INTERFACE_STR = "interface";
	    final String SWITCHPORT_MONITOR_STR = "switchport monitor";
       
        HashSet<String> _switchPortMonitorPorts = new HashSet<String>();
	    StringReader strReader = new StringReader(result);
	    BufferedReader bf = new BufferedReader(strReader);

            try {

               //skip first line
               String line = bf.readLine();
               line = bf.readLine();

                // A monitor line seen before any "interface" line is recorded under the empty
                // name.
                String port = "";
                while (line != null) {
                        // Trim the line to remove spaces from the beginning.
                        line = line.trim ();
                        if (!line.equals("")) {
                            if (line.startsWith(INTERFACE_STR)) {
                                // "interface Ethernet1/1" gives the port name "Ethernet1/1". That
                                // port becomes current for every following line until the next
                                // interface line.
                                line = line.replace(INTERFACE_STR, "");
                                port = line.trim ();
                            }
                            else if (line.startsWith(SWITCHPORT_MONITOR_STR)) {
                               _switchPortMonitorPorts.add(port);
                            }
                        }
                    line = bf.readLine ();
                }
            return _switchPortMonitorPorts;
       }
        catch (Exception ex) {
                Util.errorMessage(null, ex.getMessage());
                throw new IOException("Failed to parse switch port monitor result.");
        }
       
     }
         /**
         * Holds the properties parsed from the show run interface command.
         */
        class InterfaceProp {
        /**
         * Stays null until _parseInterfaceRunConfigResults sets it. Fill a new instance on every
         * call, because vlansNotInAllowedVlans is appended to and never cleared.
         */
        String accessVlan;
        //indicates if interface in in trunk mode
        boolean trunkMode;
        // edge trunk flag
        boolean spanningPortType;
        // indicates that the interface has a trunk allowed vlan list
        boolean trunkAllowedVlans;
        // if switchport  allowed vlan contains ALL the requested vlans
        boolean vlansInTrunkAllowedVlans;
        // list of vlans that are not allowed over existing trunk
        List<String> vlansNotInAllowedVlans;

        public InterfaceProp() {
            trunkMode = false;
            spanningPortType = false;
            trunkAllowedVlans = false;
            vlansInTrunkAllowedVlans = false;
            vlansNotInAllowedVlans = new ArrayList<String>();
        }

        }

}
