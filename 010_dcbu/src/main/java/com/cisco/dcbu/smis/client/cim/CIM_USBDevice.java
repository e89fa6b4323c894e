/*
 * Declares the client contract for a USB device reached over CIM/WBEM. It has get/set pairs for
 * the device's properties, followed by nine invocation methods that each return an
 * UnsignedInteger32 and declare WBEMException. Property setters declare only
 * IllegalArgumentException, so the checked WBEMException is what separates the invocations from
 * the setters. The signatures impose no call order. Integer properties use the javax.cim unsigned
 * wrappers because Java's primitive integer types are signed.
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
 * Represents a logical USB device.
 */
public interface CIM_USBDevice extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

    /**
     * IllegalArgumentException is unchecked, so this throws clause records that a value may be
     * rejected but does not force callers to catch it; the same holds for every setter here.
     * UnsignedInteger16 covers 0 to 65535, beyond a short's maximum of 32767.
     */
    public void setUSBVersion(UnsignedInteger16 value)
    throws IllegalArgumentException;
    
    public UnsignedInteger16 getUSBVersion();

    /**
     * UnsignedInteger8 covers 0 to 255. A class code of 255 kept in a signed Java byte would read
     * back as -1, while this wrapper keeps it as 255. The subclass, protocol and configuration
     * fields below use the same type.
     */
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

    /**
     * The Boolean wrapper lets the getter return null, and unboxing a null result into a primitive
     * boolean throws NullPointerException, so check before unboxing.
     */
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
     * UnsignedInteger32 reaches 4294967295, above Integer.MAX_VALUE of 2147483647, so the value
     * does not always fit an int.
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

    /**
     * UnsignedInteger64 reaches 2^64 minus 1, beyond Long.MAX_VALUE of 2^63 minus 1, so the
     * largest hour counts cannot be held in a long.
     */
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

    /**
     * CIMDateTime is the javax.cim base of both the absolute and the interval date-time forms, so
     * this parameter type accepts either.
     */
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
     * Java passes the descriptor array by reference, so any data returned through that parameter
     * can only appear in the elements of the array the caller supplies. The callee cannot hand
     * back a new array there.
     */
    public UnsignedInteger32 getDescriptor(
            UnsignedInteger8 descriptorType,
            UnsignedInteger16 index,
            UnsignedInteger16 languageId,
            UnsignedInteger16 maxLength,
            UnsignedInteger8[] descriptor)
    throws WBEMException;

    /**
     * Despite its set prefix this is an invocation, not a property setter. It takes two
     * parameters, returns an UnsignedInteger32, declares WBEMException and has no matching
     * getPowerState.
     */
    public UnsignedInteger32 setPowerState(
            UnsignedInteger16 powerState,
            CIMDateTime time)
    throws WBEMException;

    public UnsignedInteger32 reset()
    throws WBEMException;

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
     * Takes no arguments, like restoreProperties below. Both report only through the returned
     * UnsignedInteger32 or a WBEMException.
     */
    public UnsignedInteger32 saveProperties()
    throws WBEMException;

    public UnsignedInteger32 restoreProperties()
    throws WBEMException;

    /**
     * Separate from setRequestedState: this method declares WBEMException and returns a result,
     * while the property setter declares only IllegalArgumentException. timeoutPeriod is a
     * CIMDateTime, so it may be given in either date-time form.
     */
    public UnsignedInteger32 requestStateChange(
            UnsignedInteger16 requestedState,
            CIMObjectPath job,
            CIMDateTime timeoutPeriod)
    throws WBEMException;

}
