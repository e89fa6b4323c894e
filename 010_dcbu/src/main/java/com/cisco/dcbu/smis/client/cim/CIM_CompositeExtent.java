package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

/**
 * Client view of one CIM_CompositeExtent instance. Each CIM property has a getter and setter, and
 * the device methods come at the end. The setters declare IllegalArgumentException, which is
 * unchecked, so the compiler never forces a caller to handle a rejected value.
 */
public interface CIM_CompositeExtent extends CIMBaseInterface{
	
	/**
	 * Version string of the CIM class these accessors are written against.
	 */
	public String getClassVersion();
	/**
	 * Names the properties whose values identify the instance. Changing one of them refers to a
	 * different instance rather than altering this one.
	 */
	public String[] getKeyPropertyNames();
	
	/**
	 * NumberOfBlocks times BlockSize gives the extent size in bytes. For example, 2048 blocks of
	 * 512 bytes is 1,048,576 bytes. Both factors are UnsignedInteger64, so multiply them as
	 * BigInteger, because the product can need more than 64 bits.
	 */
	public void setNumberOfBlocks(UnsignedInteger64 numberOfBlocks)
	throws IllegalArgumentException;

	/**
	* Gets the Number of Blocks
	*/
	public UnsignedInteger64 getNumberOfBlocks();

	/**
	* Sets ExtentStripeLength
	*/
	public void setExtentStripeLength(UnsignedInteger64 extentStripeLength)
	throws IllegalArgumentException;

	/**
	* Gets ExtentStripeLength
	*/
	public UnsignedInteger64 getExtentStripeLength();

	/**
	* Sets ExtentInterleaveDepth
	*/
	public void setExtentInterleaveDepth(
	UnsignedInteger64 extentInterleaveDepth)
	throws IllegalArgumentException;

	/**
	* Gets ExtentInterleaveDepth
	*/
	public UnsignedInteger64 getExtentInterleaveDepth();

	/**
	* Sets whether multiple StorageExtents (e.g., partitions and
	* chunks) of varying sizes may be concatenated to form this Extent
	*/
	public void setIsConcatenated(Boolean isConcatenated)
	throws IllegalArgumentException;

	/**
	* Gets whether multiple StorageExtents (e.g., partitions and chunks) of
	* varying sizes may be concatenated to form this Extent
	*/
	public Boolean getIsConcatenated();

	/**
	* Sets data organization
	*/
	public void setDataOrganization(UnsignedInteger16 dataOrganization)
	throws IllegalArgumentException;

	/**
	* Gets data organization
	*/
	public UnsignedInteger16 getDataOrganization();

	/**
	* Sets purpose in string form
	*/
	public void setPurpose(String purpose) throws IllegalArgumentException;

	/**
	* Gets purpose in string form
	*/
	public String getPurpose();

	/**
	* Sets access
	*/
	public void setAccess(UnsignedInteger16 access)
	throws IllegalArgumentException;

	/**
	* Gets access
	*/
	public UnsignedInteger16 getAccess();

	/**
	* Sets ErrorMethodology
	*/
	public void setErrorMethodology(String errorMethodology)
	throws IllegalArgumentException;

	/**
	* Gets ErrorMethodology
	*/
	public String getErrorMethodology();

	/**
	* Sets BlockSize
	*/
	public void setBlockSize(UnsignedInteger64 blockSize)
	throws IllegalArgumentException;

	/**
	* Gets BlockSize
	*/
	public UnsignedInteger64 getBlockSize();

	/**
	* Sets ConsumableBlocks
	*/
	public void setConsumableBlocks(UnsignedInteger64 consumableBlocks)
	throws IllegalArgumentException;

	/**
	* Gets ConsumableBlocks
	*/
	public UnsignedInteger64 getConsumableBlocks();

	/**
	* Sets whether or not this StorageExtent is based on underlying
	* redundancy
	*/
	public void setIsBasedOnUnderlyingRedundancy(
	Boolean isBasedOnUnderlyingRedundancy)
	throws IllegalArgumentException;

	/**
	* Gets whether or not this StorageExtent is based on underlying
	* redundancy
	*/
	public Boolean getIsBasedOnUnderlyingRedundancy();

