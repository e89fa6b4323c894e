/*
 * Declares a typed client view of one token ring adapter instance. Each CIM property appears as a
 * setter and getter pair over javax.cim wrapper types. A block of eight operations at the end
 * returns an UnsignedInteger32 and may throw WBEMException. The interface holds no state of its
 * own, and nothing in its signatures fixes an order in which properties are set or operations are
 * called.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_TokenRingAdapter extends CIMBaseInterface {
    /**
     * getClassVersion and getKeyPropertyNames have no setters, so they are read-only for callers
     * of this type. The key names come back as a plain String array, and the signature promises no
     * ordering.
     */
    String getClassVersion();
    String[] getKeyPropertyNames();

    /**
     * Every setter declares IllegalArgumentException, which is unchecked in Java. The clause
     * documents that a value may be rejected, but the compiler does not force callers to catch it.
     * Array properties like this one are replaced whole, since there is no per-element add or
     * remove.
     */
    void setNetworkAddresses(String[] value) throws IllegalArgumentException;
    String[] getNetworkAddresses();
    /**
     * UnsignedInteger32 holds 0 through 4294967295, and the javax.cim wrappers reject out-of-range
     * numbers when they are built. A negative int therefore cannot reach this setter in that form.
     */
    void setMaxDataSize(UnsignedInteger32 value) throws IllegalArgumentException;
    UnsignedInteger32 getMaxDataSize();
    /**
     * Capabilities and EnabledCapabilities are separate UnsignedInteger16 arrays, and
     * CapabilityDescriptions is a String array. Nothing in the signatures ties their lengths
     * together, so a caller who keeps them aligned must do so itself.
     */
    void setCapabilities(UnsignedInteger16[] value) throws IllegalArgumentException;
    UnsignedInteger16[] getCapabilities();
    void setCapabilityDescriptions(String[] value) throws IllegalArgumentException;
    String[] getCapabilityDescriptions();
    void setEnabledCapabilities(UnsignedInteger16[] value) throws IllegalArgumentException;
    UnsignedInteger16[] getEnabledCapabilities();
    /**
     * RingStatus is 32-bit, while RingState, RingOpenStatus and RingSpeed are 16-bit. Passing the
     * wrong wrapper width is a compile error, not a runtime one.
     */
    void setRingStatus(UnsignedInteger32 value) throws IllegalArgumentException;
    UnsignedInteger32 getRingStatus();
    void setRingState(UnsignedInteger16 value) throws IllegalArgumentException;
    UnsignedInteger16 getRingState();
    void setRingOpenStatus(UnsignedInteger16 value) throws IllegalArgumentException;
    UnsignedInteger16 getRingOpenStatus();
    void setRingSpeed(UnsignedInteger16 value) throws IllegalArgumentException;
    UnsignedInteger16 getRingSpeed();
    /**
     * The counters from BurstErrors through FrequencyErrors are all UnsignedInteger32, so each
     * tops out at 4294967295. The wrapper has no arithmetic, so a delta between two reads is
     * computed by the caller, e.g. 250 minus 100 via longValue() gives 150.
     */
    void setBurstErrors(UnsignedInteger32 value) throws IllegalArgumentException;
    UnsignedInteger32 getBurstErrors();
    void setACErrors(UnsignedInteger32 value) throws IllegalArgumentException;
    UnsignedInteger32 getACErrors();
    void setAbortTransErrors(UnsignedInteger32 value) throws IllegalArgumentException;
    UnsignedInteger32 getAbortTransErrors();
    void setInternalErrors(UnsignedInteger32 value) throws IllegalArgumentException;
    UnsignedInteger32 getInternalErrors();
    void setLostFrameErrors(UnsignedInteger32 value) throws IllegalArgumentException;
    UnsignedInteger32 getLostFrameErrors();
    void setReceiveCongestions(UnsignedInteger32 value) throws IllegalArgumentException;
    UnsignedInteger32 getReceiveCongestions();
    void setFrameCopiedErrors(UnsignedInteger32 value) throws IllegalArgumentException;
    UnsignedInteger32 getFrameCopiedErrors();
    void setTokenErrors(UnsignedInteger32 value) throws IllegalArgumentException;
    UnsignedInteger32 getTokenErrors();
    void setSoftErrors(UnsignedInteger32 value) throws IllegalArgumentException;
    UnsignedInteger32 getSoftErrors();
    void setHardErrors(UnsignedInteger32 value) throws IllegalArgumentException;
    UnsignedInteger32 getHardErrors();
    void setSignalLossCount(UnsignedInteger32 value) throws IllegalArgumentException;
    UnsignedInteger32 getSignalLossCount();
    void setTransmittedBeacons(UnsignedInteger32 value) throws IllegalArgumentException;
    UnsignedInteger32 getTransmittedBeacons();
    void setRecoverys(UnsignedInteger32 value) throws IllegalArgumentException;
    UnsignedInteger32 getRecoverys();
    void setLobeWires(UnsignedInteger32 value) throws IllegalArgumentException;
    UnsignedInteger32 getLobeWires();
    void setRemoves(UnsignedInteger32 value) throws IllegalArgumentException;
    UnsignedInteger32 getRemoves();
    void setSingles(UnsignedInteger32 value) throws IllegalArgumentException;
    UnsignedInteger32 getSingles();
    void setFrequencyErrors(UnsignedInteger32 value) throws IllegalArgumentException;
    UnsignedInteger32 getFrequencyErrors();
    void setPermanentAddress(String value) throws IllegalArgumentException;
    String getPermanentAddress();
    /**
     * Speed, MaxSpeed and the octet counters use UnsignedInteger64, whose range reaches
     * 18446744073709551615, beyond Long.MAX_VALUE of 9223372036854775807. For a value above that
     * limit, longValue() does not give the true number, so use bigIntegerValue() for full-range
     * arithmetic.
     */
    void setSpeed(UnsignedInteger64 value) throws IllegalArgumentException;
    UnsignedInteger64 getSpeed();
    void setMaxSpeed(UnsignedInteger64 value) throws IllegalArgumentException;
    UnsignedInteger64 getMaxSpeed();
    /**
     * FullDuplex and AutoSense use boxed Boolean, so null is a legal argument and result at the
     * type level. Unboxing a null getter result into boolean throws NullPointerException.
     */
    void setFullDuplex(Boolean value) throws IllegalArgumentException;
    Boolean getFullDuplex();
    void setAutoSense(Boolean value) throws IllegalArgumentException;
    Boolean getAutoSense();
    void setOctetsTransmitted(UnsignedInteger64 value) throws IllegalArgumentException;
    UnsignedInteger64 getOctetsTransmitted();
    void setOctetsReceived(UnsignedInteger64 value) throws IllegalArgumentException;
    UnsignedInteger64 getOctetsReceived();
    /**
     * SystemCreationClassName, SystemName, CreationClassName and DeviceID are ordinary settable
     * Strings here. The interface does not mark which properties are keys; only
     * getKeyPropertyNames reports key names.
     */
    void setSystemCreationClassName(String value) throws IllegalArgumentException;
    String getSystemCreationClassName();
    void setSystemName(String value) throws IllegalArgumentException;
    String getSystemName();
    void setCreationClassName(String value) throws IllegalArgumentException;
    String getCreationClassName();
    void setDeviceID(String value) throws IllegalArgumentException;
    String getDeviceID();
    void setPowerManagementSupported(Boolean value) throws IllegalArgumentException;
    Boolean getPowerManagementSupported();
    void setPowerManagementCapabilities(UnsignedInteger16[] value) throws IllegalArgumentException;
    UnsignedInteger16[] getPowerManagementCapabilities();
    void setAvailability(UnsignedInteger16 value) throws IllegalArgumentException;
    UnsignedInteger16 getAvailability();
    void setStatusInfo(UnsignedInteger16 value) throws IllegalArgumentException;
    UnsignedInteger16 getStatusInfo();
    void setLastErrorCode(UnsignedInteger32 value) throws IllegalArgumentException;
    UnsignedInteger32 getLastErrorCode();
    void setErrorDescription(String value) throws IllegalArgumentException;
    String getErrorDescription();
    void setErrorCleared(Boolean value) throws IllegalArgumentException;
    Boolean getErrorCleared();
    void setOtherIdentifyingInfo(String[] value) throws IllegalArgumentException;
    String[] getOtherIdentifyingInfo();
    /**
     * PowerOnHours and TotalPowerOnHours share the 64-bit type with MaxQuiesceTime below, and none
     * of these signatures carries a unit.
     */
    void setPowerOnHours(UnsignedInteger64 value) throws IllegalArgumentException;
    UnsignedInteger64 getPowerOnHours();
    void setTotalPowerOnHours(UnsignedInteger64 value) throws IllegalArgumentException;
    UnsignedInteger64 getTotalPowerOnHours();
    void setIdentifyingDescriptions(String[] value) throws IllegalArgumentException;
    String[] getIdentifyingDescriptions();
    void setAdditionalAvailability(UnsignedInteger16[] value) throws IllegalArgumentException;
    UnsignedInteger16[] getAdditionalAvailability();
    void setMaxQuiesceTime(UnsignedInteger64 value) throws IllegalArgumentException;
    UnsignedInteger64 getMaxQuiesceTime();
    void setEnabledState(UnsignedInteger16 value) throws IllegalArgumentException;
    UnsignedInteger16 getEnabledState();
    void setOtherEnabledState(String value) throws IllegalArgumentException;
    String getOtherEnabledState();
    void setRequestedState(UnsignedInteger16 value) throws IllegalArgumentException;
    UnsignedInteger16 getRequestedState();
    void setEnabledDefault(UnsignedInteger16 value) throws IllegalArgumentException;
    UnsignedInteger16 getEnabledDefault();
    /**
     * A javax.cim CIMDateTime can hold either an absolute timestamp or an interval, and these two
     * signatures do not say which form they expect.
     */
    void setTimeOfLastStateChange(CIMDateTime value) throws IllegalArgumentException;
    CIMDateTime getTimeOfLastStateChange();
    void setInstallDate(CIMDateTime value) throws IllegalArgumentException;
    CIMDateTime getInstallDate();
    void setName(String value) throws IllegalArgumentException;
    String getName();
    void setOperationalStatus(UnsignedInteger16[] value) throws IllegalArgumentException;
    UnsignedInteger16[] getOperationalStatus();
    void setStatusDescriptions(String[] value) throws IllegalArgumentException;
    String[] getStatusDescriptions();
    void setStatus(String value) throws IllegalArgumentException;
    String getStatus();
    void setHealthState(UnsignedInteger16 value) throws IllegalArgumentException;
    UnsignedInteger16 getHealthState();
    void setInstanceID(String value) throws IllegalArgumentException;
    String getInstanceID();
    void setCaption(String value) throws IllegalArgumentException;
    String getCaption();
    void setDescription(String value) throws IllegalArgumentException;
    String getDescription();
    void setElementName(String value) throws IllegalArgumentException;
    String getElementName();

    /**
     * The operations from here on are not property accessors. Each returns an UnsignedInteger32
     * result and declares the checked WBEMException, which callers must catch or rethrow.
     * setPowerState pairs a 16-bit state with a CIMDateTime.
     */
    UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;
    UnsignedInteger32 reset() throws WBEMException;
    /**
     * enableDevice, onlineDevice and quiesceDevice each take a boxed Boolean, so the compiler
     * accepts null as an argument.
     */
    UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;
    UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;
    UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;
    UnsignedInteger32 saveProperties() throws WBEMException;
    UnsignedInteger32 restoreProperties() throws WBEMException;
    /**
     * requestStateChange receives the requested state, a CIMObjectPath for a job and a CIMDateTime
     * timeout. Only the UnsignedInteger32 result is handed back to the Java caller.
     */
    UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
