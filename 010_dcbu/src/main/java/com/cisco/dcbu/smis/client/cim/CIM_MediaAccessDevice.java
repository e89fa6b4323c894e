/*
 * Declares a typed client view of a media access device record. Each property has a getter and a
 * setter, and numbers and date-times use the javax.cim wrapper types. Device operations then
 * return an UnsignedInteger32 result code. Property accessors declare only the unchecked
 * IllegalArgumentException, so callers are not forced to handle it. The operations declare the
 * checked WBEMException, which must be caught or propagated. The interface imposes no order
 * between reading a property, setting it or invoking an operation.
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
 * Extends only CIMBaseInterface, not CIM_MediaPartition or any statistics interface. Many device
 * members below also appear there with identical signatures, but an instance of this type still
 * cannot be passed where one of those types is expected.
 */
public interface CIM_MediaAccessDevice extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * Takes an array of 16-bit unsigned values, each from 0 to 65535. The signature does not say
     * whether the array is kept or copied, so a caller should not change the array after passing
     * it and then rely on either outcome.
     */
    public void setCapabilities(UnsignedInteger16 [] capabilities) throws IllegalArgumentException;

    public UnsignedInteger16 [] getCapabilities();

    public void setCapabilityDescriptions(String [] capabilityDescriptions) throws IllegalArgumentException;

    public String [] getCapabilityDescriptions();

    public void setErrorMethodology(String errorMethodology) throws IllegalArgumentException;

    public String getErrorMethodology();

    public void setCompressionMethod(String compressionMethod) throws IllegalArgumentException;

    public String getCompressionMethod();

    /**
     * UnsignedInteger32 reaches 4294967295, past Java's int maximum of 2147483647, so read it with
     * longValue(). For example, casting 3000000000 to int yields -1294967296.
     */
    public void setNumberOfMediaSupported(UnsignedInteger32 numberOfMediaSupported) throws IllegalArgumentException;

    public UnsignedInteger32 getNumberOfMediaSupported();

    /**
     * UnsignedInteger64 spans 0 to 18446744073709551615, beyond a Java long's maximum of
     * 9223372036854775807. Use bigIntegerValue() for exact arithmetic, because 9223372036854775808
     * forced into a long reads as -9223372036854775808.
     */
    public void setMaxMediaSize(UnsignedInteger64 maxMediaSize) throws IllegalArgumentException;

    public UnsignedInteger64 getMaxMediaSize();

    /**
     * Default, maximum and minimum block sizes are three independent properties. Nothing in these
     * declarations keeps the minimum at or below the default and the default at or below the
     * maximum, so code relying on that ordering must check it itself.
     */
    public void setDefaultBlockSize(UnsignedInteger64 defaultBlockSize) throws IllegalArgumentException;

    public UnsignedInteger64 getDefaultBlockSize();

    public void setMaxBlockSize(UnsignedInteger64 maxBlockSize) throws IllegalArgumentException;

    public UnsignedInteger64 getMaxBlockSize();

    public void setMinBlockSize(UnsignedInteger64 minBlockSize) throws IllegalArgumentException;

    public UnsignedInteger64 getMinBlockSize();

    /**
     * Boolean is the wrapper type, so null is a possible value alongside true and false. Unboxing
     * a null into a primitive boolean condition throws NullPointerException, so test for null
     * first.
     */
    public void setNeedsCleaning(Boolean needsCleaning) throws IllegalArgumentException;

    public Boolean getNeedsCleaning();

    public void setMediaIsLocked(Boolean mediaIsLocked) throws IllegalArgumentException;

    public Boolean getMediaIsLocked();

    /**
     * Holds a single 16-bit unsigned code from 0 to 65535. The meaning of particular values is not
     * defined in this interface.
     */
    public void setSecurity(UnsignedInteger16 security) throws IllegalArgumentException;

    public UnsignedInteger16 getSecurity();

    /**
     * javax.cim CIMDateTime covers both absolute timestamps and intervals, and isInterval() tells
     * them apart. A caller needing a point in time should check that before converting the value.
     */
    public void setLastCleaned(CIMDateTime lastCleaned) throws IllegalArgumentException;

    public CIMDateTime getLastCleaned();

    public void setMaxAccessTime(UnsignedInteger64 maxAccessTime) throws IllegalArgumentException;

    public UnsignedInteger64 getMaxAccessTime();

    public void setUncompressedDataRate(UnsignedInteger32 uncompressedDataRate) throws IllegalArgumentException;

    public UnsignedInteger32 getUncompressedDataRate();

    public void setLoadTime(UnsignedInteger64 loadTime) throws IllegalArgumentException;

    public UnsignedInteger64 getLoadTime();

    public void setUnloadTime(UnsignedInteger64 unloadTime) throws IllegalArgumentException;

    public UnsignedInteger64 getUnloadTime();

    public void setMountCount(UnsignedInteger64 mountCount) throws IllegalArgumentException;

    public UnsignedInteger64 getMountCount();

    public void setTimeOfLastMount(CIMDateTime timeOfLastMount) throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastMount();

    public void setTotalMountTime(UnsignedInteger64 totalMountTime) throws IllegalArgumentException;

    public UnsignedInteger64 getTotalMountTime();

    public void setUnitsDescription(String unitsDescription) throws IllegalArgumentException;

    public String getUnitsDescription();

    /**
     * Comparing UnitsUsed with MaxUnitsBeforeCleaning needs an unsigned comparison, such as
     * bigIntegerValue().compareTo. Comparing longValue() results misorders large values: a used
     * count of 9223372036854775808 would appear negative and so below a maximum of 5.
     */
    public void setMaxUnitsBeforeCleaning(UnsignedInteger64 maxUnitsBeforeCleaning) throws IllegalArgumentException;

    public UnsignedInteger64 getMaxUnitsBeforeCleaning();

    public void setUnitsUsed(UnsignedInteger64 unitsUsed) throws IllegalArgumentException;

    public UnsignedInteger64 getUnitsUsed();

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

    public void setPowerManagementCapabilities(UnsignedInteger16 [] powerManagementCapabilities) throws IllegalArgumentException;

    public UnsignedInteger16 [] getPowerManagementCapabilities();

    /**
     * Availability holds one 16-bit code, while AdditionalAvailability further down holds an array
     * of them. The two are set through separate calls, with no check here that they agree.
     */
    public void setAvailability(UnsignedInteger16 availability) throws IllegalArgumentException;

    public UnsignedInteger16 getAvailability();

    public void setStatusInfo(UnsignedInteger16 statusInfo) throws IllegalArgumentException;

    public UnsignedInteger16 getStatusInfo();

    public void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException;

    public UnsignedInteger32 getLastErrorCode();

    public void setErrorDescription(String errorDescription) throws IllegalArgumentException;

    public String getErrorDescription();

    public void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException;

    public Boolean getErrorCleared();

    public void setOtherIdentifyingInfo(String [] otherIdentifyingInfo) throws IllegalArgumentException;

    public String [] getOtherIdentifyingInfo();

    public void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException;

    public UnsignedInteger64 getPowerOnHours();

    public void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours) throws IllegalArgumentException;

    public UnsignedInteger64 getTotalPowerOnHours();

    public void setIdentifyingDescriptions(String [] identifyingDescriptions) throws IllegalArgumentException;

    public String [] getIdentifyingDescriptions();

    public void setAdditionalAvailability(UnsignedInteger16 [] additionalAvailability) throws IllegalArgumentException;

    public UnsignedInteger16 [] getAdditionalAvailability();

    public void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime) throws IllegalArgumentException;

    public UnsignedInteger64 getMaxQuiesceTime();

    /**
     * EnabledState, RequestedState and EnabledDefault are plain 16-bit property values.
     * setRequestedState is a property write that declares only IllegalArgumentException. It is
     * distinct from the requestStateChange operation at the end, which declares WBEMException and
     * returns a result code.
     */
    public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;

    public String getOtherEnabledState();

    public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    public void setName(String name) throws IllegalArgumentException;

    public String getName();

    public void setOperationalStatus(UnsignedInteger16 [] operationalStatus) throws IllegalArgumentException;

    public UnsignedInteger16 [] getOperationalStatus();

    public void setStatusDescriptions(String [] statusDescriptions) throws IllegalArgumentException;

    public String [] getStatusDescriptions();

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
     * Declared here but not on CIM_MediaPartition, so code holding only a partition reference has
     * no lockMedia to call.
     */
    public UnsignedInteger32 lockMedia(Boolean state) throws WBEMException;

    /**
     * Despite the "set" prefix, this is an operation rather than a property setter: it returns an
     * UnsignedInteger32 code and declares WBEMException. The time argument may be either an
     * absolute CIMDateTime or an interval, since the type allows both.
     */
    public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;

    /**
     * reset, enableDevice, onlineDevice, quiesceDevice, saveProperties and restoreProperties all
     * return an UnsignedInteger32 code whose values are not defined in this interface. The code
     * can exceed int range, so compare it through longValue().
     */
    public UnsignedInteger32 reset() throws WBEMException;

    public UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;

    public UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;

    public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;

    public UnsignedInteger32 saveProperties() throws WBEMException;

    public UnsignedInteger32 restoreProperties() throws WBEMException;

    /**
     * Java passes the job path by value, so after the call the caller's variable still refers to
     * the same CIMObjectPath. The UnsignedInteger32 return is the only value handed back, and
     * timeoutPeriod may be given in either CIMDateTime form.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
