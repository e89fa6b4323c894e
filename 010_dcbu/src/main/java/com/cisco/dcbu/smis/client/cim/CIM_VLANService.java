package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Creates and/or manages one or more virtual LANs.
 */
public interface CIM_VLANService extends CIMBaseInterface {

    /**
     * Get the class version
     *
     * @return the class version
     */
    public String getClassVersion();
    
    /**
     * Get the key property names
     */
    public String[] getKeyPropertyNames();

    /**
     * One of the key properties, with SystemName, CreationClassName and Name. All must match to
     * address the same service.
     */
    public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
    
    /**
     * The scoping System's CreationClassName.
     */
    public String getSystemCreationClassName();

    /**
     * Pairs with SystemCreationClassName to identify the scoping system.
     */
    public void setSystemName(String systemName) throws IllegalArgumentException;
    
    /**
     * The scoping System's Name.
     */
    public String getSystemName();

    /**
     * Should name this class or a subclass, or the key will not match the intended instance.
     */
    public void setCreationClassName(String creationClassName) throws IllegalArgumentException;
    
    /**
     * CreationClassName indicates the name of the class or the subclass
     * used in the creation of an instance. When used with the other key
     * properties of this class, this property allows all instances of this class
     * and its subclasses to be uniquely identified.
     */
    public String getCreationClassName();

    /**
     * Part of the service's key, so changing it changes which instance the object path names.
     */
    public void setName(String name) throws IllegalArgumentException;
    
    /**
     * The Name property defines the label by which the object is known.
     */
    public String getName();

    /**
     * Free-form text with no effect on identity.
     */
    public void setPrimaryOwnerName(String primaryOwnerName) throws IllegalArgumentException;
    
    /**
     * The name of the primary owner of the service.
     */
    public String getPrimaryOwnerName();

    /**
     * Free-form text. Its format is not checked by the type.
     */
    public void setPrimaryOwnerContact(String primaryOwnerContact) throws IllegalArgumentException;
    
    /**
     * A free-form string defining how the primary owner can be contacted,
     * such as a phone number or email address.
     */
    public String getPrimaryOwnerContact();

    /**
     * A free-form string describing how the service starts. It does not itself start or stop the
     * service.
     */
    public void setStartMode(String startMode) throws IllegalArgumentException;
    
    /**
     * Startmode describes how a Service is started.
     */
    public String getStartMode();

    /**
     * Records whether the service is started. startService and stopService are the methods in this
     * interface that act on it.
     */
    public void setStarted(Boolean started) throws IllegalArgumentException;
    
    /**
     * Boolean indicating that the service has been started.
     */
    public Boolean getStarted();

    /**
     * The actual state. Changes are requested through requestStateChange.
     */
    public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;
    
    /**
     * From CIM_EnabledLogicalElement.
     */
    public UnsignedInteger16 getEnabledState();

    /**
     * Only meaningful when EnabledState holds the "Other" code.
     */
    public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;
    
    /**
     * From CIM_EnabledLogicalElement.
     */
    public String getOtherEnabledState();

    /**
     * The last requested state, which can differ from EnabledState while a change is pending.
     */
    public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;
    
    /**
     * From CIM_EnabledLogicalElement.
     */
    public UnsignedInteger16 getRequestedState();

    /**
     * The state at first start, not the current one.
     */
    public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;
    
    /**
     * From CIM_EnabledLogicalElement.
     */
    public UnsignedInteger16 getEnabledDefault();

    /**
     * Expects a point in time, not an interval.
     */
    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;
    
    /**
     * From CIM_EnabledLogicalElement.
     */
    public CIMDateTime getTimeOfLastStateChange();

    /**
     * May legitimately stay unset.
     */
    public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
    
    /**
     * From CIM_ManagedSystemElement.
     */
    public CIMDateTime getInstallDate();

    /**
     * Index-paired with StatusDescriptions.
     */
    public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;
    
    /**
     * From CIM_ManagedSystemElement.
     */
    public UnsignedInteger16[] getOperationalStatus();

    /**
     * Entry i describes OperationalStatus entry i.
     */
    public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;
    
    /**
     * From CIM_ManagedSystemElement.
     */
    public String[] getStatusDescriptions();

    /**
     * A free-form string, separate from the OperationalStatus codes.
     */
    public void setStatus(String status) throws IllegalArgumentException;
    
    /**
     * From CIM_ManagedSystemElement.
     */
    public String getStatus();

    /**
     * A 16-bit unsigned code defined by the CIM schema value map.
     */
    public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;
    
    /**
     * From CIM_ManagedSystemElement.
     */
    public UnsignedInteger16 getHealthState();

    /**
     * Only the first colon splits OrgID from LocalID. For example, "Org:svc:2" has OrgID "Org" and
     * LocalID "svc:2".
     */
    public void setInstanceID(String instanceID) throws IllegalArgumentException;
    
    /**
     * From CIM_ManagedElement.
     */
    public String getInstanceID();

    /**
     * Meant to be a one-line string.
     */
    public void setCaption(String caption) throws IllegalArgumentException;
    
    /**
     * From CIM_ManagedElement.
     */
    public String getCaption();

    /**
     * Free-form text with no effect on identity.
     */
    public void setDescription(String description) throws IllegalArgumentException;
    
    /**
     * From CIM_ManagedElement.
     */
    public String getDescription();

    /**
     * Not required to be unique. Use the key properties to locate the service.
     */
    public void setElementName(String elementName) throws IllegalArgumentException;
    
    /**
     * From CIM_ManagedElement.
     */
    public String getElementName();

    /**
     * From CIM_Service.
     * 
     * @return the return code
     */
    public UnsignedInteger32 startService() throws WBEMException;

    /**
     * From CIM_Service.
     * 
     * @return the return code
     */
    public UnsignedInteger32 stopService() throws WBEMException;

    /**
     * From CIM_EnabledLogicalElement.
     * 
     * @param requestedState the requested state
     * @param job the job started for the state change, if any
     * @param timeoutPeriod the time allowed for the state change
     * @return the return code
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
