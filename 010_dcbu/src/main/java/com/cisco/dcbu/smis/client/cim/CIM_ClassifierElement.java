package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * A representation of a CIM_ClassifierElement.
 **/
public interface CIM_ClassifierElement extends CIMBaseInterface {

    String getClassVersion();

    /**
     * Names of the key properties. CreationClassName is described below as one part of the key.
     */
    String[] getKeyPropertyNames();

    /**
     * This property has a value of "true" if the ClassifierElement is currently enabled.
     **/
    void setEnabled(Boolean val) throws IllegalArgumentException;
    /**
     * Enabled is a boxed Boolean kept apart from EnabledState. The interface does not keep the two
     * consistent.
     */
    Boolean getEnabled();

    /**
     * CreationClassName of the scoping System, matching the same property on
     * CIM_ClassifierService.
     */
    void setSystemCreationClassName(String val) throws IllegalArgumentException;
    String getSystemCreationClassName();

    /**
     * Name of the scoping System.
     */
    void setSystemName(String val) throws IllegalArgumentException;
    String getSystemName();

    /**
     * CreationClassName indicates the name of the class or the subclass used in the creation of
     * an instance. When used with
     * other keys, this property can
     * be used to identify, what is meant to be, a unique instance.
     **/
    void setCreationClassName(String val) throws IllegalArgumentException;
    String getCreationClassName();

    /**
     * The Name of this Service.
     **/
    void setName(String val) throws IllegalArgumentException;
    String getName();

    /**
     * The value of Primary OwnerName indicates the primary owner for the element.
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
     * Started.
     **/
    void setStartMode(String val) throws IllegalArgumentException;
    String getStartMode();

    /**
     * A _TRUE_ value indicates that the Service has been started and is running.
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
     * Only the codes 1, 2 and 3 are described in these comments. The full range is 0 to 65535, so
     * other values must be expected.
     */
    UnsignedInteger16 getEnabledState();

    /**
     * A string describing the enabled state of an object when the EnabledState property has a value
     * of 1, "Other".
     **/
    void setOtherEnabledState(String val) throws IllegalArgumentException;
    /**
     * Meaningful only while EnabledState is 1. Otherwise it has no defined use.
     */
    String getOtherEnabledState();

    /**
     * RequestedState is an integer enumeration that indicates the last requested or desired state
     * for the element, irrespective of the mechanism through which it was requested. The actual
     * state of the element is represented by EnabledState.
     **/
    void setRequestedState(UnsignedInteger16 val) throws IllegalArgumentException;
    /**
     * This is the last requested state, not the current one. It can differ from EnabledState while
     * a change is pending or after a change fails.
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
     * One element can report several statuses at once. Each entry is an unsigned 16-bit code.
     */
    void setOperationalStatus(UnsignedInteger16[] val) throws IllegalArgumentException;
    UnsignedInteger16[] getOperationalStatus();

    /**
     * Entries are meant to line up with OperationalStatus. The two arrays are set separately, and
     * nothing here enforces matching lengths.
     */
    void setStatusDescriptions(String[] val) throws IllegalArgumentException;
    String[] getStatusDescriptions();

    void setStatus(String val) throws IllegalArgumentException;
    String getStatus();

    /**
     * HealthState is an unsigned 16-bit code kept apart from the String Status above.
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
     * Returns the method's unsigned 32-bit result code. WBEMException means the call itself
     * failed.
     */
    UnsignedInteger32 startService() throws WBEMException;

    /**
     * Returns the method's unsigned 32-bit result code. WBEMException means the call itself
     * failed.
     */
    UnsignedInteger32 stopService() throws WBEMException;

    /**
     * Requests a move to RequestedState. In javax.cim, TimeoutPeriod can hold either an interval
     * or an absolute time. The unsigned 32-bit return is the method's result code.
     */
    UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;

}
