package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

/**
 * Combines Memory-specific error properties, StorageExtent sizing and LogicalDevice identity and
 * state. Every property has a getter and a setter that declares the unchecked
 * IllegalArgumentException. The extrinsic methods return an UnsignedInteger32 status in which 0
 * means success, and can also throw WBEMException.
 */
public interface CIM_Memory extends CIMBaseInterface {

	// Generic methods
	public String getClassVersion();
	public String[] getKeyPropertyNames();

	// Properties
	/**
	 * Indicates whether the contents of this Memory is volatile
	 * (True) or non-volatile (False). Information about the type
	 * of Memory can be obtained from the associated MemoryCapacity
	 * instance.
	**/
	public void setVolatile(Boolean in_value) throws IllegalArgumentException;
	public Boolean getVolatile();

	// A free-form string identifying the error detection/correction
	// protocols of this Memory chip.
	public void setErrorMethodology(String in_value) throws IllegalArgumentException;
	public String getErrorMethodology();

	/**
	 * The lowest-valued byte of accessible Memory with this instance.
	**/
	public void setStartingAddress(UnsignedInteger64 in_value) throws IllegalArgumentException;
	/**
	 * Both StartingAddress and EndingAddress name a byte that belongs to the range, so the size is
	 * End - Start + 1. For example, 0 to 4095 covers 4096 bytes.
	 */
	public UnsignedInteger64 getStartingAddress();

	/**
	 * The highest-valued byte of accessible Memory with this instance.
	**/
	public void setEndingAddress(UnsignedInteger64 in_value) throws IllegalArgumentException;
	/**
	 * EndingAddress should not be below StartingAddress. The setters take UnsignedInteger64 values
	 * and do not compare the two.
	 */
	public UnsignedInteger64 getEndingAddress();

	/**
	 * The kind of error which caused the last Memory fault.
	**/
	public void setErrorInfo(UnsignedInteger16 in_value) throws IllegalArgumentException;
	public UnsignedInteger16 getErrorInfo();

	/**
	 * Free-form description of the encoding of the ErrorInfo property.
	**/
	public void setOtherErrorDescription(String in_value) throws IllegalArgumentException;
	public String getOtherErrorDescription();

	/**
	 * Boolean indicating whether the most recent error was correctable.
	**/
	public void setCorrectableError(Boolean in_value) throws IllegalArgumentException;
	public Boolean getCorrectableError();

	/**
	 * Timestamp when the error occurs. If only the time when the
	 * error is found is available, then that time is stored.
	**/
	public void setErrorTime(CIMDateTime in_value) throws IllegalArgumentException;
	/**
	 * When only the time the error was found is known, that time is stored here. Do not read it as
	 * the exact moment of the fault.
	 */
	public CIMDateTime getErrorTime();

	/**
	 * The Memory access operation being performed at the time of
	 * failure.
	**/
	public void setErrorAccess(UnsignedInteger16 in_value) throws IllegalArgumentException;
	public UnsignedInteger16 getErrorAccess();

	/**
	 * The size in bytes of the access being performed at the time
	 * of failure.
	**/
	public void setErrorTransferSize(UnsignedInteger32 in_value) throws IllegalArgumentException;
	/**
	 * The value is a byte count for the failed access and is unsigned 32-bit, so it ranges from 0
	 * to 4294967295.
	 */
	public UnsignedInteger32 getErrorTransferSize();

	/**
	 * Data captured during the last erroneous Memory access.
	**/
	public void setErrorData(UnsignedInteger8[] in_value) throws IllegalArgumentException;
	/**
	 * Each element is an UnsignedInteger8 from 0 to 255. Interpret the bytes according to
	 * ErrorDataOrder, not in plain array order.
	 */
	public UnsignedInteger8[] getErrorData();

	/**
	 * The ordering of the data stored in ErrorData.
	**/
	public void setErrorDataOrder(UnsignedInteger16 in_value) throws IllegalArgumentException;
	public UnsignedInteger16 getErrorDataOrder();

	/**
	 * Physical address of the failed Memory location.
	**/
	public void setErrorAddress(UnsignedInteger64 in_value) throws IllegalArgumentException;
	/**
	 * Read ErrorAddress together with SystemLevelAddress. The same number means a system-wide
	 * address when that flag is TRUE and a local address within this component when it is FALSE.
	 */
	public UnsignedInteger64 getErrorAddress();

	/**
	 * Boolean indicating if failed address is a system-level address
	 * (True) or just the address local to this Memory component
	 * (False)
	**/
	public void setSystemLevelAddress(Boolean in_value) throws IllegalArgumentException;
	public Boolean getSystemLevelAddress();

	/**
	 * The resolution of ErrorAddress.
	**/
	public void setErrorResolution(UnsignedInteger64 in_value) throws IllegalArgumentException;
	public UnsignedInteger64 getErrorResolution();

