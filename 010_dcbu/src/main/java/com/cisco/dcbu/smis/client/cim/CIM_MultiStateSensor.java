/*
 * Models a sensor that reports one of a set of named states, layering sensor type, possible
 * states, current state and polling interval over a full device property set, each reached through
 * a setter and getter pair. The same eight operations that CIM_Modem declares appear here: power
 * state, reset, enable, online, quiesce, property save and restore, and state-change requests.
 * Properties use javax.cim wrapper types so unsigned widths, date-times and object references stay
 * exact. Setters declare IllegalArgumentException, while operations declare WBEMException and
 * return an UnsignedInteger32, so callers must check both.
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
 * Extends CIMBaseInterface; everything below is added to that shared contract.
 */
public interface CIM_MultiStateSensor extends CIMBaseInterface {

    /**
     * The version is a String, so two versions compare as text unless parsed.
     */
    String getClassVersion();
    /**
     * Returns key property names as an array; instance lookups should use these rather than
     * hard-code which identity Strings form the key.
     */
    String[] getKeyPropertyNames();

    //////////////////////////////////////////////////////////////
    /// property: SensorType

    void setSensorType(UnsignedInteger16 sensorType)
         throws IllegalArgumentException;
    /**
     * SensorType is an UnsignedInteger16 code, and OtherSensorTypeDescription below carries free
     * text alongside it.
     */
    UnsignedInteger16 getSensorType();

    //////////////////////////////////////////////////////////////
    /// property: OtherSensorTypeDescription

    void setOtherSensorTypeDescription(String otherSensorTypeDescription)
         throws IllegalArgumentException;
    /**
     * A plain String; the interface ties it to no particular SensorType value.
     */
    String getOtherSensorTypeDescription();

    //////////////////////////////////////////////////////////////
    /// property: PossibleStates

    void setPossibleStates(String [] possibleStates)
         throws IllegalArgumentException;
    /**
     * PossibleStates is a String array, so states are named by text rather than numeric codes.
     */
    String [] getPossibleStates();

    //////////////////////////////////////////////////////////////
    /// property: CurrentState

    void setCurrentState(String currentState)
         throws IllegalArgumentException;
    /**
     * CurrentState is a single String; the interface does not require it to appear among
     * PossibleStates, so a caller needing that match must compare against the array itself.
     */
    String getCurrentState();

    //////////////////////////////////////////////////////////////
    /// property: PollingInterval

    void setPollingInterval(UnsignedInteger64 pollingInterval)
         throws IllegalArgumentException;
    /**
     * PollingInterval is unsigned 64-bit; reading it as a long can wrap once it exceeds
     * Long.MAX_VALUE, 9223372036854775807.
     */
    UnsignedInteger64 getPollingInterval();

    //////////////////////////////////////////////////////////////
    /// property: SystemCreationClassName

    void setSystemCreationClassName(String systemCreationClassName)
         throws IllegalArgumentException;
    String getSystemCreationClassName();

    //////////////////////////////////////////////////////////////
    /// property: SystemName

    void setSystemName(String systemName)
         throws IllegalArgumentException;
    String getSystemName();

    //////////////////////////////////////////////////////////////
    /// property: CreationClassName

    void setCreationClassName(String creationClassName)
         throws IllegalArgumentException;
    String getCreationClassName();

    //////////////////////////////////////////////////////////////
    /// property: DeviceID

    void setDeviceID(String deviceID)
         throws IllegalArgumentException;
    /**
     * SystemCreationClassName, SystemName, CreationClassName and DeviceID are four separate
     * Strings, each with its own setter and getter.
     */
    String getDeviceID();

    //////////////////////////////////////////////////////////////
    /// property: PowerManagementSupported

    void setPowerManagementSupported(Boolean powerManagementSupported)
         throws IllegalArgumentException;
    /**
     * A boxed Boolean, so null is a third result and unboxing it throws NullPointerException.
     */
    Boolean getPowerManagementSupported();

    //////////////////////////////////////////////////////////////
    /// property: PowerManagementCapabilities

    void setPowerManagementCapabilities(UnsignedInteger16 [] powerManagementCapabilities)
         throws IllegalArgumentException;
    /**
     * Each capability entry is an UnsignedInteger16, so the array can hold several codes from 0 to
     * 65535.
     */
    UnsignedInteger16 [] getPowerManagementCapabilities();

