/*
 * Declares a typed client view of a CIM controller object, with property accessors paired by name
 * and type and operations that return UnsignedInteger32 result codes while throwing the checked
 * WBEMException. Unlike the PCI device view in this package, its accessor list starts at
 * TimeOfLastReset, carries no bus-register properties, and has no built-in-test operation. Values
 * cross the interface as javax.cim wrapper types, so callers convert raw numbers and timestamps
 * before setting them.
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
 * CIM_PCMCIAController - The CIM model.
 */
public interface CIM_PCMCIAController extends CIMBaseInterface {

	/**
	 * Get the CIM version of this CIM client
	 * @return the CIM version in a String
	 */
	public String getClassVersion();
	
	/**
	 * Get the list of key properties for this class
	 * @return the array of key properties
	 */
	public String[] getKeyPropertyNames();

	/**
	 * The CIMDateTime here may be an absolute point in time or an interval, since javax.cim
	 * provides both subclasses. Readers of the getter should check which one they received before
	 * comparing it with other times.
	 */
	public void setTimeOfLastReset(CIMDateTime timeOfLastReset) throws IllegalArgumentException ;

	public CIMDateTime getTimeOfLastReset() ;

	public void setProtocolSupported(UnsignedInteger16 protocolSupported) throws IllegalArgumentException ;

	public UnsignedInteger16 getProtocolSupported() ;

	/**
	 * UnsignedInteger32 is built from a long and spans 0 to 4294967295. A count such as 3000000000
	 * fits here, even though it exceeds Integer.MAX_VALUE (2147483647) and could not be held in a
	 * Java int.
	 */
	public void setMaxNumberControlled(UnsignedInteger32 maxNumberControlled) throws IllegalArgumentException ;

	public UnsignedInteger32 getMaxNumberControlled() ;

	public void setProtocolDescription(String protocolDescription) throws IllegalArgumentException ;

	public String getProtocolDescription() ;

	public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException ;

	public String getSystemCreationClassName() ;

	public void setSystemName(String systemName) throws IllegalArgumentException ;

	public String getSystemName() ;

	public void setCreationClassName(String creationClassName) throws IllegalArgumentException ;

	public String getCreationClassName() ;

	public void setDeviceID(String deviceID) throws IllegalArgumentException ;

	public String getDeviceID() ;

	/**
	 * The boxed Boolean type admits null alongside true and false. Callers that unbox the getter's
	 * result into a primitive boolean must guard against null first, or they get a
	 * NullPointerException.
	 */
	public void setPowerManagementSupported(Boolean powerManagementSupported) throws IllegalArgumentException ;

	public Boolean getPowerManagementSupported() ;

	public void setPowerManagementCapabilities(UnsignedInteger16 [] powerManagementCapabilities) throws IllegalArgumentException ;

	public UnsignedInteger16 [] getPowerManagementCapabilities() ;

	/**
	 * The declared IllegalArgumentException is unchecked, so the compiler never makes callers
	 * handle it. Out-of-range numbers are already rejected earlier, since new
	 * UnsignedInteger16(70000) throws NumberFormatException inside javax.cim.
	 */
	public void setAvailability(UnsignedInteger16 availability) throws IllegalArgumentException ;

	public UnsignedInteger16 getAvailability() ;

	public void setStatusInfo(UnsignedInteger16 statusInfo) throws IllegalArgumentException ;

	public UnsignedInteger16 getStatusInfo() ;

	public void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException ;

	public UnsignedInteger32 getLastErrorCode() ;

	public void setErrorDescription(String errorDescription) throws IllegalArgumentException ;

	public String getErrorDescription() ;

	public void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException ;

	public Boolean getErrorCleared() ;

	public void setOtherIdentifyingInfo(String [] otherIdentifyingInfo) throws IllegalArgumentException ;

	public String [] getOtherIdentifyingInfo() ;

	/**
	 * UnsignedInteger64 takes a BigInteger, so a long counter must be converted with
	 * BigInteger.valueOf. A negative long such as -1 has no valid unsigned 64-bit form and is
	 * rejected by the constructor.
	 */
	public void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException ;

	public UnsignedInteger64 getPowerOnHours() ;

	public void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours) throws IllegalArgumentException ;

	public UnsignedInteger64 getTotalPowerOnHours() ;

	public void setIdentifyingDescriptions(String [] identifyingDescriptions) throws IllegalArgumentException ;

	public String [] getIdentifyingDescriptions() ;

	public void setAdditionalAvailability(UnsignedInteger16 [] additionalAvailability) throws IllegalArgumentException ;

	public UnsignedInteger16 [] getAdditionalAvailability() ;

	/**
	 * This is another 64-bit unsigned property. Its getter's value is read back through longValue
	 * or bigIntegerValue, and longValue loses information for anything above 9223372036854775807.
	 */
	public void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime) throws IllegalArgumentException ;

	public UnsignedInteger64 getMaxQuiesceTime() ;

	public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException ;

	public UnsignedInteger16 getEnabledState() ;

	public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException ;

	public String getOtherEnabledState() ;

	public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException ;

	public UnsignedInteger16 getRequestedState() ;

	public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException ;

	public UnsignedInteger16 getEnabledDefault() ;

	/**
	 * This is a second CIMDateTime property alongside TimeOfLastReset and InstallDate, and each is
	 * typed independently. Nothing in this interface relates their values or their ordering.
	 */
	public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException ;

	public CIMDateTime getTimeOfLastStateChange() ;

	public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException ;

	public CIMDateTime getInstallDate() ;

	public void setName(String name) throws IllegalArgumentException ;

	public String getName() ;

	/**
	 * Array-valued codes use UnsignedInteger16 elements, each within 0 to 65535. The array itself
	 * may be null or empty as far as the type is concerned.
	 */
	public void setOperationalStatus(UnsignedInteger16 [] operationalStatus) throws IllegalArgumentException ;

	public UnsignedInteger16 [] getOperationalStatus() ;

	public void setStatusDescriptions(String [] statusDescriptions) throws IllegalArgumentException ;

	public String [] getStatusDescriptions() ;

	public void setStatus(String status) throws IllegalArgumentException ;

	public String getStatus() ;

	public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException ;

	public UnsignedInteger16 getHealthState() ;

	public void setInstanceID(String instanceID) throws IllegalArgumentException ;

	public String getInstanceID() ;

	public void setCaption(String caption) throws IllegalArgumentException ;

	public String getCaption() ;

	public void setDescription(String description) throws IllegalArgumentException ;

	public String getDescription() ;

	public void setElementName(String elementName) throws IllegalArgumentException ;

	/**
	 * This closes the accessors. The operations that follow return UnsignedInteger32 codes and
	 * throw WBEMException, so callers must catch or declare it.
	 */
	public String getElementName() ;

	/**
	 * SetPowerState Sets the desired power state; Time 
	 * indicates when the power state should be set.
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;

	/**
	 * Reset
	 */
	public UnsignedInteger32 reset() throws WBEMException;

	/**
	 * EnableDevice
	 */
	public UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;

	/**
	 * OnlineDevice
	 */
	public UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;

	/**
	 * QuiesceDevice
	 */
	public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;

	/**
	 * SaveProperties
	 */
	public UnsignedInteger32 saveProperties() throws WBEMException;

	/**
	 * RestoreProperties
	 */
	public UnsignedInteger32 restoreProperties() throws WBEMException;

	/**
	 * RequestStateChange
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

}
