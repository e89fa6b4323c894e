/*
 * Declares the typed client contract for a CIM cooling device instance: paired getters and setters
 * for each property, plus method calls that return an UnsignedInteger32 result and may raise the
 * checked WBEMException. Property setters declare only the unchecked IllegalArgumentException and
 * getters declare nothing, so by their signatures they cannot report a WBEM failure as a checked
 * exception. Every method call, by contrast, must be caught or rethrown by its caller. The
 * interface fixes no call order; behavior lives in implementing classes together with whatever
 * CIMBaseInterface adds.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_CoolingDevice extends CIMBaseInterface {
	public String getClassVersion();

	/**
	 * Key properties together identify one instance inside a CIMObjectPath, so altering any key
	 * value changes which instance a path refers to.
	 */
	public String[] getKeyPropertyNames();

	// ===================================================
	// CIM_CoolingDevice properties
	// ===================================================

	public void setActiveCooling(Boolean activeCooling)
			throws IllegalArgumentException;

	/**
	 * A Boolean rather than boolean lets the result be null; auto-unboxing a null into a boolean
	 * throws NullPointerException, so check it before using it in a condition.
	 */
	public Boolean getActiveCooling();

	public void setSystemCreationClassName(String systemCreationClassName)
			throws IllegalArgumentException;

	public String getSystemCreationClassName();

	public void setSystemName(String systemName)
			throws IllegalArgumentException;

	public String getSystemName();

	public void setCreationClassName(String creationClassName)
			throws IllegalArgumentException;

	public String getCreationClassName();

	public void setDeviceID(String deviceID)
			throws IllegalArgumentException;

	public String getDeviceID();

	public void setPowerManagementSupported(Boolean powerManagementSupported)
			throws IllegalArgumentException;

	public Boolean getPowerManagementSupported();

	public void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities)
			throws IllegalArgumentException;

	public UnsignedInteger16[] getPowerManagementCapabilities();

	public void setAvailability(UnsignedInteger16 availability)
			throws IllegalArgumentException;

	/**
	 * UnsignedInteger16 spans 0 to 65535, so a code outside that range cannot be wrapped before it
	 * reaches the setter.
	 */
	public UnsignedInteger16 getAvailability();

	public void setStatusInfo(UnsignedInteger16 statusInfo)
			throws IllegalArgumentException;

	public UnsignedInteger16 getStatusInfo();

	public void setLastErrorCode(UnsignedInteger32 lastErrorCode)
			throws IllegalArgumentException;

	/**
	 * UnsignedInteger32 spans 0 to 4294967295, wider than a Java int; reading 4294967295 through
	 * intValue() yields -1, so use longValue() for the full range.
	 */
	public UnsignedInteger32 getLastErrorCode();

	public void setErrorDescription(String errorDescription)
			throws IllegalArgumentException;

	public String getErrorDescription();

	public void setErrorCleared(Boolean errorCleared)
			throws IllegalArgumentException;

	public Boolean getErrorCleared();

	public void setOtherIdentifyingInfo(String[] otherIdentifyingInfo)
			throws IllegalArgumentException;

	public String[] getOtherIdentifyingInfo();

	public void setPowerOnHours(UnsignedInteger64 powerOnHours)
			throws IllegalArgumentException;

	/**
	 * UnsignedInteger64 can exceed Long.MAX_VALUE; a count of 2^63 read through longValue() comes
	 * out negative, so read large counts through bigIntegerValue().
	 */
	public UnsignedInteger64 getPowerOnHours();

	public void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours)
			throws IllegalArgumentException;

	public UnsignedInteger64 getTotalPowerOnHours();

	public void setIdentifyingDescriptions(String[] identifyingDescriptions)
			throws IllegalArgumentException;

	public String[] getIdentifyingDescriptions();

	public void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability)
			throws IllegalArgumentException;

	public UnsignedInteger16[] getAdditionalAvailability();

	public void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime)
			throws IllegalArgumentException;

	public UnsignedInteger64 getMaxQuiesceTime();

	public void setEnabledState(UnsignedInteger16 enabledState)
			throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledState();

	public void setOtherEnabledState(String otherEnabledState)
			throws IllegalArgumentException;

	public String getOtherEnabledState();

	public void setRequestedState(UnsignedInteger16 requestedState)
			throws IllegalArgumentException;

	public UnsignedInteger16 getRequestedState();

	public void setEnabledDefault(UnsignedInteger16 enabledDefault)
			throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledDefault();

	public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
			throws IllegalArgumentException;

	/**
	 * CIMDateTime in javax.cim is abstract with absolute-time and interval subclasses, so test
	 * which form a returned value holds before reading date fields from it.
	 */
	public CIMDateTime getTimeOfLastStateChange();

	public void setInstallDate(CIMDateTime installDate)
			throws IllegalArgumentException;

	public CIMDateTime getInstallDate();

	public void setName(String name)
			throws IllegalArgumentException;

	public String getName();

	public void setOperationalStatus(UnsignedInteger16[] operationalStatus)
			throws IllegalArgumentException;

	public UnsignedInteger16[] getOperationalStatus();

	public void setStatusDescriptions(String[] statusDescriptions)
			throws IllegalArgumentException;

	public String[] getStatusDescriptions();

	public void setStatus(String status)
			throws IllegalArgumentException;

	public String getStatus();

	public void setHealthState(UnsignedInteger16 healthState)
			throws IllegalArgumentException;

	public UnsignedInteger16 getHealthState();

	public void setInstanceID(String instanceID)
			throws IllegalArgumentException;

	public String getInstanceID();

	public void setCaption(String caption)
			throws IllegalArgumentException;

	public String getCaption();

	public void setDescription(String description)
			throws IllegalArgumentException;

	public String getDescription();

	public void setElementName(String elementName)
			throws IllegalArgumentException;

	public String getElementName();

	/**
	 * Despite the set prefix, this is a method call rather than a property setter: it takes a time
	 * as well as the state, returns an UnsignedInteger32 result and declares WBEMException.
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time)
			throws WBEMException;

	/**
	 * Takes no arguments; the UnsignedInteger32 result carries the method's return code, which
	 * callers check alongside any thrown WBEMException.
	 */
	public UnsignedInteger32 reset()
			throws WBEMException;

	public UnsignedInteger32 enableDevice(Boolean enabled)
			throws WBEMException;

	public UnsignedInteger32 onlineDevice(Boolean online)
			throws WBEMException;

	public UnsignedInteger32 quiesceDevice(Boolean quiesce)
			throws WBEMException;

	public UnsignedInteger32 saveProperties()
			throws WBEMException;

	public UnsignedInteger32 restoreProperties()
			throws WBEMException;

	/**
	 * The requested state is an UnsignedInteger16 like the value from getEnabledState, so the same
	 * 0 to 65535 range holds; timeoutPeriod takes a CIMDateTime, which can be an interval.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod)
			throws WBEMException;
}
