/*
 * Declares the client-side view of a storage volume instance as paired get/set accessors for each
 * property, plus methods that run operations on the instance over WBEM. Values cross the accessors
 * as javax.cim types: unsigned CIM integers arrive as the UnsignedInteger8, 16, 32 and 64
 * wrappers, timestamps as CIMDateTime, and multi-valued properties as Java arrays. Setters declare
 * only the unchecked IllegalArgumentException. Every operation method declares the checked
 * WBEMException and returns an UnsignedInteger32. Because the interface extends CIMBaseInterface,
 * whatever that base declares is also part of this contract.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

public interface CIM_StorageVolume extends CIMBaseInterface {
	
	public String	getClassVersion();
	/**
	 * Under CIM, the key properties together identify an instance in its CIMObjectPath. This list
	 * is therefore what separates the identifying properties from the merely descriptive ones
	 * among the accessors below.
	 */
	public String[]	getKeyPropertyNames();
	/**
	 * Java treats IllegalArgumentException as unchecked, so callers compile without handling it.
	 * It is still the only failure these setter signatures allow for a rejected value.
	 */
	public void setName(String name_) throws IllegalArgumentException;
	public String getName();
	/**
	 * NameFormat and NameNamespace are UnsignedInteger16 codes, each limited to 0 to 65535. The
	 * javax.cim wrapper's constructor throws NumberFormatException outside that range, so new
	 * UnsignedInteger16(70000) fails before any setter is reached.
	 */
	public void setNameFormat(UnsignedInteger16 nameFormat_) throws IllegalArgumentException;
	public UnsignedInteger16 getNameFormat();
	public void setNameNamespace(UnsignedInteger16 nameNamespace_) throws IllegalArgumentException;
	public UnsignedInteger16 getNameNamespace();
	public void setDataOrganization(UnsignedInteger16 dataOrganization_) throws IllegalArgumentException;
	public UnsignedInteger16 getDataOrganization();
	public void setPurpose(String purpose_) throws IllegalArgumentException;
	public String getPurpose();
	public void setAccess(UnsignedInteger16 access_) throws IllegalArgumentException;
	public UnsignedInteger16 getAccess();
	public void setErrorMethodology(String errorMethodology_) throws IllegalArgumentException;
	public String getErrorMethodology();
	/**
	 * BlockSize and NumberOfBlocks are UnsignedInteger64, a range a Java long cannot fully hold.
	 * bigIntegerValue() lets a caller multiply them into a byte size without overflow, e.g. 512 ×
	 * 2,097,152 = 1,073,741,824.
	 */
	public void setBlockSize(UnsignedInteger64 blockSize_) throws IllegalArgumentException;
	public UnsignedInteger64 getBlockSize();
	public void setNumberOfBlocks(UnsignedInteger64 numberOfBlocks_) throws IllegalArgumentException;
	public UnsignedInteger64 getNumberOfBlocks();
	/**
	 * ConsumableBlocks shares the 64-bit unsigned range of NumberOfBlocks, so the two can be
	 * compared through bigIntegerValue() without losing the top bit.
	 */
	public void setConsumableBlocks(UnsignedInteger64 consumableBlocks_) throws IllegalArgumentException;
	public UnsignedInteger64 getConsumableBlocks();
	/**
	 * These flags use the boxed Boolean, so the type admits null as well as true and false.
	 * Unboxing a null getter result into a boolean throws NullPointerException.
	 */
	public void setIsBasedOnUnderlyingRedundancy(Boolean isBasedOnUnderlyingRedundancy_) throws IllegalArgumentException;
	public Boolean getIsBasedOnUnderlyingRedundancy();
	public void setSequentialAccess(Boolean sequentialAccess_) throws IllegalArgumentException;
	public Boolean getSequentialAccess();
	/**
	 * The C-style declarator extentStatus_[] is exactly UnsignedInteger16[] to Java, and the other
	 * array setters below follow the same form.
	 */
	public void setExtentStatus(UnsignedInteger16 extentStatus_[]) throws IllegalArgumentException;
	public UnsignedInteger16[] getExtentStatus();
	public void setNoSinglePointOfFailure(Boolean noSinglePointOfFailure_) throws IllegalArgumentException;
	public Boolean getNoSinglePointOfFailure();
	public void setDataRedundancy(UnsignedInteger16 dataRedundancy_) throws IllegalArgumentException;
	public UnsignedInteger16 getDataRedundancy();
	public void setPackageRedundancy(UnsignedInteger16 packageRedundancy_) throws IllegalArgumentException;
	public UnsignedInteger16 getPackageRedundancy();
	/**
	 * DeltaReservation is the only UnsignedInteger8 in this interface, which confines it to 0 to
	 * 255.
	 */
	public void setDeltaReservation(UnsignedInteger8 deltaReservation_) throws IllegalArgumentException;
	public UnsignedInteger8 getDeltaReservation();
	public void setPrimordial(Boolean primordial_) throws IllegalArgumentException;
	public Boolean getPrimordial();
	public void setOtherNameNamespace(String otherNameNamespace_) throws IllegalArgumentException;
	public String getOtherNameNamespace();
	public void setOtherNameFormat(String otherNameFormat_) throws IllegalArgumentException;
	public String getOtherNameFormat();
	/**
	 * SystemCreationClassName, SystemName, CreationClassName and DeviceID are all plain Strings.
	 * Which of them identify an instance is reported by getKeyPropertyNames, not by these
	 * signatures.
	 */
	public void setSystemCreationClassName(String systemCreationClassName_) throws IllegalArgumentException;
	public String getSystemCreationClassName();
	public void setSystemName(String systemName_) throws IllegalArgumentException;
	public String getSystemName();
	public void setCreationClassName(String creationClassName_) throws IllegalArgumentException;
	public String getCreationClassName();
	public void setDeviceID(String deviceID_) throws IllegalArgumentException;
	public String getDeviceID();
	public void setPowerManagementSupported(Boolean powerManagementSupported_) throws IllegalArgumentException;
	public Boolean getPowerManagementSupported();
	public void setPowerManagementCapabilities(UnsignedInteger16 powerManagementCapabilities_[]) throws IllegalArgumentException;
	public UnsignedInteger16[] getPowerManagementCapabilities();
	public void setAvailability(UnsignedInteger16 availability_) throws IllegalArgumentException;
	public UnsignedInteger16 getAvailability();
	public void setStatusInfo(UnsignedInteger16 statusInfo_) throws IllegalArgumentException;
	public UnsignedInteger16 getStatusInfo();
	/**
	 * LastErrorCode is UnsignedInteger32, spanning 0 to 4,294,967,295, which is past the top of a
	 * Java int. longValue() reads it without sign loss.
	 */
	public void setLastErrorCode(UnsignedInteger32 lastErrorCode_) throws IllegalArgumentException;
	public UnsignedInteger32 getLastErrorCode();
	public void setErrorDescription(String errorDescription_) throws IllegalArgumentException;
	public String getErrorDescription();
	public void setErrorCleared(Boolean errorCleared_) throws IllegalArgumentException;
	public Boolean getErrorCleared();
	public void setOtherIdentifyingInfo(String otherIdentifyingInfo_[]) throws IllegalArgumentException;
	public String[] getOtherIdentifyingInfo();
	public void setPowerOnHours(UnsignedInteger64 powerOnHours_) throws IllegalArgumentException;
	public UnsignedInteger64 getPowerOnHours();
	public void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours_) throws IllegalArgumentException;
	public UnsignedInteger64 getTotalPowerOnHours();
	public void setIdentifyingDescriptions(String identifyingDescriptions_[]) throws IllegalArgumentException;
	public String[] getIdentifyingDescriptions();
	public void setAdditionalAvailability(UnsignedInteger16 additionalAvailability_[]) throws IllegalArgumentException;
	public UnsignedInteger16[] getAdditionalAvailability();
	public void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime_) throws IllegalArgumentException;
	public UnsignedInteger64 getMaxQuiesceTime();
	public void setEnabledState(UnsignedInteger16 enabledState_) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledState();
	public void setOtherEnabledState(String otherEnabledState_) throws IllegalArgumentException;
	public String getOtherEnabledState();
	public void setRequestedState(UnsignedInteger16 requestedState_) throws IllegalArgumentException;
	public UnsignedInteger16 getRequestedState();
	public void setEnabledDefault(UnsignedInteger16 enabledDefault_) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledDefault();
	/**
	 * A javax.cim CIMDateTime can hold either an absolute timestamp or an interval, and
	 * isInterval() tells them apart. These signatures accept either form.
	 */
	public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange_) throws IllegalArgumentException;
	public CIMDateTime getTimeOfLastStateChange();
	public void setInstallDate(CIMDateTime installDate_) throws IllegalArgumentException;
	public CIMDateTime getInstallDate();
	/**
	 * OperationalStatus and StatusDescriptions are separate arrays. The types do not tie their
	 * lengths together, so keeping them aligned is up to the caller.
	 */
	public void setOperationalStatus(UnsignedInteger16 operationalStatus_[]) throws IllegalArgumentException;
	public UnsignedInteger16[] getOperationalStatus();
	public void setStatusDescriptions(String statusDescriptions_[]) throws IllegalArgumentException;
	public String[] getStatusDescriptions();
	public void setStatus(String status_) throws IllegalArgumentException;
	public String getStatus();
	public void setHealthState(UnsignedInteger16 healthState_) throws IllegalArgumentException;
	public UnsignedInteger16 getHealthState();
	public void setInstanceID(String instanceID_) throws IllegalArgumentException;
	public String getInstanceID();
	public void setCaption(String caption_) throws IllegalArgumentException;
	public String getCaption();
	public void setDescription(String description_) throws IllegalArgumentException;
	public String getDescription();
	public void setElementName(String elementName_) throws IllegalArgumentException;
	public String getElementName();
	/**
	 * From here on, each operation returns an UnsignedInteger32 result and declares WBEMException.
	 * A failure at the WBEM level is therefore thrown, while a completed call reports through the
	 * returned value.
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;
	public UnsignedInteger32 reset() throws WBEMException;
	public UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;
	public UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;
	public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;
	public UnsignedInteger32 saveProperties() throws WBEMException;
	public UnsignedInteger32 restoreProperties() throws WBEMException;
	/**
	 * The target state goes in as the same UnsignedInteger16 type used by setRequestedState. The
	 * job travels as a CIMObjectPath and the timeout as a CIMDateTime.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

}
