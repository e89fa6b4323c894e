/*
 * Declares the client contract for a USB port over CIM/WBEM. It shares the properties from
 * SystemCreationClassName through ElementName with the device and hub interfaces. It has no USB
 * version, class, subclass, protocol or configuration codes and no getDescriptor, so
 * UnsignedInteger8 is not imported. Instead it adds speed, power, suspend, overcurrent,
 * usage-restriction and port-type properties. Its eight invocation methods each return
 * UnsignedInteger32 and declare WBEMException.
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
 * Represents a USB port.
 */
public interface CIM_USBPort extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

    /**
     * Speed, MaxSpeed and RequestedSpeed are all UnsignedInteger64. A value such as 5000000000
     * fits them but exceeds an int's maximum of 2147483647.
     */
    public void setSpeed(UnsignedInteger64 value)
    throws IllegalArgumentException;
    
    public UnsignedInteger64 getSpeed();

    public void setStatusInfo(UnsignedInteger16 value)
    throws IllegalArgumentException;
    
    public UnsignedInteger16 getStatusInfo();

    public void setAvailability(UnsignedInteger16 value)
    throws IllegalArgumentException;
    
    public UnsignedInteger16 getAvailability();

    /**
     * Power is a single UnsignedInteger16 code, separate from the Boolean PowerManagementSupported
     * and the array PowerManagementCapabilities further down.
     */
    public void setPower(UnsignedInteger16 value)
    throws IllegalArgumentException;
    
    public UnsignedInteger16 getPower();

    /**
     * Suspended and Overcurrent are Boolean wrappers, so their getters may return null, and
     * unboxing null into boolean throws NullPointerException.
     */
    public void setSuspended(Boolean value)
    throws IllegalArgumentException;
    
    public Boolean getSuspended();

    public void setOvercurrent(Boolean value)
    throws IllegalArgumentException;
    
    public Boolean getOvercurrent();

    public void setMaxSpeed(UnsignedInteger64 value)
    throws IllegalArgumentException;
    
    public UnsignedInteger64 getMaxSpeed();

    public void setRequestedSpeed(UnsignedInteger64 value)
    throws IllegalArgumentException;
    
    public UnsignedInteger64 getRequestedSpeed();

    public void setUsageRestriction(UnsignedInteger16 value)
    throws IllegalArgumentException;
    
    public UnsignedInteger16 getUsageRestriction();

    /**
     * PortType is numeric while OtherPortType is a String. Each is written through its own setter,
     * and the signatures do not tie one to the other.
     */
    public void setPortType(UnsignedInteger16 value)
    throws IllegalArgumentException;
    
    public UnsignedInteger16 getPortType();

    public void setOtherPortType(String value)
    throws IllegalArgumentException;
    
    public String getOtherPortType();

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

    /**
     * The capabilities array holds UnsignedInteger16 elements, each in the range 0 to 65535.
     */
    public void setPowerManagementCapabilities(UnsignedInteger16[] value)
    throws IllegalArgumentException;
    
    public UnsignedInteger16[] getPowerManagementCapabilities();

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
     * Hour counts use UnsignedInteger64, whose range up to 2^64 minus 1 exceeds a long's.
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
     * Either CIMDateTime form, absolute or interval, satisfies this parameter type.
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
     * This is the first invocation method. This interface has no getDescriptor, so the port offers
     * no descriptor read through this contract.
     */
    public UnsignedInteger32 setPowerState(
            UnsignedInteger16 powerState,
            CIMDateTime time)
    throws WBEMException;

    /**
     * reset and the save/restore pair below take no arguments and report through the
     * UnsignedInteger32 result or a WBEMException.
     */
    public UnsignedInteger32 reset()
    throws WBEMException;

    /**
     * These three invocations take a Boolean argument as the wrapper type, so null compiles as an
     * argument.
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

    public UnsignedInteger32 saveProperties()
    throws WBEMException;

    public UnsignedInteger32 restoreProperties()
    throws WBEMException;

    /**
     * Unlike setRequestedState, which declares IllegalArgumentException, this method declares the
     * checked WBEMException, so callers must catch or propagate it.
     */
    public UnsignedInteger32 requestStateChange(
            UnsignedInteger16 requestedState,
            CIMObjectPath job,
            CIMDateTime timeoutPeriod)
    throws WBEMException;

}
