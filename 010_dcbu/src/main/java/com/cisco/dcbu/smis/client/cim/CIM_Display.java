/*
 * Declares the client contract for one instance. It has typed getter and setter pairs for each
 * property and a group of operations. Every setter declares only the unchecked
 * IllegalArgumentException, so the compiler never forces callers to handle it. Every operation
 * returns an UnsignedInteger32 and declares the checked WBEMException, which each call site must
 * catch or rethrow. The interface imposes no call order. CIM_Door declares this same accessor and
 * operation set after its own door-specific pairs.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_Display extends CIMBaseInterface
{
	public String getClassVersion();
	/**
	 * Returns an array rather than a single name, so callers should handle zero, one or several
	 * entries, and null is allowed by the type.
	 */
	public String[] getKeyPropertyNames();

	/* Properties */

	public void setIsLocked(Boolean isLocked) throws IllegalArgumentException;
	/**
	 * The boxed Boolean return permits null. Assigning a null result straight to a primitive
	 * boolean throws NullPointerException, so check before unboxing.
	 */
	public Boolean getIsLocked();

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
	/**
	 * Each element is an UnsignedInteger16, so every entry lies in 0 to 65535. An empty array or
	 * null is also allowed by the type.
	 */
	public UnsignedInteger16[] getPowerManagementCapabilities();

	public void setAvailability(UnsignedInteger16 availability) throws IllegalArgumentException;
	/**
	 * UnsignedInteger16 holds 0 to 65535, which fits in an int, so intValue() returns the value
	 * without sign loss.
	 */
	public UnsignedInteger16 getAvailability();

	public void setStatusInfo(UnsignedInteger16 statusInfo) throws IllegalArgumentException;
	public UnsignedInteger16 getStatusInfo();

	public void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException;
	/**
	 * UnsignedInteger32 spans 0 to 4294967295, past the int limit. intValue() on 4294967295 yields
	 * -1, while longValue() returns it intact.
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
	 * UnsignedInteger64 reaches 18446744073709551615, above Long.MAX_VALUE of 9223372036854775807.
	 * longValue() wraps for counts that large, while bigIntegerValue() keeps the full value.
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
	 * This property pair is separate from the requestStateChange operation below; nothing in the
	 * interface links setting the property to invoking the operation.
	 */
	public UnsignedInteger16 getRequestedState();

	public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledDefault();

	public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;
	/**
	 * CIMDateTime is abstract in javax.cim, with absolute and interval subclasses. An instanceof
	 * CIMDateTimeInterval check tells which form a returned value holds.
	 */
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
	 * Takes no input and reports its outcome only through the UnsignedInteger32 return. A failed
	 * WBEM call arrives instead as the checked WBEMException.
	 */
	public UnsignedInteger32 reset() throws WBEMException;

	/**
	 * The boxed Boolean parameter lets a caller pass null; the type alone does not say how null is
	 * treated.
	 */
	public UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;

	public UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;

	public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;

	public UnsignedInteger32 saveProperties() throws WBEMException;

	public UnsignedInteger32 restoreProperties() throws WBEMException;

	/**
	 * The job parameter is a CIMObjectPath reference to another CIM instance. timeoutPeriod is a
	 * CIMDateTime that may be either the absolute or the interval subclass.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
