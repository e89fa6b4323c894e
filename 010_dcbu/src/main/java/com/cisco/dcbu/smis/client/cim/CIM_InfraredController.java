/*
 * Gives client code a typed view of an infrared controller device held as a CIM instance. The
 * property accessors come in setter and getter pairs built on javax.cim value types, and the
 * operations at the end return an UnsignedInteger32 and throw the checked WBEMException. The
 * interface holds no state and fixes no call order, so any validation, storage or ordering belongs
 * to the classes that implement it.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_InfraredController extends CIMBaseInterface {
	/**
	 * The version comes back as a plain String, and nothing here defines its format, so treat it
	 * as opaque text.
	 */
	String getClassVersion();
	/**
	 * Returns the names of the properties that form the instance key as an array; which of the
	 * accessors below they match is left to implementations.
	 */
	String[] getKeyPropertyNames();
	/**
	 * Every setter in this interface declares IllegalArgumentException, which is unchecked, so the
	 * compiler never forces callers to catch it and a rejected value shows up only at run time.
	 * CIMDateTime in javax.cim is abstract, with absolute-time and interval subclasses, so the
	 * parameter type alone does not say which kind is expected.
	 */
	void setTimeOfLastReset(CIMDateTime timeOfLastReset) throws IllegalArgumentException;
	CIMDateTime getTimeOfLastReset();
	/**
	 * UnsignedInteger16 holds 0 to 65535; for example, 40000 fits here even though it would
	 * overflow a Java short.
	 */
	void setProtocolSupported(UnsignedInteger16 protocolSupported) throws IllegalArgumentException;
	UnsignedInteger16 getProtocolSupported();
	/**
	 * UnsignedInteger32 reaches 4294967295, past the largest positive Java int, so read it as a
	 * long when doing arithmetic.
	 */
	void setMaxNumberControlled(UnsignedInteger32 maxNumberControlled) throws IllegalArgumentException;
	UnsignedInteger32 getMaxNumberControlled();
	void setProtocolDescription(String protocolDescription) throws IllegalArgumentException;
	String getProtocolDescription();
	void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
	String getSystemCreationClassName();
	void setSystemName(String systemName) throws IllegalArgumentException;
	String getSystemName();
	void setCreationClassName(String creationClassName) throws IllegalArgumentException;
	String getCreationClassName();
	void setDeviceID(String deviceID) throws IllegalArgumentException;
	String getDeviceID();
	/**
	 * The boxed Boolean admits null as well as true and false, so unboxing the getter's result
	 * without a null check can throw NullPointerException.
	 */
	void setPowerManagementSupported(Boolean powerManagementSupported) throws IllegalArgumentException;
	Boolean getPowerManagementSupported();
	/**
	 * An array-valued property; the signature does not say whether the array is copied or kept, so
	 * changing it after passing it in has no defined effect.
	 */
	void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities) throws IllegalArgumentException;
	UnsignedInteger16[] getPowerManagementCapabilities();
	void setAvailability(UnsignedInteger16 availability) throws IllegalArgumentException;
	UnsignedInteger16 getAvailability();
	void setStatusInfo(UnsignedInteger16 statusInfo) throws IllegalArgumentException;
	UnsignedInteger16 getStatusInfo();
	void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException;
	UnsignedInteger32 getLastErrorCode();
	void setErrorDescription(String errorDescription) throws IllegalArgumentException;
	String getErrorDescription();
	void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException;
	Boolean getErrorCleared();
	void setOtherIdentifyingInfo(String[] otherIdentifyingInfo) throws IllegalArgumentException;
	String[] getOtherIdentifyingInfo();
	/**
	 * UnsignedInteger64 spans 0 to 18446744073709551615, beyond the Java long maximum of
	 * 9223372036854775807, so converting to long can overflow on large values.
	 */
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
	 * From here on the members are invocations rather than property access. Each one returns an
	 * UnsignedInteger32 result value and declares the checked WBEMException, which callers must
	 * catch or rethrow.
	 */
	UnsignedInteger32 setPowerState(UnsignedInteger16 PowerState, CIMDateTime Time) throws WBEMException;
	UnsignedInteger32 reset() throws WBEMException;
	/**
	 * The start flag is a boxed Boolean, so null is an argument this signature does not rule out.
	 */
	UnsignedInteger32 enableDevice(Boolean start) throws WBEMException;
	UnsignedInteger32 onlineDevice(Boolean start) throws WBEMException;
	UnsignedInteger32 quiesceDevice(Boolean start) throws WBEMException;
	UnsignedInteger32 saveProperties() throws WBEMException;
	UnsignedInteger32 restoreProperties() throws WBEMException;
	/**
	 * The job path goes in as an argument, and the only value coming back is the
	 * UnsignedInteger32. TimeoutPeriod may be either CIMDateTime subclass.
	 */
	UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath job, CIMDateTime TimeoutPeriod) throws WBEMException;
}
