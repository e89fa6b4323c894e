/*
 * Declares the accessor contract for an IPsec security association endpoint on top of
 * CIMBaseInterface. It provides property setter and getter pairs, each setter declaring
 * IllegalArgumentException, plus one operation, requestStateChange. Sizes and percentages use
 * UnsignedInteger8, 32 and 64, times use CIMDateTime, and status values are UnsignedInteger16
 * codes or arrays of them. requestStateChange is the only member that declares the checked
 * WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

/**
 * Represents an IPsec security association endpoint.
 */
public interface CIM_IPsecSAEndpoint 
	extends CIMBaseInterface {

	/** 
	 * Get the class version
	 *
	 * @return version 
	 */
	public String getClassVersion();

	/** 
	 * Get the key properties names
	 *
	 * @return array of key property names 
	 */
	public String[] getKeyPropertyNames();

	/**
	 * The SPI is an UnsignedInteger32 covering 0 to 4294967295, which exceeds int, so values above
	 * Integer.MAX_VALUE are built from a long.
	 */
	public void setSPI(UnsignedInteger32 SPI) throws java.lang.IllegalArgumentException;

	public UnsignedInteger32 getSPI();

	public void setInboundDirection(Boolean inboundDirection) throws java.lang.IllegalArgumentException;

	public Boolean getInboundDirection();

	public void setEncapsulationMode(UnsignedInteger16 encapsulationMode) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16 getEncapsulationMode();

	public void setDFHandling(UnsignedInteger16 DFHandling) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16 getDFHandling();

	public void setPFSInUse(Boolean pfsInUse) throws java.lang.IllegalArgumentException;

	public Boolean getPFSInUse();

	/**
	 * CIMDateTime in javax.cim has absolute and interval forms, and this setter accepts either at
	 * the type level.
	 */
	public void setInstallDate(CIMDateTime dateTime) throws java.lang.IllegalArgumentException;

	public CIMDateTime getInstallDate();

	public void setLifetimeSeconds(UnsignedInteger64 lifetimeSecond) throws java.lang.IllegalArgumentException;

	public UnsignedInteger64 getLifetimeSeconds();

	/**
	 * UnsignedInteger8 holds 0 to 255, the narrowest of the javax.cim unsigned types used in this
	 * interface.
	 */
	public void setRefreshThresholdSecondsPercentage(UnsignedInteger8 refreshThresholdSecondsPercentage) throws java.lang.IllegalArgumentException;

	public UnsignedInteger8 getRefreshThresholdSecondsPercentage();

	public void setIdleDurationSeconds(UnsignedInteger64 idleDurationSecond) throws java.lang.IllegalArgumentException;

	public UnsignedInteger64 getIdleDurationSeconds();

	/**
	 * The kilobyte lifetime is a 64-bit unsigned value, so anything above Long.MAX_VALUE must come
	 * from a BigInteger or a string.
	 */
	public void setLifetimeKilobytes(UnsignedInteger64 lifetimeKilobyte) throws java.lang.IllegalArgumentException;

	public UnsignedInteger64 getLifetimeKilobytes();

	public void setRefreshThresholdKbytesPercentage(UnsignedInteger8 refreshThresholdKbytesPercentage) throws java.lang.IllegalArgumentException;

	public UnsignedInteger8 getRefreshThresholdKbytesPercentage();

	public void setPacketLoggingActive(Boolean packetLoggingActive) throws java.lang.IllegalArgumentException;

	public Boolean getPacketLoggingActive();

	public void setDescription(String description) throws java.lang.IllegalArgumentException;

	public String getDescription();

	/**
	 * Takes an array of 16-bit codes, so an instance can report several statuses at once, and a
	 * single status is passed as a one-element array.
	 */
	public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16[] getOperationalStatus();

	/**
	 * EnabledState has the same UnsignedInteger16 type as requestStateChange's RequestedState
	 * argument, so a code read here can be passed there without conversion.
	 */
	public void setEnabledState(UnsignedInteger16 enabledState) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16 getEnabledState();

	/**
	 * Accepts a CIMDateTime like setInstallDate, so the same choice between absolute and interval
	 * forms applies.
	 */
	public void setTimeOfLastStateChange(CIMDateTime timeOfLastStatusChange) throws java.lang.IllegalArgumentException;

	public CIMDateTime getTimeOfLastStateChange();

	public void setName(String name) throws java.lang.IllegalArgumentException;

	public String getName();

	public void setNameFormat(String nameFormat) throws java.lang.IllegalArgumentException;

	public String getNameFormat();

	public void setProtocolType(UnsignedInteger16 protocolType) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16 getProtocolType();

	public void setProtocolIFType(UnsignedInteger16 protocolIFType) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16 getProtocolIFType();

	public void setOtherTypeDescription(String otherTypeDescription) throws java.lang.IllegalArgumentException;

	public String getOtherTypeDescription();

	public void setSystemCreationClassName(String systemCreationClassName) throws java.lang.IllegalArgumentException;

	public String getSystemCreationClassName();

	public void setSystemName(String systemName) throws java.lang.IllegalArgumentException;

	public String getSystemName();

	public void setCreationClassName(String creationClassName) throws java.lang.IllegalArgumentException;

	public String getCreationClassName();

	public void setOtherEnabledState(String otherEnabledState) throws java.lang.IllegalArgumentException;

	public String getOtherEnabledState();

	public void setRequestedState(UnsignedInteger16 requestedState) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16 getRequestedState();

	public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16 getEnabledDefault();

	public void setStatusDescriptions(String[] statusDescriptions) throws java.lang.IllegalArgumentException;

	public String[] getStatusDescriptions();

	public void setStatus(String status) throws java.lang.IllegalArgumentException;

	public String getStatus();

	public void setHealthState(UnsignedInteger16 healthState) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16 getHealthState();

	public void setInstanceID(String instanceID) throws java.lang.IllegalArgumentException;

	public String getInstanceID();

	public void setCaption(String caption) throws java.lang.IllegalArgumentException;

	public String getCaption();

	public void setElementName(String elementName) throws java.lang.IllegalArgumentException;

	public String getElementName();

	/**
	 * Unlike the accessors, this method declares the checked WBEMException, so callers must catch
	 * or rethrow it. Job is a CIMObjectPath, TimeoutInterval is a CIMDateTime, and the result is
	 * an unsigned 32-bit code whose meaning this declaration does not give.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutInterval) throws WBEMException;

}
