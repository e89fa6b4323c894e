package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * Each property has a setter and a getter, and setters declare the unchecked
 * IllegalArgumentException. The extrinsic methods return an UnsignedInteger32 status in which 0
 * means success, as their comments state, and may also throw WBEMException. Check both the status
 * and the exception, because a call that returns normally can still report failure in the status.
 * The Boolean arguments of enableDevice, onlineDevice and quiesceDevice are objects, so null can
 * be passed.
 */
public interface CIM_MediaTransferDevice extends CIMBaseInterface {

	// Generic methods
	public String getClassVersion();
	public String[] getKeyPropertyNames();

	// Properties
	/**
	 * The scoping System's CreationClassName.
	**/
	public void setSystemCreationClassName(String in_value) throws IllegalArgumentException;
	/**
	 * SystemCreationClassName and SystemName scope the device to its System. Devices with the same
	 * DeviceID under different Systems are therefore different devices.
	 */
	public String getSystemCreationClassName();

	/**
	 * The scoping System's Name.
	**/
	public void setSystemName(String in_value) throws IllegalArgumentException;
	public String getSystemName();

	/**
	 * CreationClassName indicates the name of the class or the
	 * subclass used in the creation of an instance. When used
	 * with the other key properties of this class, this property
	 * allows all instances of this class and its subclasses to be
	 * uniquely identified.
	**/
	public void setCreationClassName(String in_value) throws IllegalArgumentException;
	public String getCreationClassName();

	/**
	 * An address or other identifying information to uniquely
	 * name the LogicalDevice.
	**/
	public void setDeviceID(String in_value) throws IllegalArgumentException;
	public String getDeviceID();

	/**
	 * Boolean indicating that power management features are currently
	 * supported. (This property does NOT indicate the
	 * power management capabilities.) The Capabilities array enumerates
	 * the supported power management features.
	**/
	public void setPowerManagementSupported(Boolean in_value) throws IllegalArgumentException;
	public Boolean getPowerManagementSupported();

	/**
	 * An enumerated array defining the power management, power saving
	 * and power state capabilities of this logical device.
	**/
	public void setPowerManagementCapabilities(UnsignedInteger16[] in_value) throws IllegalArgumentException;
	/**
	 * Read this array to learn which power features exist. PowerManagementSupported only says
	 * whether they are supported and does not list them.
	 */
	public UnsignedInteger16[] getPowerManagementCapabilities();

	/**
	 * Enumeration indicating the availability and status of the device.
	**/
	public void setAvailability(UnsignedInteger16 in_value) throws IllegalArgumentException;
	/**
	 * Availability and StatusInfo are UnsignedInteger16 codes, so any value from 0 to 65535 fits
	 * the type. The interface does not limit them to the defined enumeration values.
	 */
	public UnsignedInteger16 getAvailability();

	public void setStatusInfo(UnsignedInteger16 in_value) throws IllegalArgumentException;
	public UnsignedInteger16 getStatusInfo();

	/**
	 * Vendor-specific error code, typically returned by the Device's
	 * error registers.
	**/
	public void setLastErrorCode(UnsignedInteger32 in_value) throws IllegalArgumentException;
	public UnsignedInteger32 getLastErrorCode();

	/**
	 * Free-form string supplying more information about the error recorded in LastErrorCode,
	 * and information about any corrective actions that may be taken.
	**/
	public void setErrorDescription(String in_value) throws IllegalArgumentException;
	public String getErrorDescription();

	/**
	 * Boolean describing whether the previous error has been cleared.
	**/
	public void setErrorCleared(Boolean in_value) throws IllegalArgumentException;
	public Boolean getErrorCleared();

	/**
	 * Additional data, beyond DeviceID, to identify the logical device.
	 * For example, this string may hold IPX address for this device.
	 * (DeviceID is required to be unique and non-null.)
	**/
	public void setOtherIdentifyingInfo(String[] in_value) throws IllegalArgumentException;
	/**
	 * This array is paired by index with IdentifyingDescriptions: entry 2 here is explained by
	 * IdentifyingDescriptions[2]. Set both arrays together and keep their lengths equal, or the
	 * pairing shifts.
	 */
	public String[] getOtherIdentifyingInfo();

