/*
 * Declares a resource element with state and status properties and one operation,
 * requestStateChange, that asks for a new state and reports an unsigned 32-bit result. Most
 * numeric properties are UnsignedInteger16 codes from 0 to 65535, and times are CIMDateTime
 * values. The interface stores nothing itself. Values set through the setters live wherever the
 * implementation keeps them, and only the operation declares WBEMException for failures in the
 * remote call.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_SystemResource extends CIMBaseInterface {

    public String getClassVersion();

    public void setShareable(Boolean shareable)
            throws IllegalArgumentException;

    public Boolean getShareable();

    /**
     * A code from 0 to 65535 passed as UnsignedInteger16; a value such as 50000 would not fit a
     * Java short, which is why the javax.cim wrapper is used.
     */
    public void setImplementationInfo(UnsignedInteger16 implementationInfo)
            throws IllegalArgumentException;

    public UnsignedInteger16 getImplementationInfo();

    /**
     * The current enabled state, requested state and default state are three independent codes,
     * and setting one here does not change the others.
     */
    public void setEnabledState(UnsignedInteger16 enabledState)
            throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String otherEnabledState)
            throws IllegalArgumentException;

    public String getOtherEnabledState();

    /**
     * Setting this property only records a value. Actually asking for a transition goes through
     * requestStateChange, which takes its own requested-state argument.
     */
    public void setRequestedState(UnsignedInteger16 requestedState)
            throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 enabledDefault)
            throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    /**
     * Both the last-change time and the install date use CIMDateTime, which in javax.cim may be an
     * absolute time or an interval.
     */
    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
            throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime installDate)
            throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    public void setName(String name) throws IllegalArgumentException;

    public String getName();

    public void setOperationalStatus(UnsignedInteger16[] operationalStatus)
            throws IllegalArgumentException;

    public UnsignedInteger16[] getOperationalStatus();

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

    public void setDescription(String description)
            throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String elementName)
            throws IllegalArgumentException;

    public String getElementName();

    /**
     * Takes the target state code, an object path and a timeout as CIMDateTime. The unsigned
     * 32-bit result ranges 0 to 4294967295, while call failures are raised as the checked
     * WBEMException.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,
                                                CIMObjectPath managedElement,
                                                CIMDateTime timeoutPeriod)
            throws WBEMException;
}
