/*
 * Holds the attributes of one network interface as a plain serializable bean with no constructor
 * logic, checks or conversion. Every field starts null, and each getter returns whatever the
 * matching setter last stored. Most values are kept as free text; the VDC flag, the STP-status
 * flag and the class id are wrapper objects.
 */
package com.cisco.dcbu.jaxws.wo;

import java.io.Serializable;

public class InterfaceInfo implements Serializable {
	/**
	 * The fixed UID lets Java serialization read streams written before fields were added or
	 * removed without failing the version check.
	 */
	private static final long serialVersionUID = 1L;

	private String interfaceName;
	private String hostName;
	private String allowedVlans;
	/**
	 * The getter and setter names are all lowercase after get/set, so bean introspection sees a
	 * property called allowedvlansforpvlantrunk; renaming the methods renames that property.
	 */
	private String allowedvlansforpvlantrunk;
	/**
	 * Speed, duplex and port type are stored as text exactly as given, with no parsing into
	 * numbers or enums.
	 */
	private String speed;
	private String portType;
	private String duplex;
	/**
	 * MAC and IP addresses are not checked for format.
	 */
	private String macAddress;
	private String ipAddress;
	private String adminStatus;
	private String sfpSerialNumber;
	private String operationalStatus;
	/**
	 * Boolean and Long wrappers can hold null, which stays distinct from false or 0 and causes a
	 * NullPointerException if a caller unboxes it.
	 */
	private Boolean defaultVdc;
	private Long instanceClassId;
	private String stpProtocol;
	/**
	 * Also a wrapper, so null is possible when nothing has been set.
	 */
	private Boolean stpStatusExist;
	private String description;

	public String getOperationalStatus() {
		return this.operationalStatus;
	}

	public void setOperationalStatus(String operationalStatus) {
		this.operationalStatus = operationalStatus;
	}

	public String getInterfaceName() {
		return interfaceName;
	}

	public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getAllowedVlans() {
		return allowedVlans;
	}

	public void setAllowedVlans(String allowedVlans) {
		this.allowedVlans = allowedVlans;
	}

	public String getAllowedvlansforpvlantrunk() {
		return this.allowedvlansforpvlantrunk;
	}

	public void setAllowedvlansforpvlantrunk(String allowedvlansforpvlantrunk) {
		this.allowedvlansforpvlantrunk = allowedvlansforpvlantrunk;
	}

	public String getSpeed() {
		return this.speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public String getPortType() {
		return this.portType;
	}

	public void setPortType(String portType) {
		this.portType = portType;
	}

	public String getDuplex() {
		return this.duplex;
	}

	public void setDuplex(String duplex) {
		this.duplex = duplex;
	}
	public String getMacAddress(){
		return this.macAddress;
	}
	public void setMacAddress(String macAddress){
		this.macAddress=macAddress;
	}
	public String getIpAddress(){
		return this.ipAddress;
	}
	public void setIpAddress(String ipAddress){
		this.ipAddress=ipAddress;
	}
	public String getAdminStatus(){

		return this.adminStatus;
	}
	public void setAdminStatus(String adminStatus){
		this.adminStatus=adminStatus;
	}
	public String getSfpSerialNumber() {
		return sfpSerialNumber;
	}

	public void setSfpSerialNumber(String sfpSerialNumber) {
		this.sfpSerialNumber = sfpSerialNumber;
	}

	public Boolean getDefaultVdc() {
		return this.defaultVdc;
	}

	public void setDefaultVdc(Boolean defaultVdc) {
		this.defaultVdc = defaultVdc;
	}

	public Long getInstanceClassId() {
		return this.instanceClassId;
	}

	public void setInstanceClassId(Long instanceClassId) {
		this.instanceClassId = instanceClassId;
	}

	public String getStpProtocol() {
		return stpProtocol;
	}

	public void setStpProtocol(String stpProtocol) {
		this.stpProtocol = stpProtocol;
	}
	public Boolean getStpStatusExist() {
		return stpStatusExist;
	}

	public void setStpStatusExist(Boolean stpStatusExist) {
		this.stpStatusExist = stpStatusExist;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
