/*
 * Groups two site names, each with the end devices found at that site, so the two pools travel
 * together as one set of candidates.
 */
package com.cisco.dcbu.sm.common.model.ioa;

import java.util.ArrayList;

/*
 * The candidate set consists of devices from site1 and 
 * devices from site2.
 * 
 */
public class FlowCandidateSet {

	private String site1;
	private String site2;
	
	private ArrayList<EndDevice> site1EndDeviceList;
	private ArrayList<EndDevice> site2EndDeviceList;

	public FlowCandidateSet(){}
	
	/**
	 * Keeps the given lists themselves, not copies, so changes the caller makes afterwards show
	 * through the getters; the no-argument constructor leaves all four fields null.
	 */
	public FlowCandidateSet(
			String site1, 
			ArrayList<EndDevice> site1EndDeviceList,
			String site2, 
			ArrayList<EndDevice> site2EndDeviceList){
		this.site1 = site1;
		this.site2 = site2;
		this.site1EndDeviceList = site1EndDeviceList;
		this.site2EndDeviceList = site2EndDeviceList;
	}
	
	public String getSite1() {
		return site1;
	}
	public void setSite1(String site1) {
		this.site1 = site1;
	}
	public ArrayList<EndDevice> getSite1EndDeviceList() {
		return site1EndDeviceList;
	}
	public void setSite1EndDeviceList(ArrayList<EndDevice> site1EndDeviceList) {
		this.site1EndDeviceList = site1EndDeviceList;
	}
	public String getSite2() {
		return site2;
	}
	public void setSite2(String site2) {
		this.site2 = site2;
	}
	public ArrayList<EndDevice> getSite2EndDeviceList() {
		return site2EndDeviceList;
	}
	public void setSite2EndDeviceList(ArrayList<EndDevice> site2EndDeviceList) {
		this.site2EndDeviceList = site2EndDeviceList;
	}

}
