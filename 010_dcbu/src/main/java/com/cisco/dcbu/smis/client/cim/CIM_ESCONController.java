/*
 * Declares typed access to a CIM device instance: getter and setter pairs for its identity, power,
 * availability, error and state properties, followed by eight operations. Every operation is
 * declared to return an UnsignedInteger32 and to throw javax.wbem.WBEMException. Every setter
 * declares only IllegalArgumentException. Callers therefore handle property failures and operation
 * failures on separate paths, and nothing declared here links a property write to any operation.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;

public interface CIM_ESCONController extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();
    
    /**
     * Held as a CIMDateTime, so the value may be either the absolute or the interval subclass from
     * javax.cim; the type alone does not say which.
     */
    public void setTimeOfLastReset(CIMDateTime timeOfLastReset) throws IllegalArgumentException;
    public CIMDateTime getTimeOfLastReset();
    
    public void setProtocolSupported(UnsignedInteger16 protocolSupported) throws IllegalArgumentException;
    public UnsignedInteger16 getProtocolSupported();
    
    /**
     * UnsignedInteger32 reaches 4294967295, past the range of an int, so read it with longValue()
     * when the value may exceed 2147483647.
     */
    public void setMaxNumberControlled(UnsignedInteger32 maxNumberControlled) throws IllegalArgumentException;
    public UnsignedInteger32 getMaxNumberControlled();
    
    public void setProtocolDescription(String protocolDescription) throws IllegalArgumentException;
    public String getProtocolDescription();
    
    public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
    public String getSystemCreationClassName();
    
    public void setSystemName(String systemName) throws IllegalArgumentException;
    public String getSystemName();
    
    public void setCreationClassName(String creationClassName) throws IllegalArgumentException;
    public String getCreationClassName();
    
    public void setDeviceID(String deviceID) throws IllegalArgumentException;
    public String getDeviceID();
    
    /**
     * Boxed Boolean, so null is a third state beside true and false; nothing here links it to the
     * capabilities array that follows.
     */
    public void setPowerManagementSupported(Boolean powerManagementSupported) throws IllegalArgumentException;
    public Boolean getPowerManagementSupported();
    
    public void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities) throws IllegalArgumentException;
    public UnsignedInteger16[] getPowerManagementCapabilities();
    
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
    
    public void setOtherIdentifyingInfo(String[] otherIdentifyingInfo) throws IllegalArgumentException;
    public String[] getOtherIdentifyingInfo();
    
    /**
     * Hour counts use UnsignedInteger64, which javax.cim backs with a BigInteger; read them with
     * bigIntegerValue() to keep values above Long.MAX_VALUE intact.
     */
    public void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException;
    public UnsignedInteger64 getPowerOnHours();
    
    public void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours) throws IllegalArgumentException;
    public UnsignedInteger64 getTotalPowerOnHours();
    
    public void setIdentifyingDescriptions(String[] identifyingDescriptions) throws IllegalArgumentException;
    public String[] getIdentifyingDescriptions();
    
    /**
     * Availability holds one UnsignedInteger16, but this property takes an array, so it can carry
     * several codes at once.
     */
    public void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability) throws IllegalArgumentException;
    public UnsignedInteger16[] getAdditionalAvailability();
    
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
    
    /**
     * This is an operation, not a property setter, despite its name. No getPowerState is declared.
     * It takes a state code plus a CIMDateTime, returns an UnsignedInteger32 and may throw
     * WBEMException.
     */
    public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws javax.wbem.WBEMException;
    
    public UnsignedInteger32 reset() throws javax.wbem.WBEMException;
    
    /**
     * This operation and the next two each take a boxed Boolean, so a caller can pass null as well
     * as true or false.
     */
    public UnsignedInteger32 enableDevice(Boolean enabled) throws javax.wbem.WBEMException;
    
    public UnsignedInteger32 onlineDevice(Boolean online) throws javax.wbem.WBEMException;
    
    public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws javax.wbem.WBEMException;
    
    /**
     * Takes no arguments and shares its shape with restoreProperties; nothing here requires one to
     * be called before the other.
     */
    public UnsignedInteger32 saveProperties() throws javax.wbem.WBEMException;
    
    public UnsignedInteger32 restoreProperties() throws javax.wbem.WBEMException;
    
    /**
     * Has the same signature as requestStateChange on the two service interfaces above, so callers
     * can drive state changes on services and devices in the same way.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, javax.cim.CIMObjectPath job, javax.cim.CIMDateTime timeoutPeriod) throws javax.wbem.WBEMException;
}
