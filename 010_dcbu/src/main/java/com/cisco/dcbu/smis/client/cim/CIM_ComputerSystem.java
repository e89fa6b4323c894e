package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * 
 * CIM Model: CIM_ComputerSystem
 * Cim Definition :
 * 
 * ComputerSystem represents an instance of a system comprised of
 * a set of ManagedSystemElements that operate together for a
 * single, common purpose. Examples include a real or
 * virtual computer or a cluster consisting of multiple instances of
 * the aforementioned.
 *
 */
public interface CIM_ComputerSystem extends CIMBaseInterface {

    /**
     * Version string of the CIM class these accessors are written against.
     */
    public String getClassVersion();
    /**
     * CreationClassName and Name form the key of a computer system. InstanceID is not among the
     * key properties.
     */
    public String[] getKeyPropertyNames();
    
    
    /**
     * NameFormat here is a String. CIM_CompositeExtent declares its NameFormat as an
     * UnsignedInteger16 code, so the two are not interchangeable.
     */
    public void setNameFormat(String nameFormat) throws IllegalArgumentException;
    public String getNameFormat();

    /**
     * Dedicated is an array of codes, because one system may serve several purposes at once. An
     * empty array and null are distinct values.
     */
    public void setDedicated(UnsignedInteger16[] dedicated)
    throws IllegalArgumentException;

    /**
    * Gets whether the system is dedicated to particular use or not
    */
    public UnsignedInteger16[] getDedicated();


    /**
     * Entries give text for the Dedicated codes that mean "other". Keep this array aligned with
     * the Dedicated array when editing either.
     */
    public void setOtherDedicatedDescriptions(String[] otherDedicatedDescriptions)
    throws IllegalArgumentException;
    
    public String[] getOtherDedicatedDescriptions();

    /**
     * A single UnsignedInteger16 code from 0 to 65535. It is not a bit mask.
     */
    public void setResetCapability(UnsignedInteger16 resetCapability)
    throws IllegalArgumentException;

    public UnsignedInteger16 getResetCapability();

    /**
     * Array of capability codes. Each entry is checked on its own, so order carries no meaning of
     * its own.
     */
    public void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities)
    throws IllegalArgumentException;

    public UnsignedInteger16[] getPowerManagementCapabilities();

    /**
    * Sets CreationClassName
    */
    public void setCreationClassName(String creationClassName)
    throws IllegalArgumentException;

    /**
    * Gets CreationClassName
    */
    public String getCreationClassName();

    /**
    * Sets Name
    */
    public void setName(String name) throws IllegalArgumentException;

    /**
    * Gets Name
    */
    public String getName();

    /**
    * Sets PrimaryOwnerName
    */
    public void setPrimaryOwnerName(String primaryOwnerName)
    throws IllegalArgumentException;

    /**
    * Gets PrimaryOwnerName
    */
    public String getPrimaryOwnerName();

    /**
    * Sets PrimaryOwnerContact
    */
    public void setPrimaryOwnerContact(String primaryOwnerContact)
    throws IllegalArgumentException;

    /**
    * Gets PrimaryOwnerContact
    */
    public String getPrimaryOwnerContact();

    /**
    * Sets Roles
    */
    public void setRoles(String[] roles) throws IllegalArgumentException;

    /**
    * Gets Roles
    */
    public String[] getRoles();

    /**
    * Sets OtherIdentifyingInfo
    */
    public void setOtherIdentifyingInfo(String[] otherIdentifyingInfo)
    throws IllegalArgumentException;

    /**
    * Gets OtherIdentifyingInfo
    */
    public String[] getOtherIdentifyingInfo();

    /**
    * Sets IdentifyingDescriptions
    */
    public void setIdentifyingDescriptions(String[] identifyingDescriptions)
    throws IllegalArgumentException;

    /**
    * Gets IdentifyingDescriptions
    */
    public String[] getIdentifyingDescriptions();

    /**
    * Sets EnabledState
    */
    public void setEnabledState(UnsignedInteger16 enabledState)
    throws IllegalArgumentException;

    /**
    * Gets EnabledState
    */
    public UnsignedInteger16 getEnabledState();

    /**
    * Sets OtherEnabledState
    */
    public void setOtherEnabledState(String otherEnabledState)
    throws IllegalArgumentException;

    /**
    * Gets OtherEnabledState
    */
    public String getOtherEnabledState();

    /**
    * Sets requested enabledstate
    */
    public void setRequestedState(UnsignedInteger16 requestedState)
    throws IllegalArgumentException;

    /**
    * returns requested enabledstate
    */
    public UnsignedInteger16 getRequestedState();

    /**
    * Sets EnabledDefault
    */
    public void setEnabledDefault(UnsignedInteger16 enabledDefault)
    throws IllegalArgumentException;

    /**
    * Gets EnabledDefault
    */
    public UnsignedInteger16 getEnabledDefault();

    /**
    * Sets TimeOfLastStateChange
    */
    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
    throws IllegalArgumentException;

    /**
    * Gets TimeOfLastStateChange
    */
    public CIMDateTime getTimeOfLastStateChange();

    /**
    * Sets InstallDate
    */
    public void setInstallDate(CIMDateTime installDate)
    throws IllegalArgumentException;
   
    /**
    * Gets InstallDate
    */
    public CIMDateTime getInstallDate();

    /**
    * Sets OperationalStatus
    */
    public void setOperationalStatus(UnsignedInteger16[] operationalStatus)
    throws IllegalArgumentException;

    /**
    * Gets OperationalStatus
    */
    public UnsignedInteger16[] getOperationalStatus();

    /**
    * Sets StatusDescriptions
    */
    public void setStatusDescriptions(String[] statusDescriptions)
    throws IllegalArgumentException;

    /**
    * Gets StatusDescriptions
    */
    public String[] getStatusDescriptions();

    /**
    * Sets Status String. Could be "OK","Degraded" etc
    */
    public void setStatus(String status)
    throws IllegalArgumentException;

    /**
    * Gets Status String. Could be "OK","Degraded" etc
    */
    public String getStatus();

    /**
    * Sets health state
    */
    public void setHealthState(UnsignedInteger16 healthState)
    throws IllegalArgumentException;

    /**
    * Gets healthState
    */
    public UnsignedInteger16 getHealthState();

    public void setInstanceID(String instanceID)
    throws IllegalArgumentException;

    /**
    * Gets instanceID
    */
    public String getInstanceID();

    /**
    * Sets Caption. Just a string
    */
    public void setCaption(String caption)
    throws IllegalArgumentException;

    /**
    * Gets Caption. Just a string
    */
    public String getCaption();

    /**
    * Sets Description
    */
    public void setDescription(String description)
    throws IllegalArgumentException;

    /**
    * Gets Description
    */
    public String getDescription();

    /**
    * Sets ElementName
    */
    public void setElementName(String elementName)
    throws IllegalArgumentException;

    /**
    * Gets ElementName
    */
    public String getElementName();

    /**
     * powerState is UnsignedInteger32 here, while CIM_CompositeExtent takes UnsignedInteger16. The
     * return value is the method's uint32 result code, and a failed call throws WBEMException.
     */
    public UnsignedInteger32 setPowerState(UnsignedInteger32 powerState, CIMDateTime time)  throws WBEMException;  
    /**
     * requestedState uses the same codes as getRequestedState. timeoutPeriod is a CIMDateTime,
     * which may be an interval rather than a point in time.
     */
    public UnsignedInteger32     requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath objectPath, CIMDateTime timeoutPeriod)  
    throws WBEMException; 
}
