/*
 * Describes one disk within a cluster's disk group. It stores identity, path, capacity, encryption
 * and replication state, and turns that state into HTML fragments for a status column.
 * getStatusString builds the label that getHtmlStatus wraps in colour. isCrypto and isClear read
 * status together with encryptionEnabled, so a suspended disk still reports which side it was on.
 * equals adds the disk name to the inherited cluster and group match, while hashCode stays the
 * inherited one.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

public class DiskInfo extends DiskGroupBase implements Serializable,Comparable<DiskGroupBase> {
	private static final long serialVersionUID = 1L;

	private String diskName;
	private String id;
	private int totalPaths;
	private String capacity;
	private DiskVPD vpd;
	private String wwn;
	private DiskStatusEnum status;
	private boolean encryptionEnabled;
	private String statusDescription;
	private int progress;
	private boolean prepareData;
	private String prepareDataTimeLeft;
	private String dataPreparationDescription;
	private String verificationStatus;
	/**
	 * The two replication flags together select one of four notification icons in
	 * getNotifications.
	 */
	private boolean rrSource = false;
	private boolean rrDest = false;
	/**
	 * Starts as true, unlike the other flags, which start as false.
	 */
	private boolean signatureMode = true;
	private DiskSignatureInfo signature;
	
	public String getCapacity() {
		return capacity;
	}
	public void setCapacity(String capactity) {
		this.capacity = capactity;
	}
	public String getDiskName() {
		return diskName;
	}
	public void setDiskName(String diskName) {
		this.diskName = diskName;
	}
	public int getProgress() {
		return progress;
	}
	public void setProgress(int progress) {
		this.progress = progress;
	}
	public DiskStatusEnum getStatus() {
		return status;
	}
	public void setStatus(DiskStatusEnum status) {
		this.status = status;
	}
	public boolean isEncryptionEnabled() {
		return encryptionEnabled;
	}
	public void setEncryptionEnabled(boolean encryptionEnabled) {
		this.encryptionEnabled = encryptionEnabled;
	}
	
	/**
	 * A suspended disk counts as crypto only when encryptionEnabled is set, so exactly one of
	 * isCrypto and isClear is true for Suspend.
	 */
	public boolean isCrypto() {
		if (DiskStatusEnum.Crypto.equals(status) || 
				(DiskStatusEnum.Suspend.equals(status) && encryptionEnabled))
			return true;
		else
			return false;
	}
	
	public boolean isClear() {
		if (DiskStatusEnum.Clear.equals(status) ||
				(DiskStatusEnum.Suspend.equals(status) && !encryptionEnabled))
			return true;
		else
			return false;
	}
	
	
	/**
	 * This overload takes a DiskInfo and orders by disk name alone. It is not the
	 * Comparable<DiskGroupBase> method, so sorting through Comparable still uses the inherited
	 * cluster-then-group order.
	 */
	public int compareTo(DiskInfo otherDisk) {
		return this.diskName.compareTo(otherDisk.getDiskName());
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public boolean isPrepareData() {
		return prepareData;
	}
	public void setPrepareData(boolean prepareData) {
		this.prepareData = prepareData;
	}
	public String getPrepareDataTimeLeft() {
		return prepareDataTimeLeft;
	}
	public void setPrepareDataTimeLeft(String prepareDataTimeLeft) {
		this.prepareDataTimeLeft = prepareDataTimeLeft;
	}
	public String getDataPreparationDescription() {
		return dataPreparationDescription;
	}
	public void setDataPreparationDescription(String dataPreparationDescription) {
		this.dataPreparationDescription = dataPreparationDescription;
	}
	public String getStatusDescription() {
		return statusDescription;
	}
	public void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
	}
	public int getTotalPaths() {
		return totalPaths;
	}
	public void setTotalPaths(int totalPaths) {
		this.totalPaths = totalPaths;
	}
	public DiskVPD getVpd() {
		return vpd;
	}
	public void setVpd(DiskVPD vpd) {
		this.vpd = vpd;
	}
	public String getWwn() {
		return wwn;
	}
	public void setWwn(String wwn) {
		this.wwn = wwn;
	}
	
	/**
	 * Lists the red states, so any other value, including Crypto, Clear, Online, Preparing and
	 * null, gets the green icon.
	 */
	public String getStatusIcon() {
		String icon = "";
		if (getStatus() == DiskStatusEnum.None ||
				getStatus() == DiskStatusEnum.Failure ||
				getStatus() == DiskStatusEnum.Offline ||
				getStatus() == DiskStatusEnum.WaitEnable ||
				getStatus() == DiskStatusEnum.Suspend)
			icon = "status_red.gif";
		else
			icon = "status_green.gif";
		return "<img src=\"/sme/icons/" + icon + "\" border=\"0\" class=\"smeIcon\" />";
	}
	
	/**
	 * Only Crypto and Clear are shown in teal; every other state, including Online, is shown in
	 * dark red.
	 */
	public String getHtmlStatus() {
		String style = "";
		if (status == DiskStatusEnum.Crypto ||
				status == DiskStatusEnum.Clear)
			style = "color: #336666";
		else
			style = "color: #990000";
		return "<span style=\"" + style + "\">" + this.getStatusString() + "</span>";
	}
	
	/**
	 * Offline and Archived both show "Archived". Statuses with no branch, such as None, or a null
	 * status, give an empty label and no description is appended. Example: Preparing with a
	 * non-empty description, progress 40 and time left "00:10" gives "Preparing (progress 40%,
	 * remaining time 00:10)".
	 */
	public String getStatusString() {
		String retString = "";
		
		if (this.status == DiskStatusEnum.Crypto)
			retString += "Crypto";
		else if (this.status == DiskStatusEnum.Clear)
			retString += "Clear";
		else if (this.status == DiskStatusEnum.Online)
			retString += "Online";
		else if (this.status == DiskStatusEnum.Offline)
			retString += "Archived";
		else if (this.status == DiskStatusEnum.Preparing)
			retString += "Preparing";
		else if (this.status == DiskStatusEnum.Suspend)
			retString += "Suspend";
		else if (this.status == DiskStatusEnum.Init)
			retString += "Init";
		else if (this.status == DiskStatusEnum.Archived)
			retString += "Archived";
		else if (this.status == DiskStatusEnum.Failure)
			retString += "Failure";
		else if (this.status == DiskStatusEnum.WaitEnable)
			retString += "Wait SME Enable";
		
		// Add optional status info
		if (statusDescription != null && statusDescription.length() > 0 && retString.length() > 0 && !statusDescription.equals(retString))
			if (this.status == DiskStatusEnum.Preparing)
				retString += " (progress " + this.progress + "%, remaining time " + this.prepareDataTimeLeft + ")";
			else
				retString += " (" + statusDescription + ")";
		
		// The description is appended only when it is non-empty and differs from the label, so
		// "Clear" with description "Clear" stays "Clear". For Preparing, progress and time left
		// replace the description's text.
		return retString;
		
	}
	@Override
	public boolean equals(Object obj) {
		if (obj == null) return false;
		if (obj == this) return true;
		if (!(obj instanceof DiskInfo)) return false;
		DiskInfo di = (DiskInfo)obj;
		// Disk name, cluster name and group name are read without null checks, so all three must
		// be set before calling. Equal disks share cluster and group, so the inherited hashCode
		// stays consistent with this equals.
		if (!this.getClusterName().equals(di.getClusterName())) return false;
		if (!this.getDiskGroupName().equals(di.getDiskGroupName())) return false;
		if (!this.getDiskName().equals(di.getDiskName())) return false;
		return true;
	}
	public boolean isRrDest() {
		return rrDest;
	}
	public void setRrDest(boolean rrDest) {
		this.rrDest = rrDest;
	}
	public boolean isRrSource() {
		return rrSource;
	}
	public void setRrSource(boolean rrSource) {
		this.rrSource = rrSource;
	}
	public boolean isSignatureMode() {
		return signatureMode;
	}
	public void setSignatureMode(boolean signatureMode) {
		this.signatureMode = signatureMode;
	}
	public DiskSignatureInfo getSignature() {
		return signature;
	}
	public void setSignature(DiskSignatureInfo signature) {
		this.signature = signature;
	}
	/**
	 * Source only, destination only and both each get their own icon with a tooltip and a trailing
	 * space; neither gives a lone non-breaking space.
	 */
	public String getNotifications() {
		String retString = "";
		if (rrSource && !rrDest)
			retString += "<img src=\"/sme/icons/source.png\" border=\"0\" class=\"smeIcon\" title=\"This disk is a source disk " +
					"in a remote replication relationship.\" />&nbsp;";
		else if (rrDest && !rrSource)
			retString += "<img src=\"/sme/icons/destination.png\" border=\"0\" class=\"smeIcon\" title=\"This disk is a destination disk " +
					"in a remote replication relationship.\" />&nbsp;";
		else if (rrSource && rrDest)
			retString += "<img src=\"/sme/icons/chained.png\" border=\"0\" class=\"smeIcon\" title=\"This disk is both a source and " +
					"destination disk in a remote replication relationship.\" />&nbsp;";
		else
			retString = "&nbsp;";
		
		return retString;
	}
	public String getVerificationStatus() {
		return verificationStatus;
	}
	public void setVerificationStatus(String verificationStatus) {
		this.verificationStatus = verificationStatus;
	}
}