	/**
	* Sets SequentialAccess
	*/
	public void setSequentialAccess(Boolean sequentialAccess)
	throws IllegalArgumentException;

	/**
	* Gets SequentialAccess
	*/
	public Boolean getSequentialAccess();

	/**
	* Sets ExtentStatus
	*/
	public void setExtentStatus(UnsignedInteger16[] extentStatus)
	throws IllegalArgumentException;
	
	/**
	* Gets ExtentStatus
	*/
	public UnsignedInteger16[] getExtentStatus();

	/**
	* Sets NoSinglePointOfFailure
	*/
	public void setNoSinglePointOfFailure(Boolean noSinglePointOfFailure)
	throws IllegalArgumentException;
	
	/**
	* Gets NoSinglePointOfFailure
	*/
	public Boolean getNoSinglePointOfFailure();

	/**
	* Sets DataRedundancy
	*/
	public void setDataRedundancy(UnsignedInteger16 dataRedundancy)
	throws IllegalArgumentException;
	
	/**
	* Gets DataRedundancy
	*/
	
	public UnsignedInteger16 getDataRedundancy();

	/**
	* Sets package redundancy
	*/
	public void setPackageRedundancy(UnsignedInteger16 packageRedundancy)
	throws IllegalArgumentException;
	/**
	* Gets package redundancy
	*/
	public UnsignedInteger16 getPackageRedundancy();

	/**
	* Sets DeltaReservation
	*/
	public void setDeltaReservation(UnsignedInteger8 deltaReservation)
	throws IllegalArgumentException;
	
	/**
	* Gets DeltaReservation
	*/
	public UnsignedInteger8 getDeltaReservation();
	/**
	* Sets whether or not this StorageExtent is one of the
	* original or primitive extents from which this storage device was
	* built
	*/
	public void setPrimordial(Boolean primordial)
	throws IllegalArgumentException;

	/**
	* Gets whether or not this StorageExtent is one of the
	* original or primitive extents from which this storage device was
	* built
	*/
	public Boolean getPrimordial();
	
	/**
	 * Name is read together with NameFormat and NameNamespace, which say how the string is to be
	 * interpreted. Keep the three consistent when changing any one.
	 */
	public void setName(String name) throws IllegalArgumentException;
	/**
	* Gets Name
	*/
	public String getName();


	/**
	 * NameFormat here is an UnsignedInteger16 code from 0 to 65535. CIM_ComputerSystem declares
	 * its NameFormat as a String, so a value cannot pass between the two unchanged.
	 */
	public void setNameFormat(UnsignedInteger16 nameFormat)
	throws IllegalArgumentException;
	
	public UnsignedInteger16 getNameFormat();


	/**
	 * NameNamespace is likewise a numeric code rather than text.
	 */
	public void setNameNamespace(UnsignedInteger16 nameNamespace)
	throws IllegalArgumentException;

	public UnsignedInteger16 getNameNamespace();

	/**
	 * Holds free text for a namespace that the NameNamespace code list cannot express.
	 */
	public void setOtherNameNamespace(String otherNameNamespace)
	throws IllegalArgumentException;
	public String getOtherNameNamespace();

	/**
	* Sets OtherNameFormat
	*/
	public void setOtherNameFormat(String otherNameFormat)
	throws IllegalArgumentException;

	/**
	* Gets OtherNameFormat
	*/
	public String getOtherNameFormat();

	/**
	* Sets SystemCreationClassName
	*/
	public void setSystemCreationClassName(String systemCreationClassName)
	throws IllegalArgumentException;

	/*
	* Gets SystemCreationClassName
	*/
	public String getSystemCreationClassName();

	/**
	 * SystemCreationClassName, SystemName, CreationClassName and DeviceID together form the key of
	 * a CIM logical device. Setting any of them changes which instance is meant.
	 */
	public void setSystemName(String systemName)
	throws IllegalArgumentException;

	/*
	* Gets systemName
	*/
	public String getSystemName();

	/**
	* Sets CreationClassName
	*/
	public void setCreationClassName(String creationClassName)
	throws IllegalArgumentException;

