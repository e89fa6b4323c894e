package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * Binary Sensor can represent a device which returns one of only two discrete
 * values. This is used for a simpler representation of device (for example, a
 * switch that can have a value of \"ON\" or \"OFF\").
 */
public interface CIM_BinarySensor extends CIMBaseInterface
{
    /*
     * Current Class Version
     */
    public String getClassVersion();
     
    /**
     * Names of the properties that make up this instance's object path. Changing one of their
     * values points the object at another instance.
     */
    public String[] getKeyPropertyNames();
    
    // The Reading property is the discrete value read by the sensor.
    public void setCurrentReading(Boolean inputValue) throws IllegalArgumentException;
    /**
     * A reading that differs from ExpectedReading, such as false where true is expected, marks an
     * unexpected state. Both getters return wrappers, so compare with Objects.equals to allow for
     * null.
     */
    public Boolean getCurrentReading();

    // ExpectedReading specifies the reading that would be normally expected
    // from the sensor.
    public void setExpectedReading(Boolean inputValue) throws IllegalArgumentException;
    public Boolean getExpectedReading();

    // String interpreting the meaning of a True value.
    public void setInterpretationOfTrue(String inputValue) throws IllegalArgumentException;
    public String getInterpretationOfTrue();

    // String interpreting the meaning of a False value.
    public void setInterpretationOfFalse(String inputValue) throws IllegalArgumentException;
    /**
     * The two interpretation strings label the true and false readings, for example "ON" and "OFF"
     * as in the class description.
     */
    public String getInterpretationOfFalse();

    // An enumerated integer that defines the type of the Sensor.
    public void setSensorType(UnsignedInteger16 inputValue) throws IllegalArgumentException;
    public UnsignedInteger16 getSensorType();

    // A string describing the type of the Sensor when it is not covered by
    // SensorType.
    public void setOtherSensorTypeDescription(String inputValue) throws IllegalArgumentException;
    /**
     * This is only meaningful when SensorType holds the value for a type it does not otherwise
     * cover.
     */
    public String getOtherSensorTypeDescription();

    // An array of strings describing the possible states of the sensor.
    public void setPossibleStates(String[] inputValue) throws IllegalArgumentException;
    public String[] getPossibleStates();

    // A variable describing the current state of the sensor.
    public void setCurrentState(String inputValue) throws IllegalArgumentException;
    /**
     * CurrentState is expected to be one of the strings in PossibleStates.
     */
    public String getCurrentState();

    // Identifies the scheduling interval for the sensor. It is used if the
    // sensor has to be polled in order to read its state
    public void setPollingInterval(UnsignedInteger64 inputValue) throws IllegalArgumentException;
    /**
     * This only matters for sensors that must be polled to read their state. As a 64-bit unsigned
     * value, anything above Long.MAX_VALUE needs bigIntegerValue().
     */
    public UnsignedInteger64 getPollingInterval();

    // System's Creation Class
    public void setSystemCreationClassName(String inputValue) throws IllegalArgumentException;
    public String getSystemCreationClassName();

    // The scoping System's Name
    public void setSystemName(String inputValue) throws IllegalArgumentException;
    public String getSystemName();

    // The name of the class used to create the instance
    public void setCreationClassName(String inputValue) throws IllegalArgumentException;
    public String getCreationClassName();

    // The identifier of the device
    public void setDeviceID(String inputValue) throws IllegalArgumentException;
    public String getDeviceID();

    // Boolean indicating that the element can be power managed. True implies
    // that the SetPowerState method is implemented.
    public void setPowerManagementSupported(Boolean inputValue) throws IllegalArgumentException;
    /**
     * This returns the Boolean wrapper, so a missing value can come back as null. Unboxing it into
     * a boolean then throws NullPointerException.
     */
    public Boolean getPowerManagementSupported();

    // Indicates the specific power-related capabilities of the element.
    public void setPowerManagementCapabilities(UnsignedInteger16[] inputValue) throws IllegalArgumentException;
    public UnsignedInteger16[] getPowerManagementCapabilities();

    // The availability of the element (availability refers to the ability to
    // use the functionality of this element).
    public void setAvailability(UnsignedInteger16 inputValue) throws IllegalArgumentException;
    public UnsignedInteger16 getAvailability();

    // Status information for the element.
    public void setStatusInfo(UnsignedInteger16 inputValue) throws IllegalArgumentException;
    public UnsignedInteger16 getStatusInfo();

    // The last error code reported by the element.
    public void setLastErrorCode(UnsignedInteger32 inputValue) throws IllegalArgumentException;
    public UnsignedInteger32 getLastErrorCode();

    // Free-form string supplying descriptive details of the last error.
    public void setErrorDescription(String inputValue) throws IllegalArgumentException;
    public String getErrorDescription();

    // TRUE indicates the error is cleared.
    public void setErrorCleared(Boolean inputValue) throws IllegalArgumentException;
    /**
     * When this is true, LastErrorCode and ErrorDescription describe an error that has since been
     * cleared.
     */
    public Boolean getErrorCleared();

    // Additional information identifying the element.
    public void setOtherIdentifyingInfo(String[] inputValue) throws IllegalArgumentException;
    public String[] getOtherIdentifyingInfo();

    // Time in hours that the device or element has been powered on.
    public void setPowerOnHours(UnsignedInteger64 inputValue) throws IllegalArgumentException;
    public UnsignedInteger64 getPowerOnHours();

    // Total time in hours that the device or element has been powered on.
    public void setTotalPowerOnHours(UnsignedInteger64 inputValue) throws IllegalArgumentException;
    /**
     * TotalPowerOnHours is not expected to be smaller than PowerOnHours. For example, 120 current
     * hours could sit within 9000 total.
     */
    public UnsignedInteger64 getTotalPowerOnHours();

    // Strings describing the entries of OtherIdentifyingInfo.
    public void setIdentifyingDescriptions(String[] inputValue) throws IllegalArgumentException;
    /**
     * Entries pair with OtherIdentifyingInfo by index. Keep both arrays the same length and order.
     */
    public String[] getIdentifyingDescriptions();

    // Additional availability values for the element.
    public void setAdditionalAvailability(UnsignedInteger16[] inputValue) throws IllegalArgumentException;
    public UnsignedInteger16[] getAdditionalAvailability();

    // Maximum duration that the element can be quiesced.
    public void setMaxQuiesceTime(UnsignedInteger64 inputValue) throws IllegalArgumentException;
    public UnsignedInteger64 getMaxQuiesceTime();

    // EnabledState is an integer indicating the enabled or disabled states of
    // the element. It can also indicate the transitions between these
    // requested states.
    public void setEnabledState(UnsignedInteger16 inputValue) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledState();

    // A string describing the enabled state of the element when it is not
    // covered by EnabledState.
    public void setOtherEnabledState(String inputValue) throws IllegalArgumentException;
    /**
     * This is only meaningful when EnabledState holds a state it does not otherwise name.
     */
    public String getOtherEnabledState();

    // An integer enumeration indicating the last requested or desired state
    // for the element, irrespective of the mechanism through which it was
    // requested. The actual state of the element is represented by
    // EnabledState.
    public void setRequestedState(UnsignedInteger16 inputValue) throws IllegalArgumentException;
    /**
     * RequestedState is only what was last asked for. It can differ from EnabledState while a
     * change is in progress.
     */
    public UnsignedInteger16 getRequestedState();

    // An enumerated integer describing the default startup configuration for
    // the element.
    public void setEnabledDefault(UnsignedInteger16 inputValue) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledDefault();

    // Time that the state of the element last changed.
    public void setTimeOfLastStateChange(CIMDateTime inputValue) throws IllegalArgumentException;
    /**
     * This must be a point in time, not a CIMDateTime interval.
     */
    public CIMDateTime getTimeOfLastStateChange();

    // Indicates when the object was installed. Lack of a value does not
    // indicate that the object is not installed.
    public void setInstallDate(CIMDateTime inputValue) throws IllegalArgumentException;
    /**
     * Null is a valid result and does not mean the element is not installed.
     */
    public CIMDateTime getInstallDate();

    // The Name of the element
    public void setName(String inputValue) throws IllegalArgumentException;
    public String getName();

    // Indicates the current statuses of the element.
    public void setOperationalStatus(UnsignedInteger16[] inputValue) throws IllegalArgumentException;
    public UnsignedInteger16[] getOperationalStatus();

    // Strings describing the various OperationalStatus array property values.
    // For example, when OperationalStatus is \"Stopping\", this property could
    // contain the string \"Clearing alerts and closing connection\".
    public void setStatusDescriptions(String[] inputValue) throws IllegalArgumentException;
    /**
     * Entries describe OperationalStatus entries by index, so keep both arrays aligned.
     */
    public String[] getStatusDescriptions();

    // A string indicating the current status of the object.
    public void setStatus(String inputValue) throws IllegalArgumentException;
    public String getStatus();

    // The current health of the element, a rollup of the OperationalStatus
    // information.
    public void setHealthState(UnsignedInteger16 inputValue) throws IllegalArgumentException;
    /**
     * HealthState rolls up OperationalStatus, so updating only one can leave them disagreeing.
     */
    public UnsignedInteger16 getHealthState();

    // Instance ID is an opaque label that uniquely names an instance of this
    // class.
    public void setInstanceID(String inputValue) throws IllegalArgumentException;
    /**
     * This value is opaque. Compare it whole rather than parsing it.
     */
    public String getInstanceID();

    // The inherited Caption from ManagedElement
    public void setCaption(String inputValue) throws IllegalArgumentException;
    public String getCaption();

    // The inherited Description from ManagedElement
    public void setDescription(String inputValue) throws IllegalArgumentException;
    public String getDescription();

    // Inherited from ManagedElement. Provides a user-friendly name for the
    // associated Managed Element.
    public void setElementName(String inputValue) throws IllegalArgumentException;
    public String getElementName();

    /**
     * setPowerState - Sets the desired power state of the element at the
     * given time.
     */
    public UnsignedInteger32 setPowerState( UnsignedInteger16  PowerState, CIMDateTime  Time ) throws WBEMException;

    /**
     * Reset - Requests that the device be reset.
     */
    public UnsignedInteger32 reset( ) throws WBEMException;

    /**
     * EnableDevice - Enables (or disables when Enabled=FALSE) a device.
     */
    public UnsignedInteger32 enableDevice( Boolean  Enabled ) throws WBEMException;

    /**
     * OnlineDevice - Places (or removes when Online=FALSE) a device in a state
     * where it is available for immediate use.
     */
    public UnsignedInteger32 onlineDevice( Boolean  Online ) throws WBEMException;

    /**
     * QuiesceDevice - Quiesces (or unquiesces when Quiesce=FALSE) a device.
     */
    public UnsignedInteger32 quiesceDevice( Boolean  Quiesce ) throws WBEMException;

    /**
     * SaveProperties - Saves all properties associated with this managed
     * element.
     */
    public UnsignedInteger32 saveProperties( ) throws WBEMException;

    /**
     * RestoreProperties - Restores all saved properties associated with this
     * managed element.
     */
    public UnsignedInteger32 restoreProperties( ) throws WBEMException;

    /**
     * RequestStateChange - The RequestStateChange method requests that the
     * state of the element be changed to the value specified in the
     * RequestedState parameter.
     */
    public UnsignedInteger32 requestStateChange( UnsignedInteger16  RequestedState, CIMObjectPath  Job, CIMDateTime  TimeoutPeriod ) throws WBEMException;

}
