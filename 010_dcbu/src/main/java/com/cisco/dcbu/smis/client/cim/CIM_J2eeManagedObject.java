/*
 * Declares the client-side view of a managed J2EE object that has state: accessors for identity,
 * enabled and requested state, health, status text and timestamps, and four state-changing
 * operations. State and status codes are javax.cim UnsignedInteger16 values, and times are
 * CIMDateTime. The accessors declare only IllegalArgumentException. start, startRecursive, stop
 * and requestStateChange declare the checked WBEMException, and each returns an unsigned 32-bit
 * value.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_J2eeManagedObject extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setInstanceID(String instanceID)
        throws IllegalArgumentException;

    public String getInstanceID();

    public void setElementName(String elementName)
        throws IllegalArgumentException;

    public String getElementName();

    /**
     * The whole array is replaced in one call, so changing one entry means passing a new array.
     * Each UnsignedInteger16 element holds only 0 through 65535.
     */
    public void setOperationalStatus(UnsignedInteger16[] operationalStatus)
        throws IllegalArgumentException;

    public UnsignedInteger16[] getOperationalStatus();

    public void setStartTime(CIMDateTime startTime)
        throws IllegalArgumentException;

    /**
     * Unlike the getStartTime on the statistics interfaces here, this one returns a CIMDateTime
     * and declares no checked exception.
     */
    public CIMDateTime getStartTime();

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

    public void setName(String name)
        throws IllegalArgumentException;

    public String getName();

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

    public UnsignedInteger32 startRecursive()
        throws WBEMException;

    public UnsignedInteger32 start()
        throws WBEMException;

    public UnsignedInteger32 stop()
        throws WBEMException;

    /**
     * The arguments are positional: an unsigned 16-bit value, an object path and a date-time, in
     * that order. The result is an unsigned 32-bit integer, and failure of the call surfaces as
     * WBEMException.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 parm1,CIMObjectPath parm2,CIMDateTime parm3)
        throws WBEMException;

}