	/**
	* Gets CreationClassName
	*/
	public String getCreationClassName();

	/**
	* Sets DeviceID
	*/
	public void setDeviceID(String deviceID) throws IllegalArgumentException;

	/**
	* Gets DeviceID
	*/
	public String getDeviceID();

	/**
	* Sets Whether power management is supported
	*/
	public void setPowerManagementSupported(Boolean powerManagementSupported)
	throws IllegalArgumentException;

	/**
	* Gets Whether power management is supported
	*/
	public Boolean getPowerManagementSupported();

	/**
	* Sets PowerManagementCapabilities
	*/
	public void setPowerManagementCapabilities(
	UnsignedInteger16[] powerManagementCapabilities)
	throws IllegalArgumentException;
	
	/**
	* Gets PowerManagementCapabilities
	*/
	public UnsignedInteger16[] getPowerManagementCapabilities();

	/**
	* Sets Availability
	*/
	public void setAvailability(UnsignedInteger16 availability)
	throws IllegalArgumentException;

	/**
	* Gets Availability
	*/
	public UnsignedInteger16 getAvailability();

	/**
	* Sets StatusInfo
	*/
	public void setStatusInfo(UnsignedInteger16 statusInfo)
	throws IllegalArgumentException;

	/**
	* Gets StatusInfo
	*/
	public UnsignedInteger16 getStatusInfo();


	/**
	 * UnsignedInteger32 holds 0 to 4294967295, so a code above Integer.MAX_VALUE still fits here
	 * but not in a Java int.
	 */
	public void setLastErrorCode(UnsignedInteger32 lastErrorCode)
	throws IllegalArgumentException;

	/**
	* Gets LastErrorCode
	*/
	public UnsignedInteger32 getLastErrorCode();

	/**
	* Sets ErrorDescription
	*/
	public void setErrorDescription(String errorDescription)
	throws IllegalArgumentException;

	/**
	* Gets ErrorDescription
	*/
	public String getErrorDescription();

	/**
	* Sets ErrorCleared
	*/
	public void setErrorCleared(Boolean errorCleared)
	throws IllegalArgumentException;

	/**
	* Gets ErrorCleared
	*/
	public Boolean getErrorCleared();

	/**
	* Sets OtherIdentifyingInfo
	*/
	public void setOtherIdentifyingInfo(String[] otherIdentifyingInfo)
	throws IllegalArgumentException;

	/**
	* Gets OtherIdentifyingInfo
	*/
	public String[] getOtherIdentifyingInfo();

	/**
	* Sets PowerOnHours
	*/
	public void setPowerOnHours(UnsignedInteger64 powerOnHours)
	throws IllegalArgumentException;

	/**
	* Gets PowerOnHours
	*/
	public UnsignedInteger64 getPowerOnHours();

	/**
	* Sets TotalPowerOnHours
	*/
	public void setTotalPowerOnHours(
	UnsignedInteger64 totalPowerOnHours)
	throws IllegalArgumentException;

	/**
	* Gets TotalPowerOnHours
	*/
	public UnsignedInteger64 getTotalPowerOnHours();

	/**
	* Sets IdentifyingDescriptions
	*/
	public void setIdentifyingDescriptions(String[] identifyingDescriptions)
	throws IllegalArgumentException;

	/**
	* Gets IdentifyingDescriptions
	*/
	public String[] getIdentifyingDescriptions();

