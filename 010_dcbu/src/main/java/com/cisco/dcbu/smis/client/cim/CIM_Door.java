/*
 * Declares the client contract for one instance as typed getter and setter pairs plus operations.
 * Each operation returns an UnsignedInteger32 and declares the checked WBEMException. Five
 * door-specific property pairs come first, and every accessor and operation after them matches
 * CIM_Display member for member. Setters declare only the unchecked IllegalArgumentException, so
 * the compiler does not force callers to handle it. No call order is required by the interface.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_Door extends CIMBaseInterface
{
	public String getClassVersion();
	/**
	 * An array of names, so code reading it must cope with any length, including zero.
	 */
	public String[] getKeyPropertyNames();

	/* Properties */

	public void setOpen(Boolean open) throws IllegalArgumentException;
	/**
	 * Open and Locked are separate boxed Boolean properties, so the types let each be true, false
	 * or null independently of the other.
	 */
	public Boolean getOpen();

	public void setLocked(Boolean locked) throws IllegalArgumentException;
	public Boolean getLocked();

	public void setTimeout(UnsignedInteger32 timeout) throws IllegalArgumentException;
	/**
	 * Timeout is an UnsignedInteger32 (0 to 4294967295), so read it with longValue(). intValue()
	 * turns values above 2147483647 negative; for example, 3000000000 becomes -1294967296.
	 */
	public UnsignedInteger32 getTimeout();

	public void setLastOpened(CIMDateTime lastOpened) throws IllegalArgumentException;
	/**
	 * LastOpened is a CIMDateTime, which javax.cim splits into absolute and interval subclasses.
	 * Test with instanceof before reading it as a timestamp.
	 */
	public CIMDateTime getLastOpened();

	public void setCapabilities(UnsignedInteger16[] capabilities) throws IllegalArgumentException;
	/**
	 * Capabilities is an UnsignedInteger16 array, so each entry lies in 0 to 65535. An empty array
	 * and null are both legal for the type.
	 */
	public UnsignedInteger16[] getCapabilities();

	public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
	public String getSystemCreationClassName();

	public void setSystemName(String systemName) throws IllegalArgumentException;
	public String getSystemName();

	public void setCreationClassName(String creationClassName) throws IllegalArgumentException;
	public String getCreationClassName();

	public void setDeviceID(String deviceID) throws IllegalArgumentException;
	public String getDeviceID();

	public void setPowerManagementSupported(Boolean powerManagementSupported) throws IllegalArgumentException;
	public Boolean getPowerManagementSupported();

	public void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities) throws IllegalArgumentException;
	public UnsignedInteger16[] getPowerManagementCapabilities();

	public void setAvailability(UnsignedInteger16 availability) throws IllegalArgumentException;
	public UnsignedInteger16 getAvailability();

	public void setStatusInfo(UnsignedInteger16 statusInfo) throws IllegalArgumentException;
	public UnsignedInteger16 getStatusInfo();

	public void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException;
	/**
	 * Same 0 to 4294967295 range and same intValue() sign pitfall as Timeout.
	 */
	public UnsignedInteger32 getLastErrorCode();

	public void setErrorDescription(String errorDescription) throws IllegalArgumentException;
	public String getErrorDescription();

	public void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException;
	public Boolean getErrorCleared();

	public void setOtherIdentifyingInfo(String[] otherIdentifyingInfo) throws IllegalArgumentException;
	public String[] getOtherIdentifyingInfo();

	public void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException;
	/**
	 * UnsignedInteger64 can exceed Long.MAX_VALUE (9223372036854775807). Use bigIntegerValue()
	 * when an hours count may be that large, since longValue() would wrap.
	 */
	public UnsignedInteger64 getPowerOnHours();

	public void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours) throws IllegalArgumentException;
	public UnsignedInteger64 getTotalPowerOnHours();

	public void setIdentifyingDescriptions(String[] identifyingDescriptions) throws IllegalArgumentException;
	public String[] getIdentifyingDescriptions();

	public void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability) throws IllegalArgumentException;
	public UnsignedInteger16[] getAdditionalAvailability();

	public void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime) throws IllegalArgumentException;
	public UnsignedInteger64 getMaxQuiesceTime();

	public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledState();

	public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;
	public String getOtherEnabledState();

	public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;
	/**
	 * Kept apart from the requestStateChange operation; writing this property and invoking that
	 * method are independent paths in the interface.
	 */
	public UnsignedInteger16 getRequestedState();

	public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledDefault();

	public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;
	public CIMDateTime getTimeOfLastStateChange();

	public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
	public CIMDateTime getInstallDate();

	public void setName(String name) throws IllegalArgumentException;
	public String getName();

	public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;
	public UnsignedInteger16[] getOperationalStatus();

	public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;
	public String[] getStatusDescriptions();

	public void setStatus(String status) throws IllegalArgumentException;
	/**
	 * Status is a plain String, separate from the numeric HealthState and the UnsignedInteger16
	 * array OperationalStatus; the interface keeps the three independent.
	 */
	public String getStatus();

	public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;
	public UnsignedInteger16 getHealthState();

	public void setInstanceID(String instanceID) throws IllegalArgumentException;
	public String getInstanceID();

	public void setCaption(String caption) throws IllegalArgumentException;
	public String getCaption();

	public void setDescription(String description) throws IllegalArgumentException;
	public String getDescription();

	public void setElementName(String elementName) throws IllegalArgumentException;
	public String getElementName();

	/* Methods */

	public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;

	/**
	 * Takes no arguments. Like the other operations here, it returns an UnsignedInteger32 and
	 * throws the checked WBEMException, so every call site must catch or declare it.
	 */
	public UnsignedInteger32 reset() throws WBEMException;

	/**
	 * The boxed Boolean argument may be passed as null; the signature gives no rule for that case.
	 */
	public UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;

	public UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;

	public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;

	public UnsignedInteger32 saveProperties() throws WBEMException;

	public UnsignedInteger32 restoreProperties() throws WBEMException;

	/**
	 * Needs a CIMObjectPath for job and a CIMDateTime for timeoutPeriod. The time value can be
	 * either the absolute or the interval subclass.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
