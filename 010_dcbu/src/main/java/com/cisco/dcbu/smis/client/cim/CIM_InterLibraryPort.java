/*
 * Gives client code a typed view of an inter-library port device held as a CIM instance.
 * Port-specific counters, a direction code and a last-access time come first, followed by the
 * general device, status and naming accessors and then operations that return an UnsignedInteger32
 * and throw WBEMException. The interface keeps no state and fixes no call order, so checks and
 * ordering belong to the implementing classes.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_InterLibraryPort extends CIMBaseInterface {
	String getClassVersion();
	/**
	 * Returns the key property names as an array; the interface itself does not say which
	 * accessors they correspond to.
	 */
	String[] getKeyPropertyNames();
	/**
	 * LastAccessed takes any CIMDateTime, either an absolute time or an interval subclass, since
	 * the type does not restrict it. Like every setter here, it declares the unchecked
	 * IllegalArgumentException, so callers are not forced to handle it.
	 */
	void setLastAccessed(CIMDateTime lastAccessed) throws IllegalArgumentException;
	CIMDateTime getLastAccessed();
	/**
	 * The import and export counts are UnsignedInteger64 values up to 18446744073709551615; a
	 * count above 9223372036854775807 cannot be held in a Java long without overflow.
	 */
	void setImportCount(UnsignedInteger64 importCount) throws IllegalArgumentException;
	UnsignedInteger64 getImportCount();
	void setExportCount(UnsignedInteger64 exportCount) throws IllegalArgumentException;
	UnsignedInteger64 getExportCount();
	/**
	 * Direction is an UnsignedInteger16 code in the range 0 to 65535; its meaning is not defined
	 * in this interface.
	 */
	void setDirection(UnsignedInteger16 direction) throws IllegalArgumentException;
	UnsignedInteger16 getDirection();
	void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
	String getSystemCreationClassName();
	void setSystemName(String systemName) throws IllegalArgumentException;
	String getSystemName();
	void setCreationClassName(String creationClassName) throws IllegalArgumentException;
	String getCreationClassName();
	void setDeviceID(String deviceID) throws IllegalArgumentException;
	String getDeviceID();
	/**
	 * The boxed Boolean can be null, so unboxing the getter's result directly can throw
	 * NullPointerException.
	 */
	void setPowerManagementSupported(Boolean powerManagementSupported) throws IllegalArgumentException;
	Boolean getPowerManagementSupported();
	void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities) throws IllegalArgumentException;
	UnsignedInteger16[] getPowerManagementCapabilities();
	void setAvailability(UnsignedInteger16 availability) throws IllegalArgumentException;
	UnsignedInteger16 getAvailability();
	void setStatusInfo(UnsignedInteger16 statusInfo) throws IllegalArgumentException;
	UnsignedInteger16 getStatusInfo();
	/**
	 * LastErrorCode uses UnsignedInteger32, up to 4294967295, which is larger than any positive
	 * Java int.
	 */
	void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException;
	UnsignedInteger32 getLastErrorCode();
	void setErrorDescription(String errorDescription) throws IllegalArgumentException;
	String getErrorDescription();
	void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException;
	Boolean getErrorCleared();
	/**
	 * Array-valued properties like this one give no promise about copying, so changing an array
	 * after handing it in has no defined effect.
	 */
	void setOtherIdentifyingInfo(String[] otherIdentifyingInfo) throws IllegalArgumentException;
	String[] getOtherIdentifyingInfo();
	void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException;
	UnsignedInteger64 getPowerOnHours();
	void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours) throws IllegalArgumentException;
	UnsignedInteger64 getTotalPowerOnHours();
	void setIdentifyingDescriptions(String[] identifyingDescriptions) throws IllegalArgumentException;
	String[] getIdentifyingDescriptions();
	void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability) throws IllegalArgumentException;
	UnsignedInteger16[] getAdditionalAvailability();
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
	/**
	 * Both state-change time and install date are CIMDateTime, so the same absolute-or-interval
	 * ambiguity applies.
	 */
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
	 * The members from here on are operations rather than property access. Each returns an
	 * UnsignedInteger32 and declares the checked WBEMException, which callers must catch or
	 * propagate.
	 */
	UnsignedInteger32 setPowerState(UnsignedInteger16 PowerState, CIMDateTime Time) throws WBEMException;
	UnsignedInteger32 reset() throws WBEMException;
	UnsignedInteger32 enableDevice(Boolean start) throws WBEMException;
	UnsignedInteger32 onlineDevice(Boolean start) throws WBEMException;
	UnsignedInteger32 quiesceDevice(Boolean start) throws WBEMException;
	UnsignedInteger32 saveProperties() throws WBEMException;
	UnsignedInteger32 restoreProperties() throws WBEMException;
	/**
	 * The job reference is passed in as a CIMObjectPath, and only the UnsignedInteger32 comes
	 * back; TimeoutPeriod may be either CIMDateTime subclass.
	 */
	UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath job, CIMDateTime TimeoutPeriod) throws WBEMException;
}
