/*
 * Declares the contract for a fibre port instance: one setter and one getter for each property,
 * typed with javax.cim values, followed by operations that change the port's state. The setters
 * declare only the unchecked IllegalArgumentException, while the operations at the end declare the
 * checked WBEMException, so callers must handle a checked failure only there. Values use unsigned
 * wrappers such as UnsignedInteger16, UnsignedInteger32 and UnsignedInteger64, and CIMDateTime,
 * instead of Java primitives. The interface fixes no call order or shared state between setters
 * and operations; implementations decide both.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_FibrePort extends CIMBaseInterface {

	public String getClassVersion();

	/**
	 * Gives the key property names as plain strings rather than through typed accessors, so a
	 * caller matches them against the getters here by name.
	 */
	public String[] getKeyPropertyNames();

	/**
	 * UnsignedInteger32 holds values from 0 to 4294967295. Values above Integer.MAX_VALUE
	 * (2147483647) fit here but would turn negative in a Java int.
	 */
	public void setAddressIdentifier(UnsignedInteger32 value) throws IllegalArgumentException;

	public UnsignedInteger32 getAddressIdentifier();

	/**
	 * Array-valued properties are set and read only as whole arrays, because no per-element
	 * accessor exists. To change one entry, read the array, edit it and set it back.
	 */
	public void setSupportedPortTypes(UnsignedInteger16[] value) throws IllegalArgumentException;

	public UnsignedInteger16[] getSupportedPortTypes();

	public void setPortTypeVersions(String[] value) throws IllegalArgumentException;

	public String[] getPortTypeVersions();

	public void setEnabledPortTypes(UnsignedInteger16[] value) throws IllegalArgumentException;

	public UnsignedInteger16[] getEnabledPortTypes();

	public void setEnabledVersions(String[] value) throws IllegalArgumentException;

	public String[] getEnabledVersions();

	/**
	 * Takes a single value, unlike the SupportedPortTypes and EnabledPortTypes arrays, and nothing
	 * in this contract ties it to an entry in either array.
	 */
	public void setCurrentPortType(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getCurrentPortType();

	public void setCurrentVersion(String value) throws IllegalArgumentException;

	public String getCurrentVersion();

	public void setAliasAddresses(UnsignedInteger32[] value) throws IllegalArgumentException;

	public UnsignedInteger32[] getAliasAddresses();

	/**
	 * Error counters use UnsignedInteger64, which spans 0 to 18446744073709551615. A Java long
	 * tops out at 9223372036854775807, so a count past that still fits here.
	 */
	public void setLossOfSignalCounter(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getLossOfSignalCounter();

	public void setLossOfSyncCounter(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getLossOfSyncCounter();

	public void setCRCErrors(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getCRCErrors();

	public void setInvalidTransmissionWords(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getInvalidTransmissionWords();

	public void setFramesTooShort(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getFramesTooShort();

	public void setFramesTooLong(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getFramesTooLong();

	public void setElasticityBufferUnderruns(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getElasticityBufferUnderruns();

	public void setElasticityBufferOverruns(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getElasticityBufferOverruns();

	public void setReceiverTransmitterTimeout(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getReceiverTransmitterTimeout();

	public void setBypassedState(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getBypassedState();

	public void setConnectedMedia(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getConnectedMedia();

	/**
	 * Speed, MaxSpeed and RequestedSpeed are all UnsignedInteger64 objects, so comparing them with
	 * == tests object identity, not numeric equality.
	 */
	public void setSpeed(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getSpeed();

	public void setMaxSpeed(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getMaxSpeed();

	public void setRequestedSpeed(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getRequestedSpeed();

	public void setUsageRestriction(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getUsageRestriction();

	public void setPortType(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getPortType();

	public void setOtherPortType(String value) throws IllegalArgumentException;

	public String getOtherPortType();

	public void setSystemCreationClassName(String value) throws IllegalArgumentException;

	public String getSystemCreationClassName();

	public void setSystemName(String value) throws IllegalArgumentException;

	public String getSystemName();

	public void setCreationClassName(String value) throws IllegalArgumentException;

	public String getCreationClassName();

	public void setDeviceID(String value) throws IllegalArgumentException;

	public String getDeviceID();

	/**
	 * Takes a Boolean object, not a primitive, so null can be passed. Assigning a null result from
	 * the getter to a boolean throws NullPointerException on unboxing.
	 */
	public void setPowerManagementSupported(Boolean value) throws IllegalArgumentException;

	public Boolean getPowerManagementSupported();

	public void setPowerManagementCapabilities(UnsignedInteger16[] value) throws IllegalArgumentException;

	public UnsignedInteger16[] getPowerManagementCapabilities();

	public void setAvailability(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getAvailability();

	public void setStatusInfo(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getStatusInfo();

	public void setLastErrorCode(UnsignedInteger32 value) throws IllegalArgumentException;

	public UnsignedInteger32 getLastErrorCode();

	public void setErrorDescription(String value) throws IllegalArgumentException;

	public String getErrorDescription();

	public void setErrorCleared(Boolean value) throws IllegalArgumentException;

	public Boolean getErrorCleared();

	public void setOtherIdentifyingInfo(String[] value) throws IllegalArgumentException;

	public String[] getOtherIdentifyingInfo();

	public void setPowerOnHours(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getPowerOnHours();

	public void setTotalPowerOnHours(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getTotalPowerOnHours();

	public void setIdentifyingDescriptions(String[] value) throws IllegalArgumentException;

	public String[] getIdentifyingDescriptions();

	public void setAdditionalAvailability(UnsignedInteger16[] value) throws IllegalArgumentException;

	public UnsignedInteger16[] getAdditionalAvailability();

	public void setMaxQuiesceTime(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getMaxQuiesceTime();

	public void setEnabledState(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledState();

	public void setOtherEnabledState(String value) throws IllegalArgumentException;

	public String getOtherEnabledState();

	public void setRequestedState(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getRequestedState();

	public void setEnabledDefault(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledDefault();

	/**
	 * The javax.cim CIMDateTime type covers both absolute times and intervals. Check which form a
	 * returned value has before treating it as a timestamp.
	 */
	public void setTimeOfLastStateChange(CIMDateTime value) throws IllegalArgumentException;

	public CIMDateTime getTimeOfLastStateChange();

	public void setInstallDate(CIMDateTime value) throws IllegalArgumentException;

	public CIMDateTime getInstallDate();

	public void setName(String value) throws IllegalArgumentException;

	public String getName();

	public void setOperationalStatus(UnsignedInteger16[] value) throws IllegalArgumentException;

	public UnsignedInteger16[] getOperationalStatus();

	public void setStatusDescriptions(String[] value) throws IllegalArgumentException;

	public String[] getStatusDescriptions();

	public void setStatus(String value) throws IllegalArgumentException;

	public String getStatus();

	public void setHealthState(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getHealthState();

	public void setInstanceID(String value) throws IllegalArgumentException;

	public String getInstanceID();

	public void setCaption(String value) throws IllegalArgumentException;

	public String getCaption();

	public void setDescription(String value) throws IllegalArgumentException;

	public String getDescription();

	public void setElementName(String value) throws IllegalArgumentException;

	public String getElementName();

	/**
	 * This is the first of the operations. Each one returns an UnsignedInteger32 instead of void
	 * and declares WBEMException. The time argument is a CIMDateTime, so it may be passed as
	 * either an absolute time or an interval.
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;

	public UnsignedInteger32 reset() throws WBEMException;

	/**
	 * enableDevice, onlineDevice and quiesceDevice each take a Boolean object, so the signature
	 * accepts null. What null means is up to the implementation.
	 */
	public UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;

	public UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;

	public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;

	/**
	 * saveProperties and restoreProperties take no arguments, so this interface does not say where
	 * saved values are kept or what restoring reads back.
	 */
	public UnsignedInteger32 saveProperties() throws WBEMException;

	public UnsignedInteger32 restoreProperties() throws WBEMException;

	/**
	 * Takes the target state as UnsignedInteger16, a job object path and a CIMDateTime timeout.
	 * setRequestedState declares only IllegalArgumentException, but this call declares
	 * WBEMException, so the two are separate contracts.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

}
