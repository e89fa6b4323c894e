/*
 * Runs NX-OS style CLI commands over the inherited session to check and set the FCoE-related
 * Ethernet config of an interface. One shared instance is kept per process, and getInstance
 * rebinds it when a different peer is requested. The query methods send a show command, read up to
 * the next prompt with readPrompt, and parse the text line by line, always skipping the first
 * line. verifyInterfaceConfig parses the interface's running config into the flag fields and then
 * uses those flags to decide which setters to call. The write-access answer is probed once and
 * cached until a peer change or resetFlags clears it.
 */
package com.cisco.dcbu.portland.lib.util.fcoe;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JFrame;

/**
 * N5K implementation of the fcoe configuration commands.
 */
public class N5KFCoEConfigurationCommands extends AbstractFCoEConfigCommands 
{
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
	private static final String SHOW_RUNNING_CFG_INTERFACE_CMD = "show running-config interface";
	private static final String SHOW_VLAN_CMD = "show running-config | grep ^vlan";
	
	/**
	 * Replaced with a new map on every _parsePortChannelResults call.
	 */
	private HashMap<String, ArrayList<String>> _portChannelMap;
	/**
	 * These four flags and accessVlan are set by _parseInterfaceRunConfigResults and read by
	 * verifyInterfaceConfig to choose which settings to apply.
	 */
	private boolean trunkMode = false;
	private boolean spanningPortType = false;
	private boolean trunkAllowedVlans = false;
	private boolean vlanInTrunkAllowedVlans = false;
	/**
	 * Default used when the interface config has no access-vlan line; it is used as the native
	 * VLAN and as the first allowed VLAN.
	 */
	private String accessVlan="1";
	/**
	 * ethAccessSet records that hasEthWriteAccess holds a probed answer. When it is false, the
	 * next hasEthWriteAccess call probes again.
	 */
	private boolean ethAccessSet;
	private boolean hasEthWriteAccess;
	
	private static N5KFCoEConfigurationCommands _instance;
	
	private N5KFCoEConfigurationCommands(JFrame frame, SnmpPeer peer)
	{
		super(frame, peer);
	}
	
	/**
	 * When the peer changes, the old session is closed and the cached access answer is dropped, so
	 * the next connect and access check run against the new switch. When the peer is the same, the
	 * frame argument is ignored.
	 */
	public static synchronized N5KFCoEConfigurationCommands getInstance(JFrame frame, SnmpPeer peer)
	{
		if(_instance == null)
		{			
			_instance = new N5KFCoEConfigurationCommands(frame, peer);
		}
		else
		{
			if(!_instance.peer.equals(peer))
			{
				_instance.ethAccessSet = false;
				_instance.disconnect();
				_instance.update(frame, peer);
			}			
		}
		return _instance;
	}
	
	/**
	 * Each setter below sends one line and waits for a prompt containing "#". They assume the
	 * session is already in interface config mode.
	 */
	public void setTrunkNativeVlan(String vlanNo) throws IOException 
	{
		sendCommand(SET_TRUNK_NATIVE_VLAN_CMD + " " + vlanNo);
		vsh.expect("#");
	}
	
	public void setAllowedVlansToInterface(String vlans) throws IOException 
	{
		sendCommand(SET_TRUNK_ALLOWED_VLANS_CMD + " " + vlans);
		vsh.expect("#");
	}
	
	public void addAllowedVlanToInterface(String vlanNo) throws IOException 
	{
		sendCommand(SET_ADD_TRUNK_ALLOWED_VLANS_CMD + " " + vlanNo);
		vsh.expect("#");
	}

	/**
	 * Enters global config and then "vlan N". The access check may itself send config commands
	 * first if no cached answer exists.
	 */
	public void createVlan(String vlanNo) throws IOException,UnAuthorizedUserException 
	{
		if(hasEthWriteAccess())
		{
			sendCommand(CONFIG_CMD);
			vsh.expect("#");
			sendCommand(VLAN_CMD + vlanNo);
			vsh.expect("#");
		}
		else
		{
			throw new UnAuthorizedUserException("User does not have permission to create vlans on the switch.");
		}
	}
	
