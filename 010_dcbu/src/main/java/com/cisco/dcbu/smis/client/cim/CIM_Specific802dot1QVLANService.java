/*
 * Declares get/set pairs for a service instance's naming, owner, start-up and state properties,
 * plus startService, stopService and requestStateChange. Those three calls are the only members
 * that declare the checked WBEMException. The setters declare only the unchecked
 * IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_Specific802dot1QVLANService extends CIMBaseInterface {
    public String getClassVersion();
    /**
     * Returns an array of property names whose count and order the interface leaves open.
     */
    public String[] getKeyPropertyNames();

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

    /**
     * StartMode is a free-form String and Started is a separate Boolean; there is no combined
     * setter, so the caller keeps the two consistent.
     */
    public void setStartMode(String startMode) throws IllegalArgumentException;
    public String getStartMode();

    /**
     * A Boolean wrapper, so null can come back; unboxing a null into a boolean throws
     * NullPointerException.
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
     * The value may be either a CIMDateTimeAbsolute or a CIMDateTimeInterval, so check which one
     * before using its fields.
     */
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

    /**
     * Returns an UnsignedInteger32 result and declares WBEMException, so the caller must catch or
     * rethrow it.
     */
    public UnsignedInteger32 startService() throws WBEMException;
    public UnsignedInteger32 stopService() throws WBEMException;
    /**
     * job is a CIMObjectPath to another instance; timeoutPeriod is a CIMDateTime, which may be an
     * interval rather than a point in time.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
