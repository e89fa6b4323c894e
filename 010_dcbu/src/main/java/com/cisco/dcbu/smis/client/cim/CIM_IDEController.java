/*
 * Declares accessors and operations for a controller element: identity properties such as
 * SystemName and DeviceID, controller facts such as ProtocolSupported and MaxNumberControlled,
 * health and power counters, and enabled-state fields. Every property has a setter declared with
 * IllegalArgumentException and a matching getter. The eight operations at the end return
 * UnsignedInteger32 codes and are declared with WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_IDEController extends CIMBaseInterface
{
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * TimeOfLastReset is a CIMDateTime, which in javax.cim may be an absolute time or an interval,
     * so readers must check the subtype.
     */
    public void setTimeOfLastReset(CIMDateTime TimeOfLastReset)
        throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastReset();

    /**
     * ProtocolSupported is one UnsignedInteger16 code from 0 to 65535, and ProtocolDescription
     * below is a separate free-text String. Nothing here ties the two together.
     */
    public void setProtocolSupported(UnsignedInteger16 ProtocolSupported)
        throws IllegalArgumentException;

    public UnsignedInteger16 getProtocolSupported();

    /**
     * MaxNumberControlled and LastErrorCode use UnsignedInteger32, which reaches 4294967295, one
     * more than twice Integer.MAX_VALUE, so a plain int cannot hold every value.
     */
    public void setMaxNumberControlled(UnsignedInteger32 MaxNumberControlled)
        throws IllegalArgumentException;

    public UnsignedInteger32 getMaxNumberControlled();

    public void setProtocolDescription(String ProtocolDescription)
        throws IllegalArgumentException;

    public String getProtocolDescription();

    public void setSystemCreationClassName(String SystemCreationClassName)
        throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String SystemName)
        throws IllegalArgumentException;

    public String getSystemName();

    public void setCreationClassName(String CreationClassName)
        throws IllegalArgumentException;

    public String getCreationClassName();

    public void setDeviceID(String DeviceID)
        throws IllegalArgumentException;

    public String getDeviceID();

    /**
     * PowerManagementSupported is a boxed Boolean and PowerManagementCapabilities is an array.
     * Either can hold null, and the interface imposes no agreement between them.
     */
    public void setPowerManagementSupported(Boolean PowerManagementSupported)
        throws IllegalArgumentException;

    public Boolean getPowerManagementSupported();

    public void setPowerManagementCapabilities(UnsignedInteger16[] PowerManagementCapabilities)
        throws IllegalArgumentException;

    public UnsignedInteger16[] getPowerManagementCapabilities();

    public void setAvailability(UnsignedInteger16 Availability)
        throws IllegalArgumentException;

    public UnsignedInteger16 getAvailability();

    public void setStatusInfo(UnsignedInteger16 StatusInfo)
        throws IllegalArgumentException;

    public UnsignedInteger16 getStatusInfo();

    public void setLastErrorCode(UnsignedInteger32 LastErrorCode)
        throws IllegalArgumentException;

    public UnsignedInteger32 getLastErrorCode();

    public void setErrorDescription(String ErrorDescription)
        throws IllegalArgumentException;

    public String getErrorDescription();

    public void setErrorCleared(Boolean ErrorCleared)
        throws IllegalArgumentException;

    public Boolean getErrorCleared();

    /**
     * OtherIdentifyingInfo and IdentifyingDescriptions further down are set by separate calls, so
     * nothing in this contract keeps the two arrays in step.
     */
    public void setOtherIdentifyingInfo(String[] OtherIdentifyingInfo)
        throws IllegalArgumentException;

    public String[] getOtherIdentifyingInfo();

    /**
     * PowerOnHours and TotalPowerOnHours use UnsignedInteger64, which reaches
     * 18446744073709551615, beyond Long.MAX_VALUE of 9223372036854775807, so the value cannot
     * always fit in a long.
     */
    public void setPowerOnHours(UnsignedInteger64 PowerOnHours)
        throws IllegalArgumentException;

    public UnsignedInteger64 getPowerOnHours();

    public void setTotalPowerOnHours(UnsignedInteger64 TotalPowerOnHours)
        throws IllegalArgumentException;

    public UnsignedInteger64 getTotalPowerOnHours();

    public void setIdentifyingDescriptions(String[] IdentifyingDescriptions)
        throws IllegalArgumentException;

    public String[] getIdentifyingDescriptions();

    public void setAdditionalAvailability(UnsignedInteger16[] AdditionalAvailability)
        throws IllegalArgumentException;

    public UnsignedInteger16[] getAdditionalAvailability();

    public void setMaxQuiesceTime(UnsignedInteger64 MaxQuiesceTime)
        throws IllegalArgumentException;

    public UnsignedInteger64 getMaxQuiesceTime();

    public void setEnabledState(UnsignedInteger16 EnabledState)
        throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String OtherEnabledState)
        throws IllegalArgumentException;

    public String getOtherEnabledState();

    /**
     * RequestedState is only a property here; requestStateChange at the end passes a value of the
     * same type as an argument and reports its outcome through a return code.
     */
    public void setRequestedState(UnsignedInteger16 RequestedState)
        throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 EnabledDefault)
        throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    public void setTimeOfLastStateChange(CIMDateTime TimeOfLastStateChange)
        throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime InstallDate)
        throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    public void setName(String Name)
        throws IllegalArgumentException;

    public String getName();

    /**
     * Each array setter replaces the whole array, so changing one OperationalStatus entry means
     * passing a complete new array.
     */
    public void setOperationalStatus(UnsignedInteger16[] OperationalStatus)
        throws IllegalArgumentException;

    public UnsignedInteger16[] getOperationalStatus();

    public void setStatusDescriptions(String[] StatusDescriptions)
        throws IllegalArgumentException;

    public String[] getStatusDescriptions();

    public void setStatus(String Status)
        throws IllegalArgumentException;

    public String getStatus();

    public void setHealthState(UnsignedInteger16 HealthState)
        throws IllegalArgumentException;

    public UnsignedInteger16 getHealthState();

    public void setInstanceID(String InstanceID)
        throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String Caption)
        throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String Description)
        throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String ElementName)
        throws IllegalArgumentException;

    public String getElementName();

    /**
     * setPowerState is an operation, not a property setter: it takes a PowerState code and a
     * CIMDateTime Time, and returns an unsigned 32-bit result.
     */
    public UnsignedInteger32 setPowerState(UnsignedInteger16 PowerState, CIMDateTime Time)
        throws WBEMException;

    public UnsignedInteger32 reset(   )
        throws WBEMException;

    /**
     * enableDevice, onlineDevice and quiesceDevice each take one boxed Boolean, so the type allows
     * null as well as true and false.
     */
    public UnsignedInteger32 enableDevice(Boolean Enabled)
        throws WBEMException;

    public UnsignedInteger32 onlineDevice(Boolean Online)
        throws WBEMException;

    public UnsignedInteger32 quiesceDevice(Boolean Quiesce)
        throws WBEMException;

    /**
     * saveProperties and restoreProperties take no arguments and return only a status code, so
     * callers get no other result from them.
     */
    public UnsignedInteger32 saveProperties(   )
        throws WBEMException;

    public UnsignedInteger32 restoreProperties(   )
        throws WBEMException;

    /**
     * Job is a CIMObjectPath and TimeoutPeriod is a CIMDateTime; as with the other operations,
     * failure is declared through the checked WBEMException.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod)
        throws WBEMException;

}
