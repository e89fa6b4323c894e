/*
 * Defines the operations an FCoE configuration session offers: open and close a session, enter an
 * interface's config mode, set trunk, spanning-tree and allowed-VLAN options on it, create VLANs,
 * and read the VLAN set, port-channel membership and monitor ports. The interface-level setters
 * take no interface name, so they act on whatever interface setInterfaceConfigMode last entered.
 * connect has to come before any command method.
 */
package com.cisco.dcbu.portland.lib.util.fcoe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * This interface defines the abstract layer for executing the fcoe
 * configuration commands on the switch.
 */
public interface FCoEConfigCommandsIf 
{
	public void connect() throws IOException ,UnAuthorizedUserException;
	
	public void setInterfaceConfigMode(String interfaceName) throws IOException, UnAuthorizedUserException;
	
	public void setInterfaceTrunkMode() throws IOException;
	
	public void setInterfaceSpanningPortType() throws IOException;
	
	public void addAllowedVlanToInterface(String vlanNo) throws IOException;
	
	public void setTrunkNativeVlan(String vlanNo) throws IOException;
	
	public void setAllowedVlansToInterface(String vlans) throws IOException;
	
	/**
	 * Checks the interface's running config for the given VLAN and may apply the missing settings.
	 */
	public void verifyInterfaceConfig(String interfaceName, String vlanNo) throws IOException,UnAuthorizedUserException;
	
	public Set<Integer> getAllVlans() throws IOException;
	
	public void createVlan(String vlanNo) throws IOException,UnAuthorizedUserException;
	
	public HashMap<String, ArrayList<String>> getPortChannelMap() throws IOException;
		
	public void disconnect();
	
	public boolean isEthAccessSet();
	
	public boolean hasEthWriteAccess();
		
	public boolean isTelnetSSHEnabled();
	
	public HashSet<String> getSwitchPortMonitorPorts() throws IOException;
	
	/**
	 * Clears the cached parse results and the cached write-access answer.
	 */
	public void resetFlags();
}