    //////////////////////////////////////////////////////////////
    /// property: Availability

    void setAvailability(UnsignedInteger16 availability)
         throws IllegalArgumentException;
    /**
     * Availability needs UnsignedInteger16 because a code such as 40000 would overflow a Java
     * short, whose maximum is 32767.
     */
    UnsignedInteger16 getAvailability();

    //////////////////////////////////////////////////////////////
    /// property: StatusInfo

    void setStatusInfo(UnsignedInteger16 statusInfo)
         throws IllegalArgumentException;
    UnsignedInteger16 getStatusInfo();

    //////////////////////////////////////////////////////////////
    /// property: LastErrorCode

    void setLastErrorCode(UnsignedInteger32 lastErrorCode)
         throws IllegalArgumentException;
    /**
     * LastErrorCode is UnsignedInteger32, reaching 4294967295, which is Integer.MAX_VALUE times
     * two plus one, so it cannot be held in an int.
     */
    UnsignedInteger32 getLastErrorCode();

    //////////////////////////////////////////////////////////////
    /// property: ErrorDescription

    void setErrorDescription(String errorDescription)
         throws IllegalArgumentException;
    String getErrorDescription();

    //////////////////////////////////////////////////////////////
    /// property: ErrorCleared

    void setErrorCleared(Boolean errorCleared)
         throws IllegalArgumentException;
    /**
     * ErrorCleared is boxed; null stays distinct from false and must be checked before unboxing.
     */
    Boolean getErrorCleared();

    //////////////////////////////////////////////////////////////
    /// property: OtherIdentifyingInfo

    void setOtherIdentifyingInfo(String [] otherIdentifyingInfo)
         throws IllegalArgumentException;
    /**
     * Returned as a Java array; treat it as read-only, since the interface does not say whether it
     * is shared with the instance.
     */
    String [] getOtherIdentifyingInfo();

    //////////////////////////////////////////////////////////////
    /// property: PowerOnHours

    void setPowerOnHours(UnsignedInteger64 powerOnHours)
         throws IllegalArgumentException;
    /**
     * Unsigned 64-bit like PollingInterval, so the same long-conversion limit applies.
     */
    UnsignedInteger64 getPowerOnHours();

    //////////////////////////////////////////////////////////////
    /// property: TotalPowerOnHours

