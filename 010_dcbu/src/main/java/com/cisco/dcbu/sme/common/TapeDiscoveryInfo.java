/*
 * Holds the result of discovering a tape group: an overall status, the tape devices found, and
 * counts of total and discovered pairs. It also keeps the pairs left waiting as ITInfo and those
 * that failed as ITDiscoveryInfo. Every field is a plain property with no derived values, and the
 * lists stay null until set.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Discovery info for a tape group.
 *
 */
public class TapeDiscoveryInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private OperationStatus status;
	private ArrayList<TapeInfo> tapeDeviceList;
	/**
	 * Count of pairs to discover; discoveredPairs is kept separately, and nothing here ties the
	 * two together.
	 */
	private int totalPairs;
	private int discoveredPairs;

	private ArrayList<ITInfo> waitListedPairs;
	private ArrayList<ITDiscoveryInfo> failedPairs;

	/**
	 * Empty constructor
	 */
	public TapeDiscoveryInfo() {
		super();
	}
	public OperationStatus getStatus() {
		return status;
	}
	public void setStatus(OperationStatus status) {
		this.status = status;
	}
	public ArrayList<TapeInfo> getTapeDeviceList() {
		return tapeDeviceList;
	}
	public void setTapeDeviceList(ArrayList<TapeInfo> tapeDeviceList) {
		this.tapeDeviceList = tapeDeviceList;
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
