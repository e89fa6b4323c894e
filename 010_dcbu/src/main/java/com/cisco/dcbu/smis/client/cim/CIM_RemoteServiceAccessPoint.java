/*
 * Declares the same access, identity, enabled-state, status and descriptive accessors as
 * CIM_RemotePort, minus PortInfo, PortProtocol and OtherProtocolDescription, plus the same
 * requestStateChange operation. Setters declare IllegalArgumentException, while requestStateChange
 * declares WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_RemoteServiceAccessPoint extends CIMBaseInterface
{
    String getClassVersion();

    String []getKeyPropertyNames();

    /**
     * AccessInfo, InfoFormat and OtherInfoFormatDescription are three separate properties, a
     * String, an UnsignedInteger16 code and a String, each with its own setter; a caller updating
     * access details sets each one it needs.
     */
    void setAccessInfo(String v)
        throws IllegalArgumentException;

    String getAccessInfo();

    void setInfoFormat(UnsignedInteger16 v)
        throws IllegalArgumentException;

    UnsignedInteger16 getInfoFormat();

    void setOtherInfoFormatDescription(String v)
        throws IllegalArgumentException;

    String getOtherInfoFormatDescription();

    void setAccessContext(UnsignedInteger16 v)
        throws IllegalArgumentException;

    UnsignedInteger16 getAccessContext();

    void setOtherAccessContext(String v)
        throws IllegalArgumentException;

    String getOtherAccessContext();

    void setSystemCreationClassName(String v)
        throws IllegalArgumentException;

    String getSystemCreationClassName();

    void setSystemName(String v)
        throws IllegalArgumentException;

    String getSystemName();

    void setCreationClassName(String v)
        throws IllegalArgumentException;

    String getCreationClassName();

    void setName(String v)
        throws IllegalArgumentException;

    String getName();

    /**
     * EnabledState, RequestedState and EnabledDefault are UnsignedInteger16 codes from 0 to 65535;
     * OtherEnabledState is the only String among the state properties.
     */
    void setEnabledState(UnsignedInteger16 v)
        throws IllegalArgumentException;

    UnsignedInteger16 getEnabledState();

    void setOtherEnabledState(String v)
        throws IllegalArgumentException;

    String getOtherEnabledState();

    void setRequestedState(UnsignedInteger16 v)
        throws IllegalArgumentException;

    UnsignedInteger16 getRequestedState();

    void setEnabledDefault(UnsignedInteger16 v)
        throws IllegalArgumentException;

    UnsignedInteger16 getEnabledDefault();

    /**
     * CIMDateTime can hold either a point in time or an interval, so check which form
     * TimeOfLastStateChange and InstallDate hold before using them.
     */
    void setTimeOfLastStateChange(CIMDateTime v)
        throws IllegalArgumentException;

    CIMDateTime getTimeOfLastStateChange();

    void setInstallDate(CIMDateTime v)
        throws IllegalArgumentException;

    CIMDateTime getInstallDate();

    void setOperationalStatus(UnsignedInteger16 [] v)
        throws IllegalArgumentException;

    UnsignedInteger16 [] getOperationalStatus();

    void setStatusDescriptions(String [] v)
        throws IllegalArgumentException;

    String [] getStatusDescriptions();

    void setStatus(String v)
        throws IllegalArgumentException;

    String getStatus();

    void setHealthState(UnsignedInteger16 v)
        throws IllegalArgumentException;

    UnsignedInteger16 getHealthState();

    void setInstanceID(String v)
        throws IllegalArgumentException;

    String getInstanceID();

    void setCaption(String v)
        throws IllegalArgumentException;

    String getCaption();

    void setDescription(String v)
        throws IllegalArgumentException;

    String getDescription();

    void setElementName(String v)
        throws IllegalArgumentException;

    String getElementName();

    /**
     * Takes a requested state code, a CIMObjectPath job and a CIMDateTime timeout and returns an
     * UnsignedInteger32 result. It is the only member here declaring WBEMException, so calls need
     * their own error handling.
     */
    UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod)
        throws WBEMException;

}