    void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours)
         throws IllegalArgumentException;
    UnsignedInteger64 getTotalPowerOnHours();

    //////////////////////////////////////////////////////////////
    /// property: IdentifyingDescriptions

    void setIdentifyingDescriptions(String [] identifyingDescriptions)
         throws IllegalArgumentException;
    /**
     * IdentifyingDescriptions is its own String array; the interface does not require its length
     * to match OtherIdentifyingInfo.
     */
    String [] getIdentifyingDescriptions();

    //////////////////////////////////////////////////////////////
    /// property: AdditionalAvailability

    void setAdditionalAvailability(UnsignedInteger16 [] additionalAvailability)
         throws IllegalArgumentException;
    /**
     * May hold zero or more UnsignedInteger16 codes; an empty array and null are different results
     * to check.
     */
    UnsignedInteger16 [] getAdditionalAvailability();

    //////////////////////////////////////////////////////////////
    /// property: MaxQuiesceTime

    void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime)
         throws IllegalArgumentException;
    UnsignedInteger64 getMaxQuiesceTime();

    //////////////////////////////////////////////////////////////
    /// property: EnabledState

    void setEnabledState(UnsignedInteger16 enabledState)
         throws IllegalArgumentException;
    /**
     * EnabledState is an UnsignedInteger16 code, with OtherEnabledState below as a separate
     * free-text String.
     */
    UnsignedInteger16 getEnabledState();

    //////////////////////////////////////////////////////////////
    /// property: OtherEnabledState

    void setOtherEnabledState(String otherEnabledState)
         throws IllegalArgumentException;
    String getOtherEnabledState();

    //////////////////////////////////////////////////////////////
    /// property: RequestedState

    void setRequestedState(UnsignedInteger16 requestedState)
         throws IllegalArgumentException;
    /**
     * Same UnsignedInteger16 type as the requestedState argument of requestStateChange, so a value
     * read here can be passed straight to that operation.
     */
    UnsignedInteger16 getRequestedState();

    //////////////////////////////////////////////////////////////
    /// property: EnabledDefault

    void setEnabledDefault(UnsignedInteger16 enabledDefault)
         throws IllegalArgumentException;
    UnsignedInteger16 getEnabledDefault();

    //////////////////////////////////////////////////////////////
    /// property: TimeOfLastStateChange

    void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
         throws IllegalArgumentException;
    /**
     * CIMDateTime in javax.cim has absolute and interval subclasses, so check which form a
     * returned value is before treating it as a timestamp.
     */
    CIMDateTime getTimeOfLastStateChange();

    //////////////////////////////////////////////////////////////
    /// property: InstallDate

    void setInstallDate(CIMDateTime installDate)
         throws IllegalArgumentException;
    /**
     * InstallDate uses the same CIMDateTime type and needs the same absolute-or-interval check.
     */
    CIMDateTime getInstallDate();

    //////////////////////////////////////////////////////////////
    /// property: Name

    void setName(String name)
         throws IllegalArgumentException;
    /**
     * Name is a String distinct from ElementName and Caption below, each set independently.
     */
    String getName();

    //////////////////////////////////////////////////////////////
    /// property: OperationalStatus

    void setOperationalStatus(UnsignedInteger16 [] operationalStatus)
         throws IllegalArgumentException;
    /**
     * OperationalStatus carries several UnsignedInteger16 codes at once, unlike the single-valued
     * HealthState.
     */
    UnsignedInteger16 [] getOperationalStatus();

    //////////////////////////////////////////////////////////////
    /// property: StatusDescriptions

    void setStatusDescriptions(String [] statusDescriptions)
         throws IllegalArgumentException;
    /**
     * StatusDescriptions is a separate String array, not bound in length to OperationalStatus by
     * this interface.
     */
    String [] getStatusDescriptions();

    //////////////////////////////////////////////////////////////
    /// property: Status

    void setStatus(String status)
         throws IllegalArgumentException;
    String getStatus();

    //////////////////////////////////////////////////////////////
    /// property: HealthState

    void setHealthState(UnsignedInteger16 healthState)
         throws IllegalArgumentException;
    /**
     * HealthState is a single UnsignedInteger16 code, limited to 0 through 65535.
     */
    UnsignedInteger16 getHealthState();

    //////////////////////////////////////////////////////////////
    /// property: InstanceID

    void setInstanceID(String instanceID)
         throws IllegalArgumentException;
    String getInstanceID();

    //////////////////////////////////////////////////////////////
    /// property: Caption

    void setCaption(String caption)
         throws IllegalArgumentException;
    String getCaption();

    //////////////////////////////////////////////////////////////
    /// property: Description

    void setDescription(String description)
         throws IllegalArgumentException;
    String getDescription();

    //////////////////////////////////////////////////////////////
    /// property: ElementName

    void setElementName(String elementName)
         throws IllegalArgumentException;
    /**
     * Last property accessor; the operations that follow declare WBEMException instead of
     * IllegalArgumentException, and requestStateChange alone takes a job reference and a timeout
     * besides its target state.
     */
    String getElementName();

    //////////////////////////////////////////////////////////////
    /// method: SetPowerState

    UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time)
         throws WBEMException;

    //////////////////////////////////////////////////////////////
    /// method: Reset

    UnsignedInteger32 reset()
         throws WBEMException;

    //////////////////////////////////////////////////////////////
    /// method: EnableDevice

    UnsignedInteger32 enableDevice(Boolean enabled)
         throws WBEMException;

    //////////////////////////////////////////////////////////////
    /// method: OnlineDevice

    UnsignedInteger32 onlineDevice(Boolean online)
         throws WBEMException;

    //////////////////////////////////////////////////////////////
    /// method: QuiesceDevice

    UnsignedInteger32 quiesceDevice(Boolean quiesce)
         throws WBEMException;

    //////////////////////////////////////////////////////////////
    /// method: SaveProperties

    UnsignedInteger32 saveProperties()
         throws WBEMException;

    //////////////////////////////////////////////////////////////
    /// method: RestoreProperties

    UnsignedInteger32 restoreProperties()
         throws WBEMException;

    //////////////////////////////////////////////////////////////
    /// method: RequestStateChange

    UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod)
         throws WBEMException;

}
