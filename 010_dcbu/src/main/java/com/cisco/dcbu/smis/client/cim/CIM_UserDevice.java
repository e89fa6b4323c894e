package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * The CIM_UserDevice class is the base class for the user input devices.
 */
public interface CIM_UserDevice extends CIMBaseInterface {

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
     * Takes a Boolean object, not a primitive, so null can be passed and means something different
     * from FALSE. Any value the implementation rejects is reported as IllegalArgumentException.
     */
    public void setIsLocked(Boolean isLocked) throws IllegalArgumentException;
    
    /**
     * Indicates a personal input device is locked from use, as long as other more
     * global lockout mechanisms, on the same device, are not in effect.
     */
    public Boolean getIsLocked();

    /**
     * In the CIM schema this is one of the four key properties of a logical device, with
     * SystemName, CreationClassName and DeviceID. Changing any of them changes which instance the
     * object path names.
     */
    public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
    
    /**
     * The scoping System's CreationClassName.
     */
    public String getSystemCreationClassName();

    /**
     * Pairs with SystemCreationClassName to identify the scoping system. Both should be set before
     * the instance is located or created.
     */
    public void setSystemName(String systemName) throws IllegalArgumentException;
    
    /**
     * The scoping System's Name.
     */
    public String getSystemName();

    /**
     * Should name this class or one of its subclasses, as the getter describes. A different value
     * stops the key from matching the intended instance.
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
     * DeviceID alone is not the identity of the device. It is unique only together with the other
     * key properties.
     */
    public void setDeviceID(String deviceID) throws IllegalArgumentException;
    
    /**
     * An address or other identifying information to uniquely name the logical
     * device.
     */
    public String getDeviceID();

    /**
     * Null and FALSE are distinct values here, because the parameter is a Boolean object.
     */
    public void setPowerManagementSupported(Boolean powerManagementSupported) throws IllegalArgumentException;
    
    /**
     * Boolean indicating that power can be managed for this LogicalDevice.
     */
    public Boolean getPowerManagementSupported();

