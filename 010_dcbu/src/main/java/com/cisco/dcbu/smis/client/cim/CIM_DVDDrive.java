/*
 * Models a drive for removable media as typed CIM properties, each with its own getter and setter.
 * The properties cover supported formats and capabilities, media and block sizes, cleaning and
 * mount counters, timings, and device status and identity. The control calls at the end, lockMedia
 * among them, return an UnsignedInteger32 and declare the checked WBEMException, while setters
 * declare only the unchecked IllegalArgumentException. Numeric values use javax.cim unsigned
 * wrappers, so callers wrap a number before setting it and unwrap it after reading.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_DVDDrive extends CIMBaseInterface {
	
	public String getClassVersion() ;
	/**
	 * The returned names mark which of the properties below identify an instance; the interface
	 * itself does not list them.
	 */
	public String[] getKeyPropertyNames() ;
			
	public void setFormatsSupported(UnsignedInteger16[] formatsSupported) throws IllegalArgumentException ;
	/**
	 * Each entry is an UnsignedInteger16 between 0 and 65535. An empty array and a null array are
	 * distinct values, and callers reading this must handle both.
	 */
	public UnsignedInteger16[] getFormatsSupported();
	
	public void setCapabilities(UnsignedInteger16[] capabilities) throws IllegalArgumentException ;
	public UnsignedInteger16[] getCapabilities();
	
	public void setCapabilityDescriptions(String[] capabilityDescriptions) throws IllegalArgumentException ;
	/**
	 * capabilityDescriptions is a separate String array from capabilities, and nothing in this
	 * interface ties their lengths together. Callers that pair entries by index must check both
	 * lengths first.
	 */
	public String[] getCapabilityDescriptions();
	
	public void setErrorMethodology(String errorMethodology) throws IllegalArgumentException ;
	public String getErrorMethodology();
	
	public void setCompressionMethod(String compressionMethod) throws IllegalArgumentException ;
	public String getCompressionMethod();
	
	public void setNumberOfMediaSupported(UnsignedInteger32 numberOfMediaSupported) throws IllegalArgumentException ;
	/**
	 * UnsignedInteger32 is built from a long and holds 0 through 4294967295; a negative count is
	 * refused by its constructor with NumberFormatException.
	 */
	public UnsignedInteger32 getNumberOfMediaSupported();
	
	public void setMaxMediaSize(UnsignedInteger64 maxMediaSize) throws IllegalArgumentException ;
	public UnsignedInteger64 getMaxMediaSize();
	
	public void setDefaultBlockSize(UnsignedInteger64 defaultBlockSize) throws IllegalArgumentException ;
	/**
	 * Default, maximum and minimum block sizes are three separate UnsignedInteger64 properties,
	 * each set on its own. Checking that a default of 2048 lies between a minimum of 512 and a
	 * maximum of 4096 is left to the caller.
	 */
	public UnsignedInteger64 getDefaultBlockSize();
	
	public void setMaxBlockSize(UnsignedInteger64 maxBlockSize) throws IllegalArgumentException ;
	public UnsignedInteger64 getMaxBlockSize();
	
	public void setMinBlockSize(UnsignedInteger64 minBlockSize) throws IllegalArgumentException ;
	public UnsignedInteger64 getMinBlockSize();
	
	public void setNeedsCleaning(Boolean needsCleaning) throws IllegalArgumentException ;
	/**
	 * Returns the Boolean wrapper, so null is a possible result; unboxing it directly into a
	 * boolean would then throw NullPointerException.
	 */
	public Boolean getNeedsCleaning();
	
	public void setMediaIsLocked(Boolean mediaIsLocked) throws IllegalArgumentException ;
	public Boolean getMediaIsLocked();
	
	public void setSecurity(UnsignedInteger16 security) throws IllegalArgumentException ;
	public UnsignedInteger16 getSecurity();
	
	public void setLastCleaned(CIMDateTime lastCleaned) throws IllegalArgumentException ;
	/**
	 * CIMDateTime is abstract, so lastCleaned can hold a CIMDateTimeAbsolute or a
	 * CIMDateTimeInterval; callers must test which kind they received before reading fields
	 * specific to one of them.
	 */
	public CIMDateTime getLastCleaned();
	
	public void setMaxAccessTime(UnsignedInteger64 maxAccessTime) throws IllegalArgumentException ;
	public UnsignedInteger64 getMaxAccessTime();
	
	public void setUncompressedDataRate(UnsignedInteger32 uncompressedDataRate) throws IllegalArgumentException ;
	public UnsignedInteger32 getUncompressedDataRate();
	
	public void setLoadTime(UnsignedInteger64 loadTime) throws IllegalArgumentException ;
	/**
	 * Load and unload times are UnsignedInteger64 values wrapping a BigInteger. To set 30, for
	 * example, a caller passes new UnsignedInteger64(BigInteger.valueOf(30)), and the constructor
	 * rejects negative numbers.
	 */
	public UnsignedInteger64 getLoadTime();
	
	public void setUnloadTime(UnsignedInteger64 unloadTime) throws IllegalArgumentException ;
	public UnsignedInteger64 getUnloadTime();
	
	public void setMountCount(UnsignedInteger64 mountCount) throws IllegalArgumentException ;
	/**
	 * Counts are unsigned 64-bit values, so a mount count can exceed Long.MAX_VALUE; reading it
	 * through longValue would then lose its high part, while bigIntegerValue keeps it whole.
	 */
	public UnsignedInteger64 getMountCount();
	
	public void setTimeOfLastMount(CIMDateTime timeOfLastMount) throws IllegalArgumentException ;
	public CIMDateTime getTimeOfLastMount();
	
	public void setTotalMountTime(UnsignedInteger64 totalMountTime) throws IllegalArgumentException ;
	public UnsignedInteger64 getTotalMountTime();
	
	public void setUnitsDescription(String unitsDescription) throws IllegalArgumentException ;
	public String getUnitsDescription();
	
	public void setMaxUnitsBeforeCleaning(UnsignedInteger64 maxUnitsBeforeCleaning) throws IllegalArgumentException ;
	/**
	 * MaxUnitsBeforeCleaning and UnitsUsed are independent properties. A caller checking, say, 950
	 * units used out of 1000 must compare the wrapped numbers, because Java's relational operators
	 * do not apply to these objects.
	 */
	public UnsignedInteger64 getMaxUnitsBeforeCleaning();
	
	public void setUnitsUsed(UnsignedInteger64 unitsUsed) throws IllegalArgumentException ;
	public UnsignedInteger64 getUnitsUsed();
			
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
	public UnsignedInteger16[] getPowerManagementCapabilities();
	
	public void setAvailability(UnsignedInteger16 availability) throws IllegalArgumentException ;
	public UnsignedInteger16 getAvailability();
	
	public void setStatusInfo(UnsignedInteger16 statusInfo) throws IllegalArgumentException ;
	public UnsignedInteger16 getStatusInfo();
	
	public void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException ;
	public UnsignedInteger32 getLastErrorCode();
	
	public void setErrorDescription(String errorDescription) throws IllegalArgumentException ;
	public String getErrorDescription();
	
	public void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException ;
	public Boolean getErrorCleared();
	
	public void setOtherIdentifyingInfo(String[] otherIdentifyingInfo) throws IllegalArgumentException ;
	public String[] getOtherIdentifyingInfo();
	
	public void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException ;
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
	 * Takes a Boolean wrapper, so null compiles as an argument. The UnsignedInteger32 result has
	 * no values defined by this interface, and a failed call surfaces as WBEMException.
	 */
	public UnsignedInteger32 lockMedia(Boolean lock) throws WBEMException;
	
	/**
	 * Although its name starts with set, it is not a property setter: it returns an
	 * UnsignedInteger32, declares WBEMException rather than IllegalArgumentException, and has no
	 * matching getPowerState.
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState,CIMDateTime time) throws WBEMException;
	
	public UnsignedInteger32 reset() throws WBEMException;
	
	public UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;
	
	public UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;
	
	public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;
	
	public UnsignedInteger32 saveProperties() throws WBEMException;
	
	public UnsignedInteger32 restoreProperties() throws WBEMException;
	
	/**
	 * Passes the requested state as an UnsignedInteger16 together with a CIMObjectPath and a
	 * CIMDateTime that may be absolute or an interval; callers must handle the checked
	 * WBEMException.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,CIMObjectPath job,CIMDateTime timeoutPeriod) throws WBEMException;
	
}
