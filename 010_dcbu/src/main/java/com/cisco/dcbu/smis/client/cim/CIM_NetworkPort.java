/*
 * Declares the client contract for one CIM_NetworkPort instance: paired getters and setters for
 * its properties plus eight remote operations. Property values use javax.cim wrapper types
 * (UnsignedInteger16, 32 and 64, CIMDateTime), boxed Boolean, and arrays. Every setter is declared
 * to throw IllegalArgumentException. Each operation returns an UnsignedInteger32 code and declares
 * WBEMException, so a caller must both read the returned code and handle the checked exception.
 * The declarations are independent: nothing here links one property to another, such as a type
 * code to its matching free-text field.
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
 * Property accessors and methods of the CIM_NetworkPort class.
 */
public interface CIM_NetworkPort extends CIMBaseInterface 
{
    String getClassVersion();

    String[] getKeyPropertyNames();

    /**
     * UnsignedInteger64 reaches 18446744073709551615, beyond Java long's 9223372036854775807.
     * Values above that limit need an unsigned or BigInteger reading rather than a signed long.
     */
    void setSpeed(UnsignedInteger64 speed) throws IllegalArgumentException;

    UnsignedInteger64 getSpeed();

    void setOtherNetworkPortType(String otherNetworkPortType) throws IllegalArgumentException;

    String getOtherNetworkPortType();

    /**
     * Stored as UnsignedInteger16, so port numbers from 0 through 65535 fit.
     */
    void setPortNumber(UnsignedInteger16 portNumber) throws IllegalArgumentException;

    UnsignedInteger16 getPortNumber();

    void setLinkTechnology(UnsignedInteger16 linkTechnology) throws IllegalArgumentException;

    UnsignedInteger16 getLinkTechnology();

    void setOtherLinkTechnology(String otherLinkTechnology) throws IllegalArgumentException;

    String getOtherLinkTechnology();

    void setPermanentAddress(String permanentAddress) throws IllegalArgumentException;

    String getPermanentAddress();

    /**
     * Replaced as a whole array; adding one address means reading the array, building a longer
     * copy and setting that copy.
     */
    void setNetworkAddresses(String[] networkAddresses) throws IllegalArgumentException;

    String[] getNetworkAddresses();

    /**
     * Takes a boxed Boolean, so null is a legal argument at the type level, unlike a primitive
     * boolean.
     */
    void setFullDuplex(Boolean fullDuplex) throws IllegalArgumentException;

    /**
     * Returns a boxed Boolean; if it is null, assigning it to a primitive boolean throws
     * NullPointerException on unboxing.
     */
    Boolean getFullDuplex();

    void setAutoSense(Boolean autoSense) throws IllegalArgumentException;

    Boolean getAutoSense();

    /**
     * Both maximum transmission unit properties are UnsignedInteger64, so the same beyond-long
     * range note as speed applies.
     */
    void setSupportedMaximumTransmissionUnit(UnsignedInteger64 supportedMaximumTransmissionUnit) throws IllegalArgumentException;

    UnsignedInteger64 getSupportedMaximumTransmissionUnit();

    void setActiveMaximumTransmissionUnit(UnsignedInteger64 activeMaximumTransmissionUnit) throws IllegalArgumentException;

    UnsignedInteger64 getActiveMaximumTransmissionUnit();

    void setMaxSpeed(UnsignedInteger64 maxSpeed) throws IllegalArgumentException;

    UnsignedInteger64 getMaxSpeed();

    void setRequestedSpeed(UnsignedInteger64 requestedSpeed) throws IllegalArgumentException;

    UnsignedInteger64 getRequestedSpeed();

    void setUsageRestriction(UnsignedInteger16 usageRestriction) throws IllegalArgumentException;

    UnsignedInteger16 getUsageRestriction();

    void setPortType(UnsignedInteger16 portType) throws IllegalArgumentException;

    UnsignedInteger16 getPortType();

    void setOtherPortType(String otherPortType) throws IllegalArgumentException;

    String getOtherPortType();

    /**
     * This setter and the next three each take a separate String. They are set one call at a time,
     * and nothing here sets them together.
     */
    void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;

    String getSystemCreationClassName();

    void setSystemName(String systemName) throws IllegalArgumentException;

    String getSystemName();

    void setCreationClassName(String creationClassName) throws IllegalArgumentException;

    String getCreationClassName();

    void setDeviceID(String deviceID) throws IllegalArgumentException;

    String getDeviceID();

    void setPowerManagementSupported(Boolean powerManagementSupported) throws IllegalArgumentException;