    /**
     * The signature accepts both an empty array and null. For a CIM array property these are
     * different values.
     */
    public void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities) throws IllegalArgumentException;
    
    /**
     * The PowerManagementCapabilities array enumerates the specific power-related
     * capabilities of this LogicalDevice.
     */
    public UnsignedInteger16[] getPowerManagementCapabilities();

    /**
     * The parameter is a 16-bit unsigned code, so any value from 0 to 65535 fits the type. The
     * meaning of each code comes from the CIM schema value map, not from this interface.
     */
    public void setAvailability(UnsignedInteger16 availability) throws IllegalArgumentException;
    
    /**
     * The availability and status of the device.
     */
    public UnsignedInteger16 getAvailability();

    /**
     * A 16-bit unsigned code, 0 to 65535. The type does not limit it to the values the schema
     * defines.
     */
    public void setStatusInfo(UnsignedInteger16 statusInfo) throws IllegalArgumentException;
    
    /**
     * State of the logical device.
     */
    public UnsignedInteger16 getStatusInfo();

    /**
     * A 32-bit unsigned value, 0 to 4294967295. It is read together with ErrorDescription and
     * ErrorCleared, so update the three as a set.
     */
    public void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException;
    
    /**
     * Last error code reported by the logical device.
     */
    public UnsignedInteger32 getLastErrorCode();

    /**
     * The text describes the error in LastErrorCode. Setting it without the matching code leaves
     * the two out of step.
     */
    public void setErrorDescription(String errorDescription) throws IllegalArgumentException;
    
    /**
     * Free-form string supplying more information about the error recorded in
     * property LastErrorCode, and information on any corrective actions that
     * may be taken.
     */
    public String getErrorDescription();

    /**
     * Refers to the error recorded in LastErrorCode, so it only has meaning when that code is set.
     */
    public void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException;
    
    /**
     * If TRUE, the error reported in LastErrorCode is now cleared.
     */
    public Boolean getErrorCleared();

    /**
     * In the CIM schema this array is index-paired with IdentifyingDescriptions. Entry i there
     * describes entry i here, so both arrays need the same order and length.
     */
    public void setOtherIdentifyingInfo(String[] otherIdentifyingInfo) throws IllegalArgumentException;
    
    /**
     * Additional string data that identify and describe the logical device.
     * For example, software identification information or additional device description
     * could be inserted into this property, if specified.
     */
    public String[] getOtherIdentifyingInfo();

    /**
     * Counts hours since the last reset, so it should never exceed TotalPowerOnHours. For example,
     * 10 hours since reset with 500 hours since installation is consistent.
     */
    public void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException;
    
    /**
     * PowerOnHours indicates the number of hours that the device has been
     * powered, since its last reset.
     */
    public UnsignedInteger64 getPowerOnHours();

    /**
     * Counts hours since the device was first installed and is not cleared by a reset. It should
     * therefore be at least PowerOnHours.
     */
    public void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours) throws IllegalArgumentException;
    
    /**
     * TotalPowerOnHours indicates the number of hours that the device has been
     * powered, since it was first installed.
     */
    public UnsignedInteger64 getTotalPowerOnHours();

    /**
     * Entry i describes entry i of OtherIdentifyingInfo. Reordering one array without the other
     * breaks the pairing.
     */
    public void setIdentifyingDescriptions(String[] identifyingDescriptions) throws IllegalArgumentException;
    
    /**
     * An array of free-form strings that describe aspects of this logical
     * device.
     */
    public String[] getIdentifyingDescriptions();

    /**
     * Extends Availability with further codes. Each entry is a 16-bit unsigned value.
     */
    public void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability) throws IllegalArgumentException;
    
    /**
     * Indicates additional aspects of "Availability".
     */
    public UnsignedInteger16[] getAdditionalAvailability();

    /**
     * A 64-bit unsigned value. It bounds how long a quiesce requested through quiesceDevice lasts
     * before the device resumes on its own.
     */
    public void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime) throws IllegalArgumentException;
    
    /**
     * The maximum amount of time that the device can be quiesced, before it
     * automatically resumes normal operations.
     */
    public UnsignedInteger64 getMaxQuiesceTime();

    /**
     * EnabledState reports the actual state. A change is asked for through requestStateChange, and
     * RequestedState records the last request.
     */
    public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;
    
    /**
     * Indicates the enabled and disabled states of the element.
     */
    public UnsignedInteger16 getEnabledState();

    /**
     * Only meaningful when EnabledState is set to the "Other" code. Otherwise it should stay
     * unset.
     */
    public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;
    
    /**
     * A string describing the EnabledState of the element when the
     * EnabledState property is set to "Other".
     */
    public String getOtherEnabledState();

    /**
     * Records what was last asked for, which can differ from EnabledState while a change is
     * pending or if it failed.
     */
    public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;
    
    /**
     * RequestedState is an integer enumeration that indicates the last
     * requested or desired state for the element, irrespective of the mechanism
     * through which it was requested. The actual state of the element is
     * represented by EnabledState.
     */
    public UnsignedInteger16 getRequestedState();

    /**
     * Describes the state at first start, not the current state.
     */
    public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;
    
    /**
     * An enumerated value that describes the default enabled/disabled
     * configuration for the element when it is first started.
     */
    public UnsignedInteger16 getEnabledDefault();

    /**
     * A CIMDateTime can hold either a point in time or an interval. A point in time is what this
     * property records.
     */
    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;
    
    /**
     * The date or time when the state of the element last changed.
     */
    public CIMDateTime getTimeOfLastStateChange();

    /**
     * The getter states this need not be populated, so null is a normal value here.
     */
    public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
    
    /**
     * InstallDate is the date and time when the object was installed. This
     * property does not need to be populated in order for the object to be
     * considered as installed.
     */
    public CIMDateTime getInstallDate();

    /**
     * A label only. It is not one of this class's key properties.
     */
    public void setName(String name) throws IllegalArgumentException;
    
    /**
     * The label by which the object is known.
     */
    public String getName();

    /**
     * Entries in StatusDescriptions correspond by index to this array, so both should be set
     * together with matching length.
     */
    public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;
    
    /**
     * Indicates the current status(es) of the element.
     */
    public UnsignedInteger16[] getOperationalStatus();

    /**
     * Entry i describes OperationalStatus entry i. An extra or missing entry shifts every later
     * pairing.
     */
    public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;
    
    /**
     * Strings describing the various OperationalStatus array values. If
     * values exist in the OperationalStatus array, each array entry should
     * have a corresponding entry in the array, describing that status value.
     */
    public String[] getStatusDescriptions();

    /**
     * A free-form string, separate from the OperationalStatus codes.
     */
    public void setStatus(String status) throws IllegalArgumentException;
    
    /**
     * A string describing the status of this LogicalDevice.
     */
    public String getStatus();

    /**
     * A 16-bit unsigned code. Its meaning comes from the CIM schema value map.
     */
    public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;
    
    /**
     * Indicates the current health of the element.
     */
    public UnsignedInteger16 getHealthState();

    /**
     * Only the first colon separates OrgID from LocalID. For example, "Vendor:port:7" gives OrgID
     * "Vendor" and LocalID "port:7", so OrgID itself may not contain a colon.
     */
    public void setInstanceID(String instanceID) throws IllegalArgumentException;
    
    /**
     * Within the scope of the instantiating Namespace, InstanceID opaquely and uniquely
     * identifies an instance of this class. In order to ensure uniqueness within the NameSpace,
     * the value of InstanceID should be constructed using the following 'preferred' algorithm:
     * OrgID:LocalID Where OrgID and LocalID are separated by a colon ':', and where OrgID
     * must include a copyrighted, trademarked or otherwise unique name that is owned by the
     * business entity creating/defining the InstanceID, or is a registered ID assigned to the
     * business entity by a recognized global authority (This is similar to the <Schema Name>
     * "_" <Class Name> structure of Schema class names. In addition, to ensure uniqueness,
     * OrgID must not contain a colon (':'). When using this algorithm, the first colon to appear
     * in InstanceID must appear between OrgID and LocalID. LocalID is chosen by the business
     * entity and should not be re-used to identify different underlying (real-world) elements.
     * If the above 'preferred' algorithm is not used, the defining entity must assure that the
     * resulting InstanceID is not re-used across any InstanceIDs produced by this or other
     * providers for the NameSpace of this instance. For DMTF defined instances, the 'preferred'
     * algorithm must be used with the <OrgID> set to 'CIM'.
     */
    public String getInstanceID();

    /**
     * Meant to be a single line. Longer text belongs in Description.
     */
    public void setCaption(String caption) throws IllegalArgumentException;
    
    /**
     * The Caption property is a short textual description (one- line string) of
     * the object.
     */
    public String getCaption();

    /**
     * Free-form text with no effect on the instance's identity.
     */
    public void setDescription(String description) throws IllegalArgumentException;
    
    /**
     * The Description property provides a textual description of the object.
     */
    public String getDescription();

    /**
     * ElementName need not be unique, so it cannot be used to locate an instance. Use the key
     * properties for that.
     */
    public void setElementName(String elementName) throws IllegalArgumentException;
    
    /**
     * A user-friendly name for the object. This property allows each instance
     * to define a user-friendly name in addition to its key properties,
     * identity data, and description information.
     * ElementName does not have to be unique within a namespace.
     */
    public String getElementName();

    /**
     * Requests that the power state of the device be set.
     *
     * @param powerState the requested power state
     * @param time when the power state should be set
     * @return the return code
     */
    public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;

    /**
     * Requests a reset of the device.
     *
     * @return the return code
     */
    public UnsignedInteger32 reset() throws WBEMException;

    /**
     * Requests that the device be enabled or disabled.
     *
     * @param enabled TRUE to enable the device, FALSE to disable it
     * @return the return code
     */
    public UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;

    /**
     * Requests that the device be put online or taken offline.
     *
     * @param online TRUE to put the device online, FALSE to take it offline
     * @return the return code
     */
    public UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;

    /**
     * Requests that the device be quiesced or resumed.
     *
     * @param quiesce TRUE to quiesce the device, FALSE to resume it
     * @return the return code
     */
    public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;

    /**
     * Requests that the device save its current property values.
     *
     * @return the return code
     */
    public UnsignedInteger32 saveProperties() throws WBEMException;

    /**
     * Requests that the device restore its saved property values.
     *
     * @return the return code
     */
    public UnsignedInteger32 restoreProperties() throws WBEMException;

    /**
     * Requests a change of the element's state.
     *
     * @param requestedState the requested state
     * @param job the job started for the state change, if any
     * @param timeoutPeriod the time allowed for the state change
     * @return the return code
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