	public Set<Integer> getAllVlans() throws IOException 
	{
		DefaultLogger._DefLogger.debug("N5KFCoEConfigurationCommands : getAllVlans() Getting all provisioned vlans from the switch.");
		// The grep keeps only running-config lines that start with "vlan", so the parser sees
		// lines such as "vlan 1,10-12".
		sendCommand(SHOW_VLAN_CMD);
		String result = readPrompt();
		return _parseVLANDataResult(result);
	}
	
	/**
	 * Each matching line is expanded into single VLAN numbers. The TreeSet drops duplicates and
	 * returns them in ascending order.
	 */
	private TreeSet<Integer> _parseVLANDataResult(String result) throws IOException 
	{
		DefaultLogger._DefLogger.debug("N5KFCoEConfigurationCommands : _parseVLANDataResult() Parsing the show vlan command result.");
		
    	TreeSet<Integer> vlanSet = new TreeSet<Integer>();
    	
        StringReader strReader = new StringReader(result);
        BufferedReader bf = new BufferedReader(strReader);
        try
        {
	        // The first line is the echoed command, skip it
	        String str = bf.readLine();
	       
	        str = bf.readLine();
	        
	        while(str!=null)
	        {
	        	str = str.trim();
	        	if(!str.equals("") && str.startsWith("vlan"))
	        	{
	        		addVlan(str,vlanSet);
	        	}
	        	str = bf.readLine();
	        }	        
        }
        catch (IOException ex) 
        {
        	throw new IOException(" Error occurred during VLANData Result parsing. Error details : "+ex.getMessage());        	
		}	
        return vlanSet;
	}
	
	/**
	 * Example: "vlan 1,10-12" becomes "1,10-12", which adds 1, 10, 11 and 12. A token that is not
	 * an integer throws NumberFormatException, which is not caught here or in the caller, and so
	 * leaves getAllVlans.
	 */
	private void addVlan(String vlanStr, TreeSet<Integer> vlanSet)
	{
		vlanStr = vlanStr.replace("vlan", "");
		vlanStr = vlanStr.trim();
		String[] vlanRanges = vlanStr.split(",");
		for(String vlanRange : vlanRanges)
		{
			if(vlanRange.contains("-"))
			{
				String[] range = vlanRange.split("-");
				int rangeStart = Integer.parseInt(range[0]);
				int rangeEnd = Integer.parseInt(range[1]);
				for(int count = rangeStart;count<=rangeEnd;count++)
				{
					vlanSet.add(count);
				}				
			}
			else
			{
				vlanSet.add(Integer.parseInt(vlanRange));
			}
		}
	}

	public void setInterfaceSpanningPortType() throws IOException 
	{
		sendCommand(SET_SPANTREE_PORT_TYPE_CMD);
		vsh.expect("#");
	}
	
	public void setInterfaceTrunkMode() throws IOException 
	{
		sendCommand(SET_IF_TRUNK_MODE_CMD);
		vsh.expect("#");
	}	
	
	/**
	 * First reads and parses the interface's running config. Only if trunk mode, the spanning-tree
	 * edge trunk type and the VLAN are not all present does it need write access and apply what is
	 * missing, and it stays in interface config mode afterwards.
	 */
	public void verifyInterfaceConfig(String interfaceName, String vlanNo) throws IOException,UnAuthorizedUserException 
	{
		DefaultLogger._DefLogger.debug("N5KFCoEConfigurationCommands : verifyInterfaceConfig() Verifying the ethernet configuration on interface " + interfaceName);
		// vsh.learn() is called before the show command is sent.
		vsh.learn();
		sendCommand(SHOW_RUNNING_CFG_INTERFACE_CMD + " " + interfaceName.trim());		
		String result = readPrompt();
		boolean validResult = _parseInterfaceRunConfigResults(result,vlanNo);
		if(!validResult)
		{
			DefaultLogger._DefLogger.debug("N5KFCoEConfigurationCommands : verifyInterfaceConfig() Missing ethernet configuration on the switch, trying to make the required config changes.");
			if(hasEthWriteAccess())
			{
				setInterfaceConfigMode(interfaceName);
				// The native VLAN is set only when trunk mode is switched on here, and it uses the
				// parsed access VLAN, which is "1" by default.
				if(!this.trunkMode)
				{
					setInterfaceTrunkMode();
					setTrunkNativeVlan(accessVlan);
				}				
				if(!this.spanningPortType)
				{
					setInterfaceSpanningPortType();
				}
				// The allowed list is changed only when the VLAN is missing and either a list
				// exists or trunk mode was just turned on. A port that is already a trunk but has
				// no allowed-vlan line is left as it is.
				if(!this.vlanInTrunkAllowedVlans && (this.trunkAllowedVlans || !this.trunkMode))
				{
					if(!this.trunkAllowedVlans)
					{
						// Example: access VLAN 20 and vlanNo 100 give "switchport trunk allowed
						// vlan 20,100".
						String vlanList = accessVlan + "," +vlanNo;
						setAllowedVlansToInterface(vlanList);
					}
					else
					{
						addAllowedVlanToInterface(vlanNo);
					}
				}							
			}
			else
			{
				throw new UnAuthorizedUserException("User does not have permission to execute ethernet config commands.");
			}			
		}		
	}	    

