/*
 * Holds the identity shared by interface records: cluster name, interface id, numeric ifIndex and
 * the owning SwitchInfo, with a toString that joins them.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class InterfaceBase implements Serializable
{
	private String interfaceId;
	private int ifIndex;
	static Logger _Logger = Logger.getLogger("SME");
	
	public InterfaceBase() 
	{      
	}
	public String getClusterName() {
		return clusterName;
	}
	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}
	public String getInterfaceId() {
		return interfaceId;
	}
	public void setInterfaceId(String interfaceId) {
		this.interfaceId = interfaceId;
	}
	public int getIfIndex() {
		return ifIndex;
	}
	public void setIfIndex(int ifIndex) {
		this.ifIndex = ifIndex;
	}
	public SwitchInfo getSwitchInfo() {
		return switchInfo;
	}
	public void setSwitchInfo(SwitchInfo switchInfo) {
		this.switchInfo = switchInfo;
	}

	private String clusterName;
	private SwitchInfo switchInfo;


	/**
	 * Needs switchInfo to be non-null. The labels have no separator, so cluster "c1" and interface
	 * "fc1/1" give "cluster: c1interface: fc1/1" followed by the switch text.
	 */
	public String toString() {
		return "cluster: " + this.clusterName +  
			   "interface: " + this.interfaceId + this.switchInfo.toString();
	}

}
