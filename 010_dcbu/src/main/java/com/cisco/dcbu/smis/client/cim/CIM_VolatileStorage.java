/*
 * Describes a CIM volatile storage extent as typed property accessors, with one setter and getter
 * per property. The first group is followed by storage-extent, logical-device, enabled-element,
 * managed-system-element and managed-element properties, then device control methods. Property
 * setters declare only the unchecked IllegalArgumentException, while each method at the end
 * declares the checked WBEMException and returns an UnsignedInteger32 result. Sizes, addresses and
 * hour counts use UnsignedInteger64, error payloads use UnsignedInteger8 arrays, and flags use
 * boxed Boolean.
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

public interface CIM_VolatileStorage extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();

    /**
     * Boolean is the boxed type, so null can be passed as well as true or false; auto-unboxing a
     * null getter result into a boolean throws NullPointerException.
     */
    void setCacheable(Boolean cacheable) throws IllegalArgumentException;
    Boolean getCacheable();

    void setCacheType(UnsignedInteger16 cacheType) throws IllegalArgumentException;
    UnsignedInteger16 getCacheType();

    void setVolatile(Boolean isVolatile) throws IllegalArgumentException;
    Boolean getVolatile();

    void setErrorMethodology(String errorMethodology) throws IllegalArgumentException;
    String getErrorMethodology();

    /**
     * Addresses are UnsignedInteger64, from 0 up to 18,446,744,073,709,551,615; anything above
     * Long.MAX_VALUE, 9,223,372,036,854,775,807, does not fit in a long, so a span such as ending
     * minus starting address is best computed with BigInteger.
     */
    void setStartingAddress(UnsignedInteger64 startingAddress) throws IllegalArgumentException;
    UnsignedInteger64 getStartingAddress();

    void setEndingAddress(UnsignedInteger64 endingAddress) throws IllegalArgumentException;
    UnsignedInteger64 getEndingAddress();

    void setErrorInfo(UnsignedInteger16 errorInfo) throws IllegalArgumentException;
    UnsignedInteger16 getErrorInfo();

    void setOtherErrorDescription(String otherErrorDescription) throws IllegalArgumentException;
    String getOtherErrorDescription();

    void setCorrectableError(Boolean correctableError) throws IllegalArgumentException;
    Boolean getCorrectableError();

    void setErrorTime(CIMDateTime errorTime) throws IllegalArgumentException;
    CIMDateTime getErrorTime();

    void setErrorAccess(UnsignedInteger16 errorAccess) throws IllegalArgumentException;
    UnsignedInteger16 getErrorAccess();

    /**
     * An UnsignedInteger32 reaches 4,294,967,295, past Integer.MAX_VALUE of 2,147,483,647, so read
     * large sizes through longValue rather than intValue.
     */
    void setErrorTransferSize(UnsignedInteger32 errorTransferSize) throws IllegalArgumentException;
    UnsignedInteger32 getErrorTransferSize();

    /**
     * Each element holds 0 to 255, unlike a signed Java byte, so a raw byte of -1 must become an
     * element of 255, for example via b & 0xFF before wrapping it.
     */
    void setErrorData(UnsignedInteger8 [] errorData) throws IllegalArgumentException;
    UnsignedInteger8 [] getErrorData();

    void setErrorDataOrder(UnsignedInteger16 errorDataOrder) throws IllegalArgumentException;
    UnsignedInteger16 getErrorDataOrder();

    void setErrorAddress(UnsignedInteger64 errorAddress) throws IllegalArgumentException;
    UnsignedInteger64 getErrorAddress();

    void setSystemLevelAddress(Boolean systemLevelAddress) throws IllegalArgumentException;
    Boolean getSystemLevelAddress();

    void setErrorResolution(UnsignedInteger64 errorResolution) throws IllegalArgumentException;
    UnsignedInteger64 getErrorResolution();

    /**
     * The same unsigned 8-bit element rule as for getErrorData applies here: convert each raw byte
     * with b & 0xFF first.
     */
    void setAdditionalErrorData(UnsignedInteger8 [] additionalErrorData) throws IllegalArgumentException;
    UnsignedInteger8 [] getAdditionalErrorData();

    // CIM_StorageExtent
    void setDataOrganization(UnsignedInteger16 dataOrganization) throws IllegalArgumentException;
    UnsignedInteger16 getDataOrganization();

    void setPurpose(String purpose) throws IllegalArgumentException;
    String getPurpose();

    void setAccess(UnsignedInteger16 access) throws IllegalArgumentException;
    UnsignedInteger16 getAccess();

    /**
     * In the CIM model the extent size is BlockSize times NumberOfBlocks, for example 512 ×
     * 2,097,152 = 1,073,741,824 bytes; since both are UnsignedInteger64, a product of large values
     * can pass Long.MAX_VALUE, so multiply as BigInteger.
     */
    void setBlockSize(UnsignedInteger64 blockSize) throws IllegalArgumentException;
    UnsignedInteger64 getBlockSize();

    void setNumberOfBlocks(UnsignedInteger64 numberOfBlocks) throws IllegalArgumentException;
    UnsignedInteger64 getNumberOfBlocks();

    /**
     * Counted in the same block units as getNumberOfBlocks, so multiplying by getBlockSize gives a
     * byte count the same way.
     */
    void setConsumableBlocks(UnsignedInteger64 consumableBlocks) throws IllegalArgumentException;
    UnsignedInteger64 getConsumableBlocks();

    void setIsBasedOnUnderlyingRedundancy(Boolean isBasedOnUnderlyingRedundancy) throws IllegalArgumentException;
    Boolean getIsBasedOnUnderlyingRedundancy();

    void setSequentialAccess(Boolean sequentialAccess) throws IllegalArgumentException;
    Boolean getSequentialAccess();

    void setExtentStatus(UnsignedInteger16 [] extentStatus) throws IllegalArgumentException;
    UnsignedInteger16 [] getExtentStatus();

    void setNoSinglePointOfFailure(Boolean noSinglePointOfFailure) throws IllegalArgumentException;
    Boolean getNoSinglePointOfFailure();

    void setDataRedundancy(UnsignedInteger16 dataRedundancy) throws IllegalArgumentException;
    UnsignedInteger16 getDataRedundancy();

    void setPackageRedundancy(UnsignedInteger16 packageRedundancy) throws IllegalArgumentException;
    UnsignedInteger16 getPackageRedundancy();

    /**
     * An UnsignedInteger8, so only values from 0 to 255 fit.
     */
    void setDeltaReservation(UnsignedInteger8 deltaRedundancy) throws IllegalArgumentException;
    UnsignedInteger8 getDeltaReservation();

    void setPrimordial(Boolean primordial) throws IllegalArgumentException;
    Boolean getPrimordial();

    void setName(String name) throws IllegalArgumentException;
    String getName();

    /**
     * Takes a numeric UnsignedInteger16 code here, unlike the String name format of
     * CIM_VirtualComputerSystem; free text for a format outside the codes goes through
     * setOtherNameFormat.
     */
    void setNameFormat(UnsignedInteger16 nameFormat) throws IllegalArgumentException;
    UnsignedInteger16 getNameFormat();

    void setNameNamespace(UnsignedInteger16 nameFormat) throws IllegalArgumentException;
    UnsignedInteger16 getNameNamespace();

    void setOtherNameNamespace(String otherNameFormat) throws IllegalArgumentException;
    String getOtherNameNamespace();

    void setOtherNameFormat(String otherNameFormat) throws IllegalArgumentException;
    String getOtherNameFormat();

    void setSystemCreationClassName (String creationClassName) throws IllegalArgumentException;
    String getSystemCreationClassName();

    void setSystemName(String systemName) throws IllegalArgumentException;
    String getSystemName();

    void setCreationClassName(String creationClassName) throws IllegalArgumentException;
    String getCreationClassName();

    // CIM_LogicalDevice
    void setDeviceID (String deviceID) throws IllegalArgumentException;
    String getDeviceID();

    void setPowerManagementSupported (Boolean powerManagementSupported) throws IllegalArgumentException;
    Boolean getPowerManagementSupported();

    void setPowerManagementCapabilities(UnsignedInteger16 [] capabilitiesArray) throws IllegalArgumentException;
    UnsignedInteger16 [] getPowerManagementCapabilities();

    void setAvailability (UnsignedInteger16 availability) throws IllegalArgumentException;
    UnsignedInteger16 getAvailability();

    void setStatusInfo (UnsignedInteger16 statusInfo) throws IllegalArgumentException;
    UnsignedInteger16 getStatusInfo();

    /**
     * UnsignedInteger32, so read it through longValue, since codes may exceed the int range.
     */
    void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException;
    UnsignedInteger32 getLastErrorCode();

    void setErrorDescription (String errorDescription) throws IllegalArgumentException;
    String getErrorDescription();

    void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException;
    Boolean getErrorCleared();

    /**
     * Pairs by index with getIdentifyingDescriptions in the CIM model; replace both arrays
     * together so entry n of one still matches entry n of the other.
     */
    void setOtherIdentifyingInfo(String [] otherIdentifyingInfo) throws IllegalArgumentException;
    String [] getOtherIdentifyingInfo();

    /**
     * Hour counters are UnsignedInteger64, so they cannot be negative and can exceed what a long
     * holds.
     */
    void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException;
    UnsignedInteger64 getPowerOnHours();

    void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours) throws IllegalArgumentException;
    UnsignedInteger64 getTotalPowerOnHours();

    void setIdentifyingDescriptions(String [] identifyingDescriptions) throws IllegalArgumentException;
    String [] getIdentifyingDescriptions();

    void setAdditionalAvailability(UnsignedInteger16 [] additionalAvailability) throws IllegalArgumentException;
    UnsignedInteger16 [] getAdditionalAvailability();

    void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime) throws IllegalArgumentException;
    UnsignedInteger64 getMaxQuiesceTime();

    // CIM_EnabledLogicalElement
    void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;
    /**
     * In the CIM model OtherEnabledState holds the text only when the enabled state is the Other
     * value, so set the two together.
     */
    UnsignedInteger16 getEnabledState();

    void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;
    String getOtherEnabledState();

    void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;
    UnsignedInteger16 getRequestedState();

    void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;
    UnsignedInteger16 getEnabledDefault();

    void setTimeOfLastStateChange (CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;
    CIMDateTime getTimeOfLastStateChange();

    // CIM_ManagedSystemElement

    void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
    CIMDateTime getInstallDate();

    /**
     * Pairs by index with getStatusDescriptions in the CIM model, so three status codes expect
     * three descriptions in the same order.
     */
    void setOperationalStatus(UnsignedInteger16 [] operationalStatus) throws IllegalArgumentException;
    UnsignedInteger16 [] getOperationalStatus();

    void setStatusDescriptions(String [] statusDescriptions) throws IllegalArgumentException;
    String [] getStatusDescriptions();

    void setStatus(String status) throws IllegalArgumentException;
    String getStatus();

    void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;
    UnsignedInteger16 getHealthState();

    // CIM_ManagedElement
    void setInstanceID(String instanceID) throws IllegalArgumentException;
    String getInstanceID();

    void setCaption(String caption) throws IllegalArgumentException;
    String getCaption();

    void setDescription(String description) throws IllegalArgumentException;
    String getDescription();

    void setElementName(String elementName) throws IllegalArgumentException;
    String getElementName();

    // Methods

    public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime timeToPowerOn) 
                    throws WBEMException;

    /**
     * Takes no arguments, so the target can only be the device this object represents.
     */
    public UnsignedInteger32 reset() throws WBEMException;

    /**
     * The flag is a boxed Boolean, so a null argument compiles; the same holds for onlineDevice
     * and quiesceDevice.
     */
    public UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;

    public UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;

    public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;

    /**
     * Neither this nor restoreProperties takes arguments, so the caller cannot choose which
     * properties are involved.
     */
    public UnsignedInteger32 saveProperties() throws WBEMException;

    public UnsignedInteger32 restoreProperties() throws WBEMException;

    /**
     * Differs from setRequestedState by declaring WBEMException and returning an
     * UnsignedInteger32; timeoutPeriod is a CIMDateTime, which can be built as either a point in
     * time or an interval.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath Job, 
                    CIMDateTime timeoutPeriod) throws WBEMException;

}
