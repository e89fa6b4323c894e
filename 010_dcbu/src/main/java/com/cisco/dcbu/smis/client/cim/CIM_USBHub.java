/*
 * Declares the client contract for a USB hub over CIM/WBEM. It repeats every property pair and
 * invocation method of CIM_USBDevice and adds GangSwitched and NumberOfPorts. Because it extends
 * only CIMBaseInterface, not CIM_USBDevice, a hub object cannot be passed where a CIM_USBDevice is
 * expected; code that handles both can branch on the two types or work through CIMBaseInterface.
 * Its nine invocation methods each return UnsignedInteger32 and declare WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

/**
 * Represents the logical hub
 */
public interface CIM_USBHub extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

    /**
     * GangSwitched is a Boolean wrapper, so the getter may return null; unbox only after a null
     * check.
     */
    public void setGangSwitched(Boolean value)
    throws IllegalArgumentException;
    
    public Boolean getGangSwitched();

    /**
     * UnsignedInteger8 limits the port count to 0 through 255; a count of 256 cannot be
     * represented.
     */
    public void setNumberOfPorts(UnsignedInteger8 value)
    throws IllegalArgumentException;
    
    public UnsignedInteger8 getNumberOfPorts();

    public void setUSBVersion(UnsignedInteger16 value)
    throws IllegalArgumentException;
    
    public UnsignedInteger16 getUSBVersion();

    public void setClassCode(UnsignedInteger8 value)
    throws IllegalArgumentException;
    
    public UnsignedInteger8 getClassCode();

    public void setSubclassCode(UnsignedInteger8 value)
    throws IllegalArgumentException;
    
    public UnsignedInteger8 getSubclassCode();

    public void setProtocolCode(UnsignedInteger8 value)
    throws IllegalArgumentException;
    
    public UnsignedInteger8 getProtocolCode();

    public void setNumberOfConfigs(UnsignedInteger8 value)
    throws IllegalArgumentException;
    
    public UnsignedInteger8 getNumberOfConfigs();

    public void setCurrentConfigValue(UnsignedInteger8 value)
    throws IllegalArgumentException;
    
    public UnsignedInteger8 getCurrentConfigValue();

    /**
     * Among the UnsignedInteger8 members, only this pair takes an array; the other
     * UnsignedInteger8 setters take a single value.
     */
    public void setCurrentAlternateSettings(UnsignedInteger8[] value)
    throws IllegalArgumentException;
    
    public UnsignedInteger8[] getCurrentAlternateSettings();

    public void setSystemCreationClassName(String value)
    throws IllegalArgumentException;
    
    public String getSystemCreationClassName();

    public void setSystemName(String value)
    throws IllegalArgumentException;
    
    public String getSystemName();

    public void setCreationClassName(String value)
    throws IllegalArgumentException;
    
    public String getCreationClassName();

    public void setDeviceID(String value)
    throws IllegalArgumentException;
    
    public String getDeviceID();

    public void setPowerManagementSupported(Boolean value)
    throws IllegalArgumentException;
    
    public Boolean getPowerManagementSupported();

    public void setPowerManagementCapabilities(UnsignedInteger16[] value)
    throws IllegalArgumentException;
    
    public UnsignedInteger16[] getPowerManagementCapabilities();

    public void setAvailability(UnsignedInteger16 value)
    throws IllegalArgumentException;
    
    public UnsignedInteger16 getAvailability();

    public void setStatusInfo(UnsignedInteger16 value)
    throws IllegalArgumentException;
    
    public UnsignedInteger16 getStatusInfo();

    /**
     * The error code is an UnsignedInteger32, which runs to 4294967295; converting it with
     * intValue is lossless only up to 2147483647.
     */
    public void setLastErrorCode(UnsignedInteger32 value)
    throws IllegalArgumentException;
    
    public UnsignedInteger32 getLastErrorCode();

    public void setErrorDescription(String value)
    throws IllegalArgumentException;
    
    public String getErrorDescription();

    public void setErrorCleared(Boolean value)
    throws IllegalArgumentException;
    
    public Boolean getErrorCleared();

    public void setOtherIdentifyingInfo(String[] values)
    throws IllegalArgumentException;
    
    public String[] getOtherIdentifyingInfo();

    public void setPowerOnHours(UnsignedInteger64 value)
    throws IllegalArgumentException;
    
    public UnsignedInteger64 getPowerOnHours();

    public void setTotalPowerOnHours(UnsignedInteger64 value)
    throws IllegalArgumentException;
    
    public UnsignedInteger64 getTotalPowerOnHours();

    public void setIdentifyingDescriptions(String[] values)
    throws IllegalArgumentException;
    
    public String[] getIdentifyingDescriptions();

    public void setAdditionalAvailability(UnsignedInteger16[] values)
    throws IllegalArgumentException;
    
    public UnsignedInteger16[] getAdditionalAvailability();

    /**
     * MaxQuiesceTime is an UnsignedInteger64 number, unlike the CIMDateTime used for
     * TimeOfLastStateChange and InstallDate, so it carries no date-time form.
     */
    public void setMaxQuiesceTime(UnsignedInteger64 value)
    throws IllegalArgumentException;
    
    public UnsignedInteger64 getMaxQuiesceTime();

    public void setEnabledState(UnsignedInteger16 value)
    throws IllegalArgumentException;
    
    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String value)
    throws IllegalArgumentException;
    
    public String getOtherEnabledState();

    public void setRequestedState(UnsignedInteger16 value)
    throws IllegalArgumentException;
    
    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 value)
    throws IllegalArgumentException;
    
    public UnsignedInteger16 getEnabledDefault();

    public void setTimeOfLastStateChange(CIMDateTime value)
    throws IllegalArgumentException;
    
    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime value)
    throws IllegalArgumentException;
    
    public CIMDateTime getInstallDate();

    public void setName(String value)
    throws IllegalArgumentException;
    
    public String getName();

    public void setOperationalStatus(UnsignedInteger16[] values)
    throws IllegalArgumentException;
    
    public UnsignedInteger16[] getOperationalStatus();

    public void setStatusDescriptions(String[] values)
    throws IllegalArgumentException;
    
    public String[] getStatusDescriptions();

    public void setStatus(String value)
    throws IllegalArgumentException;
    
    public String getStatus();

    public void setHealthState(UnsignedInteger16 value)
    throws IllegalArgumentException;
    
    public UnsignedInteger16 getHealthState();

    public void setInstanceID(String value)
    throws IllegalArgumentException;
    
    public String getInstanceID();

    public void setCaption(String value)
    throws IllegalArgumentException;
    
    public String getCaption();

    public void setDescription(String value)
    throws IllegalArgumentException;
    
    public String getDescription();

    public void setElementName(String value)
    throws IllegalArgumentException;
    
    public String getElementName();

    /**
     * The implementation can fill the elements of the caller's descriptor array but cannot replace
     * the array itself. Passing null leaves no place for data to come back through that parameter.
     */
    public UnsignedInteger32 getDescriptor(
            UnsignedInteger8 descriptorType,
            UnsignedInteger16 index,
            UnsignedInteger16 languageId,
            UnsignedInteger16 maxLength,
            UnsignedInteger8[] descriptor)
    throws WBEMException;

    /**
     * This is an invocation, not a property accessor. No getPowerState exists, and it declares
     * WBEMException rather than IllegalArgumentException.
     */
    public UnsignedInteger32 setPowerState(
            UnsignedInteger16 powerState,
            CIMDateTime time)
    throws WBEMException;

    /**
     * Takes no arguments and returns UnsignedInteger32 rather than void, so the outcome must be
     * read from the returned number.
     */
    public UnsignedInteger32 reset()
    throws WBEMException;

    /**
     * enableDevice, onlineDevice and quiesceDevice each take a Boolean wrapper, so null is a legal
     * Java argument. Each returns an UnsignedInteger32 result.
     */
    public UnsignedInteger32 enableDevice(
            Boolean enabled)
    throws WBEMException;

    public UnsignedInteger32 onlineDevice(
            Boolean online)
    throws WBEMException;

    public UnsignedInteger32 quiesceDevice(
            Boolean quiesce)
    throws WBEMException;

    /**
     * saveProperties and restoreProperties take no arguments, so the caller cannot choose which
     * properties are involved.
     */
    public UnsignedInteger32 saveProperties()
    throws WBEMException;

    public UnsignedInteger32 restoreProperties()
    throws WBEMException;

    /**
     * This is the only method in this interface with a CIMObjectPath parameter, and its
     * timeoutPeriod accepts either CIMDateTime form.
     */
    public UnsignedInteger32 requestStateChange(
            UnsignedInteger16 requestedState,
            CIMObjectPath job,
            CIMDateTime timeoutPeriod)
    throws WBEMException;

}