	/**
	 * The flags are reset first because the instance is shared and holds results from the previous
	 * interface. It returns true only when trunk mode, the edge trunk port type and membership of
	 * vlanNo in the allowed list are all found.
	 */
	private boolean _parseInterfaceRunConfigResults(String result, String vlanNo) 
	{
		DefaultLogger._DefLogger.debug("N5KFCoEConfigurationCommands : _parseInterfaceRunConfigResults() Parsing the show running config interface  command result.");
		trunkMode = false;
		spanningPortType = false;
		vlanInTrunkAllowedVlans = false;
		trunkAllowedVlans = false;
		accessVlan="1";
        StringReader strReader = new StringReader(result);
        BufferedReader bf = new BufferedReader(strReader);
        try
        {
	        String str = bf.readLine();
	       
	        str = bf.readLine();
	        
	        while(str!=null)
	        {
	        	str = str.trim();
	        	if(!str.equals(""))
	        	{
	        		if(str.startsWith(SET_IF_TRUNK_MODE_CMD))
	        		{
	        			DefaultLogger._DefLogger.debug("N5KFCoEConfigurationCommands : _parseInterfaceRunConfigResults() Trunk mode is already set on the interface.");
	        			trunkMode = true;
	        		}
	        		
	        		if(str.startsWith(SET_SPANTREE_PORT_TYPE_CMD))
	        		{
	        			DefaultLogger._DefLogger.debug("N5KFCoEConfigurationCommands : _parseInterfaceRunConfigResults() Spanning port type mode is already set on the interface.");
	        			spanningPortType = true;
	        		}
	        		
	        		if(str.startsWith(SET_ACCESS_VLAN_CMD))
	        		{
	        			accessVlan = str.replace(SET_ACCESS_VLAN_CMD, "").trim();	        			
	        		}
	        		
	        		// Example: with "switchport trunk allowed vlan 1,100-200" and vlanNo 150, the
	        		// exact and comma-bounded checks fail. The list contains "-", so each range is
	        		// tested, and "100-200" includes 150.
	        		if(str.startsWith(SET_TRUNK_ALLOWED_VLANS_CMD))
	        		{
	        			trunkAllowedVlans = true;
	        			str = str.replace(SET_TRUNK_ALLOWED_VLANS_CMD, "");
	        			str = str.trim();
	        			if(str.equals(vlanNo))
	        			{
	        				vlanInTrunkAllowedVlans = true;
	        			}
	        			else if(str.contains("," + vlanNo + ",") || str.startsWith(vlanNo + ",") || str.endsWith("," + vlanNo))
	        			{
	        				DefaultLogger._DefLogger.debug("N5KFCoEConfigurationCommands : _parseInterfaceRunConfigResults() Vlan " + vlanNo + " is already in the allowed vlan list on the interface.");
	        				vlanInTrunkAllowedVlans = true;
	        			}
	        			else if(str.contains("-"))
	        			{
	        				String[] vlanValues = str.split(",");
	        				for(String vlanRange : vlanValues)
	        				{
	        					if(vlanRange.contains("-"))
	        					{
		        					if(_isVlanInRange(vlanRange, vlanNo))
		        					{
		        						DefaultLogger._DefLogger.debug("N5KFCoEConfigurationCommands : _parseInterfaceRunConfigResults() Vlan " + vlanNo + " is already in the allowed vlan list on the interface.");
		        						vlanInTrunkAllowedVlans = true;
		        						break;
		        					}
	        					}
	        				}
	        			}
	        		}
	        	}
	        	str = bf.readLine();
	        }	        
        }
        catch (Exception ex) 
        {
		}
        
        if(trunkMode && spanningPortType && vlanInTrunkAllowedVlans)
        	return true;
        else
        	return false;
	}
	
