package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * A VDSL modem device.
 */
public interface CIM_VDSLModem extends CIMBaseInterface {

    /**
     * Get the class version
     *
     * @return the class version
     */
    public String getClassVersion();
    
    /**
     * Get the key property names
     */
    public String[] getKeyPropertyNames();

    /**
     * A plain string identifying the modem's vendor. It is not one of the key properties.
     */
    public void setVendorID(String vendorID) throws IllegalArgumentException;
    
    /**
     * The vendor ID of the modem.
     */
    public String getVendorID();

    /**
     * One of the four key properties, with SystemName, CreationClassName and DeviceID. All four
     * must match to address the same modem.
     */
    public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
    
    /**
     * The scoping System's CreationClassName.
     */
    public String getSystemCreationClassName();

    /**
     * Pairs with SystemCreationClassName to identify the scoping system.
     */
    public void setSystemName(String systemName) throws IllegalArgumentException;
    
    /**
     * The scoping System's Name.
     */
    public String getSystemName();

    /**
     * Should name this class or a subclass, or the key will not match the intended instance.
     */
    public void setCreationClassName(String creationClassName) throws IllegalArgumentException;
    
    /**
     * CreationClassName indicates the name of the class or the subclass
     * used in the creation of an instance. When used with the other key
     * properties of this class, this property allows all instances of this class
     * and its subclasses to be uniquely identified.
     */
    public String getCreationClassName();

    /**
     * Unique only in combination with the other key properties, not across systems.
     */
    public void setDeviceID(String deviceID) throws IllegalArgumentException;
    
    /**
     * The unique ID of the modem.
     */
    public String getDeviceID();

    /**
     * A Boolean object, so null and FALSE are distinct values.
     */
    public void setPowerManagementSupported(Boolean powerManagementSupported) throws IllegalArgumentException;
    
    /**
     * From CIM_LogicalDevice.
     */
    public Boolean getPowerManagementSupported();

