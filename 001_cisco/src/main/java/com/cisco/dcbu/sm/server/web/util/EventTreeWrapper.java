/*
 * Holds the fabric, switch and seed-switch details of one event-tree node, and derives a path id
 * and a " > "-separated path name from them. A value of -1 in fabricId or switchId means unset,
 * and both path methods check the switch before the fabric. Every field is set on its own through
 * setters, and no combination is checked.
 */
package com.cisco.dcbu.sm.server.web.util;

import java.net.InetAddress;

class EventTreeWrapper {
	private long fabricId = -1;
	private String fabricName = null;
	
	private long switchId = -1;
	private InetAddress switchAddress = null;
	private String switchName = null;
	
	private InetAddress seedSwitchAddress = null;
	private String seedSwitchName = null;
	
	private int groupType = -1;
	private boolean licensed = true;
	
	private int fid = -1;
	
	private int swType = -1;
	/**
	 * Defaults to 1; isGroupNode counts only 2 as a group node.
	 */
	private int nodeType = 1;

	
	public EventTreeWrapper(){}
	
	public long getFabricId() {
		return fabricId;
	}
	public void setFabricId(long fabricId) {
		this.fabricId = fabricId;
	}
	
	public boolean isLicensed() {
		return licensed;
	}

	public void setLicensed(boolean licensed) {
		this.licensed = licensed;
	}

	public String getFabricName() {
		return fabricName;
	}
	public void setFabricName(String fabricName) {
		this.fabricName = fabricName;
	}
	public long getSwitchId() {
		return switchId;
	}
	public void setSwitchId(long switchId) {
		this.switchId = switchId;
	}
	public String getSwitchName() {
		return switchName;
	}
	public void setSwitchName(String switchName) {
		this.switchName = switchName;
	}
	public String getSeedSwitchName() {
		return seedSwitchName;
	}
	public void setSeedSwitchName(String seedSwitchName) {
		this.seedSwitchName = seedSwitchName;
	}
	
	/**
	 * A set switch id wins, then a non-negative fabric id. A fabric id below -1 becomes -(id+1),
	 * so -5 gives "4"; with both ids unset the result is "0".
	 */
	public String getPathId(){
		if(this.switchId != -1){
			return this.switchId+"";
		}
		if(this.fabricId > -1){
			return this.fabricId+"";
		}
		// negative fabric ids are mapped back to a non-negative id
		return String.valueOf(-1*(this.fabricId+1));
	}
	
	public String getPathName(){
		return getPathName(true);
	}
	/**
	 * With a fabric set, this builds "fabric > " or "fabric > switch > ". With addEnd false, it
	 * cuts just before the space ahead of the last '>', so "F1 > S1 > " becomes "F1 > S1". With no
	 * fabric the switch is ignored and only the SAN root is returned.
	 */
	public String getPathName(boolean addEnd){
		String str = "";
		if(this.fabricId != -1){
			str += fabricName+" > ";
			if( this.switchId != -1){
				str +=this.switchName+" > ";
			}
			if(addEnd == false){
				return str.substring(0,str.lastIndexOf(">")-1);
			}
			return str;
		}		
		return addEnd?("SAN > "):"SAN";
	}

	public InetAddress getSwitchAddress() {
		return switchAddress;
	}

	public void setSwitchAddress(InetAddress switchAddress) {
		this.switchAddress = switchAddress;
	}

	public InetAddress getSeedSwitchAddress() {
		return seedSwitchAddress;
	}

	public void setSeedSwitchAddress(InetAddress seedSwitchAddress) {
		this.seedSwitchAddress = seedSwitchAddress;
	}

	public int getGroupType() {
		return groupType;
	}

	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}

	public boolean isGroupNode(){
		return this.nodeType == 2;
	}
	
	public void setNodeType(int type){
		nodeType = type;
	}

	public int getFid() {
		return fid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}
	
	public int getSwType() {
		return swType;
	}

	public void setSwType(int swType) {
		this.swType = swType;
	}
}