	/**
	 * The total power on hours of this logical device.
	**/
	public void setPowerOnHours(UnsignedInteger64 in_value) throws IllegalArgumentException;
	public UnsignedInteger64 getPowerOnHours();

	/**
	 * The total number of hours that this logical device has been powered.
	**/
	public void setTotalPowerOnHours(UnsignedInteger64 in_value) throws IllegalArgumentException;
	public UnsignedInteger64 getTotalPowerOnHours();

	/**
	 * An array of free-form strings providing more detailed explanations
	 * for the entries of the OtherIdentifyingInfo array. Note, each entry
	 * of this array is related to the entry in the OtherIdentifyingInfo
	 * array that is located at the same index.
	**/
	public void setIdentifyingDescriptions(String[] in_value) throws IllegalArgumentException;
	/**
	 * When entries are added to or removed from OtherIdentifyingInfo, update this array the same
	 * way so the index pairing holds.
	 */
	public String[] getIdentifyingDescriptions();

	/**
	 * Additional availability and status of the device, used if
	 * more than one status is applicable at the same time.
	**/
	public void setAdditionalAvailability(UnsignedInteger16[] in_value) throws IllegalArgumentException;
	/**
	 * Use this array when more than one availability status applies at once. The single
	 * Availability value still holds one code.
	 */
	public UnsignedInteger16[] getAdditionalAvailability();

	/**
	 * Interval, in milliseconds, after which a Quiesced device should
	 * have completed the process of quiescing.
	**/
	public void setMaxQuiesceTime(UnsignedInteger64 in_value) throws IllegalArgumentException;
	/**
	 * The value is in milliseconds, so 30000 means 30 seconds. The 64-bit type allows far longer
	 * intervals than any int-based timer can hold.
	 */
	public UnsignedInteger64 getMaxQuiesceTime();

	/**
	 * Indicates the enabled/disabled state of the element.
	**/
	public void setEnabledState(UnsignedInteger16 in_value) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledState();

	/**
	 * A string that further describes the enabled/disabled state
	 * of the EnabledLogicalElement. This property must have a value
	 * only if the associated EnabledState property is set to 1 ("Other").
	**/
	public void setOtherEnabledState(String in_value) throws IllegalArgumentException;
	/**
	 * When EnabledState moves away from 1 ("Other"), clear this string. Otherwise it holds a value
	 * that its rule forbids.
	 */
	public String getOtherEnabledState();

	/**
	 * The last requested state of the EnabledLogicalElement.
	**/
	public void setRequestedState(UnsignedInteger16 in_value) throws IllegalArgumentException;
	/**
	 * RequestedState holds what was last asked for and EnabledState holds what the element
	 * reports. Compare the two rather than assuming a request took effect.
	 */
	public UnsignedInteger16 getRequestedState();

	/**
	 * The enabled default is used to define a start-up default value for the
	 * LogicalElement EnabledState. An enumeration type is used to allow a wide
	 * variety of settings. "No Change" should be used to indicate that the enabled
	 * default should remain set to its current value.
	**/
	public void setEnabledDefault(UnsignedInteger16 in_value) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledDefault();

	/**
	 * Time of last state change.
	**/
	public void setTimeOfLastStateChange(CIMDateTime in_value) throws IllegalArgumentException;
	/**
	 * CIMDateTime can hold either an absolute time or an interval, so check which kind a returned
	 * value is before using it as a timestamp.
	 */
	public CIMDateTime getTimeOfLastStateChange();

	/**
	 * A datetime value indicating when the object was installed.
	 * A lack of a value does not indicate that the object is not
	 * installed.
	**/
	public void setInstallDate(CIMDateTime in_value) throws IllegalArgumentException;
	public CIMDateTime getInstallDate();

