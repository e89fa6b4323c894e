/*
 * Declares a typed client view of a power-supply CIM instance, with a getter and setter pair for
 * each property and a set of device operations. Numeric values use the javax.cim unsigned wrappers
 * and times use CIMDateTime, so Java's signed primitives never carry them. The property accessors
 * declare only the unchecked IllegalArgumentException. Each operation from setPowerState onward
 * returns an UnsignedInteger32 and declares the checked WBEMException, so the compiler makes
 * callers handle failure only for the operations.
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
 * IllegalArgumentException is unchecked, so the throws clauses on the setters do nothing for the
 * compiler; this annotation silences the IDE inspections that would flag them as redundant and
 * flag the members as unused.
 */
@SuppressWarnings({"RedundantThrows", "UnusedDeclaration"})
public interface CIM_PowerSupply extends CIMBaseInterface {

    public String getClassVersion();

    // The signature does not promise a fresh array, so a caller that needs to change the key names
    // should copy the array first.
    public String[] getKeyPropertyNames();


    // The parameter is a Boolean object, not a boolean, so null is a legal argument;
    // getIsSwitchingSupply can likewise return null, and unboxing that result without a check
    // throws NullPointerException.
    public void setIsSwitchingSupply(Boolean isSwitchingSupply) throws IllegalArgumentException;

    public Boolean getIsSwitchingSupply();

    // UnsignedInteger32 holds 0 to 4294967295, which is wider than int. The interface itself does
    // not check that the low bound stays at or below the high bound, so a caller that needs that
    // ordering must check it.
    public void setRange1InputVoltageLow(UnsignedInteger32 range1InputVoltageLow) throws IllegalArgumentException;

    public UnsignedInteger32 getRange1InputVoltageLow();

    public void setRange1InputVoltageHigh(UnsignedInteger32 range1InputVoltageHigh)
        throws IllegalArgumentException;

    public UnsignedInteger32 getRange1InputVoltageHigh();

    public void setRange1InputFrequencyLow(UnsignedInteger32 range1InputFrequencyLow)
        throws IllegalArgumentException;

    public UnsignedInteger32 getRange1InputFrequencyLow();

    public void setRange1InputFrequencyHigh(UnsignedInteger32 range1InputFrequencyHigh)
        throws IllegalArgumentException;

    public UnsignedInteger32 getRange1InputFrequencyHigh();

    // The second range mirrors the first with its own four properties; nothing in the interface
    // ties the two ranges together, so range 1 and range 2 may be set in any order or left unset.
    public void setRange2InputVoltageLow(UnsignedInteger32 range2InputVoltageLow) throws IllegalArgumentException;

    public UnsignedInteger32 getRange2InputVoltageLow();

    public void setRange2InputVoltageHigh(UnsignedInteger32 range2InputVoltageHigh)
        throws IllegalArgumentException;

    public UnsignedInteger32 getRange2InputVoltageHigh();

    public void setRange2InputFrequencyLow(UnsignedInteger32 range2InputFrequencyLow)
        throws IllegalArgumentException;

    public UnsignedInteger32 getRange2InputFrequencyLow();

    public void setRange2InputFrequencyHigh(UnsignedInteger32 range2InputFrequencyHigh)
        throws IllegalArgumentException;

    public UnsignedInteger32 getRange2InputFrequencyHigh();

    // This value is an UnsignedInteger16 (0 to 65535), narrower than the 32-bit range bounds
    // above, so a reading taken from a range property may not fit here unchanged.
    public void setActiveInputVoltage(UnsignedInteger16 activeInputVoltage) throws IllegalArgumentException;

    public UnsignedInteger16 getActiveInputVoltage();

    public void setTypeOfRangeSwitching(UnsignedInteger16 typeOfRangeSwitching) throws IllegalArgumentException;

    public UnsignedInteger16 getTypeOfRangeSwitching();

