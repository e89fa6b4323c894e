/*
 * Serializable description of a storage target port in a fabric and VSAN, including the initiator
 * WWNs zoned to it. Targets sort by target name.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;
import java.util.ArrayList;

public class Target implements Serializable, Comparable<Target> {

	private static final long serialVersionUID = 1L;
	private String fabricName;
	private int vsanId;
	private String targetName; // the name of the target
	private String port;
	private String zonedToInitiatorWwn;
	private String wwn;
	/**
	 * Null until the first addZonedInitiator or setZonedInitiatorList call, so
	 * getZonedInitiatorList may return null.
	 */
	private ArrayList<String> zonedInitiatorList;
	private String enclosureName;

	public String getZonedToInitiatorWwn() {
		return zonedToInitiatorWwn;
	}

	public void setZonedToInitiatorWwn(String zonedToInitiatorWwn) {
		this.zonedToInitiatorWwn = zonedToInitiatorWwn;
	}

	public String getWwn() {
		return wwn;
	}

	public void setWwn(String wwn) {
		this.wwn = wwn;
	}

	public String getFabricName() {
		return fabricName;
	}

	public void setFabricName(String fabricName) {
		this.fabricName = fabricName;
	}

	public String getTargetName() {
		return targetName;
	}

	public void setTargetName(String hostName) {
		this.targetName = hostName;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public int getVsanId() {
		return vsanId;
	}

	public void setVsanId(int vsanId) {
		this.vsanId = vsanId;
	}

	/**
	 * Creates the list on first use, then appends. Duplicate WWNs are kept. Only this method is
	 * synchronized, so the getter and setter do not share its lock.
	 */
	public synchronized void addZonedInitiator(String wwn) {
		if (this.zonedInitiatorList == null)
			this.zonedInitiatorList = new ArrayList<String>();
		this.zonedInitiatorList.add(wwn);
	}

	public ArrayList<String> getZonedInitiatorList() {
		return zonedInitiatorList;
	}

	public void setZonedInitiatorList(ArrayList<String> zonedInitiatorList) {
		this.zonedInitiatorList = zonedInitiatorList;
	}

	/**
	 * Orders targets by name in String order. The name must be non-null.
	 */
	public int compareTo(Target otherTarget) {
		return this.targetName.compareTo(otherTarget.getTargetName());
	}

	public String getEnclosureName() {
		return enclosureName;
	}

	public void setEnclosureName(String enclosureName) {
		this.enclosureName = enclosureName;
	}

}
