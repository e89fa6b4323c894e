/*
 * Declares the client-side contract for a storage extent as typed property accessors plus
 * operation calls. Properties use javax.cim value types, boxed Boolean and String, and each is
 * exposed as a setX/getX pair. The operation methods at the end each return an UnsignedInteger32
 * code and declare WBEMException, while the setters declare only IllegalArgumentException. Callers
 * therefore handle two kinds of failure: a rejected local value from a setter, or a failed WBEM
 * exchange from an operation. Because the interface extends CIMBaseInterface, implementations also
 * carry that base contract.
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

public interface CIM_StorageExtent extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	/**
	 * IllegalArgumentException is unchecked, so the compiler does not force callers of this or any
	 * other setter here to catch it; code that feeds raw external values into setters should
	 * decide where such a rejection is handled.
	 */
	public void setDataOrganization(UnsignedInteger16 dataOrganization) throws IllegalArgumentException;
	public UnsignedInteger16 getDataOrganization();
	public void setPurpose(String purpose) throws IllegalArgumentException;
	public String getPurpose();
	public void setAccess(UnsignedInteger16 access) throws IllegalArgumentException;
	public UnsignedInteger16 getAccess();
	public void setErrorMethodology(String errorMethodology) throws IllegalArgumentException;
	public String getErrorMethodology();
	/**
	 * UnsignedInteger64 spans 0 to 2^64−1, past Long.MAX_VALUE (2^63−1), so a value such as 2^63
	 * does not fit in a long; when combining such values, for example multiplying a block count by
	 * a block size, work in BigInteger through bigIntegerValue() rather than longValue().
	 */
	public void setBlockSize(UnsignedInteger64 blockSize) throws IllegalArgumentException;
	public UnsignedInteger64 getBlockSize();
	public void setNumberOfBlocks(UnsignedInteger64 numberOfBlocks) throws IllegalArgumentException;
	public UnsignedInteger64 getNumberOfBlocks();
	public void setConsumableBlocks(UnsignedInteger64 consumableBlocks) throws IllegalArgumentException;
	public UnsignedInteger64 getConsumableBlocks();
	/**
	 * Boolean properties are boxed, so the type permits a getter to return null; unboxing that
	 * null into a primitive boolean, for example in an if condition, throws NullPointerException.
	 */
	public void setIsBasedOnUnderlyingRedundancy(Boolean isBasedOnUnderlyingRedundancy) throws IllegalArgumentException;
	public Boolean getIsBasedOnUnderlyingRedundancy();
	public void setSequentialAccess(Boolean sequentialAccess) throws IllegalArgumentException;
	public Boolean getSequentialAccess();
	public void setExtentStatus(UnsignedInteger16[] extentStatus) throws IllegalArgumentException;
	public UnsignedInteger16[] getExtentStatus();
	public void setNoSinglePointOfFailure(Boolean noSinglePointOfFailure) throws IllegalArgumentException;
	public Boolean getNoSinglePointOfFailure();
	public void setDataRedundancy(UnsignedInteger16 dataRedundancy) throws IllegalArgumentException;
	public UnsignedInteger16 getDataRedundancy();
	public void setPackageRedundancy(UnsignedInteger16 packageRedundancy) throws IllegalArgumentException;
	public UnsignedInteger16 getPackageRedundancy();
	/**
	 * UnsignedInteger8 holds 0 to 255, and the javax.cim constructor rejects values outside that
	 * range (for example 300), so a range check happens before a value can reach this setter.
	 */
	public void setDeltaReservation(UnsignedInteger8 deltaReservation) throws IllegalArgumentException;
	public UnsignedInteger8 getDeltaReservation();
	public void setPrimordial(Boolean primordial) throws IllegalArgumentException;
	public Boolean getPrimordial();
	public void setName(String name) throws IllegalArgumentException;
	public String getName();
	/**
	 * NameFormat is an UnsignedInteger16 code here, whereas CIM_StorageLibrary declares its
	 * NameFormat as a String, so helpers shared by the two interfaces cannot pass one value type
	 * to both.
	 */
	public void setNameFormat(UnsignedInteger16 nameFormat) throws IllegalArgumentException;
	public UnsignedInteger16 getNameFormat();
	public void setNameNamespace(UnsignedInteger16 nameNamespace) throws IllegalArgumentException;
	public UnsignedInteger16 getNameNamespace();
	public void setOtherNameNamespace(String otherNameNamespace) throws IllegalArgumentException;
	public String getOtherNameNamespace();
	public void setOtherNameFormat(String otherNameFormat) throws IllegalArgumentException;
	public String getOtherNameFormat();
	public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
	public String getSystemCreationClassName();
	public void setSystemName(String systemName) throws IllegalArgumentException;
	public String getSystemName();
	public void setCreationClassName(String creationClassName) throws IllegalArgumentException;
	public String getCreationClassName();
	public void setDeviceID(String deviceID) throws IllegalArgumentException;
	public String getDeviceID();
	public void setPowerManagementSupported(Boolean powerManagementSupported) throws IllegalArgumentException;
	public Boolean getPowerManagementSupported();
	public void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities) throws IllegalArgumentException;
	public UnsignedInteger16[] getPowerManagementCapabilities();
	public void setAvailability(UnsignedInteger16 availability) throws IllegalArgumentException;
	public UnsignedInteger16 getAvailability();
	public void setStatusInfo(UnsignedInteger16 statusInfo) throws IllegalArgumentException;
	public UnsignedInteger16 getStatusInfo();
	/**
	 * UnsignedInteger32 spans 0 to 4294967295, above Integer.MAX_VALUE (2147483647), so read it
	 * with longValue() if the full range must survive; intValue() would not hold 3000000000.
	 */
	public void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException;
	public UnsignedInteger32 getLastErrorCode();
	public void setErrorDescription(String errorDescription) throws IllegalArgumentException;
	public String getErrorDescription();
	public void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException;
	public Boolean getErrorCleared();
	public void setOtherIdentifyingInfo(String[] otherIdentifyingInfo) throws IllegalArgumentException;
	public String[] getOtherIdentifyingInfo();
	public void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException;
	public UnsignedInteger64 getPowerOnHours();
	public void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours) throws IllegalArgumentException;
	public UnsignedInteger64 getTotalPowerOnHours();
	public void setIdentifyingDescriptions(String[] identifyingDescriptions) throws IllegalArgumentException;
	public String[] getIdentifyingDescriptions();
	public void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability) throws IllegalArgumentException;
	public UnsignedInteger16[] getAdditionalAvailability();
	public void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime) throws IllegalArgumentException;
	public UnsignedInteger64 getMaxQuiesceTime();
	public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledState();
	public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;
	public String getOtherEnabledState();
	public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;
	public UnsignedInteger16 getRequestedState();
	public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledDefault();
	/**
	 * CIMDateTime is abstract in javax.cim, with CIMDateTimeAbsolute for a point in time and
	 * CIMDateTimeInterval for a duration; this signature accepts either, so the caller chooses the
	 * subclass.
	 */
	public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;
	public CIMDateTime getTimeOfLastStateChange();
	public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
	public CIMDateTime getInstallDate();
	public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;
	public UnsignedInteger16[] getOperationalStatus();
	public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;
	public String[] getStatusDescriptions();
	public void setStatus(String status) throws IllegalArgumentException;
	public String getStatus();
	public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;
	public UnsignedInteger16 getHealthState();
	public void setInstanceID(String instanceID) throws IllegalArgumentException;
	public String getInstanceID();
	public void setCaption(String caption) throws IllegalArgumentException;
	public String getCaption();
	public void setDescription(String description) throws IllegalArgumentException;
	public String getDescription();
	public void setElementName(String elementName) throws IllegalArgumentException;
	public String getElementName();
	/**
	 * The time argument is likewise any CIMDateTime subclass; as with every operation below, the
	 * outcome is an UnsignedInteger32 code that the caller has to inspect, while a failed WBEM
	 * exchange surfaces separately as WBEMException.
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;
	public UnsignedInteger32 reset() throws WBEMException;
	public UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;
	public UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;
	public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;
	public UnsignedInteger32 saveProperties() throws WBEMException;
	public UnsignedInteger32 restoreProperties() throws WBEMException;
	/**
	 * requestedState has the same UnsignedInteger16 type as the RequestedState property accessors,
	 * so a value read from getRequestedState can be passed here unchanged; timeoutPeriod takes any
	 * CIMDateTime, and this signature does not fix which subclass a server accepts.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
