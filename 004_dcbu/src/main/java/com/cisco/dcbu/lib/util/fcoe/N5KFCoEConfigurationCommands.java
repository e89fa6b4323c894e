/*
 * Sends command-line strings to a switch session to read and change an interface's ethernet
 * settings: trunk mode, native VLAN, spanning-tree edge trunk port type and allowed VLANs. Each
 * query method sends a show command, reads the reply up to the prompt, and parses it line by line
 * into a VLAN set, a port-channel map or a set of monitor-port names. verifyInterfaceConfig first
 * calls populateCurrentInterfaceConfiguration, whose parser fills the protected state fields. It
 * then enters interface config mode and sends only the settings those fields report as missing.
 * Each setter reads the switch's reply and throws if the reply holds an error message.
 */
package com.cisco.dcbu.lib.util.fcoe;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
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

public class N5KFCoEConfigurationCommands extends AbstractFCoEConfigCommands  {
    /* configuration mode command */
    private static String CONFIG_CMD                        = "config terminal";

    /* ethernet commands */
    private static final String SET_IF_TRUNK_MODE_CMD               = "switchport mode trunk";
    private static final String SET_SPANTREE_PORT_TYPE_CMD          = "spanning-tree port type edge trunk";
    private static final String SET_ACCESS_VLAN_CMD                 = "switchport access vlan";
    private static final String SET_TRUNK_NATIVE_VLAN_CMD           = "switchport trunk native vlan";
    private static final String SET_TRUNK_ALLOWED_VLANS_CMD         = "switchport trunk allowed vlan";
    private static final String SET_ADD_TRUNK_ALLOWED_VLANS_CMD     = "switchport trunk allowed vlan add";
    
    private static final String INTERFACE_CMD                       = "interface ";
    private static final String VLAN_CMD                            = "vlan ";
    
    /* query ethernet commands */
    private static final String SHOW_ETH_PCHNL_CMD                  = "show port-channel database";
    private static final String SHOW_RUNNING_CFG_INTERFACE_CMD      = "show running-config interface";
    private static final String SHOW_VLAN_CMD                       = "show vlan";
    
    /* query states */
    protected HashMap<String, ArrayList<String>> _portChannelMap;

    /**
     * These fields hold the result of the last _parseInterfaceRunConfigResults call, and
     * verifyInterfaceConfig reads them to choose which commands to send, so the parse must run
     * first.
     */
    protected boolean trunkMode = false;
    protected boolean spanningPortType = false;
    protected boolean trunkAllowedVlans = false;
    protected boolean vlansInTrunkAllowedVlans = false;
    /**
     * Holds the requested VLANs not yet found on any allowed-vlan line; it becomes the list passed
     * to the "add" command.
     */
    protected List<String> vlansNotInAllowedVlans = new ArrayList<String>();
    /**
     * Stays "1" unless the running config shows a "switchport access vlan" line, and is reused as
     * the trunk native VLAN.
     */
    protected String accessVlan = "1";
    
	/**
	 * Because this field is static, it is shared by all instances; resetFlags writes it, and the
	 * hasEthWriteAccess method does not read it.
	 */
	protected static boolean hasEthWriteAccess = false;
	private StringBuffer errorBuffer = new StringBuffer();
    
    public N5KFCoEConfigurationCommands(JFrame frame, SnmpPeer peer) {
        super(frame, peer);
    }
    
    /**
     * The command names no interface, so the session must already be in interface config mode
     * through setInterfaceConfigMode; ifIndex is not part of the command text. The same holds for
     * the other interface setters here.
     */
    public void setTrunkNativeVlan(int ifIndex, String vlanNo) throws Exception {
        sendCommand(SET_TRUNK_NATIVE_VLAN_CMD + " " + vlanNo);    
        checkForError();
    }

    public void setAllowedVlansToInterface(int ifIndex, String vlans) throws Exception {
        sendCommand(SET_TRUNK_ALLOWED_VLANS_CMD + " " + vlans);
        checkForError();
    }
    
