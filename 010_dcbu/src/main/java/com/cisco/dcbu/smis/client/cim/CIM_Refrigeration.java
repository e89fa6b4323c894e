/*
 * Declares a typed client view of a cooling device: getters and setters for active cooling,
 * hosting system and device naming, power management, availability, errors, power-on hours,
 * quiesce time, enabled state, status and descriptive text, plus device operations. The operations
 * set the power state, reset, enable, bring online, quiesce, save and restore properties, and
 * request a state change; each returns an UnsignedInteger32 result and declares the checked
 * WBEMException. Setters declare only the unchecked IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_Refrigeration extends CIMBaseInterface {
    String getClassVersion();

    String[] getKeyPropertyNames();

    /**
     * ActiveCooling and the other Boolean properties are boxed, so their type admits null as well
     * as true and false.
     */
    void setActiveCooling(Boolean activeCooling) throws IllegalArgumentException;

    Boolean getActiveCooling();

    void setSystemCreationClassName(String systemCreationClassName)
            throws IllegalArgumentException;

    String getSystemCreationClassName();

    void setSystemName(String systemName) throws IllegalArgumentException;

    String getSystemName();

    void setCreationClassName(String creationClassName) throws IllegalArgumentException;

    String getCreationClassName();

    void setDeviceID(String deviceID) throws IllegalArgumentException;

    String getDeviceID();

    /**
     * PowerManagementSupported is a single flag, while PowerManagementCapabilities lists codes as
     * an array; each is set independently.
     */
    void setPowerManagementSupported(Boolean powerManagementSupported)
            throws IllegalArgumentException;

    Boolean getPowerManagementSupported();

    void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities)
            throws IllegalArgumentException;

    UnsignedInteger16[] getPowerManagementCapabilities();

    void setAvailability(UnsignedInteger16 availability) throws IllegalArgumentException;

    UnsignedInteger16 getAvailability();

    void setStatusInfo(UnsignedInteger16 statusInfo) throws IllegalArgumentException;

    UnsignedInteger16 getStatusInfo();

    /**
     * LastErrorCode is an UnsignedInteger32, so values above 2147483647 stay representable where a
     * Java int would turn negative.
     */
    void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException;

    UnsignedInteger32 getLastErrorCode();

    void setErrorDescription(String errorDescription) throws IllegalArgumentException;

    String getErrorDescription();

    void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException;

    Boolean getErrorCleared();

    void setOtherIdentifyingInfo(String[] otherIdentifyingInfo)
            throws IllegalArgumentException;

    String[] getOtherIdentifyingInfo();

    /**
     * The hour counters are UnsignedInteger64, and PowerOnHours and TotalPowerOnHours are separate
     * properties, each set on its own.
     */
    void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException;

    UnsignedInteger64 getPowerOnHours();

    void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours)
            throws IllegalArgumentException;

    UnsignedInteger64 getTotalPowerOnHours();

    void setIdentifyingDescriptions(String[] identifyingDescriptions)
            throws IllegalArgumentException;

    String[] getIdentifyingDescriptions();

    /**
     * AdditionalAvailability holds several availability codes as an array, alongside the single
     * Availability code above.
     */
    void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability)
            throws IllegalArgumentException;

    UnsignedInteger16[] getAdditionalAvailability();

    /**
     * MaxQuiesceTime is an UnsignedInteger64 count rather than a CIMDateTime interval.
     */
    void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime) throws IllegalArgumentException;

    UnsignedInteger64 getMaxQuiesceTime();

    void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;

    UnsignedInteger16 getEnabledState();

    void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;

    String getOtherEnabledState();

    void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;

    UnsignedInteger16 getRequestedState();

    void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;

    UnsignedInteger16 getEnabledDefault();

    void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
            throws IllegalArgumentException;

    CIMDateTime getTimeOfLastStateChange();

    void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

    CIMDateTime getInstallDate();

    void setName(String name) throws IllegalArgumentException;

    String getName();

    void setOperationalStatus(UnsignedInteger16[] operationalStatus)
            throws IllegalArgumentException;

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

    /**
     * setPowerState is an invoked operation, unlike the property setters: it takes a target power
     * state code and a CIMDateTime and returns a result code.
     */
    UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;

    UnsignedInteger32 reset() throws WBEMException;

    /**
     * enableDevice, onlineDevice and quiesceDevice each take a single boxed Boolean argument and
     * return an UnsignedInteger32 result.
     */
    UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;

    UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;

    UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;

    /**
     * saveProperties and restoreProperties take no arguments and return only an UnsignedInteger32
     * result.
     */
    UnsignedInteger32 saveProperties() throws WBEMException;

    UnsignedInteger32 restoreProperties() throws WBEMException;

    /**
     * timeoutPeriod is a CIMDateTime, which javax.cim can hold as either an absolute time or an
     * interval.
     */
    UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
