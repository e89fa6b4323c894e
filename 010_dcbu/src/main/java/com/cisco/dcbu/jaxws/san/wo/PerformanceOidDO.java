/*
 * Describes one monitored OID on a switch within a fabric: switch address and name, fabric name,
 * OID name, display name and type, plus numeric ids. Every field is private and has one getter and
 * one setter. Binding is by field, so all eleven fields are marshalled; unset strings stay null
 * and numbers stay 0.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PerformanceOid")
@XmlAccessorType(XmlAccessType.FIELD)
public class PerformanceOidDO implements Serializable {

	private String ipAddress;
	/**
	 * A long, while fid just below is an int; the two are kept separately.
	 */
	private long id;
	private int fid;
	private String fabricName;
	private String oidName;
	private String displayName;
	private String type;
	/**
	 * Kept separate from ipAddress; no code here links the two or keeps them equal.
	 */
	private String switchIP;
	private String switchName;
	private long switchId;
	/**
	 * Read and written through getFDbId/setFDbId, whose parameter is named dbId; the XML element
	 * takes the field name fDbId.
	 */
	private long fDbId;
	
	public PerformanceOidDO() {
	}
	
	public long getFDbId() {
		return fDbId;
	}

	public void setFDbId(long dbId) {
		this.fDbId = dbId;
	}
	
	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getFid() {
		return fid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public String getFabricName() {
		return fabricName;
	}

	public void setFabricName(String fabricName) {
		this.fabricName = fabricName;
	}

	public String getOidName() {
		return oidName;
	}

	public void setOidName(String oidName) {
		this.oidName = oidName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	public String getSwitchIP() {
		return switchIP;
	}

	public void setSwitchIP(String switchIP) {
		this.switchIP = switchIP;
	}

	public String getSwitchName() {
		return switchName;
	}

	public void setSwitchName(String switchName) {
		this.switchName = switchName;
	}

	public long getSwitchId() {
		return switchId;
	}

	public void setSwitchId(long switchId) {
		this.switchId = switchId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
