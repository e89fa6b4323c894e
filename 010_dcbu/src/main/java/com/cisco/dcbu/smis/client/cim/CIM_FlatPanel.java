package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * Besides the property pairs, this interface declares CIM methods. Each returns an
 * UnsignedInteger32 result code for the method's own outcome and throws WBEMException when the
 * call itself fails.
 */
public interface CIM_FlatPanel extends CIMBaseInterface {
   // The solid-state flat-panel display device.
   String getClassVersion();
   /**
    * The values of the properties named here form the instance's object path. Changing one names a
    * different device.
    */
   String[] getKeyPropertyNames();

   // The number of horizontal pixels available on the panel. 
   void setHorizontalResolution(UnsignedInteger32 HorizontalResolution) throws IllegalArgumentException;
   UnsignedInteger32 getHorizontalResolution();
   // The number of vertical pixels available on the panel. 
   void setVerticalResolution(UnsignedInteger32 VerticalResolution) throws IllegalArgumentException;
   /**
    * Total pixels are HorizontalResolution times VerticalResolution, so 1920 × 1080 gives
    * 2,073,600. Both are UnsignedInteger32, so multiply their longValue() results rather than int
    * values.
    */
   UnsignedInteger32 getVerticalResolution();
   // The scanning mode used to generate the display. 
   void setScanMode(UnsignedInteger16 ScanMode) throws IllegalArgumentException;
   UnsignedInteger16 getScanMode();
   // This integer enumeration defines the type of the display corresponding to the Flat Panel Monitor.
   void setDisplayType(UnsignedInteger16 DisplayType) throws IllegalArgumentException;
   UnsignedInteger16 getDisplayType();
   // This integer enumeration defines a light source for the flat panel monitor.
   void setLightSource(UnsignedInteger16 LightSource) throws IllegalArgumentException;
   UnsignedInteger16 getLightSource();
   // Boolean indicating whether the flat panel monitor supports a color graphics mode. 
   void setSupportsColor(Boolean SupportsColor) throws IllegalArgumentException;
   /**
    * The Boolean wrapper type admits null, and unboxing a null throws NullPointerException.
    */
   Boolean getSupportsColor();
   // The IsLocked property indicates the locked status of the flat panel monitor.
   void setIsLocked(Boolean IsLocked) throws IllegalArgumentException;
   Boolean getIsLocked();
   // The scoping System's CreationClassName. 
   void setSystemCreationClassName(String SystemCreationClassName) throws IllegalArgumentException;
   String getSystemCreationClassName();
   // The scoping System's Name. 
   void setSystemName(String SystemName) throws IllegalArgumentException;
   String getSystemName();
   // CreationClassName indicates the name of the class or the subclass used in the creation of an instance. 
   void setCreationClassName(String CreationClassName) throws IllegalArgumentException;
   String getCreationClassName();
   // An identifier of the device within the scoping System.
   void setDeviceID(String DeviceID) throws IllegalArgumentException;
   String getDeviceID();
   // Boolean indicating that the Device supports some power management capabilities. 
   void setPowerManagementSupported(Boolean PowerManagementSupported) throws IllegalArgumentException;
   Boolean getPowerManagementSupported();
   // An array of integers specifying the specific power-related capabilities of a Device. 
   void setPowerManagementCapabilities(UnsignedInteger16[] PowerManagementCapabilities) throws IllegalArgumentException;
   /**
    * These entries describe power capabilities, so read them together with
    * PowerManagementSupported.
    */
   UnsignedInteger16[] getPowerManagementCapabilities();
   // The primary availability and status of the Device. 
   void setAvailability(UnsignedInteger16 Availability) throws IllegalArgumentException;
   UnsignedInteger16 getAvailability();
   // Additional status information pertaining to the Device. 
   void setStatusInfo(UnsignedInteger16 StatusInfo) throws IllegalArgumentException;
   UnsignedInteger16 getStatusInfo();
   // This property captures the "last error" code relating to the last operation executed by the Device. 
   void setLastErrorCode(UnsignedInteger32 LastErrorCode) throws IllegalArgumentException;
   /**
    * This code reaches 4,294,967,295, which is beyond int. Read it with longValue(), because
    * intValue() turns values above Integer.MAX_VALUE negative.
    */
   UnsignedInteger32 getLastErrorCode();
   // Free-form string supplying more information about the error recorded in LastErrorCode, and information about any corrective actions that may be taken. 
   void setErrorDescription(String ErrorDescription) throws IllegalArgumentException;
   String getErrorDescription();
   // Boolean indicating that the error reported in LastErrorCode is now cleared. 
   void setErrorCleared(Boolean ErrorCleared) throws IllegalArgumentException;
   /**
    * This flag refers to the error in LastErrorCode, so read the two together with
    * ErrorDescription.
    */
   Boolean getErrorCleared();
   // An array of free-form strings providing additional identifying information for the flat panel monitor. 
   void setOtherIdentifyingInfo(String[] OtherIdentifyingInfo) throws IllegalArgumentException;
   String[] getOtherIdentifyingInfo();
   // An unsigned integer indicating the number of hours that the flat panel monitor has been in On status.
   void setPowerOnHours(UnsignedInteger64 PowerOnHours) throws IllegalArgumentException;
   UnsignedInteger64 getPowerOnHours();
   // This is the total number of elapsed hours that the flat panel monitor has been utilized.
   void setTotalPowerOnHours(UnsignedInteger64 TotalPowerOnHours) throws IllegalArgumentException;
   UnsignedInteger64 getTotalPowerOnHours();
   // Array of free-form strings providing explanations and details behind the entries in the OtherIdentifyingInfo array. 
   void setIdentifyingDescriptions(String[] IdentifyingDescriptions) throws IllegalArgumentException;
   /**
    * Entry i here explains entry i of OtherIdentifyingInfo. Keep both arrays the same length and
    * order.
    */
   String[] getIdentifyingDescriptions();
   // An array of integers indicating the Device's availability and status. 
   void setAdditionalAvailability(UnsignedInteger16[] AdditionalAvailability) throws IllegalArgumentException;
   UnsignedInteger16[] getAdditionalAvailability();
   // An interval of time, expressed in milliseconds, to be used by a Device to complete or abort lower level operations before attempting to quiesce itself. 
   void setMaxQuiesceTime(UnsignedInteger64 MaxQuiesceTime) throws IllegalArgumentException;
   /**
    * The value is in milliseconds, so 30000 means 30 seconds. An UnsignedInteger64 can exceed
    * Long.MAX_VALUE, so use bigIntegerValue() when the value may be that large.
    */
   UnsignedInteger64 getMaxQuiesceTime();
   // EnabledState is an integer enumeration that indicates the enabled and disabled states of an element. 
   void setEnabledState(UnsignedInteger16 EnabledState) throws IllegalArgumentException;
   /**
    * Compare this with RequestedState, which holds only the last requested state, not the state
    * reached.
    */
   UnsignedInteger16 getEnabledState();
   // A string describing the enabled state if EnabledState is "Other". 
   void setOtherEnabledState(String OtherEnabledState) throws IllegalArgumentException;
   String getOtherEnabledState();
   // RequestedState is an integer enumeration indicating the last state change request. 
   void setRequestedState(UnsignedInteger16 RequestedState) throws IllegalArgumentException;
   UnsignedInteger16 getRequestedState();
   // An enumerated value that describes the default enabled/disabled operating mode for this element. 
   void setEnabledDefault(UnsignedInteger16 EnabledDefault) throws IllegalArgumentException;
   UnsignedInteger16 getEnabledDefault();
   // The date or time when the EnabledState of the element last changed. 
   void setTimeOfLastStateChange(CIMDateTime TimeOfLastStateChange) throws IllegalArgumentException;
   CIMDateTime getTimeOfLastStateChange();
   // A datetime value indicating when the object was installed. 
   void setInstallDate(CIMDateTime InstallDate) throws IllegalArgumentException;
   /**
    * This is a point in time. A CIMDateTime can also be an interval, so check isInterval() before
    * reading it as a date.
    */
   CIMDateTime getInstallDate();
   // The name by which the flat panel monitor is known. 
   void setName(String Name) throws IllegalArgumentException;
   String getName();
   // Indicates the current statuses of the element. 
   void setOperationalStatus(UnsignedInteger16[] OperationalStatus) throws IllegalArgumentException;
   UnsignedInteger16[] getOperationalStatus();
   // Describes the various operational or non-operational status states of this object, providing further detail to the OperationalStatus array. 
   void setStatusDescriptions(String[] StatusDescriptions) throws IllegalArgumentException;
   /**
    * Entry i here describes entry i of OperationalStatus. Set both arrays together so the indexes
    * stay aligned.
    */
   String[] getStatusDescriptions();
   // A string indicating the current status of the object. 
   void setStatus(String Status) throws IllegalArgumentException;
   String getStatus();
   // An enumerated value that indicates the health of this ManagedElement. 
   void setHealthState(UnsignedInteger16 HealthState) throws IllegalArgumentException;
   UnsignedInteger16 getHealthState();
   // Within the scope of the instantiating Namespace, InstanceID opaquely and uniquely identifies an instance of this class. 
   void setInstanceID(String InstanceID) throws IllegalArgumentException;
   /**
    * InstanceID is unique only within the instantiating namespace.
    */
   String getInstanceID();
   // The Caption property is a short textual description (one- line string) of the object. 
   void setCaption(String Caption) throws IllegalArgumentException;
   String getCaption();
   // The Description property provides a textual description of the object. 
   void setDescription(String Description) throws IllegalArgumentException;
   String getDescription();
   // A user-friendly name for the object.
   void setElementName(String ElementName) throws IllegalArgumentException;
   String getElementName();
   // Sets this Device's power state to a specific power state.
   UnsignedInteger32 setPowerState(UnsignedInteger16 PowerState, CIMDateTime Time) throws WBEMException;
   // Reset a Device to its default state.
   UnsignedInteger32 reset() throws WBEMException;
   // Requests that a Device be enabled or disabled.
   UnsignedInteger32 enableDevice(Boolean Enabled) throws WBEMException;
   // Requests that a Device be brought online or taken offline. 
   UnsignedInteger32 onlineDevice(Boolean Online) throws WBEMException;
   // Requests that a Device enter or leave the quiesce state.
   UnsignedInteger32 quiesceDevice(Boolean Quiesce) throws WBEMException;
   // The SaveProperties method tells the Device to save its configuration (property) data to non-volatile storage.
   UnsignedInteger32 saveProperties() throws WBEMException;
   // The RestoreProperties method tells the Device to restore its configuration (property) data from non-volatile storage to the Device.
   UnsignedInteger32 restoreProperties() throws WBEMException;
   // Initiates a requested state change of the element.
   UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;
}
