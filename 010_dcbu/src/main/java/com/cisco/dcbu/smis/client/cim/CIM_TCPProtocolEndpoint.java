/*
 * Declares a TCP protocol endpoint with a port number, type codes, naming strings, state and
 * status properties, and one operation, requestStateChange, that asks for a new state and returns
 * an unsigned 32-bit value. Naming follows a system pair, meaning a system creation class name and
 * a system name, plus the endpoint's own creation class name and name. Numeric codes use
 * UnsignedInteger16 and times use CIMDateTime. Only the operation declares WBEMException; setters
 * declare the unchecked IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_TCPProtocolEndpoint extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * The port is held as UnsignedInteger32, covering 0 to 4294967295, so a port such as 8080 is
     * wrapped in the javax.cim type rather than passed as an int.
     */
    public void setPortNumber(UnsignedInteger32 portNumber)
            throws IllegalArgumentException;

    public UnsignedInteger32 getPortNumber();

    /**
     * ProtocolIFType and ProtocolType below are separate UnsignedInteger16 codes, each from 0 to
     * 65535. OtherTypeDescription is a plain string set independently of both.
     */
    public void setProtocolIFType(UnsignedInteger16 protocolIFType)
            throws IllegalArgumentException;

    public UnsignedInteger16 getProtocolIFType();

    public void setDescription(String description)
            throws IllegalArgumentException;

    public String getDescription();

    public void setOperationalStatus(UnsignedInteger16[] operationalStatus)
            throws IllegalArgumentException;

    public UnsignedInteger16[] getOperationalStatus();

    /**
     * The current, requested and default enabled states are three independent codes, and setting
     * any one here does not update the others.
     */
    public void setEnabledState(UnsignedInteger16 enabledState)
            throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
            throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    public void setName(String name) throws IllegalArgumentException;

    public String getName();

    public void setNameFormat(String nameFormat)
            throws IllegalArgumentException;

    public String getNameFormat();

    public void setProtocolType(UnsignedInteger16 protocolType)
            throws IllegalArgumentException;

    public UnsignedInteger16 getProtocolType();

    public void setOtherTypeDescription(String otherTypeDescription)
            throws IllegalArgumentException;

    public String getOtherTypeDescription();

    public void setSystemCreationClassName(String systemCreationClassName)
            throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String systemName)
            throws IllegalArgumentException;

    public String getSystemName();

    public void setCreationClassName(String creationClassName)
            throws IllegalArgumentException;

    public String getCreationClassName();

    public void setOtherEnabledState(String otherEnabledState)
            throws IllegalArgumentException;

    public String getOtherEnabledState();

    /**
     * Recording a requested state through this setter is separate from requestStateChange, which
     * receives its own requested-state argument.
     */
    public void setRequestedState(UnsignedInteger16 requestedState)
            throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 enabledDefault)
            throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    public void setInstallDate(CIMDateTime installDate)
            throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    public void setStatusDescriptions(String[] statusDescriptions)
            throws IllegalArgumentException;

    public String[] getStatusDescriptions();

    public void setStatus(String status) throws IllegalArgumentException;

    public String getStatus();

    public void setHealthState(UnsignedInteger16 healthState)
            throws IllegalArgumentException;

    public UnsignedInteger16 getHealthState();

    public void setInstanceID(String instanceID)
            throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String caption) throws IllegalArgumentException;

    public String getCaption();

    public void setElementName(String elementName)
            throws IllegalArgumentException;

    public String getElementName();

    /**
     * Takes the desired state code, an object path and a timeout as CIMDateTime, which may be an
     * interval or an absolute time; remote failures arrive as the checked WBEMException, not as a
     * return value.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,
                                                CIMObjectPath managedElement,
                                                CIMDateTime timeoutPeriod)
            throws WBEMException;
}