    public void addAllowedVlanToInterface(int ifIndex, String vlanNo) throws Exception {
        sendCommand(SET_ADD_TRUNK_ALLOWED_VLANS_CMD + " " + vlanNo);
        checkForError();
    }	
    
	/**
	 * Clears the buffer so that it holds only this command's reply, then lets vsh.expect fill it
	 * while waiting for "#".
	 */
	private void checkForError() throws Exception {
		this.errorBuffer.setLength(0);
		vsh.expect("#", errorBuffer);
		
		// The first and last lines of the reply are dropped and the middle lines are joined
		// without separators, so "cmd\nERROR: bad\nsw#" yields "ERROR: bad". A reply of two lines
		// or fewer is never treated as an error.
		String lines[] = errorBuffer.toString().split("\n");
		if(lines.length > 2) {			
			StringBuilder errorMsg = new StringBuilder();
			for (int i = 1; i < (lines.length -1); i++) {
				errorMsg.append(lines[i]);
			}
			
			String errorString = errorMsg.toString().trim();
			// Any non-empty text throws, unless it starts with "Warning" or its first 11
			// characters match four digits, a space, three letters and one or two digits; the
			// length test keeps substring from failing on short text.
			if(errorString.length() > 0 && !errorString.startsWith("Warning") && (errorString.length() < 11 || !errorString.substring(0, 11).matches("\\d{4} [a-z,A-Z]{3}\\s{1,2}\\d{1,2}"))) {
				throw new Exception(errorMsg.toString().trim());
			}
		}
	}
    
    /* Create VLAN method would check for config write access, enter
     * switch config mode, and then send the create vlan command.
     */
	public void createVlan(String vlanNo) throws Exception, UnAuthorizedUserException {
		if (hasEthWriteAccess()) {
			sendCommand(CONFIG_CMD);
			// Waiting for the prompt here consumes the config-mode reply before the vlan command
			// is sent, so checkForError reads only the vlan command's output.
			vsh.expect("#");
			sendCommand(VLAN_CMD + vlanNo);
			checkForError();
		} else {
			throw new UnAuthorizedUserException(
			        "User does not have permission to create vlans on the switch.");
		}
	}
	
	/* Get All vlan info. It executes SHOW_VLAN_CMD, parses its result and 
	 * returns set of VLANs.
	 * */
	public Set<Integer> getAllVlans() throws Exception {
		if (_logger.isDebugEnabled()) _logger.debug(getClass().getName() + " : getAllVlans() Getting all provisioned vlans from the switch.");
		    sendCommand(SHOW_VLAN_CMD);
		    String result = readPrompt();
		    return _parseVLANDataResult(result);
	}
	
	/**
	 * Skips the header line and keeps only lines that start with digits followed by whitespace.
	 * For example, "100  vlan100  active" adds 100. The TreeSet returns the VLANs sorted, with
	 * duplicates dropped.
	 */
	private TreeSet<Integer> _parseVLANDataResult(String result) throws Exception {
		if (_logger.isDebugEnabled()) _logger.debug(getClass().getName() + " : _parseVLANDataResult() Parsing the " + SHOW_VLAN_CMD + " command result.");
		  TreeSet<Integer> vlanSet = new TreeSet<Integer>();
		  StringReader stringReader = new StringReader(result);
		  BufferedReader reader = new BufferedReader(stringReader);
		  try {
			    String line = reader.readLine(); // skip first line
			    line = reader.readLine();
			    while (line != null) {
				     line = line.trim();
				     if (!(line.equals("")) && line.matches("\\d+\\s.*")) {
					      String vlanStr = line.split(" ")[0].trim();
					      addVlan(vlanStr, vlanSet);
				     }
				     line = reader.readLine();
			    }
		  } catch (IOException ex) {
			    throw new IOException(
		       " Error occurred during VLANData Result parsing. Error details : " + ex.getMessage());
		  }
		  return vlanSet;
	}

