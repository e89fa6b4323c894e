/*
 * Models a device as a flat set of typed properties, each reached through a setter and getter
 * pair, together with eight operations covering power state, reset, enable, online, quiesce,
 * property save and restore, and state-change requests. Values use the javax.cim wrapper types, so
 * unsigned widths, date-times and references to other instances keep their CIM typing instead of
 * being squeezed into Java primitives. Setters declare IllegalArgumentException. The operations
 * declare WBEMException and return an UnsignedInteger32, so a caller must read an operation's
 * outcome from both the returned value and any thrown exception.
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
 * Extends CIMBaseInterface, so an implementation carries that shared contract plus the device
 * properties and operations declared here.
 */
public interface CIM_Modem extends CIMBaseInterface {

    /**
     * The version is reported as a String, so comparing two versions is textual unless the caller
     * parses them.
     */
    String getClassVersion();
    /**
     * Returns the key property names as an array; code that builds instance lookups should read
     * them from here rather than hard-code a subset of the properties below.
     */
    String[] getKeyPropertyNames();

    //////////////////////////////////////////////////////////////
    /// property: SystemCreationClassName

    void setSystemCreationClassName(String systemCreationClassName)
         throws IllegalArgumentException;
    /**
     * String getters return a reference type, so a caller should handle null before calling
     * methods on the result.
     */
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
     * DeviceID is a plain String here; the interface places no format or length rule on it.
     */
    String getDeviceID();

    //////////////////////////////////////////////////////////////
    /// property: PowerManagementSupported

    void setPowerManagementSupported(Boolean powerManagementSupported)
         throws IllegalArgumentException;
    /**
     * Boolean is boxed, so the property can be true, false or null; unboxing a null result into a
     * primitive boolean throws NullPointerException.
     */
    Boolean getPowerManagementSupported();

    //////////////////////////////////////////////////////////////
    /// property: PowerManagementCapabilities

    void setPowerManagementCapabilities(UnsignedInteger16 [] powerManagementCapabilities)
         throws IllegalArgumentException;
    /**
     * Each element of the capabilities array is an UnsignedInteger16, so one array can carry
     * several codes, each from 0 to 65535.
     */
    UnsignedInteger16 [] getPowerManagementCapabilities();

    //////////////////////////////////////////////////////////////
    /// property: Availability

    void setAvailability(UnsignedInteger16 availability)
         throws IllegalArgumentException;
    /**
     * UnsignedInteger16 spans 0 to 65535; a Java short tops out at 32767, so a code such as 40000
     * needs this wrapper.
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
     * UnsignedInteger32 covers 0 to 4294967295; for example 3000000000 fits here but would
     * overflow a Java int.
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
     * ErrorCleared is a boxed Boolean, so null stays distinct from false and must be checked
     * before unboxing.
     */
    Boolean getErrorCleared();

    //////////////////////////////////////////////////////////////
    /// property: OtherIdentifyingInfo

    void setOtherIdentifyingInfo(String [] otherIdentifyingInfo)
         throws IllegalArgumentException;
    /**
     * The identifying-info array is handed back as a Java array; treat it as read-only, since this
     * interface does not say whether it is shared with the instance.
     */
    String [] getOtherIdentifyingInfo();

    //////////////////////////////////////////////////////////////
    /// property: PowerOnHours

    void setPowerOnHours(UnsignedInteger64 powerOnHours)
         throws IllegalArgumentException;
    /**
     * UnsignedInteger64 reaches 2^64 - 1, past Long.MAX_VALUE, so reading the value through a long
     * can wrap for anything above 9223372036854775807.
     */
    UnsignedInteger64 getPowerOnHours();

    //////////////////////////////////////////////////////////////
    /// property: TotalPowerOnHours

    void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours)
         throws IllegalArgumentException;
    /**
     * Shares the unsigned 64-bit type with PowerOnHours, so the same long-conversion limit applies
     * to the total.
     */
    UnsignedInteger64 getTotalPowerOnHours();

    //////////////////////////////////////////////////////////////
    /// property: IdentifyingDescriptions

    void setIdentifyingDescriptions(String [] identifyingDescriptions)
         throws IllegalArgumentException;
    String [] getIdentifyingDescriptions();

    //////////////////////////////////////////////////////////////
    /// property: AdditionalAvailability

    void setAdditionalAvailability(UnsignedInteger16 [] additionalAvailability)
         throws IllegalArgumentException;
    /**
     * AdditionalAvailability holds zero or more UnsignedInteger16 codes; an empty array and null
     * are different results for a caller to check.
     */
    UnsignedInteger16 [] getAdditionalAvailability();

    //////////////////////////////////////////////////////////////
    /// property: MaxQuiesceTime

    void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime)
         throws IllegalArgumentException;
    /**
     * Unsigned 64-bit like the power-on counters, not a CIMDateTime value.
     */
    UnsignedInteger64 getMaxQuiesceTime();

    //////////////////////////////////////////////////////////////
    /// property: EnabledState

    void setEnabledState(UnsignedInteger16 enabledState)
         throws IllegalArgumentException;
    /**
     * EnabledState is an UnsignedInteger16 code, and OtherEnabledState below is a separate
     * free-text String beside it.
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
     * RequestedState has the same UnsignedInteger16 type as the requestedState argument of
     * requestStateChange, so a value read here can be passed straight to that operation.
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
     * In javax.cim, CIMDateTime is abstract with absolute and interval subclasses, so check which
     * form a returned value is before treating it as a point in time.
     */
    CIMDateTime getTimeOfLastStateChange();

    //////////////////////////////////////////////////////////////
    /// property: InstallDate

    void setInstallDate(CIMDateTime installDate)
         throws IllegalArgumentException;
    /**
     * InstallDate uses the same CIMDateTime type, so the same absolute-or-interval check applies.
     */
    CIMDateTime getInstallDate();

    //////////////////////////////////////////////////////////////
    /// property: Name

    void setName(String name)
         throws IllegalArgumentException;
    String getName();

    //////////////////////////////////////////////////////////////
    /// property: OperationalStatus

    void setOperationalStatus(UnsignedInteger16 [] operationalStatus)
         throws IllegalArgumentException;
    /**
     * OperationalStatus holds several UnsignedInteger16 codes at once, unlike the single-valued
     * HealthState and EnabledState.
     */
    UnsignedInteger16 [] getOperationalStatus();

    //////////////////////////////////////////////////////////////
    /// property: StatusDescriptions

    void setStatusDescriptions(String [] statusDescriptions)
         throws IllegalArgumentException;
    /**
     * StatusDescriptions is a separate String array; the interface does not require its length to
     * match OperationalStatus.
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
     * HealthState is one UnsignedInteger16 code, limited to 0 through 65535 by its type.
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
     * Last property accessor; the operations that follow swap IllegalArgumentException for
     * WBEMException and return UnsignedInteger32, and requestStateChange alone takes a job
     * reference and timeout besides its target state.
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
