/*
 * Holds a recovery officer's user name, password and security mode, together with cluster share
 * details and optional smartcard details. The cluster details are name, master key version,
 * recovery share version and share index. The smartcard details are RSA certificate, serial number
 * and label. It is a serializable bean of plain getters and setters with no checks, so values are
 * stored exactly as given and stay null until set.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

public class ClusterRecoveryOfficerInfo implements Serializable {

	
	private String userName;
	private String password;
	private ClusterModeEnum securityMode;
	
	
	private String clusterName;
	private String masterKeyVersion;
	private String recoveryShareVersion;
	/**
	 * A primitive int, so an unset index reads as 0 rather than null, unlike ClusterRecoveryInfo's
	 * Integer shareIndex.
	 */
	private int shareIndex;
	
	/**
	 * The field name is capitalized, so setSmartcardRSACert assigns it without this and no
	 * parameter shadows it.
	 */
	private String SmartcardRSACert;
	private String smartcardSerialNumber;
	private String smartcardLabel;
	
	
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	
	/*Cluster SpecificMethods */
	
	
	public String getClusterName() {
		return clusterName;
	}
	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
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
	
	
	
	/*Smartcard Specific */
	
	
	public String getSmartcardLabel() {
		return smartcardLabel;
	}
	public void setSmartcardLabel(String smartcardLabel) {
		this.smartcardLabel = smartcardLabel;
	}
	public String getSmartcardRSACert() {
		return SmartcardRSACert;
	}
	public void setSmartcardRSACert(String smartcardRSACert) {
		SmartcardRSACert = smartcardRSACert;
	}
	public String getSmartcardSerialNumber() {
		return smartcardSerialNumber;
	}
	public void setSmartcardSerialNumber(String smartcardSerialNumber) {
		this.smartcardSerialNumber = smartcardSerialNumber;
	}
	public ClusterModeEnum getSecurityMode() {
		return securityMode;
	}
	public void setSecurityMode(ClusterModeEnum securityMode) {
		this.securityMode = securityMode;
	}
}
