/*
 * Declares the client-side view of a message-driven bean as a startable service. It has
 * identifying names, owner details, start mode and started flag, enabled and health state, status
 * and descriptive text, plus startService, stopService and requestStateChange. Its member set
 * matches the resource adapter interface in this package, and the module interface adds only
 * deployment descriptor accessors. The accessors declare IllegalArgumentException, and the three
 * operations declare WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_J2eeMessageDrivenBean extends CIMBaseInterface {
    public String getClassVersion();

    /**
     * The key names come back as plain strings. This interface does not state which of the name
     * accessors below they match.
     */
    public String[] getKeyPropertyNames();

    public void setName(String name)
        throws IllegalArgumentException;

    public String getName();

    public void setSystemCreationClassName(String systemCreationClassName)
        throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String systemName)
        throws IllegalArgumentException;

    public String getSystemName();

    public void setCreationClassName(String creationClassName)
        throws IllegalArgumentException;

    public String getCreationClassName();

    public void setPrimaryOwnerName(String primaryOwnerName)
        throws IllegalArgumentException;

    public String getPrimaryOwnerName();

    public void setPrimaryOwnerContact(String primaryOwnerContact)
        throws IllegalArgumentException;

    public String getPrimaryOwnerContact();

    public void setStartMode(String startMode)
        throws IllegalArgumentException;

    public String getStartMode();

    /**
     * Started is a boxed Boolean, so an unset value can come back as null rather than false.
     */
    public void setStarted(Boolean started)
        throws IllegalArgumentException;

    public Boolean getStarted();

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
     * This setter and setInstallDate both take CIMDateTime, which javax.cim uses for either an
     * absolute time or an interval; nothing here restricts which.
     */
    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
        throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime installDate)
        throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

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

    public void setInstanceID(String instanceID)
        throws IllegalArgumentException;

    public String getInstanceID();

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
     * startService and stopService take no arguments and return an unsigned 32-bit value. A
     * failure of the call itself surfaces as the checked WBEMException.
     */
    public UnsignedInteger32 startService()
        throws WBEMException;

    public UnsignedInteger32 stopService()
        throws WBEMException;

    /**
     * The arguments are positional (unsigned 16-bit value, object path, date-time) and the result
     * is an unsigned 32-bit integer.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 parm1,CIMObjectPath parm2,CIMDateTime parm3)
        throws WBEMException;

}
