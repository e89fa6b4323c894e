/*
 * Declares the client-side contract for a CIM UDP protocol endpoint: typed accessors for its
 * properties plus one state-change operation. Properties travel as javax.cim value types. Unsigned
 * integers are held in UnsignedInteger16 or UnsignedInteger32, timestamps in CIMDateTime, and
 * multi-valued properties as arrays. Each setter is declared to throw IllegalArgumentException.
 * The operation is declared to throw WBEMException and returns an unsigned 32-bit result.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_UDPProtocolEndpoint extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();

    // Property methods
    public void setPortNumber(UnsignedInteger32 newVal) throws IllegalArgumentException;
    public UnsignedInteger32 getPortNumber();
    public void setProtocolIFType(UnsignedInteger16 newVal) throws IllegalArgumentException;
    public UnsignedInteger16 getProtocolIFType();
    public void setDescription(String newVal) throws IllegalArgumentException;
    public String getDescription();
    /**
     * OperationalStatus is an array of unsigned 16-bit values, while EnabledState and HealthState
     * are single values of the same type.
     */
    public void setOperationalStatus(UnsignedInteger16[] newVal) throws IllegalArgumentException;
    public UnsignedInteger16[] getOperationalStatus();
    public void setEnabledState(UnsignedInteger16 newVal) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledState();
    /**
     * In javax.cim a CIMDateTime can be an absolute time or an interval, so inspect the value
     * before using it as a timestamp.
     */
    public void setTimeOfLastStateChange(CIMDateTime newVal) throws IllegalArgumentException;
    public CIMDateTime getTimeOfLastStateChange();
    public void setName(String newVal) throws IllegalArgumentException;
    public String getName();
    public void setNameFormat(String newVal) throws IllegalArgumentException;
    public String getNameFormat();
    public void setProtocolType(UnsignedInteger16 newVal) throws IllegalArgumentException;
    public UnsignedInteger16 getProtocolType();
    public void setOtherTypeDescription(String newVal) throws IllegalArgumentException;
    public String getOtherTypeDescription();
    public void setSystemCreationClassName(String newVal) throws IllegalArgumentException;
    public String getSystemCreationClassName();
    public void setSystemName(String newVal) throws IllegalArgumentException;
    public String getSystemName();
    public void setCreationClassName(String newVal) throws IllegalArgumentException;
    public String getCreationClassName();
    public void setOtherEnabledState(String newVal) throws IllegalArgumentException;
    public String getOtherEnabledState();
    public void setRequestedState(UnsignedInteger16 newVal) throws IllegalArgumentException;
    public UnsignedInteger16 getRequestedState();
    public void setEnabledDefault(UnsignedInteger16 newVal) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledDefault();
    public void setInstallDate(CIMDateTime newVal) throws IllegalArgumentException;
    public CIMDateTime getInstallDate();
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
    public void setElementName(String newVal) throws IllegalArgumentException;
    public String getElementName();

    // Method methods
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,
                                    CIMObjectPath job,
                                    CIMDateTime timeoutPeriod) throws WBEMException;
}