	/**
	 * Strips every "vlan" text, then expands each comma-separated part, with range ends included:
	 * "10-12,20" adds 10, 11, 12 and 20. A non-numeric part throws NumberFormatException, which
	 * the IOException handler in the caller does not catch.
	 */
	private void addVlan(String vlanStr, TreeSet<Integer> vlanSet) {
		vlanStr = vlanStr.replace("vlan", "").trim();
		String[] vlanRanges = vlanStr.split(",");
		for(String vlanRange : vlanRanges){
			if(vlanRange.contains("-")) {
				String[] range = vlanRange.split("-");
				int rangeStart = Integer.parseInt(range[0]);
				int rangeEnd = Integer.parseInt(range[1]);
				int count = rangeStart;
				while(count <= rangeEnd) {
					vlanSet.add(count);
					count++;
				}
			} else {
				vlanSet.add(Integer.parseInt(vlanRange));
			}
		}		

	}
	
    /* Set the interface spanning-tree port type */
    public void setInterfaceSpanningPortType(int ifIndex) throws Exception {
        sendCommand(SET_SPANTREE_PORT_TYPE_CMD);
        checkForError();
    }
   
    /* Set the interface Trunk Mode */
    public void setInterfaceTrunkMode(int ifIndex) throws Exception {
        sendCommand(SET_IF_TRUNK_MODE_CMD);
        checkForError();
    }

	public void verifyInterfaceConfig(String interfaceName, List<String> vlans,
	        boolean isNPVEnabled, boolean isVfcTrunkingSupported) throws Exception,
			UnAuthorizedUserException {
		if (_logger.isDebugEnabled()) _logger.debug(getClass().getName()
		        + " : verifyInterfaceConfig() Verifying the ethernet configuration on interface "
		        + interfaceName);
		// A false result means trunk mode, the spanning-tree port type or at least one requested
		// VLAN is missing. Only in that case is any configuration sent.
		boolean validResult = populateCurrentInterfaceConfiguration(
		        interfaceName, vlans);
		if (!validResult) {
			if (_logger.isDebugEnabled()) _logger.debug(getClass().getName()
			        + " : verifyInterfaceConfig() Missing ethernet configuration on the switch, "
			        + "trying to make the required config changes.");

			if (!hasEthWriteAccess()) {
				throw new UnAuthorizedUserException(
				        "User does not have permission to execute ethernet config commands.");
			}

			int ifIndex = IfIndexUtil.nameToIfIndex(interfaceName);

			// The switch CLI takes "port-channel" names, so the name is renamed after ifIndex is
			// computed from the original name.
			interfaceName = interfaceName.replace("eth-channel", "port-channel");
			setInterfaceConfigMode(interfaceName);

			// Set trunk mode and native vlan if trunk mode is missing
			if (!trunkMode) {
				setInterfaceTrunkMode(ifIndex);
				// The native VLAN is set only together with trunk mode, using the parsed access
				// VLAN, or "1" when the interface had none.
				setTrunkNativeVlan(ifIndex, accessVlan);
			}

			// When vfc trunking is supported, the port type is never changed, even if it is
			// missing.
			if (!spanningPortType && !isVfcTrunkingSupported) {
				setInterfaceSpanningPortType(ifIndex);
			}

			// Set all of the vlans to this CEE interface:
			if (!vlansInTrunkAllowedVlans && (trunkAllowedVlans || !trunkMode)) {
				if (!trunkAllowedVlans) {
					StringBuilder vlanList = new StringBuilder(accessVlan);
					for (String nextVlan : vlans) {
						vlanList.append(",").append(nextVlan);
					}
					setAllowedVlansToInterface(ifIndex, vlanList.toString());
				} else {
					// Adds only the VLANs the parse did not find. For example, an allowed list of
					// "1,100" and a request for [100, 200] send "add 200".
					StringBuilder vlanList = null;
					for (String nextVlan : vlansNotInAllowedVlans) {
						if (vlanList == null) {
							vlanList = new StringBuilder(nextVlan);
						} else {
							vlanList.append(",").append(nextVlan);
						}
					}
					addAllowedVlanToInterface(ifIndex, vlanList.toString());
				}
			}
		}
	}