	/**
	 * Both bounds are inclusive; for example, "100-200" matches 100 and 200. A token with no
	 * number after "-" throws, and that is swallowed by the caller's catch.
	 */
	private boolean _isVlanInRange(String vlanRange, String vlanNo)
	{
		DefaultLogger._DefLogger.debug("N5KFCoEConfigurationCommands : _isVlanInRange() Checking if Vlan " + vlanNo + " is in range " + vlanRange);
		String[] range = vlanRange.split("-");
		int rangeStart = Integer.parseInt(range[0]);
		int rangeEnd = Integer.parseInt(range[1]);
		int vlan = Integer.parseInt(vlanNo);
		if(vlan >= rangeStart && vlan <= rangeEnd)
			return true;
		else
			return false;
	}
			
	/**
	 * Builds a map from port-channel suffix to member ports, named in short "eth" form. The text
	 * after "port-channel" is the key, so "port-channel10" gives "10". Member lines are added to
	 * the most recent channel.
	 */
	private HashMap<String, ArrayList<String>> _parsePortChannelResults(String result) throws IOException 
	{
		DefaultLogger._DefLogger.debug("N5KFCoEConfigurationCommands : _parsePortChannelResults() Parsing the show port channel database command result.");
		String ETH_STR = "eth";
		String ETHERNET_STR = "Ethernet";
		String PORT_CHANNEL_STR = "port-channel";
		String PORTS_STR = "Ports:";
		
		_portChannelMap = new HashMap<String, ArrayList<String>>();
        StringReader strReader = new StringReader(result);
        BufferedReader bf = new BufferedReader(strReader);
        try
        {
	        String str = bf.readLine();
	        str = bf.readLine();	        
	        String portChannel = null;
	        
	        while(str!=null)
	        {
	        	ArrayList<String> ports;
	        	str = str.trim();
	        	if(!str.equals(""))
	        	{
	        		if(str.startsWith(PORT_CHANNEL_STR))
	        		{
	        			ports = new ArrayList<String>();
	        			portChannel = str.substring(PORT_CHANNEL_STR.length(), str.length());
	        			_portChannelMap.put(portChannel, ports);	        			
	        		}
	        		else if(str.startsWith(PORTS_STR ) && str.contains(ETHERNET_STR))
	        		{
	        			String[] data = str.split("\\s+");
	        			String port = data[1];
	        			port = port.replace(ETHERNET_STR,ETH_STR);
	        			ports = _portChannelMap.get(portChannel);
	        			ports.add(port);
	        		}
	        		else if(str.startsWith(ETHERNET_STR))
	        		{
	        			String[] data = str.split("\\s+");
	        			String port = data[0];
	        			port = port.replace(ETHERNET_STR,ETH_STR);
	        			// A member line that comes before any port-channel line makes get return
	        			// null. The add then throws, and that ends in the error dialog and an
	        			// IOException.
	        			ports = _portChannelMap.get(portChannel);
	        			ports.add(port);
	        		}
	        	}
	        	str = bf.readLine();
	        }	        
        }
        catch (Exception ex) 
        {
        	Util.errorMessage(null, ex.getMessage());
        	throw new IOException("Failed to parse port channel map result.");
		}        
        return _portChannelMap;
	}
	
	public HashMap<String, ArrayList<String>> getPortChannelMap() throws IOException
	{
		DefaultLogger._DefLogger.debug("N5KFCoEConfigurationCommands : getPortChannelMap() Getting the port channel map fromt the switch.");
		sendCommand(SHOW_ETH_PCHNL_CMD);
		String result = readPrompt();
		return _parsePortChannelResults(result);
	}

	/**
	 * Enters global config mode, then the named interface, waiting for a "#" prompt after each.
	 */
	public void setInterfaceConfigMode(String interfaceName) throws IOException , UnAuthorizedUserException
	{
		DefaultLogger._DefLogger.debug("N5KFCoEConfigurationCommands : setInterfaceConfigMode() Entering the config mode on interface " + interfaceName);
		sendCommand(CONFIG_CMD);
		vsh.expect("#");
		sendCommand(INTERFACE_CMD + interfaceName);
		vsh.expect("#");
	}
	
