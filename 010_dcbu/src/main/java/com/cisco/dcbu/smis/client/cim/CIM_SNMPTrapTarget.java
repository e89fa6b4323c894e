/*
 * Declares the client-side contract for a CIM_SNMPTrapTarget object: getter and setter pairs for
 * addressing, protocol, format, access and state properties, plus read-only class version and key
 * names. Its only operation is requestStateChange, which declares the checked WBEMException.
 * Unlike CIM_SNMPService it has no start or stop methods, so state changes go through that single
 * call.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_SNMPTrapTarget extends CIMBaseInterface {
    public String getClassVersion();
    /**
     * Key property names come back as a String array built by the implementation. Callers should
     * read them here rather than infer them from the setter list.
     */
    public String[] getKeyPropertyNames();
    /**
     * Access information and port information are plain Strings, so the interface itself checks no
     * address or port format. Any check belongs to the setter's IllegalArgumentException path.
     */
    public void setAccessInfo(String v) throws IllegalArgumentException;
    public String getAccessInfo();
    /**
     * Several numeric codes have a String companion, such as PortProtocol with
     * OtherProtocolDescription. Each has its own setter, so setting both takes two calls.
     */
    public void setPortProtocol(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getPortProtocol();
    public void setPortInfo(String v) throws IllegalArgumentException;
    public String getPortInfo();
    public void setNotificationMessage(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getNotificationMessage();
    /**
     * The SNMP version is held as an UnsignedInteger16, so only 0 to 65535 can be passed. The
     * wrapper refuses anything else when it is built.
     */
    public void setSNMPVersion(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getSNMPVersion();
    /**
     * The community string travels as an ordinary String property through the same get/set pattern
     * as the descriptive fields.
     */
    public void setCommunityString(String v) throws IllegalArgumentException;
    public String getCommunityString();
    public void setOtherProtocolDescription(String v) throws IllegalArgumentException;
    public String getOtherProtocolDescription();
    public void setInfoFormat(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getInfoFormat();
    public void setOtherInfoFormatDescription(String v) throws IllegalArgumentException;
    public String getOtherInfoFormatDescription();
    public void setAccessContext(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getAccessContext();
    public void setOtherAccessContext(String v) throws IllegalArgumentException;
    public String getOtherAccessContext();
    public void setSystemCreationClassName(String v) throws IllegalArgumentException;
    public String getSystemCreationClassName();
    public void setSystemName(String v) throws IllegalArgumentException;
    public String getSystemName();
    public void setCreationClassName(String v) throws IllegalArgumentException;
    public String getCreationClassName();
    public void setName(String v) throws IllegalArgumentException;
    public String getName();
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
    /**
     * Operational status and status descriptions are separate arrays with separate setters, and
     * the signatures do not require them to have equal length.
     */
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
     * Combines a 16-bit requested state, a job CIMObjectPath and a CIMDateTime timeout into one
     * call. Its UnsignedInteger32 result can exceed int's range.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
