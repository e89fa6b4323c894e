package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Cluster is a generic cluster that contains a set of ComputerSystem(s) (referred to as Nodes) in a
 * shared computing environment
 **/
public interface CIM_Cluster extends CIMBaseInterface {

    String getClassVersion();

    /**
     * Names of the key properties. CreationClassName and Name are described below as parts of an
     * instance's identity.
     */
    String[] getKeyPropertyNames();

    /**
     * Interconnect is a string describing the communication medium between the nodes in the
     * cluster.
     **/
    void setInterconnect(String val) throws IllegalArgumentException;
    /**
     * Free text naming the medium. The address used on that medium is kept separately in
     * InterconnectAddress.
     */
    String getInterconnect();

    /**
     * InterconnectAddress is the address used to communicate between the nodes in the cluster.
     **/
    void setInterconnectAddress(String val) throws IllegalArgumentException;
    String getInterconnectAddress();

    /**
     * Types is the type of cluster being managed.
     **/
    void setTypes(UnsignedInteger16[] val) throws IllegalArgumentException;
    /**
     * A cluster may carry several type codes at once. Each entry is an unsigned 16-bit value.
     */
    UnsignedInteger16[] getTypes();

    /**
     * The maximum number of nodes supported by the cluster.
     **/
    void setMaxNumberOfNodes(UnsignedInteger32 val) throws IllegalArgumentException;
    /**
     * This is an unsigned 32-bit limit from 0 to 4294967295. Nothing in this interface checks it
     * against the actual number of nodes.
     */
    UnsignedInteger32 getMaxNumberOfNodes();

    /**
     * ClusterState is the state of the Cluster.
     **/
    void setClusterState(UnsignedInteger16 val) throws IllegalArgumentException;
    /**
     * ClusterState is an unsigned 16-bit code. It is separate from EnabledState, HealthState and
     * OperationalStatus.
     */
    UnsignedInteger16 getClusterState();

    /**
     * A format specific to the Cluster for displaying the Cluster Name property to the user.
     **/
    void setNameFormat(String val) throws IllegalArgumentException;
    /**
     * This only describes how Name is displayed. It does not change the Name value itself.
     */
    String getNameFormat();

    void setDedicated(UnsignedInteger16[] val) throws IllegalArgumentException;
    /**
     * Each entry is an unsigned 16-bit code, and several dedications may be listed at once.
     */
    UnsignedInteger16[] getDedicated();

    /**
     * Pairs with the Dedicated codes. The arrays are set separately, so nothing here keeps their
     * entries aligned.
     */
    void setOtherDedicatedDescriptions(String[] val) throws IllegalArgumentException;
    String[] getOtherDedicatedDescriptions();

    /**
     * ResetCapability indicates the reset capabilities of the Cluster.
     **/
    void setResetCapability(UnsignedInteger16 val) throws IllegalArgumentException;
    /**
     * ResetCapability is an unsigned 16-bit enumerated code, not a count.
     */
    UnsignedInteger16 getResetCapability();

    /**
     * An array of integers defining the Cluster power management capabilities.
     **/
    void setPowerManagementCapabilities(UnsignedInteger16[] val) throws IllegalArgumentException;
    /**
     * Several capabilities may be listed at once. Each entry is an unsigned 16-bit code.
     */
    UnsignedInteger16[] getPowerManagementCapabilities();

    /**
     * CreationClassName indicates the name of the class or the subclass used in the creation of
     * an instance. When used with
     * other keys, this property can
     * be used to identify, what is meant to be, a unique instance.
     **/
    void setCreationClassName(String val) throws IllegalArgumentException;
    String getCreationClassName();

    /**
     * The Name property defines the label by which the object is known.
     **/
    void setName(String val) throws IllegalArgumentException;
    String getName();

    /**
     * The value of Primary OwnerName indicates the primary owner for the Cluster.
     **/
    void setPrimaryOwnerName(String val) throws IllegalArgumentException;
    String getPrimaryOwnerName();

    /**
     * The value of Primary OwnerContact defines the contact information for the primary owner for
     * the Cluster.
     **/
    void setPrimaryOwnerContact(String val) throws IllegalArgumentException;
    String getPrimaryOwnerContact();

    /**
     * This property capture information about the role or roles that the system is capable of
     * performing.
     **/
    void setRoles(String[] val) throws IllegalArgumentException;
    /**
     * Roles are free-text strings, not enumerated codes.
     */
    String[] getRoles();

    /**
     * OtherIdentifyingInfo captures additional data, beyond GUIDs, serial numbers, etc.,  Cluster
     * identification information that
     * could be used to identify the
     * ComputerSystem.
     **/
    void setOtherIdentifyingInfo(String[] val) throws IllegalArgumentException;
    /**
     * Entries pair by position with IdentifyingDescriptions. The two arrays are set separately,
     * and nothing here ties their lengths together.
     */
    String[] getOtherIdentifyingInfo();

