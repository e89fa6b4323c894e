package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * A representation of a CIM_ClassifierService.
 **/
public interface CIM_ClassifierService extends CIMBaseInterface {

    String getClassVersion();

    /**
     * Names of the key properties. SystemCreationClassName, SystemName, CreationClassName and Name
     * scope an instance under its System.
     */
    String[] getKeyPropertyNames();

    /**
     * This property has a value of "true" if the ClassifierService is currently enabled.
     **/
    void setEnabled(Boolean val) throws IllegalArgumentException;
    /**
     * Enabled is a boxed Boolean kept apart from EnabledState. Nothing here keeps the two
     * consistent.
     */
    Boolean getEnabled();

    /**
     * The scoping System's CreationClassName.
     **/
    void setSystemCreationClassName(String val) throws IllegalArgumentException;
    String getSystemCreationClassName();

    /**
     * The scoping System's Name.
     **/
    void setSystemName(String val) throws IllegalArgumentException;
    String getSystemName();

    /**
     * CreationClassName indicates the name of the class or the subclass used in the creation of
     * an instance. When used with other keys, this property can be used to identify, what is meant
     * to be, a unique instance.
     **/
    void setCreationClassName(String val) throws IllegalArgumentException;
    String getCreationClassName();

    /**
     * The Name of this Service.
     **/
    void setName(String val) throws IllegalArgumentException;
    String getName();

    /**
     * The value of PrimaryOwnerName indicates the primary owner for the element.
     **/
    void setPrimaryOwnerName(String val) throws IllegalArgumentException;
    String getPrimaryOwnerName();

    /**
     * The value of PrimaryOwnerContact defines the contact information for the primary owner for
     * the element.
     **/
    void setPrimaryOwnerContact(String val) throws IllegalArgumentException;
    String getPrimaryOwnerContact();

    /**
     * This is a user-configurable policy for this Service. It specifies when the Service SHOULD be
     * started.
     **/
    void setStartMode(String val) throws IllegalArgumentException;
    String getStartMode();

    /**
     * A value of _TRUE_ indicates that the Service has been started and is running.
     **/
    void setStarted(Boolean val) throws IllegalArgumentException;
    Boolean getStarted();

    /**
     * This property indicates the enabled and disabled states of an element. A value of enabled
     * (2) indicates that the element is or could be executing commands, will process any queued
     * commands, and queues new requests. A value of disabled (3) indicates that the element will
     * not execute commands and will drop any new requests.
     **/
    void setEnabledState(UnsignedInteger16 val) throws IllegalArgumentException;
    /**
     * Only the codes 1, 2 and 3 are described here. Any other value from 0 to 65535 can still
     * appear.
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
     * A datetime value indicating when the service was first installed.
     **/
    void setInstallDate(CIMDateTime val) throws IllegalArgumentException;
    CIMDateTime getInstallDate();

    /**
     * Several statuses can be reported together. Each entry is an unsigned 16-bit code.
     */
    void setOperationalStatus(UnsignedInteger16[] val) throws IllegalArgumentException;
    UnsignedInteger16[] getOperationalStatus();

    /**
     * Entries are meant to line up with OperationalStatus. Nothing here ties the two arrays'
     * lengths together.
     */
    void setStatusDescriptions(String[] val) throws IllegalArgumentException;
    String[] getStatusDescriptions();

    /**
     * A free-text status kept apart from the HealthState code below.
     */
    void setStatus(String val) throws IllegalArgumentException;
    String getStatus();

    /**
     * HealthState is an unsigned 16-bit code and is not derived from Status.
     */
    void setHealthState(UnsignedInteger16 val) throws IllegalArgumentException;
    UnsignedInteger16 getHealthState();

    /**
     * InstanceID is an arbitrary string that uniquely identifies the instance.
     **/
    void setInstanceID(String val) throws IllegalArgumentException;
    String getInstanceID();

    /**
     * A short textual description (one-line string) of the object.
     **/
    void setCaption(String val) throws IllegalArgumentException;
    String getCaption();

    /**
     * Provides a textual description of the object.
     **/
    void setDescription(String val) throws IllegalArgumentException;
    String getDescription();

    /**
     * A user-friendly name for the object.
     **/
    void setElementName(String val) throws IllegalArgumentException;
    String getElementName();


    /**
     * Starts the service.
     **/
    UnsignedInteger32 startService() throws WBEMException;

    /**
     * Stops the service.
     **/
    UnsignedInteger32 stopService() throws WBEMException;

    /**
     * Requests a move to requestedState, with timeoutPeriod bounding the wait. The unsigned 32-bit
     * return is the method's result code, and WBEMException marks a failed call.
     */
    UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

}
