package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_CDROMDrive extends CIMBaseInterface {

	public abstract String getClassVersion();

	public abstract String[] getKeyPropertyNames();

	/**
	 * Each element is an UnsignedInteger16 code from 0 to 65535. The String array set through
	 * setCapabilityDescriptions is a separate property, and nothing in this contract ties its
	 * length to this array.
	 */
	public abstract void setCapabilities(UnsignedInteger16[] capabilities) throws IllegalArgumentException;

	public abstract UnsignedInteger16[] getCapabilities();

	public abstract void setCapabilityDescriptions(String[] capabilityDescriptions) throws IllegalArgumentException;

	public abstract String[] getCapabilityDescriptions();

	public abstract void setErrorMethodology(String errorMethodology) throws IllegalArgumentException;

	public abstract String getErrorMethodology();

	public abstract void setCompressionMethod(String compressionMethod) throws IllegalArgumentException;

	public abstract String getCompressionMethod();

	/**
	 * UnsignedInteger32 covers 0 to 4294967295, a range that Java's signed int cannot hold past
	 * 2147483647.
	 */
	public abstract void setNumberOfMediaSupported(UnsignedInteger32 numberOfMediaSupported) throws IllegalArgumentException;

	public abstract UnsignedInteger32 getNumberOfMediaSupported();

	/**
	 * UnsignedInteger64 reaches 18446744073709551615, which is twice long's maximum of
	 * 9223372036854775807 plus one, so sizes above long's range can still be passed.
	 */
	public abstract void setMaxMediaSize(UnsignedInteger64 maxMediaSize) throws IllegalArgumentException;

	public abstract UnsignedInteger64 getMaxMediaSize();

	public abstract void setDefaultBlockSize(UnsignedInteger64 defaultBlockSize) throws IllegalArgumentException;

	public abstract UnsignedInteger64 getDefaultBlockSize();

	public abstract void setMaxBlockSize(UnsignedInteger64 maxBlockSize) throws IllegalArgumentException;

	public abstract UnsignedInteger64 getMaxBlockSize();

	public abstract void setMinBlockSize(UnsignedInteger64 minBlockSize) throws IllegalArgumentException;

	public abstract UnsignedInteger64 getMinBlockSize();

	/**
	 * A boxed Boolean lets null be passed or returned, which a primitive boolean could not carry.
	 */
	public abstract void setNeedsCleaning(Boolean needsCleaning) throws IllegalArgumentException;

	public abstract Boolean getNeedsCleaning();

	public abstract void setMediaIsLocked(Boolean mediaIsLocked) throws IllegalArgumentException;

	public abstract Boolean getMediaIsLocked();

	public abstract void setSecurity(UnsignedInteger16 security) throws IllegalArgumentException;

	public abstract UnsignedInteger16 getSecurity();

	/**
	 * CIMDateTime is abstract in javax.cim and has absolute and interval subclasses, so this
	 * parameter accepts either form.
	 */
	public abstract void setLastCleaned(CIMDateTime lastCleaned) throws IllegalArgumentException;

	public abstract CIMDateTime getLastCleaned();

	public abstract void setMaxAccessTime(UnsignedInteger64 maxAccessTime) throws IllegalArgumentException;

	public abstract UnsignedInteger64 getMaxAccessTime();

	public abstract void setUncompressedDataRate(UnsignedInteger32 uncompressedDataRate) throws IllegalArgumentException;

	public abstract UnsignedInteger32 getUncompressedDataRate();

	public abstract void setLoadTime(UnsignedInteger64 loadTime) throws IllegalArgumentException;

	public abstract UnsignedInteger64 getLoadTime();

	public abstract void setUnloadTime(UnsignedInteger64 unloadTime) throws IllegalArgumentException;

	public abstract UnsignedInteger64 getUnloadTime();

	/**
	 * A mount count that is kept as UnsignedInteger64 cannot be negative, and it can hold values
	 * beyond long's maximum.
	 */
	public abstract void setMountCount(UnsignedInteger64 mountCount) throws IllegalArgumentException;

	public abstract UnsignedInteger64 getMountCount();

	public abstract void setTimeOfLastMount(CIMDateTime timeOfLastMount) throws IllegalArgumentException;

	public abstract CIMDateTime getTimeOfLastMount();

	public abstract void setTotalMountTime(UnsignedInteger64 totalMountTime) throws IllegalArgumentException;

	public abstract UnsignedInteger64 getTotalMountTime();

	public abstract void setUnitsDescription(String unitsDescription) throws IllegalArgumentException;

	public abstract String getUnitsDescription();

	public abstract void setMaxUnitsBeforeCleaning(UnsignedInteger64 maxUnitsBeforeCleaning) throws IllegalArgumentException;

	public abstract UnsignedInteger64 getMaxUnitsBeforeCleaning();

	public abstract void setUnitsUsed(UnsignedInteger64 unitsUsed) throws IllegalArgumentException;

	public abstract UnsignedInteger64 getUnitsUsed();

	/**
	 * These identifying strings, down to DeviceID, are set one at a time through separate setters,
	 * so an instance may hold some of them and not others between calls.
	 */
	public abstract void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;

	public abstract String getSystemCreationClassName();

	public abstract void setSystemName(String systemName) throws IllegalArgumentException;

	public abstract String getSystemName();

	public abstract void setCreationClassName(String creationClassName) throws IllegalArgumentException;

	public abstract String getCreationClassName();

	public abstract void setDeviceID(String deviceID) throws IllegalArgumentException;

	public abstract String getDeviceID();

	public abstract void setPowerManagementSupported(Boolean powerManagementSupported) throws IllegalArgumentException;

	public abstract Boolean getPowerManagementSupported();

	/**
	 * The whole array is passed in one call, so replacing a single code means building a new
	 * array.
	 */
	public abstract void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities)
			throws IllegalArgumentException;

	public abstract UnsignedInteger16[] getPowerManagementCapabilities();

	public abstract void setAvailability(UnsignedInteger16 availability) throws IllegalArgumentException;

	public abstract UnsignedInteger16 getAvailability();

	public abstract void setStatusInfo(UnsignedInteger16 statusInfo) throws IllegalArgumentException;

	public abstract UnsignedInteger16 getStatusInfo();

	public abstract void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException;

	public abstract UnsignedInteger32 getLastErrorCode();

	public abstract void setErrorDescription(String errorDescription) throws IllegalArgumentException;

	public abstract String getErrorDescription();

	public abstract void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException;

	public abstract Boolean getErrorCleared();

	public abstract void setOtherIdentifyingInfo(String[] otherIdentifyingInfo) throws IllegalArgumentException;

	public abstract String[] getOtherIdentifyingInfo();

	public abstract void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException;

	public abstract UnsignedInteger64 getPowerOnHours();

	public abstract void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours) throws IllegalArgumentException;

	public abstract UnsignedInteger64 getTotalPowerOnHours();

	public abstract void setIdentifyingDescriptions(String[] identifyingDescriptions) throws IllegalArgumentException;

	public abstract String[] getIdentifyingDescriptions();

	public abstract void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability)
			throws IllegalArgumentException;

	public abstract UnsignedInteger16[] getAdditionalAvailability();

	public abstract void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime) throws IllegalArgumentException;

	public abstract UnsignedInteger64 getMaxQuiesceTime();

	public abstract void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;

	public abstract UnsignedInteger16 getEnabledState();

	public abstract void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;

	public abstract String getOtherEnabledState();

	public abstract void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;

	public abstract UnsignedInteger16 getRequestedState();

	public abstract void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;

	public abstract UnsignedInteger16 getEnabledDefault();

	public abstract void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;

	public abstract CIMDateTime getTimeOfLastStateChange();

	public abstract void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

	public abstract CIMDateTime getInstallDate();

	public abstract void setName(String name) throws IllegalArgumentException;

	public abstract String getName();

	/**
	 * Operational status is an array of UnsignedInteger16 codes. StatusDescriptions below is a
	 * separate String array, and the setters here do not link the two.
	 */
	public abstract void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;

	public abstract UnsignedInteger16[] getOperationalStatus();

	public abstract void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;

	public abstract String[] getStatusDescriptions();

	public abstract void setStatus(String status) throws IllegalArgumentException;

	public abstract String getStatus();

	public abstract void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;

	public abstract UnsignedInteger16 getHealthState();

	public abstract void setInstanceID(String instanceID) throws IllegalArgumentException;

	public abstract String getInstanceID();

	public abstract void setCaption(String caption) throws IllegalArgumentException;

	public abstract String getCaption();

	public abstract void setDescription(String description) throws IllegalArgumentException;

	public abstract String getDescription();

	public abstract void setElementName(String elementName) throws IllegalArgumentException;

	public abstract String getElementName();

	/**
	 * From this method on, each operation declares the checked WBEMException, so every caller must
	 * catch it or declare it. The UnsignedInteger32 result is unsigned, from 0 to 4294967295.
	 */
	public abstract UnsignedInteger32 lockMedia(Boolean lockParamValue) throws WBEMException;

	/**
	 * The CIMDateTime argument may be an absolute or an interval instance, as with the property
	 * setters.
	 */
	public abstract UnsignedInteger32 setPowerState(UnsignedInteger16 powerStateParamValue, CIMDateTime timeParamValue)
			throws WBEMException;

	/**
	 * This method takes no arguments, so its outcome reaches the caller only through the returned
	 * UnsignedInteger32 or a thrown WBEMException.
	 */
	public abstract UnsignedInteger32 reset() throws WBEMException;

	public abstract UnsignedInteger32 enableDevice(Boolean enableParamValue) throws WBEMException;

	public abstract UnsignedInteger32 onlineDevice(Boolean onlineParamValue) throws WBEMException;

	public abstract UnsignedInteger32 quiesceDevice(Boolean quiesceParamValue) throws WBEMException;

	/**
	 * saveProperties and restoreProperties have the same shape: no arguments, an UnsignedInteger32
	 * result and a WBEMException on failure.
	 */
	public abstract UnsignedInteger32 saveProperties() throws WBEMException;

	public abstract UnsignedInteger32 restoreProperties() throws WBEMException;

	/**
	 * Takes an UnsignedInteger16 requested state, a CIMObjectPath and a CIMDateTime in one call.
	 * By contrast, setRequestedState and getRequestedState above only handle a stored property and
	 * declare no WBEMException.
	 */
	public abstract UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedStateParamValue,
			CIMObjectPath jobParamValue, CIMDateTime timeoutPeriodParamValue) throws WBEMException;

}
