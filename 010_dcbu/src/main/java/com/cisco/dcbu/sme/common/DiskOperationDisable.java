/*
 * Options for a disable operation on a disk. All flags default to false and the speed defaults to
 * Fast, so an untouched instance asks for no data preparation, no online step and no key sync.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

public class DiskOperationDisable extends DiskOperation implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean prepareData = false;
	private boolean doOnline = false;
	private boolean isDkrSync = false;
	private DiskPrepareSpeedEnum speed = DiskPrepareSpeedEnum.Fast ;
	

	public boolean isPrepareData() {
		return prepareData;
	}

	public void setPrepareData(boolean prepareData) {
		this.prepareData = prepareData;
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



}