	/**
	 * Probes once by entering global config and interface eth1/1, and leaves the session in
	 * whatever mode the switch is then in. The flag is marked as set before the probe and cleared
	 * on any exception, so a failed probe runs again on the next call.
	 */
	public boolean hasEthWriteAccess()
	{
		if(ethAccessSet)
		{
			return hasEthWriteAccess;
		}
		
		try
		{
			DefaultLogger._DefLogger.debug("N5KFCoEConfigurationCommands : hasEthWriteAccess() Checking if the user has Eth Write Access on the switch.");
			ethAccessSet = true;
			sendCommand(CONFIG_CMD);
			vsh.expect("#");
			// Probe write access by trying to enter an interface config mode
			sendCommand(INTERFACE_CMD + "eth1/1");
			// expect returns the index of the pattern that matched: 1 ("config-if") means access
			// was granted. Index 0 and any other return value give false.
			int index = vsh.expect(new String[] {"Permission denied", "config-if"});
			if(index == 1)
			{
				hasEthWriteAccess = true;							
			}			
			else
			{
				hasEthWriteAccess= false;
			}	
		}
		catch (Exception e) 
		{
			DefaultLogger._DefLogger.debug("N5KFCoEConfigurationCommands : hasEthWriteAccess() Exception occurred so setting the access to false.");
			ethAccessSet = false;
			hasEthWriteAccess= false;
		}
		
		return hasEthWriteAccess;
	}

	public boolean isEthAccessSet()
	{
		return ethAccessSet;
	}
	
	public HashSet<String> getSwitchPortMonitorPorts() throws IOException 
	{
		DefaultLogger._DefLogger.debug("N5KFCoEConfigurationCommands : getSwitchPortMonitorPorts() Getting the switchport monitor interfaces from the switch.");
		// Without an interface name, the command lists the running config of every interface.
		sendCommand(SHOW_RUNNING_CFG_INTERFACE_CMD);
		String result = readPrompt();
		return _parseSwitchPortMonitorResults(result);
	}

	/**
	 * Tracks the most recent "interface" line and records that interface when a "switchport
	 * monitor" line follows. For example, "interface Ethernet1/3" followed by "switchport monitor"
	 * adds "eth1/3". A monitor line before any interface line adds the empty string.
	 */
	private HashSet<String> _parseSwitchPortMonitorResults(String result) throws IOException 
	{
		DefaultLogger._DefLogger.debug("N5KFCoEConfigurationCommands : _parseSwitchPortMonitorResults() Parsing the switchport monitor command result.");
		String ETH_STR = "eth";
		String ETHERNET_STR = "Ethernet";
		String INTERFACE_STR = "interface";
		String SWITCHPORT_MONITOR_STR = "switchport monitor"; 
		
		HashSet<String> _switchPortMonitorPorts = new HashSet<String>();
        StringReader strReader = new StringReader(result);
        BufferedReader bf = new BufferedReader(strReader);
        try
        {
	        String str = bf.readLine();
	        str = bf.readLine();	        
	        String port = "";
	        
	        while(str!=null)
	        {
	        	str = str.trim();
	        	if(!str.equals(""))
	        	{
	        		if(str.startsWith(INTERFACE_STR))
	        		{	        			
	        			str = str.replace(INTERFACE_STR, "");
	        			port = str.trim();	        			
	        		}
	        		else if(str.startsWith(SWITCHPORT_MONITOR_STR ))
	        		{
	        			port = port.replace(ETHERNET_STR,ETH_STR);
	        			_switchPortMonitorPorts.add(port);
	        		}	        		
	        	}
	        	str = bf.readLine();
	        }
        }
        catch (Exception ex) 
        {
        	Util.errorMessage(null, ex.getMessage());
        	throw new IOException("Failed to parse switch port monitor result.");
		}
		return _switchPortMonitorPorts;
	}	
	
	/**
	 * Does not reset accessVlan or the port-channel map, and it does not close the session.
	 */
	public void resetFlags()
	{
		trunkMode = false;
		spanningPortType = false;
		trunkAllowedVlans = false;
		vlanInTrunkAllowedVlans = false;
		ethAccessSet = false;
		hasEthWriteAccess = false;
	}		
}
