package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * Battery can support a description of the charge that can be restored (e.g.,
 * as in a UPS). The amount of time on battery and the potential runtime are
 * also modeled.
 */
public interface CIM_Battery extends CIMBaseInterface
{
    /*
     * Current Class Version
     */
    public String getClassVersion();
     
    /**
     * Names of the properties that make up this instance's object path. Changing the value of one
     * of them makes the object refer to a different instance instead of editing this one.
     */
    public String[] getKeyPropertyNames();
    
    // Indicates the current status of the battery.
    public void setBatteryStatus(UnsignedInteger16 inputValue) throws IllegalArgumentException;
    /**
     * Every setter declares IllegalArgumentException, which is unchecked. Callers passing values
     * read from elsewhere should be ready for a rejected value, even though the compiler will not
     * require a catch.
     */
    public UnsignedInteger16 getBatteryStatus();

    // The time that the system has been running on batteries.
    public void setTimeOnBattery(UnsignedInteger32 inputValue) throws IllegalArgumentException;
    public UnsignedInteger32 getTimeOnBattery();

    // The estimated amount of time that the Battery can supply energy.
    public void setEstimatedRunTime(UnsignedInteger32 inputValue) throws IllegalArgumentException;
    public UnsignedInteger32 getEstimatedRunTime();

    // The percentage of the total charge capacity that is currently available
    // for use by the system.
    public void setEstimatedChargeRemaining(UnsignedInteger16 inputValue) throws IllegalArgumentException;
    /**
     * This is a percentage, so meaningful values run 0 to 100 although UnsignedInteger16 accepts
     * up to 65535. A value of 45 means 45 percent of the total charge capacity is available.
     */
    public UnsignedInteger16 getEstimatedChargeRemaining();

    // Enumeration, indicating the kind of chemistry used by the Battery.
    public void setChemistry(UnsignedInteger16 inputValue) throws IllegalArgumentException;
    public UnsignedInteger16 getChemistry();

    // Design capacity of battery.
    public void setDesignCapacity(UnsignedInteger32 inputValue) throws IllegalArgumentException;
    public UnsignedInteger32 getDesignCapacity();

    // Full charge capacity of battery.
    public void setFullChargeCapacity(UnsignedInteger32 inputValue) throws IllegalArgumentException;
    /**
     * Comparing this with DesignCapacity gives the share of the design capacity still reachable.
     * For example, 4000 against 5000 is 80 percent.
     */
    public UnsignedInteger32 getFullChargeCapacity();

    // Design voltage of battery.
    public void setDesignVoltage(UnsignedInteger64 inputValue) throws IllegalArgumentException;
    /**
     * This is a 64-bit unsigned value, so anything above Long.MAX_VALUE cannot be read through
     * longValue() without loss. Use bigIntegerValue() when the full range matters.
     */
    public UnsignedInteger64 getDesignVoltage();

    // The Smart Battery version, as string.
    public void setSmartBatteryVersion(String inputValue) throws IllegalArgumentException;
    public String getSmartBatteryVersion();

    // The estimated amount of time to change the charge state to 100%.
    public void setTimeToFullCharge(UnsignedInteger32 inputValue) throws IllegalArgumentException;
    /**
     * TimeToFullCharge depends on the present charge, while MaxRechargeTime below is the figure
     * for reaching maximum capacity, so the former is not expected to exceed the latter.
     */
    public UnsignedInteger32 getTimeToFullCharge();

    // The expected amount of time between battery replacements.
    public void setExpectedLife(UnsignedInteger32 inputValue) throws IllegalArgumentException;
    public UnsignedInteger32 getExpectedLife();

    // The estimated amount of time required to change the charge state to the
    // maximum capacity of the battery.
    public void setMaxRechargeTime(UnsignedInteger32 inputValue) throws IllegalArgumentException;
    public UnsignedInteger32 getMaxRechargeTime();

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
     * This returns the Boolean wrapper, so a property with no value can come back as null.
     * Unboxing a null into a boolean throws NullPointerException.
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
     * When this is true, LastErrorCode and ErrorDescription still describe an error, but one that
     * has since been cleared.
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
     * TotalPowerOnHours is the whole accumulated time, so it is not expected to be smaller than
     * PowerOnHours. For example, 120 hours now could sit within 9000 hours total.
     */
    public UnsignedInteger64 getTotalPowerOnHours();

    // Strings describing the entries of OtherIdentifyingInfo.
    public void setIdentifyingDescriptions(String[] inputValue) throws IllegalArgumentException;
    /**
     * Entries pair with OtherIdentifyingInfo by index, so description 0 explains info 0. Set both
     * arrays together with the same length and order.
     */
    public String[] getIdentifyingDescriptions();

    // Additional availability values for the element.
    public void setAdditionalAvailability(UnsignedInteger16[] inputValue) throws IllegalArgumentException;
    /**
     * These are availability values beyond the single one in Availability. An empty array adds
     * nothing.
     */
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
     * EnabledState is the actual state and RequestedState only the last one asked for, so the two
     * can differ while a transition is under way.
     */
    public UnsignedInteger16 getRequestedState();

    // An enumerated integer describing the default startup configuration for
    // the element.
    public void setEnabledDefault(UnsignedInteger16 inputValue) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledDefault();

    // Time that the state of the element last changed.
    public void setTimeOfLastStateChange(CIMDateTime inputValue) throws IllegalArgumentException;
    /**
     * This must be a point in time. A CIMDateTime can also hold an interval, which does not fit
     * this property.
     */
    public CIMDateTime getTimeOfLastStateChange();

    // Indicates when the object was installed. Lack of a value does not
    // indicate that the object is not installed.
    public void setInstallDate(CIMDateTime inputValue) throws IllegalArgumentException;
    /**
     * Null is a valid result here and does not mean the element is not installed.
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
     * Entries describe OperationalStatus entries by index, so keep both arrays aligned whenever
     * either is set.
     */
    public String[] getStatusDescriptions();

    // A string indicating the current status of the object.
    public void setStatus(String inputValue) throws IllegalArgumentException;
    public String getStatus();

    // The current health of the element, a rollup of the OperationalStatus
    // information.
    public void setHealthState(UnsignedInteger16 inputValue) throws IllegalArgumentException;
    /**
     * HealthState rolls up OperationalStatus, so setting one without the other can leave them
     * disagreeing.
     */
    public UnsignedInteger16 getHealthState();

    // Instance ID is an opaque label that uniquely names an instance of this
    // class.
    public void setInstanceID(String inputValue) throws IllegalArgumentException;
    /**
     * This value is opaque. Compare whole values and do not parse meaning out of its parts.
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
