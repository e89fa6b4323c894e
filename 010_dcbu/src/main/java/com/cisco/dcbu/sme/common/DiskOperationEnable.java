/*
 * Options for an enable operation on a disk. All flags default to false, speed defaults to Fast
 * and the GUID to an empty string, so readers get an empty GUID rather than null until one is set.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

public class DiskOperationEnable extends DiskOperation implements Serializable {

	private static final long serialVersionUID = 1L;
	private boolean prepareData = false;
	private boolean useExistingKey  = false;
	private boolean doOnline  = false;
	private boolean isDkrSync = false;
	private DiskPrepareSpeedEnum speed = DiskPrepareSpeedEnum.Fast ;
	/**
	 * Starts as an empty string rather than null.
	 */
	private String GUID = "";
	
	
	public boolean isPrepareData() {
		return prepareData;
	}

	public void setPrepareData(boolean prepareData) {
		this.prepareData = prepareData;
	}

	public boolean isUseExistingKey() {
		return useExistingKey;
	}

	public void setUseExistingKey(boolean useExistingKey) {
		this.useExistingKey = useExistingKey;
	}

	public boolean isDoOnline() {
		return doOnline;
	}

	public void setDoOnline(boolean doOnline) {
		this.doOnline = doOnline;
	}

	public boolean isDkrSync() {
		return isDkrSync;
	}

	public void setDkrSync(boolean isDkrSync) {
		this.isDkrSync = isDkrSync;
	}

	public DiskPrepareSpeedEnum getSpeed() {
		return speed;
	}

	public void setSpeed(DiskPrepareSpeedEnum speed) {
		this.speed = speed;
	}

	public String getGUID() {
		return GUID;
	}

	public void setGUID(String gUID) {
		GUID = gUID;
	}
}