	/* Method that parses the command result of SHOW_RUNNING_CFG_INTERFACE_CMD 
	 * to get the current interface configuration.
	 * */
	public boolean populateCurrentInterfaceConfiguration(String interfaceName, List<String> vlanNo)
	        throws Exception {
		vsh.learn();
		// The same rename as in verifyInterfaceConfig, so the show command also uses the
		// port-channel form.
		interfaceName = interfaceName.replace("eth-channel", "port-channel");
		sendCommand(SHOW_RUNNING_CFG_INTERFACE_CMD + " " + interfaceName.trim());
		String result = readPrompt();
		return _parseInterfaceRunConfigResults(result, vlanNo);
	}

	private boolean _parseInterfaceRunConfigResults(String result, List<String> vlans) {
		if (_logger.isDebugEnabled()) _logger.debug(getClass().getName()
		        + " : _parseInterfaceRunConfigResults() Parsing the show running config interface "
		        + " command result.");

		// All state is reset on every parse, so values from a previous interface never carry over.
		// vlansNotInAllowedVlans starts as a copy of the request, and entries are removed as they
		// are found.
		trunkMode = false;
		spanningPortType = false;
		vlansInTrunkAllowedVlans = false;
		trunkAllowedVlans = false;
		accessVlan = "1";

		vlansNotInAllowedVlans.clear();
		vlansNotInAllowedVlans.addAll(vlans);
		StringReader stringReader = new StringReader(result);
		BufferedReader reader = new BufferedReader(stringReader);

		try {
			String line = reader.readLine(); // skip first line
			line = reader.readLine();
			while (line != null) {
				line = line.trim();

				if (!(line.equals(""))) {
					if (line.startsWith(SET_IF_TRUNK_MODE_CMD)) {
						if (_logger.isDebugEnabled()) _logger.debug(getClass().getName()
						        + " : _parseInterfaceRunConfigResults() Trunk mode is already "
						        + "set on the interface.");
						trunkMode = true;
					}
					if (line.startsWith(SET_SPANTREE_PORT_TYPE_CMD)) {
						if (_logger.isDebugEnabled()) _logger.debug(getClass().getName()
						        + " : _parseInterfaceRunConfigResults() Spanning port type mode is "
						        + "already set on the interface.");
						spanningPortType = true;
					}
					if (line.startsWith(SET_ACCESS_VLAN_CMD)) {
						accessVlan = line.replace(SET_ACCESS_VLAN_CMD, "").trim();
					}
					// The prefix removal leaves only the list text. The list text is matched
					// against each requested VLAN: first the whole text, then the VLAN bounded by
					// commas at the middle, start or end, so "10" does not match "100".
					if (line.startsWith(SET_TRUNK_ALLOWED_VLANS_CMD)) {
						trunkAllowedVlans = true;
						line = line.replace(SET_TRUNK_ALLOWED_VLANS_CMD, "").trim();
						for (String nextVlanNo : vlans) {
							if (line.equals(nextVlanNo)) {
								// remove from this list:
								vlansNotInAllowedVlans.remove(nextVlanNo);
							} else if (line.contains("," + nextVlanNo + ",")
							        || line.startsWith(nextVlanNo + ",") || line.endsWith("," + nextVlanNo)) {
								if (_logger.isDebugEnabled()) _logger.debug("N5KFCoEConfigurationCommands "
								        + ": _parseInterfaceRunConfigResults() Vlan "
								        + nextVlanNo
								        + " is already in the allowed vlan list on the interface.");
								vlansNotInAllowedVlans.remove(nextVlanNo);
							} else {
								// If no exact match is found, each "a-b" range is checked. For
								// example, "1,100-150" with VLAN "120" finds 120 inside 100-150.
								if (line.contains("-")) {
									String[] vlanValues = line.split(",");
									for (String vlanRange : vlanValues) {
										if (vlanRange.contains("-")) {
											if (_isVlanInRange(vlanRange, nextVlanNo)) {
												if (_logger.isDebugEnabled()) _logger.debug("N5KFCoEConfigurationCommands : _parseInterfaceRunConfigResults() "
												        + "Vlan "
												        + nextVlanNo
												        + " is already in the allowed vlan list on the interface.");
												vlansNotInAllowedVlans.remove(nextVlanNo);
												break;
											}
										}
									}
								}
							}
						}

						// Check if all vlans were found:
						if (vlansNotInAllowedVlans.size() == 0) {
							// This check runs after each allowed-vlan line, and the missing list
							// carries over between lines, so VLANs spread over several lines still
							// count as found.
							vlansInTrunkAllowedVlans = true;
						}
					}
				}
				line = reader.readLine();
			}
		} catch (Exception ex) {
			if (_logger.isDebugEnabled()) _logger.debug("N5KFCoEConfigurationCommands : _parseInterfaceRunConfigResults(), "
			        + "Exception occurred while parsing the interface config ", ex);
		}
		// Returns true only when all three settings are present; trunkAllowedVlans alone does not
		// count.
		if (trunkMode && spanningPortType && vlansInTrunkAllowedVlans) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Both range ends are included: "100-150" contains "100" and "150". A range without a second
	 * bound or with non-numeric parts throws.
	 */
	private boolean _isVlanInRange(String vlanRange, String vlanNo) {
		if (_logger.isDebugEnabled()) _logger.debug(getClass().getName() + " : _isVlanInRange() "
		                + "Checking if Vlan " + vlanNo + " is in range " + vlanRange);
		String[] range = vlanRange.split("-");
		int rangeStart = Integer.parseInt(range[0]);
		int rangeEnd = Integer.parseInt(range[1]);
		int vlan = Integer.parseInt(vlanNo);
		if (vlan >= rangeStart && vlan <= rangeEnd) {
			return true;
		} else {
			return false;
		}
		
	}

    /* Port Channel parsing would parse the switch result of 
     * port channel command and populate the port channel map 
     * which consists of list of port channels and each port 
     * channel consists of list of ports associated with it.
     * */
	protected HashMap<String, ArrayList<String>> _parsePortChannelResults(
	        String result) throws Exception {
		if (_logger.isDebugEnabled()) _logger.debug(getClass().getName()
		        + " : _parsePortChannelResults() Parsing the show port channel database "
		        + "command result.");
		final String ETHERNET_STR = "Ethernet";
		final String PORT_CHANNEL_STR = "port-channel";
		final String PORTS_STR = "Ports:";

		// Each call replaces the shared field with a new map, so earlier results are dropped.
		_portChannelMap = new HashMap<String, ArrayList<String>>();

		StringReader stringReader = new StringReader(result);
		BufferedReader reader = new BufferedReader(stringReader);

		try {
			String line = reader.readLine();
			line = reader.readLine();
			String portChannel = null;
			while (line != null) {
				line = line.trim();
				if (!(line.equals(""))) {
					if (line.startsWith(PORT_CHANNEL_STR)) {
						ArrayList<String> ports = new ArrayList<String>();
						// The key is the text after the prefix, so "port-channel10" is stored as
						// "10". A repeated header replaces that channel's port list.
						portChannel = line.substring(PORT_CHANNEL_STR.length(), line.length());

						_portChannelMap.put(portChannel, ports);
					} else if (line.startsWith(PORTS_STR) && line.contains(ETHERNET_STR)) {
						// On a "Ports:" line the port is the second whitespace-separated token; on
						// a bare "Ethernet" line below, it is the first token.
						String[] data = line.split("\\s+");
						String port = data[1];
						// A port line that appears before any port-channel header finds no list.
						// The resulting exception is turned into the IOException below.
						ArrayList<String> ports = _portChannelMap.get(portChannel);
						ports.add(port);
					} else if (line.startsWith(ETHERNET_STR)) {
						String[] data = line.split("\\s+");
						String port = data[0];
						ArrayList<String> ports = _portChannelMap.get(portChannel);
						ports.add(port);
					}
				}
				line = reader.readLine();
			}
		} catch (Exception ex) {
			// The message is passed to Util.errorMessage before the generic IOException is thrown,
			// which drops the original cause.
			Util.errorMessage(null, ex.getMessage());
			throw new IOException("Failed to parse port channel map result.");
		}
		return _portChannelMap;
	}

	public HashMap<String, ArrayList<String>> getPortChannelMap()
			throws Exception {
		if (_logger.isDebugEnabled()) _logger.debug(getClass().getName()
		        + " : getPortChannelMap() Getting the port channel map fromt the switch.");
			sendCommand(SHOW_ETH_PCHNL_CMD);
			String result = readPrompt();
			return _parsePortChannelResults(result);
	}

    /* Get the switch to the ETHERNET config mode for the specific 
     * interface.
     * */
	public void setInterfaceConfigMode(String interfaceName) throws Exception,
			UnAuthorizedUserException {
		if (_logger.isDebugEnabled()) _logger.debug(getClass().getName()
		        + " : setInterfaceConfigMode() Entering the config mode on "
		        + "interface " + interfaceName);
		String command = "";
		// Leaves the session in interface config mode. The setters and the port-type and
		// trunk-mode commands depend on this because their commands name no interface.
		sendCommand(CONFIG_CMD);
		vsh.expect("#");
		command = INTERFACE_CMD + interfaceName;
		sendCommand(command);
		vsh.expect("#");			
			

	}


    /** Always reports that the logged in user has write access */
    public boolean hasEthWriteAccess() {
     return true; 
    }
    
    public HashSet<String> getSwitchPortMonitorPorts() throws Exception {
		if (_logger.isDebugEnabled()) _logger.debug(getClass().getName()
		        + " : getSwitchPortMonitorPorts() Getting the switchport monitor "
		        + "interfaces from the switch.");
			// Without an interface name, the command returns the running config of every
			// interface, and the parser scans all of it.
			sendCommand(SHOW_RUNNING_CFG_INTERFACE_CMD);
			String result = readPrompt();
			return _parseSwitchPortMonitorResults(result);		
    }
    
	private HashSet<String> _parseSwitchPortMonitorResults(String result)
			throws Exception {
		if (_logger.isDebugEnabled()) _logger.debug(getClass().getName()
		        + " : _parseSwitchPortMonitorResults() Parsing the switchport "
		        + "monitor command result.");
		final String INTERFACE_STR = "interface";
		final String SWITCHPORT_MONITOR_STR = "switchport monitor";
		
		HashSet<String> _switchPortMonitorPorts = new HashSet<String>();
		
		StringReader stringReader = new StringReader(result);
		BufferedReader reader = new BufferedReader(stringReader);

		try {
			String line = reader.readLine();
			line = reader.readLine();
			String port = "";
			while (line != null) {
				line = line.trim();
				if (!(line.equals(""))) {
                    // Each "interface" line becomes the current port, and a later "switchport
                    // monitor" line records that port. A monitor line seen before any interface
                    // line records "".
                    if (line.startsWith(INTERFACE_STR)) {
                        line = line.replace(INTERFACE_STR, "");
                        port = line.trim();
                    } else if (line.startsWith(SWITCHPORT_MONITOR_STR)) {
                        _switchPortMonitorPorts.add(port);
                    }
				}
				line = reader.readLine();
			}
		} catch (Exception ex) {
			Util.errorMessage(null, ex.getMessage());
			throw new IOException("Failed to parse switch port monitor result.");
		}
		return _switchPortMonitorPorts;
	}

    /**
     * Clears the parsed flags and the static access flag, but leaves accessVlan and
     * vlansNotInAllowedVlans unchanged; the next interface parse resets those.
     */
    public void resetFlags() {
        /* state variables */
        trunkMode = false;
        spanningPortType = false;
        trunkAllowedVlans = false;
        vlansInTrunkAllowedVlans = false;
        hasEthWriteAccess = false;
    }
	
}
