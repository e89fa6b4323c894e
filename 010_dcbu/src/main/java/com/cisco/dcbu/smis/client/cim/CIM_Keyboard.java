/*
 * Declares the contract for a keyboard CIM device. It has paired setters and getters for device,
 * power, availability, error and state properties, plus device-control operations. Each operation
 * returns an UnsignedInteger32 code and declares WBEMException, unlike the setters, which declare
 * only the unchecked IllegalArgumentException. Numeric properties use javax.cim unsigned types:
 * UnsignedInteger16 for codes, UnsignedInteger32 for the last error code, and UnsignedInteger64
 * for hour counters and the quiesce time. These types keep values in their unsigned CIM ranges, so
 * larger values fit than Java's signed types of the same width would hold.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_Keyboard extends CIMBaseInterface {
	
	String getClassVersion();
	String[] getKeyPropertyNames();

	void setNumberOfFunctionKeys(UnsignedInteger16 numberOfFunctionKeys) throws IllegalArgumentException;
	UnsignedInteger16 getNumberOfFunctionKeys();

	void setLayout(String layout) throws IllegalArgumentException;
	String getLayout();

	/**
	 * Password is typed as an UnsignedInteger16 code, not a string; this interface does not say
	 * what each value means.
	 */
	void setPassword(UnsignedInteger16 password) throws IllegalArgumentException;
	UnsignedInteger16 getPassword();

	void setIsLocked(Boolean isLocked) throws IllegalArgumentException;
	Boolean getIsLocked();

	void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
	String getSystemCreationClassName();

	void setSystemName(String systemName) throws IllegalArgumentException;
	String getSystemName();

	void setCreationClassName(String creationClassName) throws IllegalArgumentException;
	String getCreationClassName();

	void setDeviceID(String deviceID) throws IllegalArgumentException;
	String getDeviceID();

	void setPowerManagementSupported(Boolean powerManagementSupported) throws IllegalArgumentException;
	Boolean getPowerManagementSupported();

	/**
	 * PowerManagementCapabilities is an array of codes, while PowerManagementSupported is a single
	 * Boolean; this interface does not keep the two consistent.
	 */
	void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities) throws IllegalArgumentException;
	UnsignedInteger16[] getPowerManagementCapabilities();

	void setAvailability(UnsignedInteger16 availability) throws IllegalArgumentException;
	UnsignedInteger16 getAvailability();

	void setStatusInfo(UnsignedInteger16 statusInfo) throws IllegalArgumentException;
	UnsignedInteger16 getStatusInfo();

	/**
	 * LastErrorCode uses UnsignedInteger32, which covers 0 to 4294967295. ErrorDescription and
	 * ErrorCleared are set separately and are not tied to this code.
	 */
	void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException;
	UnsignedInteger32 getLastErrorCode();

	void setErrorDescription(String errorDescription) throws IllegalArgumentException;
	String getErrorDescription();

	void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException;
	Boolean getErrorCleared();

	/**
	 * OtherIdentifyingInfo and IdentifyingDescriptions are separate arrays; this interface does
	 * not require them to match element by element.
	 */
	void setOtherIdentifyingInfo(String[] otherIdentifyingInfo) throws IllegalArgumentException;
	String[] getOtherIdentifyingInfo();

	/**
	 * UnsignedInteger64 allows hour counts beyond the signed long range. PowerOnHours and
	 * TotalPowerOnHours are set independently of each other.
	 */
	void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException;
	UnsignedInteger64 getPowerOnHours();

	void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours) throws IllegalArgumentException;
	UnsignedInteger64 getTotalPowerOnHours();

	void setIdentifyingDescriptions(String[] identifyingDescriptions) throws IllegalArgumentException;
	String[] getIdentifyingDescriptions();

	/**
	 * AdditionalAvailability is an array of codes, kept separate from the single Availability
	 * value above.
	 */
	void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability) throws IllegalArgumentException;
	UnsignedInteger16[] getAdditionalAvailability();

	/**
	 * MaxQuiesceTime is an UnsignedInteger64. This interface does not name its unit.
	 */
	void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime) throws IllegalArgumentException;
	UnsignedInteger64 getMaxQuiesceTime();

	void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;
	UnsignedInteger16 getEnabledState();

	void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;
	String getOtherEnabledState();

	void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;
	UnsignedInteger16 getRequestedState();

	void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;
	UnsignedInteger16 getEnabledDefault();

	void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;
	CIMDateTime getTimeOfLastStateChange();

	void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
	CIMDateTime getInstallDate();

	void setName(String name) throws IllegalArgumentException;
	String getName();

	void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;
	UnsignedInteger16[] getOperationalStatus();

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

	void setDescription(String description) throws IllegalArgumentException;
	String getDescription();

	void setElementName(String elementName) throws IllegalArgumentException;
	String getElementName();

	/**
	 * The powerState code and the CIMDateTime time are passed through as given, and the
	 * UnsignedInteger32 result must be checked by the caller. A WBEMException signals that the
	 * call itself failed.
	 */
	UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;

	/**
	 * Takes no arguments and returns an UnsignedInteger32 code. Failures of the call surface as
	 * WBEMException.
	 */
	UnsignedInteger32 reset() throws WBEMException;

	/**
	 * The Boolean parameters here and in the next two operations are wrapper types, so null can be
	 * passed; this interface does not say how it is handled.
	 */
	UnsignedInteger32 enableDevice(Boolean enable) throws WBEMException;

	UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;

	UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;

	/**
	 * SaveProperties and RestoreProperties take no arguments and return UnsignedInteger32 codes.
	 * This interface imposes no order on the two calls.
	 */
	UnsignedInteger32 saveProperties() throws WBEMException;

	UnsignedInteger32 restoreProperties() throws WBEMException;

	/**
	 * Uses the same signature as the state-change request on other elements in this package: a
	 * requested state code, a job CIMObjectPath and a CIMDateTime timeout.
	 */
	UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

}
