/*
 * Declares the client-side view of an RMI-IIOP resource: identity and name, a shareable flag, an
 * implementation code, enabled and health state, status and descriptive text, and a single
 * requestStateChange operation. Its members match the general J2EE resource interface in this
 * package one for one. It is not a subtype of that interface, so the two cannot be used in place
 * of each other. Accessors declare IllegalArgumentException, and only requestStateChange declares
 * WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_J2eeRMI_IIOPResource extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setInstanceID(String instanceID)
        throws IllegalArgumentException;

    public String getInstanceID();

    public void setName(String name)
        throws IllegalArgumentException;

    public String getName();

    /**
     * A boxed Boolean, so an unset value can be null rather than false.
     */
    public void setShareable(Boolean shareable)
        throws IllegalArgumentException;

    public Boolean getShareable();

    /**
     * An unsigned 16-bit code from 0 through 65535. This interface assigns no meaning to its
     * values.
     */
    public void setImplementationInfo(UnsignedInteger16 implementationInfo)
        throws IllegalArgumentException;

    public UnsignedInteger16 getImplementationInfo();

    public void setEnabledState(UnsignedInteger16 enabledState)
        throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String otherEnabledState)
        throws IllegalArgumentException;

    public String getOtherEnabledState();

    public void setRequestedState(UnsignedInteger16 requestedState)
        throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 enabledDefault)
        throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
        throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime installDate)
        throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    /**
     * The array is replaced as a whole; each UnsignedInteger16 entry holds only 0 through 65535.
     */
    public void setOperationalStatus(UnsignedInteger16[] operationalStatus)
        throws IllegalArgumentException;

    public UnsignedInteger16[] getOperationalStatus();

    public void setStatusDescriptions(String[] statusDescriptions)
        throws IllegalArgumentException;

    public String[] getStatusDescriptions();

    public void setStatus(String status)
        throws IllegalArgumentException;

    public String getStatus();

    public void setHealthState(UnsignedInteger16 healthState)
        throws IllegalArgumentException;

    public UnsignedInteger16 getHealthState();

    public void setCaption(String caption)
        throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String description)
        throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String elementName)
        throws IllegalArgumentException;

    public String getElementName();

    /**
     * This is the only operation. Unlike the service interfaces here, there is no start or stop
     * call. Its arguments are positional (unsigned 16-bit value, object path, date-time), and it
     * returns an unsigned 32-bit value.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 parm1,CIMObjectPath parm2,CIMDateTime parm3)
        throws WBEMException;

}
