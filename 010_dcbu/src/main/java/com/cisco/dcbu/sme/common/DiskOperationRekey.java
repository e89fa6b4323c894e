/*
 * Rekey operation options: data preparation, existing-key reuse, speed (default Fast) and GUID.
 * Unlike enable, it has no online or sync flags.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

public class DiskOperationRekey extends DiskOperation implements Serializable 
{

	private static final long serialVersionUID = 1L;
	private boolean prepareData = false;
	private boolean useExistingKey  = false;
	private DiskPrepareSpeedEnum speed = DiskPrepareSpeedEnum.Fast ;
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
