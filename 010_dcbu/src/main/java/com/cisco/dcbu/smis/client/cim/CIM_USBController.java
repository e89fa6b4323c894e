/*
 * Declares the client-side contract for a CIM USB controller: a large set of typed property
 * accessors and eight operations. Properties are exchanged as javax.cim value types. Unsigned
 * integers arrive in UnsignedInteger16, UnsignedInteger32 or UnsignedInteger64 wrappers,
 * timestamps in CIMDateTime, and multi-valued properties as whole arrays. Every setter is declared
 * to throw IllegalArgumentException. Every operation is declared to throw WBEMException and
 * returns an unsigned 32-bit result, so callers must handle both a result value and a possible
 * exception.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_USBController extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();

    // Property methods
    public void setUSBVersion(UnsignedInteger16 newVal) throws IllegalArgumentException;
    public UnsignedInteger16 getUSBVersion();
    public void setInterfaceType(UnsignedInteger16 newVal) throws IllegalArgumentException;
    public UnsignedInteger16 getInterfaceType();
    public void setControllerVersion(UnsignedInteger16 newVal) throws IllegalArgumentException;
    public UnsignedInteger16 getControllerVersion();
    public void setTimeOfLastReset(CIMDateTime newVal) throws IllegalArgumentException;
    public CIMDateTime getTimeOfLastReset();
    public void setProtocolSupported(UnsignedInteger16 newVal) throws IllegalArgumentException;
    public UnsignedInteger16 getProtocolSupported();
    public void setMaxNumberControlled(UnsignedInteger32 newVal) throws IllegalArgumentException;
    public UnsignedInteger32 getMaxNumberControlled();
    public void setProtocolDescription(String newVal) throws IllegalArgumentException;
    public String getProtocolDescription();
    public void setSystemCreationClassName(String newVal) throws IllegalArgumentException;
    public String getSystemCreationClassName();
    public void setSystemName(String newVal) throws IllegalArgumentException;
    public String getSystemName();
    public void setCreationClassName(String newVal) throws IllegalArgumentException;
    public String getCreationClassName();
    public void setDeviceID(String newVal) throws IllegalArgumentException;
    public String getDeviceID();
    /**
     * This is a Boolean wrapper, so its type admits null as well as true and false; auto-unboxing
     * a null into a boolean throws NullPointerException.
     */
    public void setPowerManagementSupported(Boolean newVal) throws IllegalArgumentException;
    public Boolean getPowerManagementSupported();
    /**
     * An array of unsigned 16-bit values; the setter replaces the whole list in one call, because
     * no method for single entries is declared.
     */
    public void setPowerManagementCapabilities(UnsignedInteger16[] newVal) throws IllegalArgumentException;
    public UnsignedInteger16[] getPowerManagementCapabilities();
    public void setAvailability(UnsignedInteger16 newVal) throws IllegalArgumentException;
    public UnsignedInteger16 getAvailability();
    public void setStatusInfo(UnsignedInteger16 newVal) throws IllegalArgumentException;
    public UnsignedInteger16 getStatusInfo();
    public void setLastErrorCode(UnsignedInteger32 newVal) throws IllegalArgumentException;
    public UnsignedInteger32 getLastErrorCode();
    public void setErrorDescription(String newVal) throws IllegalArgumentException;
    public String getErrorDescription();
    public void setErrorCleared(Boolean newVal) throws IllegalArgumentException;
    public Boolean getErrorCleared();
    public void setOtherIdentifyingInfo(String[] newVal) throws IllegalArgumentException;
    public String[] getOtherIdentifyingInfo();
    /**
     * UnsignedInteger64 spans 0 to 18446744073709551615, which exceeds Java long; read it through
     * its BigInteger value rather than longValue when the count may pass Long.MAX_VALUE.
     */
    public void setPowerOnHours(UnsignedInteger64 newVal) throws IllegalArgumentException;
    public UnsignedInteger64 getPowerOnHours();
    public void setTotalPowerOnHours(UnsignedInteger64 newVal) throws IllegalArgumentException;
    public UnsignedInteger64 getTotalPowerOnHours();
    public void setIdentifyingDescriptions(String[] newVal) throws IllegalArgumentException;
    public String[] getIdentifyingDescriptions();
    public void setAdditionalAvailability(UnsignedInteger16[] newVal) throws IllegalArgumentException;
    public UnsignedInteger16[] getAdditionalAvailability();
    public void setMaxQuiesceTime(UnsignedInteger64 newVal) throws IllegalArgumentException;
    public UnsignedInteger64 getMaxQuiesceTime();
    public void setEnabledState(UnsignedInteger16 newVal) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledState();
    public void setOtherEnabledState(String newVal) throws IllegalArgumentException;
    public String getOtherEnabledState();
    public void setRequestedState(UnsignedInteger16 newVal) throws IllegalArgumentException;
    public UnsignedInteger16 getRequestedState();
    public void setEnabledDefault(UnsignedInteger16 newVal) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledDefault();
    /**
     * In javax.cim a CIMDateTime can be absolute or an interval, so check which kind it is before
     * comparing it with other times.
     */
    public void setTimeOfLastStateChange(CIMDateTime newVal) throws IllegalArgumentException;
    public CIMDateTime getTimeOfLastStateChange();
    public void setInstallDate(CIMDateTime newVal) throws IllegalArgumentException;
    public CIMDateTime getInstallDate();
    public void setName(String newVal) throws IllegalArgumentException;
    public String getName();
    public void setOperationalStatus(UnsignedInteger16[] newVal) throws IllegalArgumentException;
    public UnsignedInteger16[] getOperationalStatus();
    public void setStatusDescriptions(String[] newVal) throws IllegalArgumentException;
    public String[] getStatusDescriptions();
    public void setStatus(String newVal) throws IllegalArgumentException;
    public String getStatus();
    public void setHealthState(UnsignedInteger16 newVal) throws IllegalArgumentException;
    public UnsignedInteger16 getHealthState();
    public void setInstanceID(String newVal) throws IllegalArgumentException;
    public String getInstanceID();
    public void setCaption(String newVal) throws IllegalArgumentException;
    public String getCaption();
    public void setDescription(String newVal) throws IllegalArgumentException;
    public String getDescription();
    public void setElementName(String newVal) throws IllegalArgumentException;
    public String getElementName();

    // Method methods
    public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState,
                                    CIMDateTime time) throws WBEMException;
    /**
     * reset takes no arguments; like the other operations, it reports through an unsigned 32-bit
     * result and may throw WBEMException.
     */
    public UnsignedInteger32 reset() throws WBEMException;
    /**
     * enableDevice, onlineDevice and quiesceDevice each take a single Boolean, and that parameter
     * type admits null as well as true and false.
     */
    public UnsignedInteger32 enableDevice(Boolean enable) throws WBEMException;
    public UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;
    public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;
    /**
     * saveProperties and restoreProperties take no arguments, so what they act on comes only from
     * the object they are called on.
     */
    public UnsignedInteger32 saveProperties() throws WBEMException;
    public UnsignedInteger32 restoreProperties() throws WBEMException;
    /**
     * This is the only operation that takes an object path: it passes a requested state, a
     * CIMObjectPath and a CIMDateTime period together.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,
                                    CIMObjectPath job,
                                    CIMDateTime timeoutPeriod) throws WBEMException;
}
