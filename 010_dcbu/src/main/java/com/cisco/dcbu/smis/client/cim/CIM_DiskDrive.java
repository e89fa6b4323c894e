/*
 * Declares the typed contract for a CIM disk-drive value object that extends CIMBaseInterface. It
 * pairs a getter with a setter for each property, covering capabilities, media and block sizes,
 * cleaning and mount counters, identity keys and status. Every setter may throw
 * IllegalArgumentException. Nine operations follow the accessors, from lockMedia to
 * requestStateChange. Each returns an UnsignedInteger32 and may throw WBEMException. Numeric
 * properties use javax.cim unsigned wrappers, so each value's range is fixed by its CIM width
 * before it reaches a setter.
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
 * This class represents the standard CIM value object.
 */


public interface CIM_DiskDrive extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/**
	 * Capabilities is an UnsignedInteger16 array and CapabilityDescriptions a String array;
	 * nothing in the interface makes their lengths match.
	 */
	public void setCapabilities(
			UnsignedInteger16[] p_capabilities_uint16) throws IllegalArgumentException; 


	public UnsignedInteger16[] getCapabilities(); 


	public void setCapabilityDescriptions(
			String[] p_capabilityDescriptions_strings) throws IllegalArgumentException; 


	public String[] getCapabilityDescriptions(); 


	public void setErrorMethodology(
			String p_errorMethodology_string) throws IllegalArgumentException; 


	public String getErrorMethodology(); 


	public void setCompressionMethod(
			String p_compressionMethod_string) throws IllegalArgumentException; 


	public String getCompressionMethod(); 


	/**
	 * An UnsignedInteger32 count, from 0 to 4294967295. Unlike the size properties below, it is
	 * not 64-bit.
	 */
	public void setNumberOfMediaSupported(
			UnsignedInteger32 p_numberOfMediaSupported_uint32) throws IllegalArgumentException; 


	public UnsignedInteger32 getNumberOfMediaSupported(); 


	/**
	 * The media and block size properties are all UnsignedInteger64, so sizes above Long.MAX_VALUE
	 * can be represented; converting to long for arithmetic can overflow.
	 */
	public void setMaxMediaSize(
			UnsignedInteger64 p_maxMediaSize_uint64) throws IllegalArgumentException; 


	public UnsignedInteger64 getMaxMediaSize(); 


	/**
	 * Default, max and min block size are set independently; nothing here enforces min <= default
	 * <= max, so a caller wanting that order must check it.
	 */
	public void setDefaultBlockSize(
			UnsignedInteger64 p_defaultBlockSize_uint64) throws IllegalArgumentException; 


	public UnsignedInteger64 getDefaultBlockSize(); 


	public void setMaxBlockSize(
			UnsignedInteger64 p_maxBlockSize_uint64) throws IllegalArgumentException; 


	public UnsignedInteger64 getMaxBlockSize(); 


	public void setMinBlockSize(
			UnsignedInteger64 p_minBlockSize_uint64) throws IllegalArgumentException; 


	public UnsignedInteger64 getMinBlockSize(); 


	/**
	 * NeedsCleaning and MediaIsLocked are Boolean wrappers, not primitives, so a getter can return
	 * null when the value is not set.
	 */
	public void setNeedsCleaning(
			Boolean p_needsCleaning_boolean) throws IllegalArgumentException; 


	public Boolean getNeedsCleaning(); 


	public void setMediaIsLocked(
			Boolean p_mediaIsLocked_boolean) throws IllegalArgumentException; 


	public Boolean getMediaIsLocked(); 


	public void setSecurity(
			UnsignedInteger16 p_security_uint16) throws IllegalArgumentException; 


	public UnsignedInteger16 getSecurity(); 


	/**
	 * LastCleaned, TimeOfLastMount, TimeOfLastStateChange and InstallDate all use CIMDateTime
	 * rather than a Java date type.
	 */
	public void setLastCleaned(
			CIMDateTime p_lastCleaned_cimdatetime) throws IllegalArgumentException; 


	public CIMDateTime getLastCleaned(); 


	public void setMaxAccessTime(
			UnsignedInteger64 p_maxAccessTime_uint64) throws IllegalArgumentException; 


	public UnsignedInteger64 getMaxAccessTime(); 


	public void setUncompressedDataRate(
			UnsignedInteger32 p_uncompressedDataRate_uint32) throws IllegalArgumentException; 


	public UnsignedInteger32 getUncompressedDataRate(); 


	public void setLoadTime(
			UnsignedInteger64 p_loadTime_uint64) throws IllegalArgumentException; 


	public UnsignedInteger64 getLoadTime(); 


	public void setUnloadTime(
			UnsignedInteger64 p_unloadTime_uint64) throws IllegalArgumentException; 


	public UnsignedInteger64 getUnloadTime(); 


	/**
	 * MountCount and TotalMountTime are separate UnsignedInteger64 values, so an average such as
	 * 1200 total over 4 mounts = 300 must be worked out by the caller.
	 */
	public void setMountCount(
			UnsignedInteger64 p_mountCount_uint64) throws IllegalArgumentException; 


	public UnsignedInteger64 getMountCount(); 


	public void setTimeOfLastMount(
			CIMDateTime p_timeOfLastMount_cimdatetime) throws IllegalArgumentException; 


	public CIMDateTime getTimeOfLastMount(); 


	public void setTotalMountTime(
			UnsignedInteger64 p_totalMountTime_uint64) throws IllegalArgumentException; 


	public UnsignedInteger64 getTotalMountTime(); 


	public void setUnitsDescription(
			String p_unitsDescription_string) throws IllegalArgumentException; 


	public String getUnitsDescription(); 


	/**
	 * MaxUnitsBeforeCleaning and UnitsUsed are both UnsignedInteger64; comparing them means using
	 * the wrappers' values, since the interface offers no comparison.
	 */
	public void setMaxUnitsBeforeCleaning(
			UnsignedInteger64 p_maxUnitsBeforeCleaning_uint64) throws IllegalArgumentException; 


	public UnsignedInteger64 getMaxUnitsBeforeCleaning(); 


	public void setUnitsUsed(
			UnsignedInteger64 p_unitsUsed_uint64) throws IllegalArgumentException; 


	public UnsignedInteger64 getUnitsUsed(); 


	/**
	 * SystemCreationClassName, SystemName, CreationClassName and DeviceID are four separate String
	 * properties, each with its own setter.
	 */
	public void setSystemCreationClassName(
			String p_systemCreationClassName_string) throws IllegalArgumentException; 


	public String getSystemCreationClassName(); 


	public void setSystemName(
			String p_systemName_string) throws IllegalArgumentException; 


	public String getSystemName(); 


	public void setCreationClassName(
			String p_creationClassName_string) throws IllegalArgumentException; 


	public String getCreationClassName(); 


	public void setDeviceID(
			String p_deviceID_string) throws IllegalArgumentException; 


	public String getDeviceID(); 


	public void setPowerManagementSupported(
			Boolean p_powerManagementSupported_boolean) throws IllegalArgumentException; 


	public Boolean getPowerManagementSupported(); 


	public void setPowerManagementCapabilities(
			UnsignedInteger16[] p_powerManagementCapabilities_uint16) throws IllegalArgumentException; 


	public UnsignedInteger16[] getPowerManagementCapabilities(); 


	public void setAvailability(
			UnsignedInteger16 p_availability_uint16) throws IllegalArgumentException; 


	public UnsignedInteger16 getAvailability(); 


	public void setStatusInfo(
			UnsignedInteger16 p_statusInfo_uint16) throws IllegalArgumentException; 


	public UnsignedInteger16 getStatusInfo(); 


	public void setLastErrorCode(
			UnsignedInteger32 p_lastErrorCode_uint32) throws IllegalArgumentException; 


	public UnsignedInteger32 getLastErrorCode(); 


	public void setErrorDescription(
			String p_errorDescription_string) throws IllegalArgumentException; 


	public String getErrorDescription(); 


	public void setErrorCleared(
			Boolean p_errorCleared_boolean) throws IllegalArgumentException; 


	public Boolean getErrorCleared(); 


	public void setOtherIdentifyingInfo(
			String[] p_otherIdentifyingInfo_strings) throws IllegalArgumentException; 


	public String[] getOtherIdentifyingInfo(); 


	/**
	 * PowerOnHours and TotalPowerOnHours are distinct UnsignedInteger64 values; the interface
	 * keeps no link between them.
	 */
	public void setPowerOnHours(
			UnsignedInteger64 p_powerOnHours_uint64) throws IllegalArgumentException; 


	public UnsignedInteger64 getPowerOnHours(); 


	public void setTotalPowerOnHours(
			UnsignedInteger64 p_totalPowerOnHours_uint64) throws IllegalArgumentException; 


	public UnsignedInteger64 getTotalPowerOnHours(); 


	public void setIdentifyingDescriptions(
			String[] p_identifyingDescriptions_strings) throws IllegalArgumentException; 


	public String[] getIdentifyingDescriptions(); 


	public void setAdditionalAvailability(
			UnsignedInteger16[] p_additionalAvailability_uint16) throws IllegalArgumentException; 


	public UnsignedInteger16[] getAdditionalAvailability(); 


	public void setMaxQuiesceTime(
			UnsignedInteger64 p_maxQuiesceTime_uint64) throws IllegalArgumentException; 


	public UnsignedInteger64 getMaxQuiesceTime(); 


	public void setEnabledState(
			UnsignedInteger16 p_enabledState_uint16) throws IllegalArgumentException; 


	public UnsignedInteger16 getEnabledState(); 


	public void setOtherEnabledState(
			String p_otherEnabledState_string) throws IllegalArgumentException; 


	public String getOtherEnabledState(); 


	public void setRequestedState(
			UnsignedInteger16 p_requestedState_uint16) throws IllegalArgumentException; 


	public UnsignedInteger16 getRequestedState(); 


	public void setEnabledDefault(
			UnsignedInteger16 p_enabledDefault_uint16) throws IllegalArgumentException; 


	public UnsignedInteger16 getEnabledDefault(); 


	public void setTimeOfLastStateChange(
			CIMDateTime p_timeOfLastStateChange_cimdatetime) throws IllegalArgumentException; 


	public CIMDateTime getTimeOfLastStateChange(); 


	public void setInstallDate(
			CIMDateTime p_installDate_cimdatetime) throws IllegalArgumentException; 


	public CIMDateTime getInstallDate(); 


	public void setName(
			String p_name_string) throws IllegalArgumentException; 


	public String getName(); 


	public void setOperationalStatus(
			UnsignedInteger16[] p_operationalStatus_uint16) throws IllegalArgumentException; 


	public UnsignedInteger16[] getOperationalStatus(); 


	public void setStatusDescriptions(
			String[] p_statusDescriptions_strings) throws IllegalArgumentException; 


	public String[] getStatusDescriptions(); 


	public void setStatus(
			String p_status_string) throws IllegalArgumentException; 


	public String getStatus(); 


	public void setHealthState(
			UnsignedInteger16 p_healthState_uint16) throws IllegalArgumentException; 


	public UnsignedInteger16 getHealthState(); 


	public void setInstanceID(
			String p_instanceID_string) throws IllegalArgumentException; 


	public String getInstanceID(); 


	public void setCaption(
			String p_caption_string) throws IllegalArgumentException; 


	public String getCaption(); 


	public void setDescription(
			String p_description_string) throws IllegalArgumentException; 


	public String getDescription(); 


	public void setElementName(
			String p_elementName_string) throws IllegalArgumentException; 


	public String getElementName(); 


	/**
	 * Takes one Boolean and returns an UnsignedInteger32. It is the only operation this interface
	 * has beyond those shared with CIM_DiscreteSensor.
	 */
	public UnsignedInteger32 lockMedia(
			Boolean p_locked_boolean) throws WBEMException; 


	/**
	 * Same signature as CIM_DiscreteSensor.setPowerState: an UnsignedInteger16 state and a
	 * CIMDateTime in, an UnsignedInteger32 out.
	 */
	public UnsignedInteger32 setPowerState(
			UnsignedInteger16 p_powerState_uint16,
			CIMDateTime p_Time_cimdatetime) throws WBEMException; 


	public UnsignedInteger32 reset(
			) throws WBEMException; 


	public UnsignedInteger32 enableDevice(
			Boolean p_enabled_boolean) throws WBEMException; 


	public UnsignedInteger32 onlineDevice(
			Boolean p_online_boolean) throws WBEMException; 


	public UnsignedInteger32 quiesceDevice(
			Boolean p_quiesce_boolean) throws WBEMException; 


	public UnsignedInteger32 saveProperties(
			) throws WBEMException; 


	public UnsignedInteger32 restoreProperties(
			) throws WBEMException; 


	/**
	 * Takes a state code, a job CIMObjectPath and a CIMDateTime timeout; the UnsignedInteger32
	 * result and a WBEMException are separate ways the call reports its outcome.
	 */
	public UnsignedInteger32 requestStateChange(
			UnsignedInteger16 p_RequestedState_uint16,
			CIMObjectPath p_Job_ref,
			CIMDateTime p_TimeoutPeriod_cimdatetime) throws WBEMException; 


}
