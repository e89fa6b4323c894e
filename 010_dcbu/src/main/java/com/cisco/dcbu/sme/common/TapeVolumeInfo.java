/*
 * Serializable record of one tape volume: where it sits (cluster, tape group, volume group), its
 * bar code, GUID, status, version and dates. Instances sort by bar code.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class TapeVolumeInfo implements Serializable, Comparable<TapeVolumeInfo> {

	private String clusterName;
	private String tapeGroupName;
	private String volumeGroupName;
	private String barCode;
	/**
	 * This uses the volume group status type, not TapeVolumeStatusEnum, so it can also be None.
	 */
	private TapeVolumeGroupStatusEnum status;
	private String guid;
	/**
	 * Dates are kept as preformatted strings and are never parsed here.
	 */
	private String creationDate;
	private String archiveDate;
	private int version;

	static Logger _Logger = Logger.getLogger("SME");
	
	public String getArchiveDate() {
		return archiveDate;
	}

	public void setArchiveDate(String archiveDate) {
		this.archiveDate = archiveDate;
	}

	public String getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public String getClusterName() {
		return clusterName;
	}

	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}

	public String getTapeGroupName() {
		return tapeGroupName;
	}

	public void setTapeGroupName(String tapeGroupName) {
		this.tapeGroupName = tapeGroupName;
	}

	public String getVolumeGroupName() {
		return volumeGroupName;
	}

	public void setVolumeGroupName(String volumeGroupName) {
		this.volumeGroupName = volumeGroupName;
	}

	public String getBarCode() {
		return barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}
	
	/**
	 * Logs only the location and bar code at debug level. GUID, status, dates and version are not
	 * logged.
	 */
	public void print() {
		_Logger.debug("Cluster Name: " + this.clusterName);
		_Logger.debug("TapeGroupDevice NAME: " + this.tapeGroupName);
		_Logger.debug("Volume Group Name: " + this.volumeGroupName);
		_Logger.debug("Bar Code: " + this.barCode);

	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	/**
	 * Orders volumes by bar code in String order. The bar code must be non-null.
	 */
	public int compareTo(TapeVolumeInfo otherTVI) {
		return this.barCode.compareTo(otherTVI.getBarCode());
	}
	
	public TapeVolumeGroupStatusEnum getStatus() {
		return status;
	}

	public void setStatus(TapeVolumeGroupStatusEnum status) {
		this.status = status;
	}

}
