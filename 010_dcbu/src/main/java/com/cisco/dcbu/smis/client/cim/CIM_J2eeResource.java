/*
 * Declares the client-side view of a general J2EE resource: identity and name, a shareable flag,
 * an implementation code, enabled and health state, status and descriptive text, and a single
 * requestStateChange operation. Its members are the same as the RMI-IIOP resource interface in
 * this package, but neither extends the other. Property accessors declare only
 * IllegalArgumentException, and requestStateChange declares the checked WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_J2eeResource extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setInstanceID(String instanceID)
        throws IllegalArgumentException;

    public String getInstanceID();

    public void setName(String name)
        throws IllegalArgumentException;

    public String getName();

    /**
     * A boxed Boolean, so callers must treat null as a separate case from false.
     */
    public void setShareable(Boolean shareable)
        throws IllegalArgumentException;

    public Boolean getShareable();

    /**
     * An unsigned 16-bit code; this interface defines no meaning for particular numbers.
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

    /**
     * This setter and setInstallDate take CIMDateTime, which javax.cim uses for absolute times and
     * intervals alike; nothing here limits which kind.
     */
    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
        throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime installDate)
        throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    /**
     * The whole array is set at once, so updating one entry means passing a new array.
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
     * The only operation on this interface. It takes an unsigned 16-bit value, an object path and
     * a date-time by position and returns an unsigned 32-bit value.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 parm1,CIMObjectPath parm2,CIMDateTime parm3)
        throws WBEMException;

}