	/**
	 * The inherited Name serves as the key of a logical device in an
	 * instance of a LogicalDevice subclass within a particular System.
	**/
	public void setName(String in_value) throws IllegalArgumentException;
	public String getName();

	/**
	 * Indicates the current statuses of the element. Various operational
	 * and non-operational statuses can be defined.
	**/
	public void setOperationalStatus(UnsignedInteger16[] in_value) throws IllegalArgumentException;
	/**
	 * OperationalStatus is an array because several statuses can hold at once. StatusDescriptions
	 * carries the text for these values.
	 */
	public UnsignedInteger16[] getOperationalStatus();

	/**
	 * Strings describing the various OperationalStatus array values.
	**/
	public void setStatusDescriptions(String[] in_value) throws IllegalArgumentException;
	public String[] getStatusDescriptions();

	/**
	 * Deprecated description of the elements' status. Deprecated because
	 * this property can be more fully described using the combination
	 * of the Health, Operational Status and EnabledState properties
	**/
	public void setStatus(String in_value) throws IllegalArgumentException;
	public String getStatus();

	/**
	 * Indicates the current health of the element.
	**/
	public void setHealthState(UnsignedInteger16 in_value) throws IllegalArgumentException;
	public UnsignedInteger16 getHealthState();

	/**
	 * Opaque string that identifies the element.
	**/
	public void setInstanceID(String in_value) throws IllegalArgumentException;
	public String getInstanceID();

	/**
	 * The Caption property is a short description of the object-a 
	 * one-line string.
	**/
	public void setCaption(String in_value) throws IllegalArgumentException;
	public String getCaption();

	/**
	 * The Description property provides a textual description of the
	 * object.
	**/
	public void setDescription(String in_value) throws IllegalArgumentException;
	public String getDescription();

	// A user-friendly name for the object. This property allows
	// each instance to define a user-friendly name in addition to
	// its key properties identity data.
	public void setElementName(String in_value) throws IllegalArgumentException;
	public String getElementName();

	// Methods

	/**
	 * Sets the power state of the device to the desired state at the
	 * given schedule time.
	**/
	public UnsignedInteger32 setPowerState(UnsignedInteger16 device_power_state, CIMDateTime schedule_time) throws WBEMException;

	/**
	 * Reset MediaTransferDevice. If successful, the method returns
	 * a value of 0 (Command Completed OK). If unsuccessful, the method
	 * returns an error code.
	**/
	public UnsignedInteger32 reset() throws WBEMException;

	/**
	 * Change the enabled state of the MediaTransferDevice and its
	 * components, if any, to active (true) or idle (false). Return
	 * 0 if successful. This method is obsoleted by RequestStateChange().
	**/
	public UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;

	/**
	 * Change the operational state of the MediaTransferDevice and
	 * its components, if any, to online (true) or offline (false).
	 * Return 0 if successful. This method is obsoleted by the
	 * RequestStateChange() method.
	**/
	public UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;

	/**
	 * Quiesce the device if true. If quiesce is set to false then
	 * unquiesce the device. This method is obsoleted by the
	 * RequestStateChange() method.
	**/
	public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;

	/**
	 * Request that the implementation of the Service save any property
	 * settings that would need to be restored should the implementation
	 * restart. For example, if a restart might lead to a loss of property
	 * information, this method is used to request persistence of the
	 * dynamic property settings, so they may be restored when the implementation
	 * restarts. RequestedState, an input parameter to the RequestStateChange()
	 * method, is used instead of this method to put a Service into
	 * the suspended, stopped or any other state.
	**/
	public UnsignedInteger32 saveProperties() throws WBEMException;

	/**
	 * Request that the implementation of the Service restore any
	 * property settings that were saved after it has previously been
	 * stopped. RequestedState, an input parameter to the RequestStateChange()
	 * method, is used instead of this method to recover a Service
	 * from the stopped or other state.
	**/
	public UnsignedInteger32 restoreProperties() throws WBEMException;

	/**
	 * Requests a change of the element's state.
	**/
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

}
