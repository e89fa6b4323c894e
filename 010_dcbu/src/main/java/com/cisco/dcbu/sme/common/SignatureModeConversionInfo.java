/*
 * Tracks the progress of a signature mode conversion. It keeps a state and description, a total
 * and a processed count, collected error statuses with an error flag, a flag for copyRs
 * completion, and the disk groups and disks involved. Processed grows by one on each incrProcessed
 * call and is never checked against total.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;
import java.util.ArrayList;

public class SignatureModeConversionInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private SignatureModeConversionStateEnum state;
	private String   description;
	private int      total;
	private int      processed;
	private int FSMCount;
	private ArrayList<OperationStatus> errorStatus;
	private boolean  errorFlag;
	/**
	 * Starts false and changes only through setCopyRsDone.
	 */
	private boolean  copyRsDone = false;
    private ArrayList<DiskGroupInfo> groupList;
    private ArrayList<DiskInfo> diskList;
    
    /**
     * Creates an empty list on first read, so callers can add errors without a null check.
     */
    public ArrayList<OperationStatus> getErrorStatus() {
    	if (errorStatus == null) {
    		errorStatus = new ArrayList<OperationStatus>();
    	}
		return errorStatus;
	}

	public void setErrorStatus(ArrayList<OperationStatus> errorStatus) {
		this.errorStatus = errorStatus;
	}

	public SignatureModeConversionStateEnum getState() {
		return state;
	}

	public void setState(SignatureModeConversionStateEnum state) {
		this.state = state;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getProcessed() {
		return processed;
	}

	public void setProcessed(int processed) {
		this.processed = processed;
	}

	public int getFSMCount() {
		return FSMCount;
	}

	public void setFSMCount(int FSMCount) {
	}
	
	public void incrProcessed(){
		processed++;
	}
	
	public void setErrorFlag(boolean errorFlag) {
		this.errorFlag = errorFlag;
		// Clearing the flag also discards collected errors by installing a new empty list; setting
		// it keeps the existing list.
		if (!errorFlag) {
			errorStatus = new ArrayList<OperationStatus>();
		}
	}

	public boolean isErrorFlag() {
		return errorFlag;
	}
	
    public boolean isCopyRsDone() {
    	return copyRsDone;
    }
    
    public void setCopyRsDone(boolean status) {
    	this.copyRsDone = status;
    }
    
    /**
     * Get the DiskGroup Info
     */
    public ArrayList<DiskGroupInfo> getGroupList() {
		return groupList;
	}
    
    /**
     * Set the DiskGroup Info
     */
	public void setGroupList(ArrayList<DiskGroupInfo> groupList) {
		this.groupList = groupList;
	}
	
    /**
     * Get the Disk info
     */
	public ArrayList<DiskInfo> getDiskList() {
		return diskList;
	}

	/**
	 * Set Disk Info
	 */
	public void setDiskList(ArrayList<DiskInfo> diskList) {
		this.diskList = diskList;
	}
	
}