    /**
     * IdentifyingDescriptions provides descriptions of the
     * various types of info of a Cluster captures in the
     *  OtherIdentifyingInfo array.
     **/
    void setIdentifyingDescriptions(String[] val) throws IllegalArgumentException;
    /**
     * The entry at each index describes the OtherIdentifyingInfo entry at the same index.
     */
    String[] getIdentifyingDescriptions();

    /**
     * This property indicates the enabled and disabled states of an element. A value of enabled
     * (2) indicates that the element is or could be executing commands, will process any queued
     * commands, and queues new requests. A value of disabled (3) indicates that the element will
     * not execute commands and will drop any new requests.
     **/
    void setEnabledState(UnsignedInteger16 val) throws IllegalArgumentException;
    /**
     * Only the codes 1, 2 and 3 are described here. Other values from 0 to 65535 can still appear.
     */
    UnsignedInteger16 getEnabledState();

    /**
     * A string describing the enabled state of an object when the EnabledState property has a value
     * of 1, "Other".
     **/
    void setOtherEnabledState(String val) throws IllegalArgumentException;
    /**
     * Meaningful only while EnabledState is 1.
     */
    String getOtherEnabledState();

    /**
     * RequestedState is an integer enumeration that indicates the last requested or desired state
     * for the element, irrespective of the mechanism through which it was requested. The actual
     * state of the element is represented by EnabledState.
     **/
    void setRequestedState(UnsignedInteger16 val) throws IllegalArgumentException;
    /**
     * This is the requested state, not the current one. It can differ from EnabledState until a
     * change completes.
     */
    UnsignedInteger16 getRequestedState();

    /**
     * EnabledDefault is an integer enumeration that indicates the default requested state for
     * the element when it is started or restarted.
     **/
    void setEnabledDefault(UnsignedInteger16 val) throws IllegalArgumentException;
    UnsignedInteger16 getEnabledDefault();

    /**
     * TimeOfLastStateChange indicates the last time the state of the element was changed.
     **/
    void setTimeOfLastStateChange(CIMDateTime val) throws IllegalArgumentException;
    CIMDateTime getTimeOfLastStateChange();

    /**
     * A datetime value indicating when the Cluster was first installed.
     **/
    void setInstallDate(CIMDateTime val) throws IllegalArgumentException;
    CIMDateTime getInstallDate();

    /**
     * Indicates the current statuses of the element. Various operational statuses are defined.
     *  OK (2) indicates the element is functioning normally.
     **/
    void setOperationalStatus(UnsignedInteger16[] val) throws IllegalArgumentException;
    UnsignedInteger16[] getOperationalStatus();

    /**
     * StatusDescriptions provides more detailed information corresponding to the OperationalStatus
     * property. If OperationalStatus is 2 (OK), this property should be set to NULL or an empty
     * string. If the OperationalStatus is 3 (Degraded/Warning) or 6 (Error), then this property
     * should provide details on the failure and possible corrective action that might be
     * administered. For example, if there is a media sense failure for an Ethernet Port, a
     * StatusDescription string like "No link beat" might be specified.
     **/
    void setStatusDescriptions(String[] val) throws IllegalArgumentException;
    /**
     * Entries are meant to match OperationalStatus entries. The two arrays are set separately.
     */
    String[] getStatusDescriptions();

    /**
     * This string indicates the overall Cluster health.
     **/
    void setStatus(String val) throws IllegalArgumentException;
    String getStatus();

    /**
     * HealthState indicates overall Cluster health.
     **/
    void setHealthState(UnsignedInteger16 val) throws IllegalArgumentException;
    /**
     * HealthState is an unsigned 16-bit code kept apart from the String Status above.
     */
    UnsignedInteger16 getHealthState();

    /**
     * InstanceID is an arbitrary string that uniquely identifies the instance.
     **/
    void setInstanceID(String val) throws IllegalArgumentException;
    String getInstanceID();

    /**
     * A short textual description (one-line string) of the Cluster object.
     **/
    void setCaption(String val) throws IllegalArgumentException;
    String getCaption();

    /**
     * Provides a textual description of the Cluster object.
     **/
    void setDescription(String val) throws IllegalArgumentException;
    String getDescription();

    /**
     * A user-friendly name for the Cluster.
     **/
    void setElementName(String val) throws IllegalArgumentException;
    String getElementName();


    /**
     * PowerState is passed as an unsigned 32-bit value, unlike the 16-bit state codes elsewhere in
     * this interface. The unsigned 32-bit return is the method's result code.
     */
    UnsignedInteger32 setPowerState(UnsignedInteger32 PowerState, CIMDateTime Time) throws WBEMException;

    /**
     * Requests a move to RequestedState. TimeoutPeriod is a CIMDateTime, and the unsigned 32-bit
     * return is the method's result code.
     */
    UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;

}
