/*
 * Declares the client view of a device-style instance that adds one Boolean cooling flag to device
 * identity, power management, availability, error, uptime, enablement and status properties, all
 * on CIMBaseInterface. Properties are read and written through getter and setter pairs whose
 * setters declare unchecked IllegalArgumentException. Seven device operations plus
 * requestStateChange declare checked WBEMException and each returns an UnsignedInteger32 code, so
 * these are the calls where callers must handle a failure. Nothing in the signatures orders the
 * calls.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_HeatPipe extends CIMBaseInterface {

    public String getClassVersion();

    public String [] getKeyPropertyNames();

    /**
     * Boxed Boolean, so null is a possible value in both directions.
     */
    public void setActiveCooling(Boolean activeCooling) throws IllegalArgumentException;

    public Boolean getActiveCooling();

    public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String systemName) throws IllegalArgumentException;

    public String getSystemName();

    public void setCreationClassName(String creationClassName) throws IllegalArgumentException;

    public String getCreationClassName();

    /**
     * DeviceID and the Name property further down are separate Strings; nothing in the signatures
     * ties one to the other.
     */
    public void setDeviceID(String deviceID) throws IllegalArgumentException;

    public String getDeviceID();

    public void setPowerManagementSupported(Boolean powerManagementSupported) throws IllegalArgumentException;

    public Boolean getPowerManagementSupported();

    /**
     * PowerManagementSupported is a Boolean while the capabilities are an UnsignedInteger16 array;
     * the interface does not require the two to agree.
     */
    public void setPowerManagementCapabilities(UnsignedInteger16 [] powerManagementCapabilities) throws IllegalArgumentException;

    public UnsignedInteger16 [] getPowerManagementCapabilities();

    public void setAvailability(UnsignedInteger16 availability) throws IllegalArgumentException;

    public UnsignedInteger16 getAvailability();

    public void setStatusInfo(UnsignedInteger16 statusInfo) throws IllegalArgumentException;

    public UnsignedInteger16 getStatusInfo();

    /**
     * LastErrorCode is an UnsignedInteger32, so codes run from 0 through 4294967295;
     * ErrorDescription and ErrorCleared beside it are independent properties.
     */
    public void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException;

    public UnsignedInteger32 getLastErrorCode();

    public void setErrorDescription(String errorDescription) throws IllegalArgumentException;

    public String getErrorDescription();

    public void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException;

    public Boolean getErrorCleared();

    public void setOtherIdentifyingInfo(String [] otherIdentifyingInfo) throws IllegalArgumentException;

    public String [] getOtherIdentifyingInfo();

    /**
     * UnsignedInteger64 reaches 18446744073709551615, beyond what a signed Java long can hold, so
     * these hour counters cannot be plain long values.
     */
    public void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException;

    public UnsignedInteger64 getPowerOnHours();

    public void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours) throws IllegalArgumentException;

    public UnsignedInteger64 getTotalPowerOnHours();

    public void setIdentifyingDescriptions(String [] identifyingDescriptions) throws IllegalArgumentException;

    public String [] getIdentifyingDescriptions();

    public void setAdditionalAvailability(UnsignedInteger16 [] additionalAvailability) throws IllegalArgumentException;

    public UnsignedInteger16 [] getAdditionalAvailability();

    /**
     * Also an UnsignedInteger64; the signature gives no unit for the quiesce time.
     */
    public void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime) throws IllegalArgumentException;

    public UnsignedInteger64 getMaxQuiesceTime();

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
     * Takes an UnsignedInteger16 power state and a CIMDateTime that may be absolute or an
     * interval, and returns an UnsignedInteger32 code.
     */
    public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime setTime)
        throws WBEMException;

    public UnsignedInteger32 reset()
        throws WBEMException;

    /**
     * enableDevice, onlineDevice and quiesceDevice each take one boxed Boolean, so a null argument
     * compiles; each returns an UnsignedInteger32 code.
     */
    public UnsignedInteger32 enableDevice(Boolean enabled)
        throws WBEMException;

    public UnsignedInteger32 onlineDevice(Boolean online)
        throws WBEMException;

    public UnsignedInteger32 quiesceDevice(Boolean quiesce)
        throws WBEMException;

    /**
     * saveProperties and restoreProperties take no arguments and return UnsignedInteger32 codes;
     * the interface declares no ordering between them.
     */
    public UnsignedInteger32 saveProperties()
        throws WBEMException;

    public UnsignedInteger32 restoreProperties()
        throws WBEMException;

    /**
     * The CIMObjectPath names the element by reference, and the timeout uses CIMDateTime, like the
     * time argument of setPowerState.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath managedElement, CIMDateTime timeoutPeriod)
        throws WBEMException;
}
