/*
 * Adds one recovery share's details to the cluster identity from ClusterBase: share index, master
 * key version, recovery share version, RSA certificate and share text. Ordering and print come
 * from ClusterBase, so instances sort by cluster name.
 */
package com.cisco.dcbu.sme.common;

public class ClusterRecoveryInfo extends ClusterBase {
	/**
	 * An Integer rather than an int, so an unset index reads as null, and unboxing it into an int
	 * throws NullPointerException.
	 */
	private Integer shareIndex;
	private String masterKeyVersion;
	private String recoveryShareVersion;
	private String rsaCert;
	private String share;
	
	public ClusterRecoveryInfo() {
		super();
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
	public String getRsaCert() {
		return rsaCert;
	}
	public void setRsaCert(String rsaCert) {
		this.rsaCert = rsaCert;
	}
	public String getShare() {
		return share;
	}
	public void setShare(String share) {
		this.share = share;
	}

	public Integer getShareIndex() {
		return shareIndex;
	}

	public void setShareIndex(Integer shareIndex) {
		this.shareIndex = shareIndex;
	}
}