    /**
     * The signature accepts both null and an empty array, and they are different values.
     */
    public void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities) throws IllegalArgumentException;
    
    /**
     * From CIM_LogicalDevice.
     */
    public UnsignedInteger16[] getPowerManagementCapabilities();

    /**
     * A 16-bit unsigned code whose meaning comes from the CIM schema value map.
     */
    public void setAvailability(UnsignedInteger16 availability) throws IllegalArgumentException;
    
    /**
     * From CIM_LogicalDevice.
     */
    public UnsignedInteger16 getAvailability();

    /**
     * A 16-bit unsigned code. Any value from 0 to 65535 fits the type.
     */
    public void setStatusInfo(UnsignedInteger16 statusInfo) throws IllegalArgumentException;
    
    /**
     * From CIM_LogicalDevice.
     */
    public UnsignedInteger16 getStatusInfo();

    /**
     * A 32-bit unsigned value, read together with ErrorDescription and ErrorCleared.
     */
    public void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException;
    
    /**
     * From CIM_LogicalDevice.
     */
    public UnsignedInteger32 getLastErrorCode();

    /**
     * Describes the error in LastErrorCode, so it should be updated with it.
     */
    public void setErrorDescription(String errorDescription) throws IllegalArgumentException;
    
    /**
     * From CIM_LogicalDevice.
     */
    public String getErrorDescription();

    /**
     * Refers to the error in LastErrorCode.
     */
    public void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException;
    
    /**
     * From CIM_LogicalDevice.
     */
    public Boolean getErrorCleared();

    /**
     * Index-paired with IdentifyingDescriptions. Both arrays need the same order and length.
     */
    public void setOtherIdentifyingInfo(String[] otherIdentifyingInfo) throws IllegalArgumentException;
    
    /**
     * From CIM_LogicalDevice.
     */
    public String[] getOtherIdentifyingInfo();

    /**
     * Hours since last reset. It should not exceed TotalPowerOnHours, for example 10 against 500.
     */
    public void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException;
    
    /**
     * From CIM_LogicalDevice.
     */
    public UnsignedInteger64 getPowerOnHours();

    /**
     * Hours since installation, not cleared by a reset.
     */
    public void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours) throws IllegalArgumentException;
    
    /**
     * From CIM_LogicalDevice.
     */
    public UnsignedInteger64 getTotalPowerOnHours();

    /**
     * Entry i describes entry i of OtherIdentifyingInfo.
     */
    public void setIdentifyingDescriptions(String[] identifyingDescriptions) throws IllegalArgumentException;
    
    /**
     * From CIM_LogicalDevice.
     */
    public String[] getIdentifyingDescriptions();

    /**
     * Extends Availability with further 16-bit unsigned codes.
     */
    public void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability) throws IllegalArgumentException;
    
    /**
     * From CIM_LogicalDevice.
     */
    public UnsignedInteger16[] getAdditionalAvailability();

    /**
     * Bounds how long a quiesce requested through quiesceDevice lasts before the modem resumes.
     */
    public void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime) throws IllegalArgumentException;
    
    /**
     * From CIM_LogicalDevice.
     */
    public UnsignedInteger64 getMaxQuiesceTime();

    /**
     * The actual state. Changes are requested through requestStateChange, not by this value.
     */
    public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;
    
    /**
     * From CIM_EnabledLogicalElement (which is the superclass of CIM_LogicalDevice).
     */
    public UnsignedInteger16 getEnabledState();

    /**
     * Only meaningful when EnabledState holds the "Other" code.
     */
    public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;
    
    /**
     * From CIM_EnabledLogicalElement (which is the superclass of CIM_LogicalDevice).
     */
    public String getOtherEnabledState();

    /**
     * The last requested state, which can differ from EnabledState while a change is pending.
     */
    public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;
    
    /**
     * From CIM_EnabledLogicalElement (which is the superclass of CIM_LogicalDevice).
     */
    public UnsignedInteger16 getRequestedState();

    /**
     * The state at first start, not the current one.
     */
    public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;
    
    /**
     * From CIM_EnabledLogicalElement (which is the superclass of CIM_LogicalDevice).
     */
    public UnsignedInteger16 getEnabledDefault();

    /**
     * Expects a point in time, not an interval.
     */
    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;
    
    /**
     * From CIM_EnabledLogicalElement (which is the superclass of CIM_LogicalDevice).
     */
    public CIMDateTime getTimeOfLastStateChange();

    /**
     * May legitimately stay unset.
     */
    public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
    
    /**
     * From CIM_ManagedSystemElement.
     */
    public CIMDateTime getInstallDate();

    /**
     * A label, not a key property of this class.
     */
    public void setName(String name) throws IllegalArgumentException;
    
    /**
     * From CIM_ManagedSystemElement.
     */
    public String getName();

    /**
     * Index-paired with StatusDescriptions.
     */
    public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;
    
    /**
     * From CIM_ManagedSystemElement.
     */
    public UnsignedInteger16[] getOperationalStatus();

    /**
     * Entry i describes OperationalStatus entry i.
     */
    public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;
    
    /**
     * From CIM_ManagedSystemElement.
     */
    public String[] getStatusDescriptions();

    /**
     * A free-form string, separate from the OperationalStatus codes.
     */
    public void setStatus(String status) throws IllegalArgumentException;
    
    /**
     * From CIM_ManagedSystemElement.
     */
    public String getStatus();

    /**
     * A 16-bit unsigned code defined by the CIM schema value map.
     */
    public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;
    
    /**
     * From CIM_ManagedSystemElement.
     */
    public UnsignedInteger16 getHealthState();

    /**
     * Only the first colon splits OrgID from LocalID. For example, "Org:modem:1" has OrgID "Org"
     * and LocalID "modem:1".
     */
    public void setInstanceID(String instanceID) throws IllegalArgumentException;
    
    /**
     * From CIM_ManagedElement.
     */
    public String getInstanceID();

    /**
     * Meant to be a one-line string.
     */
    public void setCaption(String caption) throws IllegalArgumentException;
    
    /**
     * From CIM_ManagedElement (which is a superclass of CIM_ManagedSystemElement,
     * which is a superclass of CIM_LogicalElement, which is a superclass of CIM_EnabledLogicalElement,
     * which is a superclass of CIM_LogicalDevice).
     */
    public String getCaption();

    /**
     * Free-form text with no effect on identity.
     */
    public void setDescription(String description) throws IllegalArgumentException;
    
    /**
     * From CIM_ManagedElement.
     */
    public String getDescription();

    /**
     * Not required to be unique. Use the key properties to locate the modem.
     */
    public void setElementName(String elementName) throws IllegalArgumentException;
    
    /**
     * From CIM_ManagedElement.
     */
    public String getElementName();

    /**
     * From CIM_LogicalDevice.
     * 
     * @param powerState the requested power state
     * @param time when the power state should be set
     * @return the return code
     */
    public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;

    /**
     * From CIM_LogicalDevice.
     * 
     * @return the return code
     */
    public UnsignedInteger32 reset() throws WBEMException;

    /**
     * From CIM_LogicalDevice.
     * 
     * @param enabled TRUE to enable the device, FALSE to disable it
     * @return the return code
     */
    public UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;

    /**
     * From CIM_LogicalDevice.
     * 
     * @param online TRUE to put the device online, FALSE to take it offline
     * @return the return code
     */
    public UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;

    /**
     * From CIM_LogicalDevice.
     * 
     * @param quiesce TRUE to quiesce the device, FALSE to resume it
     * @return the return code
     */
    public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;

    /**
     * From CIM_LogicalDevice.
     * 
     * @return the return code
     */
    public UnsignedInteger32 saveProperties() throws WBEMException;

    /**
     * From CIM_LogicalDevice.
     * 
     * @return the return code
     */
    public UnsignedInteger32 restoreProperties() throws WBEMException;

    /**
     * From CIM_EnabledLogicalElement (which is the superclass of CIM_LogicalDevice).
     * 
     * @param requestedState the requested state
     * @param job the job started for the state change, if any
     * @param timeoutPeriod the time allowed for the state change
     * @return the return code
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
