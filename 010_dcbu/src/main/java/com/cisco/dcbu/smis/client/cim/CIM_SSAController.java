/*
 * Declares the client-side contract for a CIM_SSAController device object. It declares getter and
 * setter pairs for identity, power, availability, error, timing and state properties, and
 * read-only class version and key names. Eight operations cover power state, reset, enable,
 * online, quiesce, saving and restoring properties, and state change. Each returns an
 * UnsignedInteger32 and declares the checked WBEMException. Its properties and operations match
 * CIM_Scanner, plus four controller-specific properties at the top.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_SSAController extends CIMBaseInterface {
    public String getClassVersion();
    /**
     * Returns the key property names as supplied by the implementation. The setters below do not
     * mark which of them are keys.
     */
    public String[] getKeyPropertyNames();
    /**
     * These four properties, up to ProtocolDescription, are the ones CIM_Scanner lacks. The rest
     * of the interface matches it member for member.
     */
    public void setTimeOfLastReset(CIMDateTime v) throws IllegalArgumentException;
    public CIMDateTime getTimeOfLastReset();
    public void setProtocolSupported(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getProtocolSupported();
    /**
     * MaxNumberControlled is 32-bit unsigned, so it can hold up to 4294967295. That is more than
     * an int can, which is why the javax.cim wrapper is used.
     */
    public void setMaxNumberControlled(UnsignedInteger32 v) throws IllegalArgumentException;
    public UnsignedInteger32 getMaxNumberControlled();
    public void setProtocolDescription(String v) throws IllegalArgumentException;
    public String getProtocolDescription();
    public void setSystemCreationClassName(String v) throws IllegalArgumentException;
    public String getSystemCreationClassName();
    public void setSystemName(String v) throws IllegalArgumentException;
    public String getSystemName();
    public void setCreationClassName(String v) throws IllegalArgumentException;
    public String getCreationClassName();
    public void setDeviceID(String v) throws IllegalArgumentException;
    public String getDeviceID();
    /**
     * Boxed Boolean, so the signature allows null besides true and false. The same holds for
     * ErrorCleared and for the Boolean parameters of the device operations.
     */
    public void setPowerManagementSupported(Boolean v) throws IllegalArgumentException;
    public Boolean getPowerManagementSupported();
    public void setPowerManagementCapabilities(UnsignedInteger16[] v) throws IllegalArgumentException;
    public UnsignedInteger16[] getPowerManagementCapabilities();
    public void setAvailability(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getAvailability();
    public void setStatusInfo(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getStatusInfo();
    /**
     * The last error code is an unsigned 32-bit value and the error description is a separate
     * String. Updating both takes two setter calls.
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
     * Power-on hours use UnsignedInteger64, whose range up to 18446744073709551615 exceeds Java's
     * signed long maximum of 9223372036854775807.
     */
    public void setPowerOnHours(UnsignedInteger64 v) throws IllegalArgumentException;
    public UnsignedInteger64 getPowerOnHours();
    public void setTotalPowerOnHours(UnsignedInteger64 v) throws IllegalArgumentException;
    public UnsignedInteger64 getTotalPowerOnHours();
    public void setIdentifyingDescriptions(String[] v) throws IllegalArgumentException;
    public String[] getIdentifyingDescriptions();
    public void setAdditionalAvailability(UnsignedInteger16[] v) throws IllegalArgumentException;
    public UnsignedInteger16[] getAdditionalAvailability();
    /**
     * MaxQuiesceTime is also 64-bit unsigned, so it cannot be handled as a plain long once it
     * passes the signed maximum.
     */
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
     * Takes a 16-bit power state and a CIMDateTime, which javax.cim defines with absolute and
     * interval forms, so either form is accepted here.
     */
    public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;
    /**
     * Takes no arguments. The outcome comes back only as the UnsignedInteger32 result or as a
     * thrown WBEMException.
     */
    public UnsignedInteger32 reset() throws WBEMException;
    /**
     * enableDevice, onlineDevice and quiesceDevice each take a single Boolean flag. Passing false
     * is a distinct call, not a separate method.
     */
    public UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;
    public UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;
    public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;
    /**
     * saveProperties and restoreProperties take no arguments, so this interface does not specify
     * where the saved values are kept.
     */
    public UnsignedInteger32 saveProperties() throws WBEMException;
    public UnsignedInteger32 restoreProperties() throws WBEMException;
    /**
     * The same requestStateChange signature appears on every interface in this document that
     * declares operations.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
