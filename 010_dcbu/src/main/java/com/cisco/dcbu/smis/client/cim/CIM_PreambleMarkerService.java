/*
 * Declares a typed client view of a preamble-marker service CIM instance. Getter and setter pairs
 * cover its properties, including the same filter item list that CIM_PreambleFilter declares.
 * Three operations, startService, stopService and requestStateChange, each return an
 * UnsignedInteger32 and declare the checked WBEMException. The property setters declare only the
 * unchecked IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * IllegalArgumentException is unchecked, so the throws clauses on the setters have no effect on
 * the compiler; this annotation silences the IDE inspections that flag them as redundant and flag
 * unused members.
 */
@SuppressWarnings({"RedundantThrows", "UnusedDeclaration"})
public interface CIM_PreambleMarkerService extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();


    // As in CIM_PreambleFilter, the parameter is named filterItem but holds the full String array;
    // the two interfaces share no supertype apart from CIMBaseInterface.
    public void setFilterItemList(String[] filterItem) throws IllegalArgumentException;

    public String[] getFilterItemList();

    // The Enabled Boolean is a property of its own, separate from the UnsignedInteger16
    // EnabledState below; the interface does not keep the two in step.
    public void setEnabled(Boolean enabled) throws IllegalArgumentException;

    public Boolean getEnabled();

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

    // The start mode is a free String here; the interface does not restrict which values are
    // accepted.
    public void setStartMode(String startMode) throws IllegalArgumentException;

    public String getStartMode();

    // The Started property is a Boolean with a plain setter, while startService and stopService
    // are the operations that declare WBEMException; setting this property is a different call
    // from invoking them.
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

    // Takes no arguments and reports its outcome through the UnsignedInteger32 return value; a
    // failure to reach the server comes back as the checked WBEMException.
    public UnsignedInteger32 startService()
        throws WBEMException;

    // Mirrors startService: no arguments, an UnsignedInteger32 return value, and a checked
    // WBEMException.
    public UnsignedInteger32 stopService()
        throws WBEMException;

    // Takes the target state as an UnsignedInteger16, the same type as the EnabledState and
    // RequestedState properties, together with an object path and a CIMDateTime.
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath timeoutPeriod,
                                                CIMDateTime time)
        throws WBEMException;
}
