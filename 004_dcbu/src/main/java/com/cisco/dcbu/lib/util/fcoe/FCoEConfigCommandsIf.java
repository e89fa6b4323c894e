package com.cisco.dcbu.lib.util.fcoe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Switch configuration over an SSH/Telnet CLI session. connect() must succeed before any method
 * that sends commands, because sending without a live session raises UnAuthorizedUserException.
 */
public interface FCoEConfigCommandsIf {

	/**
	 * Connects to the switch using SSH or Telnet 
	 * 
	 * @throws IOException
	 * @throws UnAuthorizedUserException 
	 */
	public abstract void connect()
			throws IOException, UnAuthorizedUserException;

	/**
	 * Gets Switch prompt and sets proper interface configuration mode
	 * 
	 * @param switchPrompt switch prompt
	 * @throws Exception
	 */
	public abstract void setInterfaceConfigMode(String switchPrompt)
			throws Exception, UnAuthorizedUserException;

	/**
	 * Set trunk mode according to integer.
	 * 
	 * @param trunkMode trunk mode
	 * @throws Exception
	 */
	public abstract void setInterfaceTrunkMode(int trunkMode)
			throws Exception;

	/**
	 * Sets port type according to integer.
	 * 
	 * @param portType port type
	 * @throws Exception
	 */
	public abstract void setInterfaceSpanningPortType(int portType)
			throws Exception;

	/**
	 * Add allowed vlan to an interface
	 * 
	 * @param trunkMode trunk mode
	 * @param vlanList vlan list
	 * @throws Exception
	 */
	public abstract void addAllowedVlanToInterface(int trunkMode, String vlanList)
			throws Exception;

	 /**
	 * Set trunk native vlan id
	 * 
	 * @param trunkMode trunk mode
	 * @param vlanList vlan list
	 * @throws Exception
	 */
	public abstract void setTrunkNativeVlan(int trunkMode, String vlanList)
			throws Exception;
	
	/**
	 * Set allowed vlan to an interface
	 * 
	 * @param trunkMode trunk mode
	 * @param vlanList vlan list
	 * @throws Exception
	 */
	public abstract void setAllowedVlansToInterface(int trunkMode, String vlanList)
			throws Exception;
	
	 /**
	 * Verify interface properties
	 * 
	 * @param interfaceName interface name
	 * @throws Exception
	 */
	public abstract void verifyInterfaceConfig(String interfaceName, List<String> currentInterfaceConfig, boolean checkFlag, boolean checkNativeVlan)
			throws Exception, UnAuthorizedUserException;

	/**
	 * Gets the VLAN IDs present on the switch.
	 * @return a set of VLAN IDs present on the switch.
	 * @throws Exception
	 */
	public abstract Set<Integer> getAllVlans() throws Exception;

	/**
	 * Creates a VLAN on the switch.
	 * 
	 * @param vlanId
	 *            VLAN ID
	 * @throws Exception
	 */
	public abstract void createVlan(String vlanId) throws Exception, UnAuthorizedUserException;
	
	/** 
	 * Get port channel map
	 * 	
	 * @throws Exception
	 */
	public abstract HashMap<String, ArrayList<String>> getPortChannelMap() throws Exception;

	/**
	 * Disconnects from the switch.
	 */
	public abstract void disconnect();

	/**
	 * Are we write enabled
	 * 
	 * @return true or false
	 */
	public abstract boolean hasEthWriteAccess();
	
	/**
	 * Reports whether SSH or Telnet is enabled on the switch. The shown base implementation reads
	 * both activation objects over SNMP and returns true when either is enabled or when the SNMP
	 * read fails, and false when the response holds fewer than two values.
	 */
	public abstract boolean isTelnetSSHEnabled();

	/**
	 * Get a set of ports that are being monitored by the switch port analyzer.
	 * 
	 * @return The list of monitored ports.
	 * @throws Exception
	 */
	public abstract HashSet<String> getSwitchPortMonitorPorts()
			throws Exception;

	/**
	 * Extract current interface configuration
	 * 
	 * @param interfaceName interface name
	 * @param config interface configuration
	 */
	public abstract boolean populateCurrentInterfaceConfiguration(
			String interfaceName, List<String> config) throws Exception;

	public abstract void resetFlags();

}
