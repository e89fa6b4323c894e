/*
 * Describes a host initiator: VSAN, fabric, host, port, IP address, virtual flag, WWN, enclosure,
 * plus a WwnKey and VSAN key string. Equality and hashing use only wwn and hostName. Ordering uses
 * only hostName. Because of this, two initiators on one host with different WWNs compare as 0
 * while equals reports them as different.
 */
package com.cisco.dcbu.sme.common;

import com.cisco.dcbu.sm.common.type.WwnKey;

import java.io.Serializable;

public class Initiator implements Serializable, Comparable<Initiator> {
	private static final long serialVersionUID = 1L;
	private int vsanId;
	private String fabricName;
	private String hostName;
	private String port;
	String ipAddress;
	boolean isVirtual;
	private String wwn;
	private String enclosureName;
	private WwnKey wwnKey;
	private String vsanPK;
	
	
	public Initiator() {	
	}
	
	/**
	 * Copies the eight plain fields by reference. wwnKey and vsanPK are not copied and stay null
	 * in the new object.
	 */
	public Initiator(Initiator copy) {
		this.fabricName =copy.fabricName;
		this.hostName = copy.hostName;
		this.ipAddress =copy.ipAddress;
		this.isVirtual = copy.isVirtual;
		this.port = copy.port;
		this.vsanId= copy.vsanId;
		this.wwn = copy.wwn;
		this.enclosureName = copy.enclosureName;
		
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

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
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

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public boolean isVirtual() {
		return isVirtual;
	}

	public void setVirtual(boolean isVirtual) {
		this.isVirtual = isVirtual;
	}

	@Override
	public int compareTo(Initiator otherInitiator) {
		// Delegates to String.compareTo. Both host names must be non-null, or a
		// NullPointerException is thrown.
		return hostName.compareTo(otherInitiator.getHostName());
	}

	public String getEnclosureName() {
		return enclosureName;
	}

	public void setEnclosureName(String enclosureName) {
		this.enclosureName = enclosureName;
	}

	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof Initiator)) {
			return false;
		}
		// this.wwn and this.hostName must be non-null. The other object's values may be null,
		// which just gives false. Passing null or a non-Initiator returns false at the instanceof
		// check.
		if(!this.wwn.equals(((Initiator)obj).getWwn())) {
			return false;
		}
		
		if(!this.hostName.equals(((Initiator)obj).getHostName())) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Uses the same two fields as equals, so equal initiators always hash alike. Nulls count
		// as 0, so an initiator with both fields null hashes to 0.
		int result = (wwn == null) ? 0 : wwn.hashCode();
		return 31 * result + ((hostName == null) ? 0 : hostName.hashCode());
	}

	public WwnKey getWwnKey() {
		return wwnKey;
	}

	public void setWwnKey(WwnKey wwnKey) {
		this.wwnKey = wwnKey;
	}

	public String getVsanPK() {
		return vsanPK;
	}

	public void setVsanPK(String vsanPK) {
		this.vsanPK = vsanPK;
	}

}
