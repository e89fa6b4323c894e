/*
 * Declares the typed view of one logical-disk object. It has a get/set pair for each property, two
 * read-only getters (getClassVersion and getKeyPropertyNames), and eight operations that each
 * return an UnsignedInteger32. Property values use the javax.cim wrapper types, so range checks
 * happen when a caller builds the value, before any setter runs. It extends only CIMBaseInterface.
 * The accessors it shares with CIM_LogicalModule and CIM_LogicalElement are therefore declared
 * again here, and a change to one shared property has to be made in each interface.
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

public interface CIM_LogicalDisk extends CIMBaseInterface {
	String getClassVersion();

	/**
	 * Only this getter and getClassVersion lack a matching setter. The array return type lets more
	 * than one property name be reported at once.
	 */
	String[] getKeyPropertyNames();

	/**
	 * Every setter declares IllegalArgumentException, which is unchecked, so callers are not
	 * forced to catch it. The clause marks that an implementation may reject a value.
	 */
	void setNameFormat(UnsignedInteger16 nameFormat)
			throws IllegalArgumentException;

	/**
	 * UnsignedInteger16 holds 0 to 65535. For example, new UnsignedInteger16(65536) fails with
	 * NumberFormatException in its constructor, so an out-of-range number never reaches the
	 * setter.
	 */
	UnsignedInteger16 getNameFormat();

	void setNameNamespace(UnsignedInteger16 nameNamespace)
			throws IllegalArgumentException;

	UnsignedInteger16 getNameNamespace();

	void setDataOrganization(UnsignedInteger16 dataOrganization)
			throws IllegalArgumentException;

	UnsignedInteger16 getDataOrganization();

	void setPurpose(String purpose) throws IllegalArgumentException;

	String getPurpose();

	void setAccess(UnsignedInteger16 access) throws IllegalArgumentException;

	UnsignedInteger16 getAccess();

	void setErrorMethodology(String errorMethodology)
			throws IllegalArgumentException;

	String getErrorMethodology();

	/**
	 * UnsignedInteger64 spans 0 to 2^64-1, wider than Java long. Multiplying getBlockSize() by
	 * getNumberOfBlocks() through longValue() can overflow past 9,223,372,036,854,775,807, while
	 * BigInteger arithmetic on bigIntegerValue() cannot. For example, 512 times 2,097,152 gives
	 * 1,073,741,824 and fits either way.
	 */
	void setBlockSize(UnsignedInteger64 blockSize)
			throws IllegalArgumentException;

	UnsignedInteger64 getBlockSize();

	void setNumberOfBlocks(UnsignedInteger64 numberOfBlocks)
			throws IllegalArgumentException;

	UnsignedInteger64 getNumberOfBlocks();

	void setConsumableBlocks(UnsignedInteger64 consumableBlocks)
			throws IllegalArgumentException;

	UnsignedInteger64 getConsumableBlocks();

	/**
	 * Boolean wrappers rather than boolean let each flag hold null as well as true and false.
	 * Unboxing a null getter result straight into a boolean throws NullPointerException.
	 */
	void setIsBasedOnUnderlyingRedundancy(Boolean isBasedOnUnderlyingRedundancy)
			throws IllegalArgumentException;

	Boolean getIsBasedOnUnderlyingRedundancy();

	void setSequentialAccess(Boolean sequentialAccess)
			throws IllegalArgumentException;

	Boolean getSequentialAccess();

	/**
	 * Array-valued properties have no per-element setter, so changing one entry means passing a
	 * whole array back to the setter.
	 */
	void setExtentStatus(UnsignedInteger16[] extentStatus)
			throws IllegalArgumentException;

	UnsignedInteger16[] getExtentStatus();

	void setNoSinglePointOfFailure(Boolean noSinglePointOfFailure)
			throws IllegalArgumentException;

	Boolean getNoSinglePointOfFailure();

	void setDataRedundancy(UnsignedInteger16 dataRedundancy)
			throws IllegalArgumentException;

	UnsignedInteger16 getDataRedundancy();

	void setPackageRedundancy(UnsignedInteger16 packageRedundancy)
			throws IllegalArgumentException;

	UnsignedInteger16 getPackageRedundancy();

	/**
	 * UnsignedInteger8 narrows this value to 0 to 255, the smallest range in this interface; 256
	 * is rejected when the wrapper is constructed.
	 */
	void setDeltaReservation(UnsignedInteger8 deltaReservation)
			throws IllegalArgumentException;

	UnsignedInteger8 getDeltaReservation();

	void setPrimordial(Boolean primordial) throws IllegalArgumentException;

	Boolean getPrimordial();

	void setName(String name) throws IllegalArgumentException;

	String getName();

	void setOtherNameNamespace(String otherNameNamespace)
			throws IllegalArgumentException;

	String getOtherNameNamespace();

	void setOtherNameFormat(String otherNameFormat)
			throws IllegalArgumentException;

	String getOtherNameFormat();

	void setSystemCreationClassName(String systemCreationClassName)
			throws IllegalArgumentException;

	String getSystemCreationClassName();

	void setSystemName(String systemName) throws IllegalArgumentException;

	String getSystemName();

	void setCreationClassName(String creationClassName)
			throws IllegalArgumentException;

	String getCreationClassName();

	void setDeviceID(String deviceID) throws IllegalArgumentException;

	String getDeviceID();

	void setPowerManagementSupported(Boolean powerManagementSupported)
			throws IllegalArgumentException;

	Boolean getPowerManagementSupported();

	void setPowerManagementCapabilities(
			UnsignedInteger16[] powerManagementCapabilities)
			throws IllegalArgumentException;

	UnsignedInteger16[] getPowerManagementCapabilities();

	void setAvailability(UnsignedInteger16 availability)
			throws IllegalArgumentException;

	UnsignedInteger16 getAvailability();

	void setStatusInfo(UnsignedInteger16 statusInfo)
			throws IllegalArgumentException;

	UnsignedInteger16 getStatusInfo();

	/**
	 * UnsignedInteger32 reaches 4,294,967,295, above Java int's maximum. For example,
	 * 2,147,483,648 read through intValue() comes back as -2,147,483,648, while longValue() keeps
	 * it intact.
	 */
	void setLastErrorCode(UnsignedInteger32 lastErrorCode)
			throws IllegalArgumentException;

	UnsignedInteger32 getLastErrorCode();

	void setErrorDescription(String errorDescription)
			throws IllegalArgumentException;

	String getErrorDescription();

	void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException;

	Boolean getErrorCleared();

	void setOtherIdentifyingInfo(String[] otherIdentifyingInfo)
			throws IllegalArgumentException;

	String[] getOtherIdentifyingInfo();

	void setPowerOnHours(UnsignedInteger64 powerOnHours)
			throws IllegalArgumentException;

	UnsignedInteger64 getPowerOnHours();

	void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours)
			throws IllegalArgumentException;

	UnsignedInteger64 getTotalPowerOnHours();

	void setIdentifyingDescriptions(String[] identifyingDescriptions)
			throws IllegalArgumentException;

	String[] getIdentifyingDescriptions();

	void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability)
			throws IllegalArgumentException;

	UnsignedInteger16[] getAdditionalAvailability();

	void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime)
			throws IllegalArgumentException;

	UnsignedInteger64 getMaxQuiesceTime();

	void setEnabledState(UnsignedInteger16 enabledState)
			throws IllegalArgumentException;

	UnsignedInteger16 getEnabledState();

	void setOtherEnabledState(String otherEnabledState)
			throws IllegalArgumentException;

	String getOtherEnabledState();

	void setRequestedState(UnsignedInteger16 requestedState)
			throws IllegalArgumentException;

	UnsignedInteger16 getRequestedState();

	void setEnabledDefault(UnsignedInteger16 enabledDefault)
			throws IllegalArgumentException;

	UnsignedInteger16 getEnabledDefault();

	/**
	 * CIMDateTime is abstract in javax.cim. A value may be a CIMDateTimeAbsolute point in time or
	 * a CIMDateTimeInterval duration, and these date accessors accept either.
	 */
	void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
			throws IllegalArgumentException;

	CIMDateTime getTimeOfLastStateChange();

	void setInstallDate(CIMDateTime installDate)
			throws IllegalArgumentException;

	CIMDateTime getInstallDate();

	void setOperationalStatus(UnsignedInteger16[] operationalStatus)
			throws IllegalArgumentException;

	UnsignedInteger16[] getOperationalStatus();

	void setStatusDescriptions(String[] statusDescriptions)
			throws IllegalArgumentException;

	String[] getStatusDescriptions();

	void setStatus(String status) throws IllegalArgumentException;

	String getStatus();

	void setHealthState(UnsignedInteger16 healthState)
			throws IllegalArgumentException;

	UnsignedInteger16 getHealthState();

	void setInstanceID(String instanceID) throws IllegalArgumentException;

	String getInstanceID();

	void setCaption(String caption) throws IllegalArgumentException;

	String getCaption();

	void setDescription(String description) throws IllegalArgumentException;

	String getDescription();

	void setElementName(String elementName) throws IllegalArgumentException;

	String getElementName();

	/**
	 * Operations differ from accessors. They declare the checked WBEMException, so each call site
	 * must catch or rethrow it, and they report their outcome as an UnsignedInteger32 return
	 * value, separate from any exception. No getPowerState exists, so the state passed here cannot
	 * be read back through this interface.
	 */
	UnsignedInteger32 setPowerState(UnsignedInteger16 powerState,
			CIMDateTime time) throws WBEMException;

	UnsignedInteger32 reset() throws WBEMException;

	UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;

	UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;

	UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;

	UnsignedInteger32 saveProperties() throws WBEMException;

	UnsignedInteger32 restoreProperties() throws WBEMException;

	/**
	 * This call is separate from setRequestedState above. That setter only assigns a property
	 * value under the unchecked IllegalArgumentException contract, while this call carries its own
	 * requestedState, a CIMObjectPath and a CIMDateTime timeout, and can raise WBEMException.
	 */
	UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,
			CIMObjectPath objectPath, CIMDateTime timeout)
			throws WBEMException;
}
