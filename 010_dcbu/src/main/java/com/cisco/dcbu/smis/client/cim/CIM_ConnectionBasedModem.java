/*
 * Defines the contract for a modem device instance as matching setters and getters for each
 * property, plus operation methods that return an UnsignedInteger32 code. Values go in through the
 * setters and come back through the getters, so an implementation keeps per-instance state that
 * both sides share. The setters declare the unchecked IllegalArgumentException as their way to
 * refuse a value. The operation methods declare the checked WBEMException, so every caller of them
 * must catch or rethrow it.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_ConnectionBasedModem extends CIMBaseInterface {

    /**
     * The version comes back as a String, so comparing versions as text is not numeric:
     * "2.10".compareTo("2.9") is negative even though 10 is greater than 9.
     */
    String getClassVersion();

    /**
     * The names come back as a String array rather than a single name, so a caller has to be ready
     * for several entries.
     */
    String[] getKeyPropertyNames();

	void setVendorID(String value) throws IllegalArgumentException;

	String getVendorID();

	void setSystemCreationClassName(String value) throws IllegalArgumentException;

	String getSystemCreationClassName();

	void setSystemName(String value) throws IllegalArgumentException;

	String getSystemName();

	void setCreationClassName(String value) throws IllegalArgumentException;

	String getCreationClassName();

	void setDeviceID(String value) throws IllegalArgumentException;

	String getDeviceID();

	/**
	 * Boolean is boxed, so null is a third possible value beside true and false, and unboxing a
	 * null result from the getter into a boolean throws NullPointerException.
	 */
	void setPowerManagementSupported(Boolean value) throws IllegalArgumentException;

	Boolean getPowerManagementSupported();

	/**
	 * Multi-valued properties use arrays, so null and a zero-length array are two different values
	 * a caller can pass in and must handle on the way out.
	 */
	void setPowerManagementCapabilities(UnsignedInteger16 [] value) throws IllegalArgumentException;

	UnsignedInteger16 [] getPowerManagementCapabilities();

	/**
	 * Unsigned values use the javax.cim wrapper types because Java has no unsigned primitives.
	 * UnsignedInteger16 holds 0 to 65535, UnsignedInteger32 holds 0 to 4294967295, and
	 * UnsignedInteger64 goes up to 2^64-1, which does not fit in a long.
	 */
	void setAvailability(UnsignedInteger16 value) throws IllegalArgumentException;

	UnsignedInteger16 getAvailability();

	void setStatusInfo(UnsignedInteger16 value) throws IllegalArgumentException;

	UnsignedInteger16 getStatusInfo();

	void setLastErrorCode(UnsignedInteger32 value) throws IllegalArgumentException;

	UnsignedInteger32 getLastErrorCode();

	void setErrorDescription(String value) throws IllegalArgumentException;

	String getErrorDescription();

	void setErrorCleared(Boolean value) throws IllegalArgumentException;

	Boolean getErrorCleared();

	void setOtherIdentifyingInfo(String [] value) throws IllegalArgumentException;

	String [] getOtherIdentifyingInfo();

	void setPowerOnHours(UnsignedInteger64 value) throws IllegalArgumentException;

	UnsignedInteger64 getPowerOnHours();

	void setTotalPowerOnHours(UnsignedInteger64 value) throws IllegalArgumentException;

	UnsignedInteger64 getTotalPowerOnHours();

	void setIdentifyingDescriptions(String [] value) throws IllegalArgumentException;

	String [] getIdentifyingDescriptions();

	void setAdditionalAvailability(UnsignedInteger16 [] value) throws IllegalArgumentException;

	UnsignedInteger16 [] getAdditionalAvailability();

	void setMaxQuiesceTime(UnsignedInteger64 value) throws IllegalArgumentException;

	UnsignedInteger64 getMaxQuiesceTime();

	void setEnabledState(UnsignedInteger16 value) throws IllegalArgumentException;

	UnsignedInteger16 getEnabledState();

	void setOtherEnabledState(String value) throws IllegalArgumentException;

	String getOtherEnabledState();

	void setRequestedState(UnsignedInteger16 value) throws IllegalArgumentException;

	UnsignedInteger16 getRequestedState();

	void setEnabledDefault(UnsignedInteger16 value) throws IllegalArgumentException;

	UnsignedInteger16 getEnabledDefault();

	/**
	 * CIMDateTime is the abstract javax.cim type, so a value here may be an absolute timestamp or
	 * an interval, and a reader has to check the subtype before using it.
	 */
	void setTimeOfLastStateChange(CIMDateTime value) throws IllegalArgumentException;

	CIMDateTime getTimeOfLastStateChange();

	void setInstallDate(CIMDateTime value) throws IllegalArgumentException;

	CIMDateTime getInstallDate();

	void setName(String value) throws IllegalArgumentException;

	String getName();

	void setOperationalStatus(UnsignedInteger16 [] value) throws IllegalArgumentException;

	UnsignedInteger16 [] getOperationalStatus();

	void setStatusDescriptions(String [] value) throws IllegalArgumentException;

	String [] getStatusDescriptions();

	void setStatus(String value) throws IllegalArgumentException;

	String getStatus();

	void setHealthState(UnsignedInteger16 value) throws IllegalArgumentException;

	UnsignedInteger16 getHealthState();

	void setInstanceID(String value) throws IllegalArgumentException;

	String getInstanceID();

	void setCaption(String value) throws IllegalArgumentException;

	String getCaption();

	void setDescription(String value) throws IllegalArgumentException;

	String getDescription();

	void setElementName(String value) throws IllegalArgumentException;

	String getElementName();

	/**
	 * Unlike the property setters, this method returns an UnsignedInteger32 code and also declares
	 * the checked WBEMException, so a caller must handle both the code and the exception.
	 */
	UnsignedInteger32 setPowerState(UnsignedInteger16 ps_PowerState, CIMDateTime prop_PowerStateSetTime) throws WBEMException;

	UnsignedInteger32 reset() throws WBEMException;

	UnsignedInteger32 enableDevice(Boolean value) throws WBEMException;

	UnsignedInteger32 onlineDevice(Boolean value) throws WBEMException;

	UnsignedInteger32 quiesceDevice(Boolean value) throws WBEMException;

	UnsignedInteger32 saveProperties() throws WBEMException;

	UnsignedInteger32 restoreProperties() throws WBEMException;

	/**
	 * ps_TimeoutPeriod is typed CIMDateTime, so either an absolute time or an interval fits the
	 * parameter. Job is passed in as a CIMObjectPath next to the requested state.
	 */
	UnsignedInteger32 requestStateChange(UnsignedInteger16 ps_RequestedState, CIMObjectPath Job, CIMDateTime ps_TimeoutPeriod) throws WBEMException;

}
