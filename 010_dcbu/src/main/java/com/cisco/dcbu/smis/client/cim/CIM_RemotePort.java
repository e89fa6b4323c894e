/*
 * Declares accessors for a remote port instance, covering port information and a protocol code,
 * access information with its format and access context codes, and system and creation-class
 * identifiers. It also covers enabled-state and health properties and descriptive text. The
 * protocol, format and context codes are each paired with a free-text String set separately.
 * Setters declare IllegalArgumentException, and requestStateChange is the only member that
 * declares WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_RemotePort extends CIMBaseInterface
{
    String getClassVersion();

    String []getKeyPropertyNames();

    /**
     * PortInfo is typed as String rather than a number, so callers that need a numeric port must
     * parse it themselves.
     */
    void setPortInfo(String v)
        throws IllegalArgumentException;

    String getPortInfo();

    /**
     * PortProtocol is an UnsignedInteger16 code from 0 to 65535; OtherProtocolDescription below is
     * a separate String with its own setter.
     */
    void setPortProtocol(UnsignedInteger16 v)
        throws IllegalArgumentException;

    UnsignedInteger16 getPortProtocol();

    void setOtherProtocolDescription(String v)
        throws IllegalArgumentException;

    String getOtherProtocolDescription();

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

    void setTimeOfLastStateChange(CIMDateTime v)
        throws IllegalArgumentException;

    CIMDateTime getTimeOfLastStateChange();

    void setInstallDate(CIMDateTime v)
        throws IllegalArgumentException;

    CIMDateTime getInstallDate();

    /**
     * OperationalStatus is multi-valued and is passed as an UnsignedInteger16 array, whereas
     * HealthState below is a single code.
     */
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
     * Takes the requested state code, a CIMObjectPath job and a CIMDateTime timeout and returns an
     * UnsignedInteger32. Unlike every accessor here, it declares WBEMException, so callers must
     * catch or propagate it.
     */
    UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod)
        throws WBEMException;

}
