/*
 * Declares the client-side contract for a CIM_Scanner device object. It has getter and setter
 * pairs for identity, power, availability, error, timing and state properties, plus read-only
 * class version and key names. The seven device operations and requestStateChange each return an
 * UnsignedInteger32 and declare the checked WBEMException. Its members match CIM_SSAController
 * except for the four controller-only properties, so code written against one can be adapted to
 * the other member for member.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_Scanner extends CIMBaseInterface {
    public String getClassVersion();
    /**
     * Key property names come from the implementation as a String array. DeviceID and the class
     * and system name setters are not marked as keys in the signature.
     */
    public String[] getKeyPropertyNames();
    public void setSystemCreationClassName(String v) throws IllegalArgumentException;
    public String getSystemCreationClassName();
    public void setSystemName(String v) throws IllegalArgumentException;
    public String getSystemName();
    public void setCreationClassName(String v) throws IllegalArgumentException;
    public String getCreationClassName();
    public void setDeviceID(String v) throws IllegalArgumentException;
    public String getDeviceID();
    /**
     * The Boolean properties are boxed, so null is a possible argument and return value as well as
     * true and false.
     */
    public void setPowerManagementSupported(Boolean v) throws IllegalArgumentException;
    public Boolean getPowerManagementSupported();
    /**
     * The power management capabilities are an array of 16-bit values, replaced as a whole through
     * one setter.
     */
    public void setPowerManagementCapabilities(UnsignedInteger16[] v) throws IllegalArgumentException;
    public UnsignedInteger16[] getPowerManagementCapabilities();
    public void setAvailability(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getAvailability();
    public void setStatusInfo(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getStatusInfo();
    /**
     * The 32-bit last error code can reach 4294967295, beyond int, and is set separately from the
     * ErrorDescription String.
     */
    public void setLastErrorCode(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getLastErrorCode();
    public void setErrorDescription(String v) throws IllegalArgumentException;
    public String getErrorDescription();
    public void setErrorCleared(Boolean v) throws IllegalArgumentException;
    public Boolean getErrorCleared();
    public void setOtherIdentifyingInfo(String[] v) throws IllegalArgumentException;
    public String[] getOtherIdentifyingInfo();
    /**
     * PowerOnHours, TotalPowerOnHours and MaxQuiesceTime use UnsignedInteger64, because their
     * range up to 18446744073709551615 exceeds long's 9223372036854775807.
     */
    public void setPowerOnHours(UnsignedInteger64 v) throws IllegalArgumentException;
    public UnsignedInteger64 getPowerOnHours();
    public void setTotalPowerOnHours(UnsignedInteger64 v) throws IllegalArgumentException;
    public UnsignedInteger64 getTotalPowerOnHours();
    public void setIdentifyingDescriptions(String[] v) throws IllegalArgumentException;
    public String[] getIdentifyingDescriptions();
    /**
     * The additional availability array and the single Availability value have separate setters,
     * and the signatures do not link them.
     */
    public void setAdditionalAvailability(UnsignedInteger16[] v) throws IllegalArgumentException;
    public UnsignedInteger16[] getAdditionalAvailability();
    public void setMaxQuiesceTime(UnsignedInteger64 v) throws IllegalArgumentException;
    public UnsignedInteger64 getMaxQuiesceTime();
    public void setEnabledState(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledState();
    public void setOtherEnabledState(String v) throws IllegalArgumentException;
    public String getOtherEnabledState();
    public void setRequestedState(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getRequestedState();
    public void setEnabledDefault(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledDefault();
    public void setTimeOfLastStateChange(CIMDateTime v) throws IllegalArgumentException;
    public CIMDateTime getTimeOfLastStateChange();
    public void setInstallDate(CIMDateTime v) throws IllegalArgumentException;
    public CIMDateTime getInstallDate();
    public void setName(String v) throws IllegalArgumentException;
    public String getName();
    public void setOperationalStatus(UnsignedInteger16[] v) throws IllegalArgumentException;
    public UnsignedInteger16[] getOperationalStatus();
    public void setStatusDescriptions(String[] v) throws IllegalArgumentException;
    public String[] getStatusDescriptions();
    public void setStatus(String v) throws IllegalArgumentException;
    public String getStatus();
    public void setHealthState(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getHealthState();
    public void setInstanceID(String v) throws IllegalArgumentException;
    public String getInstanceID();
    public void setCaption(String v) throws IllegalArgumentException;
    public String getCaption();
    public void setDescription(String v) throws IllegalArgumentException;
    public String getDescription();
    public void setElementName(String v) throws IllegalArgumentException;
    public String getElementName();
    
    /**
     * The power state is 16-bit and the time is a CIMDateTime, which can be absolute or an
     * interval. The call returns an unsigned 32-bit result.
     */
    public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;
    public UnsignedInteger32 reset() throws WBEMException;
    /**
     * Each of these three operations takes one Boolean flag that selects the direction of the
     * change. The result comes back as an UnsignedInteger32.
     */
    public UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;
    public UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;
    public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;
    /**
     * Both property operations take no arguments and report only through their return value or a
     * WBEMException.
     */
    public UnsignedInteger32 saveProperties() throws WBEMException;
    public UnsignedInteger32 restoreProperties() throws WBEMException;
    /**
     * Takes the requested 16-bit state, a job path and a timeout in one call, with the same
     * signature used on the other interfaces here.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
