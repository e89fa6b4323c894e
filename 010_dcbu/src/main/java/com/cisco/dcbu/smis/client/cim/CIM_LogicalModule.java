/*
 * Declares the typed view of a module device. It has a 16-bit module number, the same device,
 * power, error, availability, state and descriptive accessors found in CIM_LogicalDisk, and the
 * same eight status-returning operations. Setters declare the unchecked IllegalArgumentException
 * while operations declare the checked WBEMException, so only operation call sites are forced to
 * handle errors. It extends only CIMBaseInterface, so it shares no Java supertype with
 * CIM_LogicalDisk even though their device and operation signatures match.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_LogicalModule extends CIMBaseInterface {
	String getClassVersion();

	String[] getKeyPropertyNames();

	/**
	 * UnsignedInteger16 caps the module number at 65535. For example, new UnsignedInteger16(-1) or
	 * new UnsignedInteger16(65536) throws NumberFormatException before the setter is reached.
	 */
	void setModuleNumber(UnsignedInteger16 moduleNumber)
			throws IllegalArgumentException;

	UnsignedInteger16 getModuleNumber();

	void setSystemCreationClassName(String systemCreationClassName)
			throws IllegalArgumentException;

	String getSystemCreationClassName();

	void setSystemName(String systemName) throws IllegalArgumentException;

	String getSystemName();

	void setCreationClassName(String creationClassName)
			throws IllegalArgumentException;

	String getCreationClassName();

	void setDeviceID(String deviceID) throws IllegalArgumentException;

	String getDeviceID();

	void setPowerManagementSupported(Boolean powerManagementSupported)
			throws IllegalArgumentException;

	Boolean getPowerManagementSupported();

	void setPowerManagementCapabilities(
			UnsignedInteger16[] powerManagementCapabilities)
			throws IllegalArgumentException;

	UnsignedInteger16[] getPowerManagementCapabilities();

	void setAvailability(UnsignedInteger16 availability)
			throws IllegalArgumentException;

	UnsignedInteger16 getAvailability();

	void setStatusInfo(UnsignedInteger16 statusInfo)
			throws IllegalArgumentException;

	UnsignedInteger16 getStatusInfo();

	/**
	 * The last error code is UnsignedInteger32, so codes up to 4,294,967,295 fit. Values above
	 * 2,147,483,647 come back negative through intValue(); for example, 2,147,483,648 reads as
	 * -2,147,483,648.
	 */
	void setLastErrorCode(UnsignedInteger32 lastErrorCode)
			throws IllegalArgumentException;

	UnsignedInteger32 getLastErrorCode();

	void setErrorDescription(String errorDescription)
			throws IllegalArgumentException;

	String getErrorDescription();

	void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException;

	Boolean getErrorCleared();

	void setOtherIdentifyingInfo(String[] otherIdentifyingInfo)
			throws IllegalArgumentException;

	String[] getOtherIdentifyingInfo();

	/**
	 * The power-on hour counters are UnsignedInteger64. Adding them with long arithmetic can
	 * overflow past 9,223,372,036,854,775,807, which BigInteger arithmetic on bigIntegerValue()
	 * avoids.
	 */
	void setPowerOnHours(UnsignedInteger64 powerOnHours)
			throws IllegalArgumentException;

	UnsignedInteger64 getPowerOnHours();

	void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours)
			throws IllegalArgumentException;

	UnsignedInteger64 getTotalPowerOnHours();

	void setIdentifyingDescriptions(String[] identifyingDescriptions)
			throws IllegalArgumentException;

	String[] getIdentifyingDescriptions();

	/**
	 * This array sits beside the single availability value, and the interface sets the two
	 * independently with no relation enforced between them.
	 */
	void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability)
			throws IllegalArgumentException;

	UnsignedInteger16[] getAdditionalAvailability();

	void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime)
			throws IllegalArgumentException;

	UnsignedInteger64 getMaxQuiesceTime();

	void setEnabledState(UnsignedInteger16 enabledState)
			throws IllegalArgumentException;

	UnsignedInteger16 getEnabledState();

	void setOtherEnabledState(String otherEnabledState)
			throws IllegalArgumentException;

	String getOtherEnabledState();

	void setRequestedState(UnsignedInteger16 requestedState)
			throws IllegalArgumentException;

	UnsignedInteger16 getRequestedState();

	void setEnabledDefault(UnsignedInteger16 enabledDefault)
			throws IllegalArgumentException;

	UnsignedInteger16 getEnabledDefault();

	/**
	 * CIMDateTime here may be either a CIMDateTimeAbsolute or a CIMDateTimeInterval, since the
	 * parameter is typed to the abstract class.
	 */
	void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
			throws IllegalArgumentException;

	CIMDateTime getTimeOfLastStateChange();

	void setInstallDate(CIMDateTime installDate)
			throws IllegalArgumentException;

	CIMDateTime getInstallDate();

	void setName(String name) throws IllegalArgumentException;

	String getName();

	void setOperationalStatus(UnsignedInteger16[] operationalStatus)
			throws IllegalArgumentException;

	UnsignedInteger16[] getOperationalStatus();

	void setStatusDescriptions(String[] statusDescriptions)
			throws IllegalArgumentException;

	String[] getStatusDescriptions();

	void setStatus(String status) throws IllegalArgumentException;

	String getStatus();

	void setHealthState(UnsignedInteger16 healthState)
			throws IllegalArgumentException;

	UnsignedInteger16 getHealthState();

	void setInstanceID(String instanceID) throws IllegalArgumentException;

	String getInstanceID();

	void setCaption(String caption) throws IllegalArgumentException;

	String getCaption();

	void setDescription(String description) throws IllegalArgumentException;

	String getDescription();

	void setElementName(String elementName) throws IllegalArgumentException;

	String getElementName();

	/**
	 * This is an operation, not a property setter. It returns an UnsignedInteger32 and throws
	 * WBEMException, and the interface offers no getter to read the power state back.
	 */
	UnsignedInteger32 setPowerState(UnsignedInteger16 powerState,
			CIMDateTime time) throws WBEMException;

	UnsignedInteger32 reset() throws WBEMException;

	UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;

	UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;

	UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;

	UnsignedInteger32 saveProperties() throws WBEMException;

	UnsignedInteger32 restoreProperties() throws WBEMException;

	/**
	 * getRequestedState and getEnabledState read property values. Nothing in this signature links
	 * them to the call's outcome, which arrives only as the returned UnsignedInteger32 or as a
	 * WBEMException.
	 */
	UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,
			CIMObjectPath objectPath, CIMDateTime timeout)
			throws WBEMException;
}
