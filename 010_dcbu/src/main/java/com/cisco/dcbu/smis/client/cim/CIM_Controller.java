/*
 * Defines a controller device as setter and getter pairs for its reset time, protocol, capacity,
 * identity, power, error and state properties, plus operation methods. Each operation returns an
 * UnsignedInteger32 code and declares the checked WBEMException, so a caller deals with both
 * outcomes. The setters instead declare the unchecked IllegalArgumentException to refuse a value.
 * Values stored through the setters are the ones the matching getters return, so the setters and
 * getters share the instance's state.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_Controller extends CIMBaseInterface {

    String getClassVersion();

    String[] getKeyPropertyNames();

	/**
	 * TimeOfLastReset is a CIMDateTime, which in javax.cim is either an absolute timestamp or an
	 * interval, so a reader checks which subtype it received.
	 */
	void setTimeOfLastReset(CIMDateTime value) throws IllegalArgumentException;

	CIMDateTime getTimeOfLastReset();

	void setProtocolSupported(UnsignedInteger16 value) throws IllegalArgumentException;

	UnsignedInteger16 getProtocolSupported();

	/**
	 * MaxNumberControlled is an UnsignedInteger32, ranging from 0 to 4294967295, so a value above
	 * Integer.MAX_VALUE wraps negative through intValue and needs longValue instead.
	 */
	void setMaxNumberControlled(UnsignedInteger32 value) throws IllegalArgumentException;

	UnsignedInteger32 getMaxNumberControlled();

	void setProtocolDescription(String value) throws IllegalArgumentException;

	String getProtocolDescription();

	void setSystemCreationClassName(String value) throws IllegalArgumentException;

	String getSystemCreationClassName();

	void setSystemName(String value) throws IllegalArgumentException;

	String getSystemName();

	void setCreationClassName(String value) throws IllegalArgumentException;

	String getCreationClassName();

	void setDeviceID(String value) throws IllegalArgumentException;

	String getDeviceID();

	/**
	 * The boxed Boolean lets null stand beside true and false, and auto-unboxing a null result
	 * throws NullPointerException.
	 */
	void setPowerManagementSupported(Boolean value) throws IllegalArgumentException;

	Boolean getPowerManagementSupported();

	/**
	 * Array-valued properties accept null as well as a zero-length array, and the two are distinct
	 * values that code reading them back should handle separately.
	 */
	void setPowerManagementCapabilities(UnsignedInteger16 [] value) throws IllegalArgumentException;

	UnsignedInteger16 [] getPowerManagementCapabilities();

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

	/**
	 * Hour counters are UnsignedInteger64 and can go past Long.MAX_VALUE, so bigIntegerValue is
	 * the exact reading and longValue can wrap.
	 */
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
	 * ps_PowerState is an UnsignedInteger16 from 0 to 65535, and prop_PowerStateSetTime is a
	 * CIMDateTime that may be absolute or an interval; the result is an UnsignedInteger32 code.
	 */
	UnsignedInteger32 setPowerState(UnsignedInteger16 ps_PowerState, CIMDateTime prop_PowerStateSetTime) throws WBEMException;

	/**
	 * Takes no arguments, and its only outcomes are the returned code or a thrown WBEMException.
	 */
	UnsignedInteger32 reset() throws WBEMException;

	/**
	 * The Boolean parameters of enableDevice, onlineDevice and quiesceDevice are boxed, so a
	 * caller can pass null as well as true or false.
	 */
	UnsignedInteger32 enableDevice(Boolean value) throws WBEMException;

	UnsignedInteger32 onlineDevice(Boolean value) throws WBEMException;

	UnsignedInteger32 quiesceDevice(Boolean value) throws WBEMException;

	/**
	 * saveProperties and restoreProperties take no arguments and give back only an
	 * UnsignedInteger32 code or a WBEMException.
	 */
	UnsignedInteger32 saveProperties() throws WBEMException;

	UnsignedInteger32 restoreProperties() throws WBEMException;

	/**
	 * The timeout is a CIMDateTime, so either subtype fits, and Job is handed in as a
	 * CIMObjectPath beside the requested state.
	 */
	UnsignedInteger32 requestStateChange(UnsignedInteger16 ps_RequestedState, CIMObjectPath Job, CIMDateTime ps_TimeoutPeriod) throws WBEMException;

}
