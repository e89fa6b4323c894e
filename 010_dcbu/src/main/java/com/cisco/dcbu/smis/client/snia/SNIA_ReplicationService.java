/*
 * Declares the client-side view of a CIM storage replication service, as typed properties with
 * setter and getter pairs plus operations that act on the remote service. The accessors declare no
 * WBEMException, so they cannot raise checked WBEM failures. Every operation declares
 * WBEMException, so those calls can fail in the WBEM layer. Operations name storage elements,
 * pools, jobs and settings by CIMObjectPath, and they report their outcome as an unsigned 32-bit
 * CIM result code rather than a Java object, so callers check both the code and any exception.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * Extends CIMBaseInterface, so code written against the base type can hold a replication service,
 * and the members below add this class's own properties and operations on top.
 */
public interface SNIA_ReplicationService extends CIMBaseInterface {
    /**
     * Returns the class version as a String and takes no arguments; compare it as text, since the
     * interface offers no numeric form.
     */
    public String getClassVersion();
    /**
     * In CIM, the class name together with the values of the key properties forms the
     * CIMObjectPath that picks out one instance, so changing a key through its setter changes
     * which remote instance a path built from this object refers to.
     */
    public String[] getKeyPropertyNames();
    /**
     * Each setter declares IllegalArgumentException, which is unchecked, so the compiler forces no
     * handling; callers passing outside data should still be ready for it when an implementation
     * rejects a value.
     */
    public void setInstanceID(String val) throws java.lang.IllegalArgumentException;
    public String getInstanceID();
    public void setCaption(String val) throws java.lang.IllegalArgumentException;
    public String getCaption();
    public void setDescription(String val) throws java.lang.IllegalArgumentException;
    public String getDescription();
    public void setElementName(String val) throws java.lang.IllegalArgumentException;
    public String getElementName();
    /**
     * UnsignedInteger64 spans 0 to 2^64-1, past Long.MAX_VALUE, so read large values through its
     * BigInteger form; longValue wraps values above that limit to negative numbers.
     */
    public void setGeneration(UnsignedInteger64 val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger64 getGeneration();
    /**
     * CIMDateTime is the abstract type over absolute timestamps and intervals, so check which
     * subclass was returned before treating the value as a point in time.
     */
    public void setInstallDate(CIMDateTime val) throws java.lang.IllegalArgumentException;
    public CIMDateTime getInstallDate();
    /**
     * The whole array is set and read at once, with no per-index setter; to change one entry, read
     * the array, build a new one and set that.
     */
    public void setOperationalStatus(UnsignedInteger16[] val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16[] getOperationalStatus();
    /**
     * In CIM, each entry here describes the OperationalStatus entry at the same index, so keep
     * both arrays the same length and order when setting them.
     */
    public void setStatusDescriptions(String[] val) throws java.lang.IllegalArgumentException;
    public String[] getStatusDescriptions();
    public void setStatus(String val) throws java.lang.IllegalArgumentException;
    public String getStatus();
    /**
     * UnsignedInteger16 holds 0 to 65535, and the status and state properties from here down carry
     * coded values rather than text.
     */
    public void setHealthState(UnsignedInteger16 val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16 getHealthState();
    public void setCommunicationStatus(UnsignedInteger16 val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16 getCommunicationStatus();
    public void setDetailedStatus(UnsignedInteger16 val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16 getDetailedStatus();
    public void setOperatingStatus(UnsignedInteger16 val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16 getOperatingStatus();
    public void setPrimaryStatus(UnsignedInteger16 val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16 getPrimaryStatus();
    public void setEnabledState(UnsignedInteger16 val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16 getEnabledState();
    public void setOtherEnabledState(String val) throws java.lang.IllegalArgumentException;
    public String getOtherEnabledState();
    /**
     * Setting this property only changes the value held by this object, since the setter declares
     * no WBEMException; asking the service to change state goes through requestStateChange, and in
     * CIM this property and TransitioningToState then report that request and its progress.
     */
    public void setRequestedState(UnsignedInteger16 val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16 getRequestedState();
    public void setEnabledDefault(UnsignedInteger16 val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16 getEnabledDefault();
    public void setTimeOfLastStateChange(CIMDateTime val) throws java.lang.IllegalArgumentException;
    public CIMDateTime getTimeOfLastStateChange();
    /**
     * In CIM, these are the states that requestStateChange may be asked for, so checking this list
     * first avoids sending a request the service will not accept.
     */
    public void setAvailableRequestedStates(UnsignedInteger16[] val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16[] getAvailableRequestedStates();
    public void setTransitioningToState(UnsignedInteger16 val) throws java.lang.IllegalArgumentException;
    public UnsignedInteger16 getTransitioningToState();
    /**
     * Together with SystemName, CreationClassName and Name below, these are the naming properties
     * CIM gives a service, tying it to its hosting system.
     */
    public void setSystemCreationClassName(String val) throws java.lang.IllegalArgumentException;
    public String getSystemCreationClassName();
    public void setSystemName(String val) throws java.lang.IllegalArgumentException;
    public String getSystemName();
    public void setCreationClassName(String val) throws java.lang.IllegalArgumentException;
    public String getCreationClassName();
    public void setName(String val) throws java.lang.IllegalArgumentException;
    public String getName();

    /**
     * The user or business entity that serves as the primary
     * contact for the device or this element.
     */
    public void setPrimaryOwnerName(String val) throws java.lang.IllegalArgumentException;
    public String getPrimaryOwnerName();

    /**
     * Contact information for the owner specified in the
     * PrimaryOwnerName property.
     */
    public void setPrimaryOwnerContact(String val) throws java.lang.IllegalArgumentException;
    /**
     * Plain String with no format imposed by this signature; any structure inside it is the
     * caller's concern.
     */
    public String getPrimaryOwnerContact();

    /**
     * Method used to initiate Service.
     */
    public void setStartMode(String val) throws java.lang.IllegalArgumentException;
    /**
     * Returned as free text rather than a coded UnsignedInteger16, so compare it as a String.
     */
    public String getStartMode();

    /**
     * Current service status.
     */
    public void setStarted(Boolean val) throws java.lang.IllegalArgumentException;
    /**
     * Returns a boxed Boolean; unboxing a null result into a boolean throws NullPointerException,
     * so test for null first.
     */
    public Boolean getStarted();

    /**
     * Method to change the state of an element.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod)  throws WBEMException;

    /**
     * Method to start the service.
     */
    public UnsignedInteger32 startService()  throws WBEMException;

    /**
     * Method to stop the service.
     */
    public UnsignedInteger32 stopService()  throws WBEMException;

    /**
     * Change the relative assigned sequence of one or more
     * affected elements.
     */
    public UnsignedInteger32 changeAffectedElementsAssignedSequence(CIMObjectPath[] elements, UnsignedInteger16[] sequence, CIMObjectPath managedElement)  throws WBEMException;

    /**
     * Bundle together Storage Elements as a Group that can be
     * manipulated together.
     */
    public UnsignedInteger32 createGroup(String elementName, CIMObjectPath[] sourceElements, Boolean createCopy, Boolean createReference, Boolean fullCopy, CIMObjectPath elementSettingData, CIMObjectPath targetElement)  throws WBEMException;

    /**
     * Delete a previously created Group.
     */
    public UnsignedInteger32 deleteGroup(CIMObjectPath sourceElement, CIMObjectPath targetElement, Boolean deleteReference)  throws WBEMException;

    /**
     * Add one or more members to an existing Group.
     */
    public UnsignedInteger32 addMembers(CIMObjectPath[] sourceElements, CIMObjectPath targetElement, CIMObjectPath targetPool)  throws WBEMException;

    /**
     * Remove one or more members from this Group.
     */
    public UnsignedInteger32 removeMembers(CIMObjectPath[] sourceElements, Boolean deleteReference, CIMObjectPath targetElement, CIMObjectPath targetPool)  throws WBEMException;

    /**
     * Makes a copy or clone of a specified StorageElement
     */
    public UnsignedInteger32 createElementReplica(String elementName, UnsignedInteger16 cloneType, UnsignedInteger16 basedOn, CIMObjectPath targetElement, CIMObjectPath targetPool, CIMObjectPath elementSettingData, CIMObjectPath sourceElement, String sourcePool, CIMObjectPath size, CIMObjectPath serviceSAP, CIMObjectPath component, CIMObjectPath storageIDs, UnsignedInteger16 mode)  throws WBEMException;

    /**
     * Create a replication relationship for a group.
     */
    public UnsignedInteger32 createGroupReplica(String elementName, UnsignedInteger16 cloneType, UnsignedInteger16 basedOn, CIMObjectPath targetElement, CIMObjectPath targetPool, CIMObjectPath elementSettingData, CIMObjectPath sourceElement, UnsignedInteger64 size, CIMObjectPath serviceSAP, UnsignedInteger16 role, String sourcePool, CIMObjectPath component, CIMObjectPath sharedElements, CIMObjectPath storageIDs, CIMObjectPath job, UnsignedInteger16 mode)  throws WBEMException;

    /**
     * Create a replication relationship for a transient copy of
     * the StorageElement.
     */
    public UnsignedInteger32 createSynchronizationAspect(String elementName, UnsignedInteger16 cloneType, UnsignedInteger16 basedOn, CIMObjectPath targetElement, CIMObjectPath targetPool, CIMObjectPath elementSettingData, UnsignedInteger16 mode, String sourcePool, CIMObjectPath sourceElement, CIMObjectPath job)  throws WBEMException;

    /**
     * Modify an already existing replication relationship.
     */
    public UnsignedInteger32 modifyReplicaSynchronization(UnsignedInteger16 cloneType, CIMObjectPath targetElement, String operation, CIMObjectPath[] size, CIMObjectPath elementSettingData, CIMObjectPath sourceElement, Boolean force, UnsignedInteger16 mode)  throws WBEMException;

    /**
     * Modify the replication relationship for a list of storage
     * objects.
     */
    public UnsignedInteger32 modifyListSynchronization(UnsignedInteger16 cloneType, CIMObjectPath[] targetElement, String operation, CIMObjectPath elementSettingData, CIMObjectPath[] size, Boolean force, UnsignedInteger16 mode)  throws WBEMException;

    /**
     * Modify a settings-define state.
     */
    public UnsignedInteger32 modifySettingsDefineState(UnsignedInteger16 cloneType, CIMObjectPath targetElement, CIMObjectPath mode, CIMObjectPath sourceElement, UnsignedInteger64 size, CIMObjectPath elementSettingData, CIMObjectPath targetPool, String operation, CIMObjectPath component, CIMObjectPath serviceSAP, CIMObjectPath job, UnsignedInteger16 role)  throws WBEMException;

    /**
     * Return the target elements available for replication.
     */
    public UnsignedInteger32 getAvailableTargetElements(CIMObjectPath targetElement, UnsignedInteger16 cloneType, UnsignedInteger16 basedOn, String elementName, CIMObjectPath elementSettingData, CIMObjectPath sourceElement, CIMObjectPath[] component, CIMObjectPath job, CIMObjectPath[] storageIDs)  throws WBEMException;

    /**
     * Return a list of all Systems capable of being a peer for the
     * given System in a Replication Relationship.
     */
    public UnsignedInteger32 getPeerSystems(UnsignedInteger16 cloneType, CIMObjectPath sourceElement, CIMObjectPath[] system)  throws WBEMException;

    /**
     * Return a list of Replication Relationships.
     */
    public UnsignedInteger32 getReplicationRelationships(UnsignedInteger16 cloneType, UnsignedInteger16 elementName, UnsignedInteger16 syncType, UnsignedInteger16 requestedState, UnsignedInteger16 role, CIMObjectPath component, CIMObjectPath[] storageIDs)  throws WBEMException;

    /**
     * Return a list of ServiceAccessPoints.
     */
    public UnsignedInteger32 getServiceAccessPoints(CIMObjectPath storageIDs, CIMObjectPath job, CIMObjectPath[] serviceSAP)  throws WBEMException;

    /**
     * Create replicas for a list of elements.
     */
    public UnsignedInteger32 createListReplica(String[] elementNames, UnsignedInteger16 cloneType, UnsignedInteger16 basedOn, CIMObjectPath[] targetElements, CIMObjectPath targetPool, CIMObjectPath[] elementSettingData, CIMObjectPath sourceElement, String sourcePool, CIMObjectPath component, CIMObjectPath[] serviceSAP, CIMObjectPath storageIDs, CIMObjectPath job, UnsignedInteger16 mode)  throws WBEMException;
}