    // Total output power is a separate 32-bit property; no accessor here derives it from the input
    // ranges.
    public void setTotalOutputPower(UnsignedInteger32 totalOutputPower) throws IllegalArgumentException;

    public UnsignedInteger32 getTotalOutputPower();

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

    // A null array and an empty array are different values to the type, so a caller should pick
    // one on purpose when it means "no capabilities".
    public void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities)
        throws IllegalArgumentException;

    public UnsignedInteger16[] getPowerManagementCapabilities();

    public void setAvailability(UnsignedInteger16 availability) throws IllegalArgumentException;

    public UnsignedInteger16 getAvailability();

    public void setStatusInfo(UnsignedInteger16 statusInfo) throws IllegalArgumentException;

    public UnsignedInteger16 getStatusInfo();

    // The error code is an UnsignedInteger32 (0 to 4294967295), while getErrorCleared is a Boolean
    // that may be null; they are independent properties with no ordering between their setters.
    public void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException;

    public UnsignedInteger32 getLastErrorCode();

    public void setErrorDescription(String errorDescription) throws IllegalArgumentException;

    public String getErrorDescription();

    public void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException;

    public Boolean getErrorCleared();

    public void setOtherIdentifyingInfo(String[] otherIdentifyingInfo) throws IllegalArgumentException;

    public String[] getOtherIdentifyingInfo();

    // UnsignedInteger64 goes up to 18446744073709551615, past Long.MAX_VALUE
    // (9223372036854775807), so turning an hour count into a long can overflow for values above
    // that limit.
    public void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException;

    public UnsignedInteger64 getPowerOnHours();

    public void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours) throws IllegalArgumentException;

    public UnsignedInteger64 getTotalPowerOnHours();

    public void setIdentifyingDescriptions(String[] identifyingDescriptions) throws IllegalArgumentException;

    public String[] getIdentifyingDescriptions();

    public void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability)
        throws IllegalArgumentException;

    public UnsignedInteger16[] getAdditionalAvailability();

    // This is another 64-bit value, so the overflow limit noted for the hour counters also applies
    // when it is turned into a long.
    public void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime) throws IllegalArgumentException;

    public UnsignedInteger64 getMaxQuiesceTime();

    public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;

    public String getOtherEnabledState();

    // This is a plain property setter with no WBEMException. Asking the device to change state
    // goes through requestStateChange further down, which declares the checked exception.
    public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    // Time values use CIMDateTime rather than java.util.Date, so a caller builds the CIMDateTime
    // before calling any of these setters.
    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    public void setName(String name) throws IllegalArgumentException;

    public String getName();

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

    // Despite the set prefix, this is an operation rather than a property setter: it takes a power
    // state and a time, returns an UnsignedInteger32, and declares WBEMException.
    public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time)
        throws WBEMException;

    // Takes no arguments and, like the other operations here, gives its outcome as an
    // UnsignedInteger32 return value or a WBEMException.
    public UnsignedInteger32 reset()
        throws WBEMException;

    // The enable, online and quiesce operations each take a single Boolean; because the type is
    // boxed, null passes the compiler.
    public UnsignedInteger32 enableDevice(Boolean enabled)
        throws WBEMException;

    public UnsignedInteger32 onlineDevice(Boolean online)
        throws WBEMException;

    public UnsignedInteger32 quiesceDevice(Boolean quiesce)
        throws WBEMException;

    // saveProperties and restoreProperties take no arguments, and their outcome comes back only
    // through the UnsignedInteger32 return value or a WBEMException.
    public UnsignedInteger32 saveProperties()
        throws WBEMException;

    public UnsignedInteger32 restoreProperties()
        throws WBEMException;

    // Takes the target state as an UnsignedInteger16, matching the type of the RequestedState
    // property, together with an object path and a time; it reports its outcome through the
    // UnsignedInteger32 return value.
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath timeoutPeriod,
                                                CIMDateTime time)
        throws WBEMException;
}
