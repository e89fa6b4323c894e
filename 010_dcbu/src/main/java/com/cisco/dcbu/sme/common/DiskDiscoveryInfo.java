/*
 * A discovery run fills this serializable holder through its setters. It holds an OperationStatus,
 * the DiskDetailInfo list that was found, counts of total and discovered pairs, the wait-listed
 * pairs as ITInfo and the failed pairs as ITDiscoveryInfo. No method checks or derives anything,
 * so the counts need not match the list sizes, and lists that were never set read as null.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Represents the result of a disk discovery operation.
 * 
 * 
 */
public class DiskDiscoveryInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private OperationStatus status;
	/**
	 * 
	 * diskList is a List of Disks that were discovered
	 */
	private ArrayList<DiskDetailInfo> diskList;
	private int totalPairs;
	private int discoveredPairs;
	private ArrayList<ITInfo> waitListedPairs;
	/**
	 * Failed pairs use ITDiscoveryInfo while wait-listed pairs use ITInfo, so each list takes its
	 * own element type.
	 */
	private ArrayList<ITDiscoveryInfo> failedPairs;

	public OperationStatus getStatus() {
		return status;
	}

	public void setStatus(OperationStatus status) {
		this.status = status;
	}

	public ArrayList<DiskDetailInfo> getDiskList() {
		return diskList;
	}

	public void setDiskList(ArrayList<DiskDetailInfo> diskList) {
		this.diskList = diskList;
	}

	public int getTotalPairs() {
		return totalPairs;
	}

	public void setTotalPairs(int totalPairs) {
		this.totalPairs = totalPairs;
	}

	public int getDiscoveredPairs() {
		return discoveredPairs;
	}

	public void setDiscoveredPairs(int discoveredPairs) {
		this.discoveredPairs = discoveredPairs;
	}

	public ArrayList<ITInfo> getWaitListedPairs() {
		return waitListedPairs;
	}

	public void setWaitListedPairs(ArrayList<ITInfo> waitListedPairs) {
		this.waitListedPairs = waitListedPairs;
	}

	public ArrayList<ITDiscoveryInfo> getFailedPairs() {
		return failedPairs;
	}

	public void setFailedPairs(ArrayList<ITDiscoveryInfo> failedPairs) {
		this.failedPairs = failedPairs;
	}
}