	/**
	* Sets AdditionalAvailability
	*/
	public void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability)
	throws IllegalArgumentException;

	/**
	* Gets AdditionalAvailability
	*/
	public UnsignedInteger16[] getAdditionalAvailability();

	/**
	* Sets MaxQuiesceTime
	*/
	public void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime)
	throws IllegalArgumentException;

	/**
	* Gets MaxQuiesceTime
	*/
	public UnsignedInteger64 getMaxQuiesceTime();

	/**
	* Sets EnabledState
	*/
	public void setEnabledState(UnsignedInteger16 enabledState)
	throws IllegalArgumentException;

	/**
	* Gets EnabledState
	*/
	public UnsignedInteger16 getEnabledState();

	/**
	* Sets OtherEnabledState
	*/
	public void setOtherEnabledState(String otherEnabledState)
	throws IllegalArgumentException;

	/**
	* Gets OtherEnabledState
	*/
	public String getOtherEnabledState();

	/**
	* Sets requested enabledstate
	*/
	public void setRequestedState(UnsignedInteger16 requestedState)
	throws IllegalArgumentException;

	/**
	* returns requested enabledstate
	*/
	public UnsignedInteger16 getRequestedState();

	/**
	* Sets EnabledDefault
	*/
	public void setEnabledDefault(UnsignedInteger16 enabledDefault)
	throws IllegalArgumentException;

	/**
	* Gets EnabledDefault
	*/
	public UnsignedInteger16 getEnabledDefault();

	/**
	* Sets TimeOfLastStateChange
	*/
	public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
	throws IllegalArgumentException;

	/**
	* Gets TimeOfLastStateChange
	*/
	public CIMDateTime getTimeOfLastStateChange();

	/**
	* Sets InstallDate
	*/
	public void setInstallDate(CIMDateTime installDate)
	throws IllegalArgumentException;
	/**
	* Gets InstallDate
	*/
	public CIMDateTime getInstallDate();

	/**
	* Sets OperationalStatus
	*/
	public void setOperationalStatus(UnsignedInteger16[] operationalStatus)
	throws IllegalArgumentException;

	/**
	* Gets OperationalStatus
	*/
	public UnsignedInteger16[] getOperationalStatus();

	/**
	* Sets StatusDescriptions
	*/
	public void setStatusDescriptions(String[] statusDescriptions)
	throws IllegalArgumentException;

	/**
	* Gets StatusDescriptions
	*/
	public String[] getStatusDescriptions();

	/**
	* Sets Status String. Could be "OK","Degraded" etc
	*/
	public void setStatus(String status)
	throws IllegalArgumentException;

	/**
	* Gets Status String. Could be "OK","Degraded" etc
	*/
	public String getStatus();

	/**
	* Sets health state
	*/
	public void setHealthState(UnsignedInteger16 healthState)
	throws IllegalArgumentException;

	/**
	* Gets healthState
	*/
	public UnsignedInteger16 getHealthState();

	public void setInstanceID(String instanceID)
	throws IllegalArgumentException;

	/**
	* Gets instanceID
	*/
	public String getInstanceID();
	/**
	* Sets Caption. Just a string
	*/
	public void setCaption(String caption)
	throws IllegalArgumentException;

	/**
	* Gets Caption. Just a string
	*/
	public String getCaption();

	/**
	* Sets Description
	*/
	public void setDescription(String description)
	throws IllegalArgumentException;

	/**
	* Gets Description
	*/
	public String getDescription();

	/**
	* Sets ElementName
	*/
	public void setElementName(String elementName)
	throws IllegalArgumentException;

	/**
	* Gets ElementName
	*/
	public String getElementName();

	/**
	 * The methods below invoke CIM methods and return their uint32 result code. A failed call
	 * surfaces as WBEMException, while a returned code reports the method's own outcome.
	 * powerState is UnsignedInteger16 here but UnsignedInteger32 in CIM_ComputerSystem.
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time)	throws WBEMException;	
	public UnsignedInteger32 reset()	throws WBEMException;	
	public UnsignedInteger32 enableDevice(Boolean enabled)	throws WBEMException;	
	public UnsignedInteger32 	onlineDevice(Boolean online)	throws WBEMException;	
	public UnsignedInteger32 	quiesceDevice(Boolean quiesce)	throws WBEMException;
	public UnsignedInteger32 	saveProperties()	throws WBEMException;	
	public UnsignedInteger32 	restoreProperties()	throws WBEMException;
	/**
	 * requestedState uses the same codes as getRequestedState. A CIMDateTime can be an interval as
	 * well as a point in time, and timeoutPeriod is meant as a duration.
	 */
	public UnsignedInteger32 	
	requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath objectPath, CIMDateTime timeoutPeriod)	
	throws WBEMException;	
	
}
