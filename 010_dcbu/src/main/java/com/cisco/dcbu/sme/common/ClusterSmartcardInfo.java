/*
 * Serializable bean describing one smartcard's place in a cluster: the cluster, the master key
 * GUID and version, the recovery share version and index, a user, the card's serial number and
 * label, and an active flag. It only holds data. Every method is a plain getter or setter with no
 * checks, so null strings and a 0 index pass through as given.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

public class ClusterSmartcardInfo implements Serializable {
	private String clusterName;
	private String masterKeyGUID;
	private String masterKeyVersion;
	private String recoveryShareVersion;
	/**
	 * Primitive, so an unset index reads as 0 and looks the same as a real index 0.
	 */
	private int shareIndex;
	private String userName;
	private String smartcardSerialNumber;
	private String smartcardLabel;
	/**
	 * False until setActive(true) is called.
	 */
	private boolean active;

	
	public String getClusterName() {
		return clusterName;
	}
	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}
	public String getMasterKeyGUID() {
		return masterKeyGUID;
	}
	public void setMasterKeyGUID(String masterKeyGUID) {
		this.masterKeyGUID = masterKeyGUID;
	}
	public String getMasterKeyVersion() {
		return masterKeyVersion;
	}
	public void setMasterKeyVersion(String masterKeyVersion) {
		this.masterKeyVersion = masterKeyVersion;
	}
	public String getRecoveryShareVersion() {
		return recoveryShareVersion;
	}
	public void setRecoveryShareVersion(String recoveryShareVersion) {
		this.recoveryShareVersion = recoveryShareVersion;
	}
	public int getShareIndex() {
		return shareIndex;
	}
	public void setShareIndex(int shareIndex) {
		this.shareIndex = shareIndex;
	}
	public String getSmartcardLabel() {
		return smartcardLabel;
	}
	public void setSmartcardLabel(String smartcardLabel) {
		this.smartcardLabel = smartcardLabel;
	}
	public String getSmartcardSerialNumber() {
		return smartcardSerialNumber;
	}
	public void setSmartcardSerialNumber(String smartcardSerialNumber) {
		this.smartcardSerialNumber = smartcardSerialNumber;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public boolean isActive() {
		return active;
	}
	public void setActive(boolean active) {
		this.active = active;
	}

	
	
}