	/**
	 * Additional error data specific to this error.
	**/
	public void setAdditionalErrorData(UnsignedInteger8[] in_value) throws IllegalArgumentException;
	/**
	 * This holds error data that goes beyond ErrorData. Each element is a value from 0 to 255.
	 */
	public UnsignedInteger8[] getAdditionalErrorData();

	/**
	 * When a Memory is organized into more than one data interleave,
	 * the property indicates the kind of interleaved organization.
	**/
	public void setDataOrganization(UnsignedInteger16 in_value) throws IllegalArgumentException;
	public UnsignedInteger16 getDataOrganization();

	/**
	 * The purpose of the StorageExtent as viewed from the perspective
	 * of the producer of the StorageExtent.
	**/
	public void setPurpose(String in_value) throws IllegalArgumentException;
	public String getPurpose();

	/**
	 * Access-type for this StorageExtent.
	**/
	public void setAccess(UnsignedInteger16 in_value) throws IllegalArgumentException;
	public UnsignedInteger16 getAccess();

	/**
	 * The length of each block in the StorageExtent, in bytes. If
	 * variable block length, then the maximum block size is specified.
	**/
	public void setBlockSize(UnsignedInteger64 in_value) throws IllegalArgumentException;
	/**
	 * Multiply BlockSize by NumberOfBlocks to get the extent size in bytes: 512 × 2048 =
	 * 1,048,576. With variable block length, BlockSize is the maximum size, so that product is
	 * only an upper bound.
	 */
	public UnsignedInteger64 getBlockSize();

	/**
	 * The total number of individually addressed units of the StorageExtent.
	**/
	public void setNumberOfBlocks(UnsignedInteger64 in_value) throws IllegalArgumentException;
	/**
	 * BlockSize × NumberOfBlocks can exceed 64 bits even though each factor fits. Multiply using
	 * the BigInteger value of each factor rather than as long values.
	 */
	public UnsignedInteger64 getNumberOfBlocks();

	/**
	 * The total number of non-reserved blocks.
	**/
	public void setConsumableBlocks(UnsignedInteger64 in_value) throws IllegalArgumentException;
	/**
	 * Consumable blocks are the non-reserved part of NumberOfBlocks, so this value should not
	 * exceed NumberOfBlocks.
	 */
	public UnsignedInteger64 getConsumableBlocks();

	/**
	 * Boolean indicating whether this StorageExtent is based on
	 * underlying redundancy (TRUE) or not (FALSE).
	**/
	public void setIsBasedOnUnderlyingRedundancy(Boolean in_value) throws IllegalArgumentException;
	public Boolean getIsBasedOnUnderlyingRedundancy();

	/**
	 * Boolean indicating whether this StorageExtent will allow (or
	 * requires) sequential access (TRUE) vs. random access (FALSE).
	**/
	public void setSequentialAccess(Boolean in_value) throws IllegalArgumentException;
	public Boolean getSequentialAccess();

	/**
	 * Describes the health of the StorageExtent in an array.
	**/
	public void setExtentStatus(UnsignedInteger16[] in_value) throws IllegalArgumentException;
	public UnsignedInteger16[] getExtentStatus();

	/**
	 * Boolean indicating whether or not there is a single point
	 * of failure (i.e., a Failure Domain) for this StorageExtent.
	 * A Failure Domain may be a component of this extent, or some
	 * path of connectivity to which it is bound.
	**/
	public void setNoSinglePointOfFailure(Boolean in_value) throws IllegalArgumentException;
	public Boolean getNoSinglePointOfFailure();

	public void setDataRedundancy(UnsignedInteger16 in_value) throws IllegalArgumentException;
	public UnsignedInteger16 getDataRedundancy();

	public void setPackageRedundancy(UnsignedInteger16 in_value) throws IllegalArgumentException;
	public UnsignedInteger16 getPackageRedundancy();

	/**
	 * Property indicating the desired space reservation for a
	 * delta in terms of increments as a multiple of BlockSize.
	**/
	public void setDeltaReservation(UnsignedInteger8 in_value) throws IllegalArgumentException;
	/**
	 * The value is an UnsignedInteger8, so the reservation ranges from 0 to 255 increments.
	 */
	public UnsignedInteger8 getDeltaReservation();

	/**
	 * Property indicating whether this is a primordial StorageExtent
	 * or not.
	**/
	public void setPrimordial(Boolean in_value) throws IllegalArgumentException;
	public Boolean getPrimordial();

	/**
	 * ManagedSystemElement.Name defines the label by which the
	 * object is known.
	**/
	public void setName(String in_value) throws IllegalArgumentException;
	public String getName();

	/**
	 * This property indicates how the Name for this StorageExtent
	 * was generated.
	**/
	public void setNameFormat(UnsignedInteger16 in_value) throws IllegalArgumentException;
	/**
	 * NameFormat and NameNamespace describe how Name should be read. If Name is changed, update
	 * both of them to match.
	 */
	public UnsignedInteger16 getNameFormat();

