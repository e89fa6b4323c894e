/*
 * Carries one cluster's basic-mode master key file: the cluster name, the master key version and
 * GUID, the SMEKeyData payload, and a label and password label. It is a serializable bean of plain
 * getters and setters with no checks, so every field stays null until it is set.
 */
package com.cisco.dcbu.sme.common;

import com.cisco.dcbu.sme.xml.SMEKeyData;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing fields changes serialized compatibility.
 */
public class ClusterBasicModeMasterKeyFile implements Serializable  {
	private String clusterName;
	private String masterKeyVersion;
	private String masterKeyGUID;
	/**
	 * The setter stores the given SMEKeyData reference as-is, so callers that share the object
	 * share its changes.
	 */
	private SMEKeyData data;
	
	private String label;
	private String passwordLabel;
	
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getPasswordLabel() {
		return passwordLabel;
	}
	public void setPasswordLabel(String passwordLabel) {
		this.passwordLabel = passwordLabel;
	}

	public ClusterBasicModeMasterKeyFile() {
	}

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

	public SMEKeyData getData() {
		return data;
	}

	public void setData(SMEKeyData data) {
		this.data = data;
	}
}
