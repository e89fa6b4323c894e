/*
 * Declares the client-side contract for a CIM transparent-bridging service instance: a flat set of
 * typed property accessors plus three operations on the service. Properties are exchanged as
 * javax.cim value types. Unsigned CIM integers are carried in UnsignedInteger16 and
 * UnsignedInteger32 wrappers, timestamps in CIMDateTime and references in CIMObjectPath. Every
 * setter is declared to throw IllegalArgumentException, so callers must be ready for a rejected
 * value. Every operation is declared to throw WBEMException and returns an unsigned 32-bit result
 * rather than void, so callers see both a result value and a possible failure path.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_TransparentBridgingService extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();

    // Property methods
    public void setAgingTime(UnsignedInteger32 newVal) throws IllegalArgumentException;
    public UnsignedInteger32 getAgingTime();
    public void setFID(UnsignedInteger32 newVal) throws IllegalArgumentException;
    public UnsignedInteger32 getFID();
    public void setProtocolType(UnsignedInteger16 newVal) throws IllegalArgumentException;
    public UnsignedInteger16 getProtocolType();
    public void setOtherProtocolType(String newVal) throws IllegalArgumentException;
    public String getOtherProtocolType();
    /**
     * This multi-valued property is carried as a whole array; the setter takes the complete list
     * in one call, because no method for adding single entries is declared.
     */
    public void setKeywords(String[] newVal) throws IllegalArgumentException;
    public String[] getKeywords();
    public void setServiceURL(String newVal) throws IllegalArgumentException;
    public String getServiceURL();
    public void setStartupConditions(String[] newVal) throws IllegalArgumentException;
    public String[] getStartupConditions();
    public void setStartupParameters(String[] newVal) throws IllegalArgumentException;
    public String[] getStartupParameters();
    public void setSystemCreationClassName(String newVal) throws IllegalArgumentException;
    public String getSystemCreationClassName();
    public void setSystemName(String newVal) throws IllegalArgumentException;
    public String getSystemName();
    public void setCreationClassName(String newVal) throws IllegalArgumentException;
    public String getCreationClassName();
    public void setName(String newVal) throws IllegalArgumentException;
    public String getName();
    public void setPrimaryOwnerName(String newVal) throws IllegalArgumentException;
    public String getPrimaryOwnerName();
    public void setPrimaryOwnerContact(String newVal) throws IllegalArgumentException;
    public String getPrimaryOwnerContact();
    public void setStartMode(String newVal) throws IllegalArgumentException;
    public String getStartMode();
    /**
     * Started is a Boolean wrapper, so its type admits null as well as true and false; unboxing a
     * null result into a boolean throws NullPointerException.
     */
    public void setStarted(Boolean newVal) throws IllegalArgumentException;
    public Boolean getStarted();
    public void setEnabledState(UnsignedInteger16 newVal) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledState();
    public void setOtherEnabledState(String newVal) throws IllegalArgumentException;
    public String getOtherEnabledState();
    public void setRequestedState(UnsignedInteger16 newVal) throws IllegalArgumentException;
    public UnsignedInteger16 getRequestedState();
    public void setEnabledDefault(UnsignedInteger16 newVal) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledDefault();
    /**
     * In javax.cim a CIMDateTime can be either an absolute time or an interval, so check which
     * kind a value is before treating it as a point in time.
     */
    public void setTimeOfLastStateChange(CIMDateTime newVal) throws IllegalArgumentException;
    public CIMDateTime getTimeOfLastStateChange();
    public void setInstallDate(CIMDateTime newVal) throws IllegalArgumentException;
    public CIMDateTime getInstallDate();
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
    public UnsignedInteger32 startService() throws WBEMException;
    public UnsignedInteger32 stopService() throws WBEMException;
    /**
     * Of the three operations, only this one takes arguments: a requested state as an unsigned
     * 16-bit value, an object path and a CIMDateTime period, all passed in a single call.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,
                                    CIMObjectPath job,
                                    CIMDateTime timeoutPeriod) throws WBEMException;
}
