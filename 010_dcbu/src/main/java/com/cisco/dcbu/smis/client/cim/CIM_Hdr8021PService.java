/*
 * Declares typed property access and three state operations for an instance built on
 * CIMBaseInterface, adding a single UnsignedInteger8 priority value to shared naming, ownership,
 * enablement and status properties. Setters declare unchecked IllegalArgumentException, while
 * startService, stopService and requestStateChange declare checked WBEMException, so only those
 * three force callers to handle a failure. Each of the three returns an UnsignedInteger32 code
 * instead of void, and the interface fixes no order in which setters and operations must be
 * called.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

public interface CIM_Hdr8021PService extends CIMBaseInterface {

    public String getClassVersion();

    public String [] getKeyPropertyNames();

    /**
     * UnsignedInteger8 limits the value to 0 through 255.
     */
    public void setPriorityValue(UnsignedInteger8 priorityValue) throws IllegalArgumentException;

    public UnsignedInteger8 getPriorityValue();

    public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String systemName) throws IllegalArgumentException;

    public String getSystemName();

    public void setCreationClassName(String creationClassName) throws IllegalArgumentException;

    public String getCreationClassName();

    public void setName(String name) throws IllegalArgumentException;

    public String getName();

    public void setPrimaryOwnerName(String primaryOwnerName) throws IllegalArgumentException;

    public String getPrimaryOwnerName();

    public void setPrimaryOwnerContact(String primaryOwnerContact) throws IllegalArgumentException;

    public String getPrimaryOwnerContact();

    public void setStartMode(String startMode) throws IllegalArgumentException;

    public String getStartMode();

    /**
     * Started and EnabledState are separate properties, one a Boolean and one an
     * UnsignedInteger16; nothing in the signatures keeps them consistent.
     */
    public void setStarted(Boolean started) throws IllegalArgumentException;

    public Boolean getStarted();

    public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;

    public String getOtherEnabledState();

    public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    /**
     * In javax.cim, CIMDateTime covers both absolute timestamps and intervals, and the type alone
     * does not say which form a given value uses.
     */
    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    public void setOperationalStatus(UnsignedInteger16 [] operationalStatus) throws IllegalArgumentException;

    public UnsignedInteger16 [] getOperationalStatus();

    public void setStatusDescriptions(String [] statusDescriptions) throws IllegalArgumentException;

    public String [] getStatusDescriptions();

    public void setStatus(String status) throws IllegalArgumentException;

    public String getStatus();

    public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;

    public UnsignedInteger16 getHealthState();

    public void setInstanceID(String instanceID) throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String caption) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String description) throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String elementName) throws IllegalArgumentException;

    public String getElementName();

    /**
     * Takes no arguments and returns an UnsignedInteger32 result code; the WBEMException in the
     * signature is checked, so each call site must catch or rethrow it.
     */
    public UnsignedInteger32 startService()
        throws WBEMException;

    public UnsignedInteger32 stopService()
        throws WBEMException;

    /**
     * Takes the target state as an UnsignedInteger16, the affected element as a CIMObjectPath
     * reference rather than a full instance, and a CIMDateTime timeout that may be an interval; it
     * returns an UnsignedInteger32 code.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath managedElement, CIMDateTime timeoutPeriod)
        throws WBEMException;
}
