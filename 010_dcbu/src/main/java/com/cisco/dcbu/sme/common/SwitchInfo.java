package com.cisco.dcbu.sme.common;

import java.io.Serializable;

/**
 * A class to hold information for a switch.
 *
 */
public class SwitchInfo implements Serializable {

	/**
	 * No serialVersionUID is declared, so the computed default is used. Adding or removing fields
	 * breaks reading previously serialized instances.
	 */
	private String switchName;
	private String ipAddress;
	private String fabricName;
	private boolean memberLocal; //Can the cluster see this member?
	private boolean master; //Is the switch a master in its fabric?
	
	public String getSwitchName() {
		return switchName;
	}
	public void setSwitchName(String switchName) {
		this.switchName = switchName;
	}
	public String getFabricName() {
		return fabricName;
	}
	public void setFabricName(String fabricName) {
		this.fabricName = fabricName;
	}
	public boolean isMemberLocal() {
		return memberLocal;
	}
	public void setMemberLocal(boolean islMemberLocal) {
		this.memberLocal = islMemberLocal;
	}
	public boolean isMaster() {
		return master;
	}
	public void setMaster(boolean isMaster) {
		this.master = isMaster;
	}
	public String getIpAddress() {
		return ipAddress;
	}
	/**
	 * Stored as a string, as given. The format is not checked here.
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	
}
