/*
 * Declares get/set access to an iSCSI protocol endpoint on a WBEM server, plus a
 * requestStateChange operation. The properties cover its name and identifier, role and connection
 * type codes, target relative port number, protocol type codes, system and class names, and the
 * state and status properties. The state group follows the same pattern as the connection and zone
 * service interfaces: EnabledState, RequestedState, OtherEnabledState, EnabledDefault and
 * TimeOfLastStateChange. requestStateChange returns an UnsignedInteger32 and throws WBEMException
 * on failure.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_iSCSIProtocolEndpoint extends CIMBaseInterface
{
    /**
     * Only getters are declared for the class version and key property names, so they are
     * read-only here.
     */
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setName(String value) throws IllegalArgumentException;

    public String getName();

    public void setIdentifier(String value) throws IllegalArgumentException;

    public String getIdentifier();

    /**
     * Role and connection type are unsigned 16-bit codes; OtherConnectionType is a separate String
     * set through its own call.
     */
    public void setRole(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getRole();

    public void setConnectionType(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getConnectionType();

    /**
     * TargetRelativePortNumber is an UnsignedInteger32, holding 0 to 4294967295.
     */
    public void setTargetRelativePortNumber(UnsignedInteger32 value)
            throws IllegalArgumentException;

    public UnsignedInteger32 getTargetRelativePortNumber();

    public void setOtherConnectionType(String value)
            throws IllegalArgumentException;

    public String getOtherConnectionType();

    public void setDescription(String value) throws IllegalArgumentException;

    public String getDescription();

    public void setOperationalStatus(UnsignedInteger16[] value)
            throws IllegalArgumentException;

    public UnsignedInteger16[] getOperationalStatus();

    public void setEnabledState(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    public void setTimeOfLastStateChange(CIMDateTime value)
            throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    /**
     * NameFormat is a String kept apart from Name, and setting one does not change the other
     * through this interface.
     */
    public void setNameFormat(String value) throws IllegalArgumentException;

    public String getNameFormat();

    /**
     * ProtocolType and ProtocolIFType are two independent 16-bit codes, with OtherTypeDescription
     * as a separate String.
     */
    public void setProtocolType(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getProtocolType();

    public void setProtocolIFType(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getProtocolIFType();

    public void setOtherTypeDescription(String value)
            throws IllegalArgumentException;

    public String getOtherTypeDescription();

    /**
     * SystemCreationClassName, SystemName and CreationClassName are plain String properties, each
     * with its own setter.
     */
    public void setSystemCreationClassName(String value)
            throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String value) throws IllegalArgumentException;

    public String getSystemName();

    public void setCreationClassName(String value)
            throws IllegalArgumentException;

    public String getCreationClassName();

    public void setOtherEnabledState(String value)
            throws IllegalArgumentException;

    public String getOtherEnabledState();

    public void setRequestedState(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    public void setInstallDate(CIMDateTime value)
            throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    public void setStatusDescriptions(String[] value)
            throws IllegalArgumentException;

    public String[] getStatusDescriptions();

    public void setStatus(String value) throws IllegalArgumentException;

    public String getStatus();

    /**
     * HealthState is an UnsignedInteger16, so only 0 to 65535 fit.
     */
    public void setHealthState(UnsignedInteger16 value)
            throws IllegalArgumentException;

    public UnsignedInteger16 getHealthState();

    public void setInstanceID(String value) throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String value) throws IllegalArgumentException;

    public String getCaption();

    public void setElementName(String value) throws IllegalArgumentException;

    public String getElementName();

    // Methods
    public UnsignedInteger32 requestStateChange(
            UnsignedInteger16 requestedState, CIMObjectPath job,
            CIMDateTime timeoutPeriod) throws WBEMException;

}
