/*
 * Defines the operations a switch-family implementation offers for preparing Ethernet interfaces
 * for FCoE. These cover session control, interface mode and VLAN changes, checks of the resulting
 * configuration, and queries of VLANs, port channels and monitored ports. The factory returns one
 * implementation per switch, and connect comes before the command-based methods.
 */
package com.cisco.dcbu.lib.util.fcoe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public interface FCoEConfigCommandsIf{
	public void connect() throws IOException,UnAuthorizedUserException;
	public void setInterfaceConfigMode(String interfaceMode) throws Exception,UnAuthorizedUserException;
	public void setInterfaceTrunkMode(int trunkMode) throws Exception;
	public void setInterfaceSpanningPortType(int porttype) throws Exception;
	public void addAllowedVlanToInterface(int vlanId, String interfaceName) throws Exception;
	public void setTrunkNativeVlan(int vlanId, String interfaceName) throws Exception;
	public void setAllowedVlansToInterface(int vlanId, String interfaceName) throws Exception;
	public void verifyInterfaceConfig(String name, List<String> origAllowedVlans, boolean trunkMode,boolean spanningMode, String nativeVlanId) throws Exception, UnAuthorizedUserException;
	public Set<Integer> getAllVlans() throws Exception;
	public void createVlan(String vlanId) throws Exception, UnAuthorizedUserException;
	public HashMap<String, ArrayList<String>> getPortChannelMap()throws Exception ;
	public List<String> getMultiVfcPortChannels() throws Exception;
	public List<String> getEthernetPortsBoundToVeth() throws Exception;
	public void disconnect();
	/**
	 * Answers over SNMP, so it needs no open session.
	 */
	public boolean isTelnetSSHEnabled();
	public HashSet<String> getSwitchPortMonitorPorts() throws Exception;
}
