/*
 * Models a modem device as typed CIM properties, each with its own getter and setter, covering
 * identity, power management, availability, error and state values. Control calls at the end
 * handle power, reset, enable, online, quiesce, property save and restore, and state change
 * requests. Every setter declares only the unchecked IllegalArgumentException, while every control
 * call returns an UnsignedInteger32 and declares the checked WBEMException. So only the control
 * calls force callers to handle a failure at compile time.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_DSLModem extends CIMBaseInterface {
	
	public String getClassVersion() ;
	/**
	 * The returned names let callers pick out the identifying properties among the ones below;
	 * which ones they are is left to the implementing class.
	 */
	public String[] getKeyPropertyNames() ;
			
	public void setVendorID(String vendorID) throws IllegalArgumentException ;
	public String getVendorID();
	
	public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException ;
	public String getSystemCreationClassName();
	
	public void setSystemName(String systemName) throws IllegalArgumentException ;
	public String getSystemName();
	
	public void setCreationClassName(String creationClassName) throws IllegalArgumentException ;
	public String getCreationClassName();
	
	public void setDeviceID(String deviceID) throws IllegalArgumentException ;
	public String getDeviceID();
	
	public void setPowerManagementSupported(Boolean powerManagementSupported) throws IllegalArgumentException ;
	public Boolean getPowerManagementSupported();
	
	public void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities) throws IllegalArgumentException ;
	/**
	 * Each array entry is an UnsignedInteger16, built from an int and limited to 0 through 65535.
	 * An entry such as 70000 cannot be constructed at all, and an empty array and a null array
	 * remain different values for the caller to keep apart.
	 */
	public UnsignedInteger16[] getPowerManagementCapabilities();
	
	public void setAvailability(UnsignedInteger16 availability) throws IllegalArgumentException ;
	public UnsignedInteger16 getAvailability();
	
	public void setStatusInfo(UnsignedInteger16 statusInfo) throws IllegalArgumentException ;
	public UnsignedInteger16 getStatusInfo();
	
	public void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException ;
	/**
	 * UnsignedInteger32 is built from a long and holds 0 through 4294967295; a negative long such
	 * as -1 is rejected by its constructor with NumberFormatException rather than wrapping around.
	 */
	public UnsignedInteger32 getLastErrorCode();
	
	public void setErrorDescription(String errorDescription) throws IllegalArgumentException ;
	public String getErrorDescription();
	
	public void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException ;
	public Boolean getErrorCleared();
	
	public void setOtherIdentifyingInfo(String[] otherIdentifyingInfo) throws IllegalArgumentException ;
	public String[] getOtherIdentifyingInfo();
	
	public void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException ;
	/**
	 * UnsignedInteger64 wraps a BigInteger, so hour counts up to 18446744073709551615 fit; that is
	 * larger than Long.MAX_VALUE, so such values can only be supplied through BigInteger.
	 */
	public UnsignedInteger64 getPowerOnHours();
	
	public void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours) throws IllegalArgumentException ;
	public UnsignedInteger64 getTotalPowerOnHours();
	
	public void setIdentifyingDescriptions(String[] identifyingDescriptions) throws IllegalArgumentException ;
	public String[] getIdentifyingDescriptions();
	
	public void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability) throws IllegalArgumentException ;
	public UnsignedInteger16[] getAdditionalAvailability();
	
	public void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime) throws IllegalArgumentException ;
	public UnsignedInteger64 getMaxQuiesceTime();
			
	public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException ;
	public UnsignedInteger16 getEnabledState();
	
	public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException ;
	public String getOtherEnabledState();
	
	public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException ;
	public UnsignedInteger16 getRequestedState();
	
	public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException ;
	public UnsignedInteger16 getEnabledDefault();
	
	public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException ;
	/**
	 * CIMDateTime is abstract in javax.cim; a caller passes either a CIMDateTimeAbsolute for a
	 * point in time or a CIMDateTimeInterval for a duration, and must check which kind a getter
	 * returns before reading it.
	 */
	public CIMDateTime getTimeOfLastStateChange();
			
	public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException ;
	public CIMDateTime getInstallDate();
	
	public void setName(String name) throws IllegalArgumentException ;
	public String getName();
	
	public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException ;
	public UnsignedInteger16[] getOperationalStatus();
	
	public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException ;
	public String[] getStatusDescriptions();
	
	public void setStatus(String status) throws IllegalArgumentException ;
	public String getStatus();
	
	public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException ;
	public UnsignedInteger16 getHealthState();
			
	public void setInstanceID(String instanceID) throws IllegalArgumentException ;
	public String getInstanceID();
	
	public void setCaption(String caption) throws IllegalArgumentException ;
	public String getCaption();
	
	public void setDescription(String description) throws IllegalArgumentException ;
	public String getDescription();
	
	public void setElementName(String elementName) throws IllegalArgumentException ;
	public String getElementName();
	
	/**
	 * Named like a setter but not paired with any getPowerState. It returns an UnsignedInteger32
	 * and declares WBEMException, and its time argument may be either kind of CIMDateTime.
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState,CIMDateTime time) throws WBEMException;
	
	public UnsignedInteger32 reset() throws WBEMException;
	
	public UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;
	
	public UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;
	
	/**
	 * quiesceDevice, like enableDevice and onlineDevice, takes a Boolean wrapper, so passing null
	 * compiles; the effect of a null argument depends on the implementing class.
	 */
	public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;
	
	public UnsignedInteger32 saveProperties() throws WBEMException;
	
	/**
	 * Takes no arguments, so any state it acts on is held by the implementing object rather than
	 * passed in by the caller.
	 */
	public UnsignedInteger32 restoreProperties() throws WBEMException;
	
	/**
	 * The requested state goes in as an UnsignedInteger16, separately from the value held through
	 * setRequestedState. The call declares the checked WBEMException, whereas that setter declares
	 * only IllegalArgumentException.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,CIMObjectPath job,CIMDateTime timeoutPeriod) throws WBEMException;
	
}