    Boolean getPowerManagementSupported();

    /**
     * An array of UnsignedInteger16 codes, each in 0 to 65535, handed over as one value.
     */
    void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities) throws IllegalArgumentException;

    UnsignedInteger16[] getPowerManagementCapabilities();

    void setAvailability(UnsignedInteger16 availability) throws IllegalArgumentException;

    UnsignedInteger16 getAvailability();

    void setStatusInfo(UnsignedInteger16 statusInfo) throws IllegalArgumentException;

    UnsignedInteger16 getStatusInfo();

    /**
     * UnsignedInteger32 tops out at 4294967295. A value such as 3000000000 overflows a Java int
     * but fits a long.
     */
    void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException;

    UnsignedInteger32 getLastErrorCode();

    void setErrorDescription(String errorDescription) throws IllegalArgumentException;

    String getErrorDescription();

    void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException;

    Boolean getErrorCleared();
    
    void setOtherIdentifyingInfo(String[] otherIdentifyingInfo) throws IllegalArgumentException;
    
    String[] getOtherIdentifyingInfo();

    /**
     * An hour counter held as UnsignedInteger64; this getter and the total-hours getter are
     * separate reads.
     */
    void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException;

    UnsignedInteger64 getPowerOnHours();
    
    void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours) throws IllegalArgumentException;

    UnsignedInteger64 getTotalPowerOnHours();

    void setIdentifyingDescriptions(String[] identifyingDescriptions) throws IllegalArgumentException;

    String[] getIdentifyingDescriptions();
    
    void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability) throws IllegalArgumentException;
    
    UnsignedInteger16[] getAdditionalAvailability();

    void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime) throws IllegalArgumentException;

    UnsignedInteger64 getMaxQuiesceTime();
    
    /**
     * Uses the same UnsignedInteger16 code type as the requestedState argument of
     * requestStateChange.
     */
    void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;

    UnsignedInteger16 getEnabledState();

    void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;

    String getOtherEnabledState();

    void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;

    UnsignedInteger16 getRequestedState();

    void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;

    UnsignedInteger16 getEnabledDefault();

    /**
     * CIMDateTime may be an absolute time or an interval; the signature does not restrict which.
     */
    void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;

    CIMDateTime getTimeOfLastStateChange();    

    void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

    CIMDateTime getInstallDate();

    void setName(String name) throws IllegalArgumentException;

    String getName();

    void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;

    UnsignedInteger16[] getOperationalStatus();

    void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;

    String[] getStatusDescriptions();

    void setStatus(String status) throws IllegalArgumentException;

    String getStatus();

    void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;

    UnsignedInteger16 getHealthState();

    void setInstanceID(String instanceID) throws IllegalArgumentException;

    String getInstanceID();

    void setCaption(String caption) throws IllegalArgumentException;

    String getCaption();

    void setDescription(String description) throws IllegalArgumentException;

    String getDescription();

    void setElementName(String elementName) throws IllegalArgumentException;

    String getElementName();

    // Methods
    public UnsignedInteger32 setPowerState(UnsignedInteger16 PowerState, CIMDateTime Time) throws WBEMException;

    /**
     * Takes no arguments and acts on the instance itself; the result comes back only as an
     * UnsignedInteger32 code or a WBEMException.
     */
    public UnsignedInteger32 reset() throws WBEMException;

    /**
     * The Boolean parameter is boxed, so null can be passed at the type level; the same holds for
     * the online and quiesce operations below.
     */
    public UnsignedInteger32 enableDevice(Boolean Enabled) throws WBEMException;

    public UnsignedInteger32 onlineDevice(Boolean Online) throws WBEMException;

    public UnsignedInteger32 quiesceDevice(Boolean Quiesce) throws WBEMException;
    
    /**
     * This method and restoreProperties both take no arguments and return only a code, so any
     * properties they touch are not visible through their signatures.
     */
    public UnsignedInteger32 saveProperties() throws WBEMException;

    public UnsignedInteger32 restoreProperties() throws WBEMException;
    
    /**
     * Takes an UnsignedInteger16 target state, a CIMObjectPath and a CIMDateTime timeout, which
     * may be absolute or an interval. Returns an UnsignedInteger32 code or throws WBEMException.
     */
    public UnsignedInteger32 requestStateChange
    (
        UnsignedInteger16 requestedState,
        CIMObjectPath managedElement,
        CIMDateTime timeoutPeriod
    )
    throws WBEMException;
}
