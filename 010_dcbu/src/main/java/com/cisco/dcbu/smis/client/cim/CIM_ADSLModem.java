/*
 * Declares the typed contract for an ADSL modem CIM object. It has setter and getter pairs for the
 * modem's line measurements, vendor ID, device identity and error fields, and for its power,
 * enabled-state, status and descriptive properties. It then lists extrinsic methods that each
 * return an UnsignedInteger32 result code. Setters declare IllegalArgumentException for rejected
 * values and the method calls declare WBEMException for failed invocations; the interface holds no
 * state of its own.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * Extends CIMBaseInterface, so an implementation must meet that contract as well as the accessors
 * below.
 */
public interface CIM_ADSLModem extends CIMBaseInterface {
	/**
	 * Reports the class version as text.
	 */
	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/**
	 * The five line measurements are unsigned 32-bit values, 0 to 4294967295, carried as
	 * UnsignedInteger32 rather than as a Java int.
	 */
	public void setNoiseMargin(UnsignedInteger32 pNoiseMargin) throws IllegalArgumentException;

	public UnsignedInteger32 getNoiseMargin();

	public void setLineAttenuation(UnsignedInteger32 pLineAttenuation) throws IllegalArgumentException;

	public UnsignedInteger32 getLineAttenuation();

	public void setLineState(UnsignedInteger32 pLineState) throws IllegalArgumentException;

	public UnsignedInteger32 getLineState();

	public void setTotalOutputPower(UnsignedInteger32 pTotalOutputPower) throws IllegalArgumentException;

	public UnsignedInteger32 getTotalOutputPower();

	public void setMaxDataRate(UnsignedInteger32 pMaxDataRate) throws IllegalArgumentException;

	public UnsignedInteger32 getMaxDataRate();

	public void setVendorID(String pVendorID) throws IllegalArgumentException;

	public String getVendorID();

	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException;

	public String getSystemCreationClassName();

	public void setSystemName(String pSystemName) throws IllegalArgumentException;

	public String getSystemName();

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException;

	public String getCreationClassName();

	public void setDeviceID(String pDeviceID) throws IllegalArgumentException;

	public String getDeviceID();

	/**
	 * Boolean is the object type, so a getter can return null where the property has no value,
	 * unlike a primitive boolean.
	 */
	public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException;

	public Boolean getPowerManagementSupported();

	/**
	 * Multi-valued properties travel as whole arrays of UnsignedInteger16 in both directions.
	 */
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException;

	public UnsignedInteger16[] getPowerManagementCapabilities();

	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException;

	public UnsignedInteger16 getAvailability();

	public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException;

	public UnsignedInteger16 getStatusInfo();

	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException;

	public UnsignedInteger32 getLastErrorCode();

	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException;

	public String getErrorDescription();

	public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException;

	public Boolean getErrorCleared();

	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException;

	public String[] getOtherIdentifyingInfo();

	/**
	 * Hour counts and MaxQuiesceTime use UnsignedInteger64, so values past the signed long range
	 * still fit.
	 */
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException;

	public UnsignedInteger64 getPowerOnHours();

	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException;

	public UnsignedInteger64 getTotalPowerOnHours();

	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException;

	public String[] getIdentifyingDescriptions();

	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException;

	public UnsignedInteger16[] getAdditionalAvailability();

	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException;

	public UnsignedInteger64 getMaxQuiesceTime();

	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledState();

	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException;

	public String getOtherEnabledState();

	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException;

	public UnsignedInteger16 getRequestedState();

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledDefault();

	/**
	 * TimeOfLastStateChange and InstallDate use the base CIMDateTime type, so either an absolute
	 * or an interval value satisfies the signature.
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException;

	public CIMDateTime getTimeOfLastStateChange();

	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException;

	public CIMDateTime getInstallDate();

	public void setName(String pName) throws IllegalArgumentException;

	public String getName();

	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException;

	public UnsignedInteger16[] getOperationalStatus();

	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException;

	public String[] getStatusDescriptions();

	public void setStatus(String pStatus) throws IllegalArgumentException;

	public String getStatus();

	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException;

	public UnsignedInteger16 getHealthState();

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException;

	public String getInstanceID();

	public void setCaption(String pCaption) throws IllegalArgumentException;

	public String getCaption();

	public void setDescription(String pDescription) throws IllegalArgumentException;

	public String getDescription();

	public void setElementName(String pElementName) throws IllegalArgumentException;

	public String getElementName();

	/**
	 * Takes the target power state and a time, and, like each extrinsic method below, returns the
	 * server's result code as UnsignedInteger32.
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;

	/**
	 * reset, saveProperties and restoreProperties take no arguments and act on the implementing
	 * object.
	 */
	public UnsignedInteger32 reset() throws WBEMException;

	/**
	 * enableDevice, onlineDevice and quiesceDevice each take a single Boolean flag as their only
	 * argument.
	 */
	public UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;

	public UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;

	public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;

	public UnsignedInteger32 saveProperties() throws WBEMException;

	public UnsignedInteger32 restoreProperties() throws WBEMException;

	/**
	 * requestedState is the state to request. The timeoutPeriod argument travels with the
	 * request as given.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

}
