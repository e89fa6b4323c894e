/*
 * Declares the client contract for a media partition record. Getter and setter pairs cover layout,
 * signature, redundancy and naming properties. These are followed by device-level properties and
 * operations that CIM_MediaAccessDevice also declares, with lockMedia absent. Accessors declare
 * only the unchecked IllegalArgumentException, while operations return an UnsignedInteger32 code
 * and declare the checked WBEMException. Numbers use javax.cim unsigned wrappers of 8, 16, 32 and
 * 64 bits, so reading them into Java primitives needs a wider type or BigInteger to avoid sign
 * wrap.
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

/**
 * Extends only CIMBaseInterface and not CIM_MediaAccessDevice, even though the device members
 * below match it in name and signature. A partition therefore cannot be passed where a media
 * access device is expected.
 */
public interface CIM_MediaPartition extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * Bootable, Allocatable and Extendable are Boolean wrappers, so any of them can be null.
     * Unboxing a null into a boolean condition throws NullPointerException.
     */
    public void setBootable(Boolean bootable) throws IllegalArgumentException;

    public Boolean getBootable();

    public void setAllocatable(Boolean allocatable) throws IllegalArgumentException;

    public Boolean getAllocatable();

    /**
     * Signature, SignatureAlgorithm and SignatureState are separate Strings set through separate
     * calls. Nothing here checks that they agree with one another.
     */
    public void setSignature(String signature) throws IllegalArgumentException;

    public String getSignature();

    public void setSignatureAlgorithm(String signatureAlgorithm) throws IllegalArgumentException;

    public String getSignatureAlgorithm();

    public void setSignatureState(String signatureState) throws IllegalArgumentException;

    public String getSignatureState();

    public void setExtendable(Boolean extendable) throws IllegalArgumentException;

    public Boolean getExtendable();

    public void setDataOrganization(UnsignedInteger16 dataOrganization) throws IllegalArgumentException;

    public UnsignedInteger16 getDataOrganization();

    public void setPurpose(String purpose) throws IllegalArgumentException;

    public String getPurpose();

    public void setAccess(UnsignedInteger16 access) throws IllegalArgumentException;

    public UnsignedInteger16 getAccess();

    public void setErrorMethodology(String errorMethodology) throws IllegalArgumentException;

    public String getErrorMethodology();

    /**
     * Compute the product of BlockSize and NumberOfBlocks in BigInteger from bigIntegerValue().
     * For example, a block size of 512 times 36028797018963968 blocks gives 2^64, which exceeds
     * even the UnsignedInteger64 maximum of 18446744073709551615.
     */
    public void setBlockSize(UnsignedInteger64 blockSize) throws IllegalArgumentException;

    public UnsignedInteger64 getBlockSize();

    public void setNumberOfBlocks(UnsignedInteger64 numberOfBlocks) throws IllegalArgumentException;

    public UnsignedInteger64 getNumberOfBlocks();

    /**
     * ConsumableBlocks and NumberOfBlocks are independent values, and nothing here keeps
     * ConsumableBlocks at or below NumberOfBlocks. Subtracting one from the other should be done
     * in BigInteger and checked for a negative result.
     */
    public void setConsumableBlocks(UnsignedInteger64 consumableBlocks) throws IllegalArgumentException;

    public UnsignedInteger64 getConsumableBlocks();

    public void setIsBasedOnUnderlyingRedundancy(Boolean isBasedOnUnderlyingRedundancy) throws IllegalArgumentException;

    public Boolean getIsBasedOnUnderlyingRedundancy();

    public void setSequentialAccess(Boolean sequentialAccess) throws IllegalArgumentException;

    public Boolean getSequentialAccess();

    /**
     * ExtentStatus is an array of 16-bit unsigned codes, each from 0 to 65535. In Java an empty
     * array and null are different values, and the interface does not say which one a getter
     * returns when there is nothing to report.
     */
    public void setExtentStatus(UnsignedInteger16 [] extentStatus) throws IllegalArgumentException;

    public UnsignedInteger16 [] getExtentStatus();

    public void setNoSinglePointOfFailure(Boolean noSinglePointOfFailure) throws IllegalArgumentException;

    public Boolean getNoSinglePointOfFailure();

    /**
     * DataRedundancy and PackageRedundancy are single 16-bit unsigned values. The
     * NoSinglePointOfFailure Boolean above is set separately and is not derived from them in these
     * declarations.
     */
    public void setDataRedundancy(UnsignedInteger16 dataRedundancy) throws IllegalArgumentException;

    public UnsignedInteger16 getDataRedundancy();

    public void setPackageRedundancy(UnsignedInteger16 packageRedundancy) throws IllegalArgumentException;

    public UnsignedInteger16 getPackageRedundancy();

    /**
     * UnsignedInteger8 spans 0 to 255, while a Java byte spans -128 to 127. Casting a value of 200
     * to byte gives -56, so read it with shortValue() or intValue().
     */
    public void setDeltaReservation(UnsignedInteger8 deltaReservation) throws IllegalArgumentException;

    public UnsignedInteger8 getDeltaReservation();

    public void setPrimordial(Boolean primordial) throws IllegalArgumentException;

    public Boolean getPrimordial();

    public void setName(String name) throws IllegalArgumentException;

    public String getName();

    /**
     * NameFormat and NameNamespace are 16-bit codes, and OtherNameFormat and OtherNameNamespace
     * are free-text Strings set separately. Which code value makes the Other string apply is not
     * defined here.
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

    public void setPowerManagementCapabilities(UnsignedInteger16 [] powerManagementCapabilities) throws IllegalArgumentException;

    public UnsignedInteger16 [] getPowerManagementCapabilities();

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

    /**
     * PowerOnHours and TotalPowerOnHours are separate UnsignedInteger64 values, and the interface
     * enforces no relation between them.
     */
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

    public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;

    public String getOtherEnabledState();

    /**
     * setRequestedState is a property write that declares only IllegalArgumentException, just as
     * on CIM_MediaAccessDevice. It is separate from the requestStateChange operation below, which
     * declares WBEMException.
     */
    public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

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
     * This is an operation despite its name: it returns an UnsignedInteger32 code and declares
     * WBEMException. The time argument may be either an absolute CIMDateTime or an interval.
     */
    public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;

    /**
     * These operations return an UnsignedInteger32 code whose meanings are not listed here. The
     * code can exceed int range, so compare it as a long.
     */
    public UnsignedInteger32 reset() throws WBEMException;

    public UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;

    public UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;

    public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;

    public UnsignedInteger32 saveProperties() throws WBEMException;

    public UnsignedInteger32 restoreProperties() throws WBEMException;

    /**
     * The job path is passed by value, so the caller's reference is unchanged after the call. The
     * result code is the only value returned.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
