/*
 * Declares a typed client view of a precedence service CIM instance. It has the same service
 * properties and three operations as CIM_PreambleMarkerService, and it adds a single precedence
 * value. The accessors declare only the unchecked IllegalArgumentException, while startService,
 * stopService and requestStateChange return an UnsignedInteger32 and declare the checked
 * WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

/**
 * Silences the IDE inspections that flag the unchecked IllegalArgumentException in the throws
 * clauses as redundant and the members as unused.
 */
@SuppressWarnings({"RedundantThrows", "UnusedDeclaration"})
public interface CIM_PrecedenceService extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();


    // This is the only property in the interface typed UnsignedInteger8, which holds 0 to 255. A
    // Java int such as 300 has to be range-checked before it is wrapped, because it cannot be
    // stored here.
    public void setPrecedenceValue(UnsignedInteger8 precedenceValue) throws IllegalArgumentException;

    public UnsignedInteger8 getPrecedenceValue();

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

    // Started is a Boolean property with a plain setter. Invoking the service itself goes through
    // startService and stopService, which declare WBEMException.
    public void setStarted(Boolean started) throws IllegalArgumentException;

    public Boolean getStarted();

    // EnabledState and RequestedState are separate UnsignedInteger16 properties (0 to 65535);
    // setting one does not set the other through this interface.
    public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;

    public String getOtherEnabledState();

    public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;

    public UnsignedInteger16[] getOperationalStatus();

    public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;

    public String[] getStatusDescriptions();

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

    // Takes no arguments; its outcome is the UnsignedInteger32 return value, or a WBEMException
    // the caller must handle.
    public UnsignedInteger32 startService()
        throws WBEMException;

    // Mirrors startService: no arguments, an UnsignedInteger32 return value, and a checked
    // WBEMException.
    public UnsignedInteger32 stopService()
        throws WBEMException;

    // The requested state is an UnsignedInteger16, the same type as the RequestedState property,
    // and comes with an object path and a CIMDateTime.
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath timeoutPeriod,
                                                CIMDateTime time)
        throws WBEMException;
}