	/**
	 * Indicates the naming scope (namespace) responsible for certifying
	 * the Name of the StorageExtent.
	**/
	public void setNameNamespace(UnsignedInteger16 in_value) throws IllegalArgumentException;
	public UnsignedInteger16 getNameNamespace();

	/**
	 * This property allows the entry of free-form strings to describe
	 * namespaces when the property NameNamespace is set to 1 ("Other").
	**/
	public void setOtherNameNamespace(String in_value) throws IllegalArgumentException;
	public String getOtherNameNamespace();

	/**
	 * This property allows the entry of free-form strings to describe
	 * NameFormats when the property NameFormat is set to 1 ("Other").
	**/
	public void setOtherNameFormat(String in_value) throws IllegalArgumentException;
	/**
	 * This string only has meaning when NameFormat is 1 ("Other"). For any other format, leave it
	 * empty.
	 */
	public String getOtherNameFormat();

	/**
	 * The scoping System's CreationClassName.
	**/
	public void setSystemCreationClassName(String in_value) throws IllegalArgumentException;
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
	public UnsignedInteger16[] getPowerManagementCapabilities();

	/**
	 * Enumeration indicating the availability and status of the device.
	**/
	public void setAvailability(UnsignedInteger16 in_value) throws IllegalArgumentException;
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
	 * This array is paired by index with IdentifyingDescriptions, so keep both arrays the same
	 * length.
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
	public String[] getIdentifyingDescriptions();

	/**
	 * Additional availability and status of the device, used if
	 * more than one status is applicable at the same time.
	**/
	public void setAdditionalAvailability(UnsignedInteger16[] in_value) throws IllegalArgumentException;
	public UnsignedInteger16[] getAdditionalAvailability();

	/**
	 * Interval, in milliseconds, after which a Quiesced device should
	 * have completed the process of quiescing.
	**/
	public void setMaxQuiesceTime(UnsignedInteger64 in_value) throws IllegalArgumentException;
	/**
	 * The value is in milliseconds, so 5000 means 5 seconds.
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
	 * Clear this string when EnabledState is changed to anything other than 1 ("Other").
	 */
	public String getOtherEnabledState();

	/**
	 * The last requested state of the EnabledLogicalElement.
	**/
	public void setRequestedState(UnsignedInteger16 in_value) throws IllegalArgumentException;
	/**
	 * This is the last state that was requested and may differ from EnabledState. Do not treat it
	 * as the current state.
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
	public CIMDateTime getTimeOfLastStateChange();

	/**
	 * A datetime value indicating when the object was installed.
	 * A lack of a value does not indicate that the object is not
	 * installed.
	**/
	public void setInstallDate(CIMDateTime in_value) throws IllegalArgumentException;
	public CIMDateTime getInstallDate();

	/**
	 * Indicates the current statuses of the element. Various operational
	 * and non-operational statuses can be defined.
	**/
	public void setOperationalStatus(UnsignedInteger16[] in_value) throws IllegalArgumentException;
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
	 * Reset LogicalDevice.
	 * If successful, the method returns a value of 0 (Command Completed OK).
	 * If unsuccessful, the method returns an error code.
	**/
	public UnsignedInteger32 reset() throws WBEMException;

	/**
	 * Change the enabled state of the LogicalDevice and its components, if any, to
	 * active (true) or idle (false).
	 * Return 0 if successful.
	 * This method is obsoleted by RequestStateChange().
	**/
	public UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;

	/**
	 * Change the operational state of the LogicalDevice and its components, if any, to
	 * online (true) or offline (false).
	 * Return 0 if successful.
	 * This method is obsoleted by the RequestStateChange() method.
	**/
	public UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;

	/**
	 * Quiesce the device if true. If quiesce is set to false then unquiesce the device.
	 * This method is obsoleted by the RequestStateChange() method.
	**/
	public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;

	/**
	 * Request that the implementation of the Service save any property settings that
	 * would need to be restored should the implementation restart.
	 * For example, if a restart might lead to a loss of property information, this
	 * method is used to request persistence of the dynamic property settings, so they
	 * may be restored when the implementation restarts.
	 * RequestedState, an input parameter to the RequestStateChange() method, is used
	 * instead of this method to put a Service into the suspended, stopped or any other
	 * state.
	**/
	public UnsignedInteger32 saveProperties() throws WBEMException;

	/**
	 * Request that the implementation of the Service restore any property settings that
	 * were saved after it has previously been stopped. RequestedState, an input parameter
	 * to the RequestStateChange() method, is used instead of this method to recover a
	 * Service from the stopped or other state.
	**/
	public UnsignedInteger32 restoreProperties() throws WBEMException;

	/**
	 * Requests a change of the element's state.
	**/
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

}
