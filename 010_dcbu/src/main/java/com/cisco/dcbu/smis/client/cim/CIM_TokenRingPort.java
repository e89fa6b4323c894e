/*
 * Describes a token ring port instance as Java accessors: every property is a setter/getter pair
 * over javax.cim types, and eight operations return an UnsignedInteger32 and may throw
 * WBEMException. It shares the power, enable, reset and state-change operations and most device
 * properties with CIM_TokenRingAdapter. It adds port number, link technology, port type, MTU and
 * requested-speed properties, and it lacks the adapter's error and octet counters. The interface
 * holds no state and fixes no order of calls.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_TokenRingPort extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();

    /**
     * Setters here name their parameter v. The declared IllegalArgumentException is unchecked, so
     * it documents possible rejection without forcing a catch.
     */
    void setNetworkAddresses(String[] v) throws IllegalArgumentException;
    String[] getNetworkAddresses();
    void setMaxDataSize(UnsignedInteger32 v) throws IllegalArgumentException;
    UnsignedInteger32 getMaxDataSize();
    void setCapabilities(UnsignedInteger16[] v) throws IllegalArgumentException;
    UnsignedInteger16[] getCapabilities();
    void setCapabilityDescriptions(String[] v) throws IllegalArgumentException;
    String[] getCapabilityDescriptions();
    void setEnabledCapabilities(UnsignedInteger16[] v) throws IllegalArgumentException;
    UnsignedInteger16[] getEnabledCapabilities();
    /**
     * OtherEnabledCapabilities is a String array that sits beside the 16-bit EnabledCapabilities
     * array, and the signatures do not tie their lengths.
     */
    void setOtherEnabledCapabilities(String[] v) throws IllegalArgumentException;
    String[] getOtherEnabledCapabilities();
    void setRingStatus(UnsignedInteger32 v) throws IllegalArgumentException;
    UnsignedInteger32 getRingStatus();
    void setRingState(UnsignedInteger16 v) throws IllegalArgumentException;
    UnsignedInteger16 getRingState();
    void setRingOpenStatus(UnsignedInteger16 v) throws IllegalArgumentException;
    UnsignedInteger16 getRingOpenStatus();
    void setRingSpeed(UnsignedInteger16 v) throws IllegalArgumentException;
    UnsignedInteger16 getRingSpeed();
    /**
     * Speed is 64-bit while RingSpeed is 16-bit, so one cannot be passed where the other is
     * expected without building a new wrapper.
     */
    void setSpeed(UnsignedInteger64 v) throws IllegalArgumentException;
    UnsignedInteger64 getSpeed();
    /**
     * Each Other... String sits next to a numeric property on the same theme (network port type,
     * link technology, port type) and is set independently; the interface does not link the two.
     */
    void setOtherNetworkPortType(String v) throws IllegalArgumentException;
    String getOtherNetworkPortType();
    /**
     * PortNumber is UnsignedInteger16, limited to 0 through 65535.
     */
    void setPortNumber(UnsignedInteger16 v) throws IllegalArgumentException;
    UnsignedInteger16 getPortNumber();
    void setLinkTechnology(UnsignedInteger16 v) throws IllegalArgumentException;
    UnsignedInteger16 getLinkTechnology();
    void setOtherLinkTechnology(String v) throws IllegalArgumentException;
    String getOtherLinkTechnology();
    void setPermanentAddress(String v) throws IllegalArgumentException;
    String getPermanentAddress();
    void setFullDuplex(Boolean v) throws IllegalArgumentException;
    Boolean getFullDuplex();
    void setAutoSense(Boolean v) throws IllegalArgumentException;
    Boolean getAutoSense();
    /**
     * SupportedMaximumTransmissionUnit and ActiveMaximumTransmissionUnit are separate 64-bit
     * values, and nothing in the interface relates one to the other.
     */
    void setSupportedMaximumTransmissionUnit(UnsignedInteger64 v) throws IllegalArgumentException;
    UnsignedInteger64 getSupportedMaximumTransmissionUnit();
    void setActiveMaximumTransmissionUnit(UnsignedInteger64 v) throws IllegalArgumentException;
    UnsignedInteger64 getActiveMaximumTransmissionUnit();
    void setMaxSpeed(UnsignedInteger64 v) throws IllegalArgumentException;
    UnsignedInteger64 getMaxSpeed();
    /**
     * RequestedSpeed joins Speed and MaxSpeed as a third 64-bit speed value. Above Long.MAX_VALUE,
     * only bigIntegerValue() reads it exactly.
     */
    void setRequestedSpeed(UnsignedInteger64 v) throws IllegalArgumentException;
    UnsignedInteger64 getRequestedSpeed();
    void setUsageRestriction(UnsignedInteger16 v) throws IllegalArgumentException;
    UnsignedInteger16 getUsageRestriction();
    void setPortType(UnsignedInteger16 v) throws IllegalArgumentException;
    UnsignedInteger16 getPortType();
    void setOtherPortType(String v) throws IllegalArgumentException;
    String getOtherPortType();
    /**
     * From here, the device properties match CIM_TokenRingAdapter name for name and type for type.
     * However, neither interface extends the other, so one cannot be passed where the other is
     * expected.
     */
    void setSystemCreationClassName(String v) throws IllegalArgumentException;
    String getSystemCreationClassName();
    void setSystemName(String v) throws IllegalArgumentException;
    String getSystemName();
    void setCreationClassName(String v) throws IllegalArgumentException;
    String getCreationClassName();
    void setDeviceID(String v) throws IllegalArgumentException;
    String getDeviceID();
    void setPowerManagementSupported(Boolean v) throws IllegalArgumentException;
    Boolean getPowerManagementSupported();
    void setPowerManagementCapabilities(UnsignedInteger16[] v) throws IllegalArgumentException;
    UnsignedInteger16[] getPowerManagementCapabilities();
    void setAvailability(UnsignedInteger16 v) throws IllegalArgumentException;
    UnsignedInteger16 getAvailability();
    void setStatusInfo(UnsignedInteger16 v) throws IllegalArgumentException;
    UnsignedInteger16 getStatusInfo();
    void setLastErrorCode(UnsignedInteger32 v) throws IllegalArgumentException;
    UnsignedInteger32 getLastErrorCode();
    void setErrorDescription(String v) throws IllegalArgumentException;
    String getErrorDescription();
    /**
     * ErrorCleared, like the other Boolean properties, is boxed and may be null at the type level.
     */
    void setErrorCleared(Boolean v) throws IllegalArgumentException;
    Boolean getErrorCleared();
    void setOtherIdentifyingInfo(String[] v) throws IllegalArgumentException;
    String[] getOtherIdentifyingInfo();
    void setPowerOnHours(UnsignedInteger64 v) throws IllegalArgumentException;
    UnsignedInteger64 getPowerOnHours();
    void setTotalPowerOnHours(UnsignedInteger64 v) throws IllegalArgumentException;
    UnsignedInteger64 getTotalPowerOnHours();
    void setIdentifyingDescriptions(String[] v) throws IllegalArgumentException;
    String[] getIdentifyingDescriptions();
    void setAdditionalAvailability(UnsignedInteger16[] v) throws IllegalArgumentException;
    UnsignedInteger16[] getAdditionalAvailability();
    void setMaxQuiesceTime(UnsignedInteger64 v) throws IllegalArgumentException;
    UnsignedInteger64 getMaxQuiesceTime();
    void setEnabledState(UnsignedInteger16 v) throws IllegalArgumentException;
    UnsignedInteger16 getEnabledState();
    void setOtherEnabledState(String v) throws IllegalArgumentException;
    String getOtherEnabledState();
    void setRequestedState(UnsignedInteger16 v) throws IllegalArgumentException;
    UnsignedInteger16 getRequestedState();
    void setEnabledDefault(UnsignedInteger16 v) throws IllegalArgumentException;
    UnsignedInteger16 getEnabledDefault();
    /**
     * TimeOfLastStateChange and InstallDate take CIMDateTime, which can be an absolute time or an
     * interval; the signature does not restrict the form.
     */
    void setTimeOfLastStateChange(CIMDateTime v) throws IllegalArgumentException;
    CIMDateTime getTimeOfLastStateChange();
    void setInstallDate(CIMDateTime v) throws IllegalArgumentException;
    CIMDateTime getInstallDate();
    void setName(String v) throws IllegalArgumentException;
    String getName();
    void setOperationalStatus(UnsignedInteger16[] v) throws IllegalArgumentException;
    UnsignedInteger16[] getOperationalStatus();
    void setStatusDescriptions(String[] v) throws IllegalArgumentException;
    String[] getStatusDescriptions();
    void setStatus(String v) throws IllegalArgumentException;
    String getStatus();
    void setHealthState(UnsignedInteger16 v) throws IllegalArgumentException;
    UnsignedInteger16 getHealthState();
    void setInstanceID(String v) throws IllegalArgumentException;
    String getInstanceID();
    void setCaption(String v) throws IllegalArgumentException;
    String getCaption();
    void setDescription(String v) throws IllegalArgumentException;
    String getDescription();
    void setElementName(String v) throws IllegalArgumentException;
    String getElementName();

    /**
     * This operation block matches the adapter's signature for signature. Each call returns an
     * UnsignedInteger32 and declares the checked WBEMException.
     */
    UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;
    UnsignedInteger32 reset() throws WBEMException;
    UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;
    UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;
    UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;
    UnsignedInteger32 saveProperties() throws WBEMException;
    UnsignedInteger32 restoreProperties() throws WBEMException;
    /**
     * Besides the requested state, requestStateChange receives a job path and a timeout, and only
     * the UnsignedInteger32 is handed back.
     */
    UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
