/*
 * Presents a CIM logical device to client code. Identity strings, power management, availability,
 * error reporting, power-on hour counters, enablement and health status are read and written as
 * typed properties, and a set of device operations runs on the server. The operations
 * setPowerState, reset, enableDevice, onlineDevice, quiesceDevice, saveProperties,
 * restoreProperties and requestStateChange each return an UnsignedInteger32 result and throw
 * WBEMException when the call fails. The property setters throw IllegalArgumentException instead.
 * Despite its name, setPowerState is one of the operations: it takes two arguments and invokes a
 * server method rather than storing a value.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_LogicalDevice extends CIMBaseInterface {
    public String getClassVersion();
    
    public String[] getKeyPropertyNames();
    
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
    
    public void setPowerManagementSupported(Boolean PowerManagementSupported)
      throws IllegalArgumentException;
    
    public Boolean getPowerManagementSupported();
    
    /**
     * PowerManagementCapabilities is an array of UnsignedInteger16 codes kept apart from the
     * PowerManagementSupported Boolean; this interface does not link the two.
     */
    public void setPowerManagementCapabilities(UnsignedInteger16[] PowerManagementCapabilities)
      throws IllegalArgumentException;
    
    public UnsignedInteger16[] getPowerManagementCapabilities();
    
    /**
     * Availability is a single UnsignedInteger16 code, while AdditionalAvailability further down
     * holds an array of such codes.
     */
    public void setAvailability(UnsignedInteger16 Availability)
      throws IllegalArgumentException;
    
    public UnsignedInteger16 getAvailability();
    
    public void setStatusInfo(UnsignedInteger16 StatusInfo)
      throws IllegalArgumentException;
    
    public UnsignedInteger16 getStatusInfo();
    
    /**
     * LastErrorCode uses UnsignedInteger32, range 0 to 4294967295, while the error text and
     * whether it was cleared live in ErrorDescription and ErrorCleared.
     */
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
     * OtherIdentifyingInfo and IdentifyingDescriptions are separate String arrays, each replaced
     * as a whole by its own setter.
     */
    public void setOtherIdentifyingInfo(String[] OtherIdentifyingInfo)
      throws IllegalArgumentException;
    
    public String[] getOtherIdentifyingInfo();
    
    /**
     * PowerOnHours and TotalPowerOnHours are UnsignedInteger64 counters, so values above
     * Long.MAX_VALUE stay intact.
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
    
    /**
     * MaxQuiesceTime is an UnsignedInteger64 amount, and the interface states no unit for it.
     */
    public void setMaxQuiesceTime(UnsignedInteger64 MaxQuiesceTime)
      throws IllegalArgumentException;
    
    public UnsignedInteger64 getMaxQuiesceTime();
    
    public void setEnabledState(UnsignedInteger16 EnabledState)
      throws IllegalArgumentException;
    
    public UnsignedInteger16 getEnabledState();
    
    public void setOtherEnabledState(String OtherEnabledState)
      throws IllegalArgumentException;
    
    public String getOtherEnabledState();
    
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
    
    public void setName(String Name) throws IllegalArgumentException;
    
    public String getName();
    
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
     * Sends a power state code and a CIMDateTime to the server; the returned UnsignedInteger32 is
     * the result code of that server method, not a stored property.
     */
    public UnsignedInteger32 setPowerState(UnsignedInteger16 PowerState, CIMDateTime Time)
      throws WBEMException;
    
    /**
     * Asks the server to reset the device; no arguments are passed, and the outcome comes back as
     * an UnsignedInteger32.
     */
    public UnsignedInteger32 reset()
      throws WBEMException;
    
    /**
     * enableDevice, onlineDevice and quiesceDevice each pass a single boxed Boolean to the server
     * and return the server's UnsignedInteger32 result; because the parameter is boxed, null can
     * be passed as well as true or false.
     */
    public UnsignedInteger32 enableDevice(Boolean Enabled)
      throws WBEMException;
    
    public UnsignedInteger32 onlineDevice(Boolean Online)
      throws WBEMException;
    
    public UnsignedInteger32 quiesceDevice(Boolean Quiesce)
      throws WBEMException;
    
    /**
     * saveProperties and restoreProperties take no arguments, so the client sends only the
     * request, and the result code comes back as an UnsignedInteger32.
     */
    public UnsignedInteger32 saveProperties()
      throws WBEMException;
    
    public UnsignedInteger32 restoreProperties()
      throws WBEMException;

    /**
     * State change request of the same shape as on CIM_Log and CIM_LocalFileSystem: a requested
     * state code, a job path and a CIMDateTime timeout.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
