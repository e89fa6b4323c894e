/*
 * Declares the contract for a LAN endpoint. Its paired setters and getters cover LAN identity,
 * addressing, sizing, protocol and state properties. One state-change operation returns an
 * UnsignedInteger32 code and declares WBEMException. Addresses are plain strings or string arrays,
 * so this interface does not check their format; any parsing or validation belongs to
 * implementations or callers. Type properties come in pairs, a numeric code and a free-text Other
 * field, as in LANType with OtherLANType and ProtocolType with OtherTypeDescription.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_LANEndpoint extends CIMBaseInterface {
	
	String getClassVersion();
	String[] getKeyPropertyNames();

	/**
	 * The getter and setter keep the LANID casing; the parameter name is lANID.
	 */
	void setLANID(String lANID) throws IllegalArgumentException;
	String getLANID();

	void setLANType(UnsignedInteger16 lANType) throws IllegalArgumentException;
	UnsignedInteger16 getLANType();

	void setOtherLANType(String otherLANType) throws IllegalArgumentException;
	String getOtherLANType();

	/**
	 * MACAddress is a single String with no format enforced here.
	 */
	void setMACAddress(String mACAddress) throws IllegalArgumentException;
	String getMACAddress();

	/**
	 * AliasAddresses and GroupAddresses are whole arrays, replaced in one call, with no add or
	 * remove by element.
	 */
	void setAliasAddresses(String[] aliasAddresses) throws IllegalArgumentException;
	String[] getAliasAddresses();

	void setGroupAddresses(String[] groupAddresses) throws IllegalArgumentException;
	String[] getGroupAddresses();

	/**
	 * MaxDataSize uses UnsignedInteger32, which holds 0 to 4294967295.
	 */
	void setMaxDataSize(UnsignedInteger32 maxDataSize) throws IllegalArgumentException;
	UnsignedInteger32 getMaxDataSize();

	void setDescription(String description) throws IllegalArgumentException;
	String getDescription();

	/**
	 * OperationalStatus is an array of codes, so several status values can be reported at once.
	 * StatusDescriptions is a separate array beside it.
	 */
	void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;
	UnsignedInteger16[] getOperationalStatus();

	void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;
	UnsignedInteger16 getEnabledState();

	void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;
	CIMDateTime getTimeOfLastStateChange();

	void setName(String name) throws IllegalArgumentException;
	String getName();

	void setNameFormat(String nameFormat) throws IllegalArgumentException;
	String getNameFormat();

	/**
	 * ProtocolType and ProtocolIFType are two independent UnsignedInteger16 codes. This interface
	 * does not derive one from the other.
	 */
	void setProtocolType(UnsignedInteger16 protocolType) throws IllegalArgumentException;
	UnsignedInteger16 getProtocolType();

	void setProtocolIFType(UnsignedInteger16 protocolIFType) throws IllegalArgumentException;
	UnsignedInteger16 getProtocolIFType();

	void setOtherTypeDescription(String otherTypeDescription) throws IllegalArgumentException;
	String getOtherTypeDescription();

	void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
	String getSystemCreationClassName();

	void setSystemName(String systemName) throws IllegalArgumentException;
	String getSystemName();

	void setCreationClassName(String creationClassName) throws IllegalArgumentException;
	String getCreationClassName();

	void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;
	String getOtherEnabledState();

	void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;
	UnsignedInteger16 getRequestedState();

	void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;
	UnsignedInteger16 getEnabledDefault();

	void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
	CIMDateTime getInstallDate();

	void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;
	String[] getStatusDescriptions();

	void setStatus(String status) throws IllegalArgumentException;
	String getStatus();

	void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;
	UnsignedInteger16 getHealthState();

	void setInstanceID(String instanceID) throws IllegalArgumentException;
	String getInstanceID();

	void setCaption(String caption) throws IllegalArgumentException;
	String getCaption();

	void setElementName(String elementName) throws IllegalArgumentException;
	String getElementName();

	/**
	 * Unlike the property setters, this operation declares the checked WBEMException. Its
	 * UnsignedInteger32 result is a code the caller must check.
	 */
	UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

}
