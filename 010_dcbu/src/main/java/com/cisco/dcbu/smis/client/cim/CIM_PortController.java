package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * This class represents the CIM_PortController object.
 * PortController represents a hardware component which handles the transmission of I/O via defined Ports. Since Ports are part of the LogicalDevice base class, the PortController is also represented as a LogicalDevice. As examples, an FC NIC and a HBA would be controllers. PortController exposes the type of the controller, the version number of its firmware and when it was last reset. The protocol supported via its Ports and the maximum number of controlled Ports is included.
 *
 * IsController is a relationship between the PortController and its attached Ports. A DeviceSAPImplementation relationship between the controller and the Protocol endpoints using its Ports is also defined. This relationship includes the number of Protocol endpoints using the PortController - the same as ProtocolEndpoint.MaxDataWidth. In conjunction with PortController.MaxNumberControlled - any remaining Ports could be assigned to Protocol endpoints. Also, for those transport protocols supporting multiplexing (for example, FC and TCP), PortController.MaxNumberControlled times PortController.MaxDataWidth represents the maximum number of ProtocolEndpoints this controller may support.
 */

public interface CIM_PortController extends CIMBaseInterface 
{
		// Version Spec Method
		public String getClassVersion();

		// Keys
		public String[] getKeyPropertyNames();

		// Set methods 
		public void setControllerType(UnsignedInteger16 arg_ControllerType) throws IllegalArgumentException;
		/**
		 * Free-text companion to the coded ControllerType value.
		 */
		public void setOtherControllerType(String arg_OtherControllerType) throws IllegalArgumentException;
		/**
		 * ControllerVersion is an unsigned 16-bit number, not a version string.
		 */
		public void setControllerVersion(UnsignedInteger16 arg_ControllerVersion) throws IllegalArgumentException;
		/**
		 * The reset time is a CIMDateTime, which can carry either a point in time or an interval.
		 */
		public void setTimeOfLastReset(CIMDateTime arg_TimeOfLastReset) throws IllegalArgumentException;
		public void setProtocolSupported(UnsignedInteger16 arg_ProtocolSupported) throws IllegalArgumentException;
		/**
		 * Unsigned 32-bit. For multiplexing protocols such as FC and TCP, this value times
		 * MaxDataWidth bounds the ProtocolEndpoints. For example, 4 ports with a width of 8 allow
		 * 32 endpoints, and ports not yet used by endpoints may still be assigned.
		 */
		public void setMaxNumberControlled(UnsignedInteger32 arg_MaxNumberControlled) throws IllegalArgumentException;
		public void setProtocolDescription(String arg_ProtocolDescription) throws IllegalArgumentException;
		public void setSystemCreationClassName(String arg_SystemCreationClassName) throws IllegalArgumentException;
		public void setSystemName(String arg_SystemName) throws IllegalArgumentException;
		public void setCreationClassName(String arg_CreationClassName) throws IllegalArgumentException;
		public void setDeviceID(String arg_DeviceID) throws IllegalArgumentException;
		/**
		 * PowerManagementSupported and PowerManagementCapabilities have separate setters, and this
		 * interface does not tie one to the other.
		 */
		public void setPowerManagementSupported(Boolean arg_PowerManagementSupported) throws IllegalArgumentException;
		public void setPowerManagementCapabilities(UnsignedInteger16[] arg_PowerManagementCapabilities) throws IllegalArgumentException;
		public void setAvailability(UnsignedInteger16 arg_Availability) throws IllegalArgumentException;
		public void setStatusInfo(UnsignedInteger16 arg_StatusInfo) throws IllegalArgumentException;
		/**
		 * LastErrorCode is unsigned 32-bit, so it can hold values above Integer.MAX_VALUE.
		 */
		public void setLastErrorCode(UnsignedInteger32 arg_LastErrorCode) throws IllegalArgumentException;
		public void setErrorDescription(String arg_ErrorDescription) throws IllegalArgumentException;
		public void setErrorCleared(Boolean arg_ErrorCleared) throws IllegalArgumentException;
		public void setOtherIdentifyingInfo(String[] arg_OtherIdentifyingInfo) throws IllegalArgumentException;
		/**
		 * The hour counters are UnsignedInteger64, whose range reaches past Long.MAX_VALUE.
		 */
		public void setPowerOnHours(UnsignedInteger64 arg_PowerOnHours) throws IllegalArgumentException;
		public void setTotalPowerOnHours(UnsignedInteger64 arg_TotalPowerOnHours) throws IllegalArgumentException;
		public void setIdentifyingDescriptions(String[] arg_IdentifyingDescriptions) throws IllegalArgumentException;
		public void setAdditionalAvailability(UnsignedInteger16[] arg_AdditionalAvailability) throws IllegalArgumentException;
		public void setMaxQuiesceTime(UnsignedInteger64 arg_MaxQuiesceTime) throws IllegalArgumentException;
		/**
		 * EnabledState reports the current state, and OtherEnabledState is its free-text
		 * companion.
		 */
		public void setEnabledState(UnsignedInteger16 arg_EnabledState) throws IllegalArgumentException;
		public void setOtherEnabledState(String arg_OtherEnabledState) throws IllegalArgumentException;
		/**
		 * This is a property setter. The state change itself is asked for through
		 * requestStateChange, and it completes asynchronously.
		 */
		public void setRequestedState(UnsignedInteger16 arg_RequestedState) throws IllegalArgumentException;
		public void setEnabledDefault(UnsignedInteger16 arg_EnabledDefault) throws IllegalArgumentException;
		public void setTimeOfLastStateChange(CIMDateTime arg_TimeOfLastStateChange) throws IllegalArgumentException;
		public void setInstallDate(CIMDateTime arg_InstallDate) throws IllegalArgumentException;
		public void setName(String arg_Name) throws IllegalArgumentException;
		/**
		 * OperationalStatus is an array of codes, and StatusDescriptions is a separate String
		 * array.
		 */
		public void setOperationalStatus(UnsignedInteger16[] arg_OperationalStatus) throws IllegalArgumentException;
		public void setStatusDescriptions(String[] arg_StatusDescriptions) throws IllegalArgumentException;
		public void setStatus(String arg_Status) throws IllegalArgumentException;
		public void setHealthState(UnsignedInteger16 arg_HealthState) throws IllegalArgumentException;
		public void setInstanceID(String arg_InstanceID) throws IllegalArgumentException;
		public void setCaption(String arg_Caption) throws IllegalArgumentException;
		public void setDescription(String arg_Description) throws IllegalArgumentException;
		public void setElementName(String arg_ElementName) throws IllegalArgumentException;

		// Get methods
		public UnsignedInteger16 getControllerType();
		public String getOtherControllerType();
		public UnsignedInteger16 getControllerVersion();
		public CIMDateTime getTimeOfLastReset();
		public UnsignedInteger16 getProtocolSupported();
		/**
		 * Convert with longValue, not intValue, because an unsigned 32-bit value above 2147483647
		 * turns negative as an int. For example, 3000000000 becomes -1294967296.
		 */
		public UnsignedInteger32 getMaxNumberControlled();
		public String getProtocolDescription();
		public String getSystemCreationClassName();
		public String getSystemName();
		public String getCreationClassName();
		public String getDeviceID();
		/**
		 * Returns the Boolean wrapper, so unboxing it into a boolean throws NullPointerException
		 * when the value is null.
		 */
		public Boolean getPowerManagementSupported();
		public UnsignedInteger16[] getPowerManagementCapabilities();
		public UnsignedInteger16 getAvailability();
		public UnsignedInteger16 getStatusInfo();
		/**
		 * Read this through longValue as with MaxNumberControlled, since intValue goes negative
		 * above 2147483647.
		 */
		public UnsignedInteger32 getLastErrorCode();
		public String getErrorDescription();
		public Boolean getErrorCleared();
		public String[] getOtherIdentifyingInfo();
		/**
		 * longValue wraps above Long.MAX_VALUE. bigIntegerValue keeps the full unsigned 64-bit
		 * range, 0 through 18446744073709551615.
		 */
		public UnsignedInteger64 getPowerOnHours();
		public UnsignedInteger64 getTotalPowerOnHours();
		public String[] getIdentifyingDescriptions();
		public UnsignedInteger16[] getAdditionalAvailability();
		public UnsignedInteger64 getMaxQuiesceTime();
		public UnsignedInteger16 getEnabledState();
		public String getOtherEnabledState();
		public UnsignedInteger16 getRequestedState();
		public UnsignedInteger16 getEnabledDefault();
		/**
		 * The result may be a CIMDateTimeAbsolute or a CIMDateTimeInterval, so check the subtype
		 * before reading its fields.
		 */
		public CIMDateTime getTimeOfLastStateChange();
		public CIMDateTime getInstallDate();
		public String getName();
		public UnsignedInteger16[] getOperationalStatus();
		public String[] getStatusDescriptions();
		public String getStatus();
		public UnsignedInteger16 getHealthState();
		public String getInstanceID();
		public String getCaption();
		public String getDescription();
		public String getElementName();

		// Methods
		/**
		 * Invokes the CIM method SetPowerState and returns the method's return value.
		 * Requests that the power state of the LogicalDevice be changed.
		 * @param PowerState The requested new power state.  Valid values are 2 (Full Power), 3 (Power Save - Low Power Mode), 4 (Power Save - Standby), and 7 (Power Save - Warning).
		 * @param Time The time at which the power state should be changed.
		 * @return UnsignedInteger32.
		 */
		public UnsignedInteger32 setPowerState(UnsignedInteger16 PowerState, CIMDateTime Time) throws WBEMException;

		/**
		 * Invokes the CIM method Reset and returns the method's return value.
		 * Requests a reset of the LogicalDevice.
		 * @return UnsignedInteger32.
		 */
		public UnsignedInteger32 reset() throws WBEMException;

		/**
		 * Invokes the CIM method EnableDevice and returns the method's return value.
		 * Requests that the device be enabled or disabled.
		 * @param None Specify TRUE to start the device. Specify FALSE to stop the device.
		 * @return UnsignedInteger32.
		 */
		public UnsignedInteger32 enableDevice(Boolean None) throws WBEMException;

		/**
		 * Invokes the CIM method OnlineDevice and returns the method's return value.
		 * Requests that the device be taken online or offline.
		 * @param None Specify TRUE to place the device online. Specify FALSE to take the device offline.
		 * @return UnsignedInteger32.
		 */
		public UnsignedInteger32 onlineDevice(Boolean None) throws WBEMException;

		/**
		 * Invokes the CIM method QuiesceDevice and returns the method's return value.
		 * Requests that the device be quiesced or unquiesced.
		 * @param None Specify TRUE to quiesce the device. Specify FALSE to unquiesce the device.
		 * @return UnsignedInteger32.
		 */
		public UnsignedInteger32 quiesceDevice(Boolean None) throws WBEMException;

		/**
		 * Invokes the CIM method SaveProperties and returns the method's return value.
		 * Saves the properties in the object as defaults.
		 * @return UnsignedInteger32.
		 */
		public UnsignedInteger32 saveProperties() throws WBEMException;

		/**
		 * Invokes the CIM method RestoreProperties and returns the method's return value.
		 * Resets the object's properties to the default values.
		 * @return UnsignedInteger32.
		 */
		public UnsignedInteger32 restoreProperties() throws WBEMException;

		/**
		 * Invokes the CIM method RequestStateChange and returns the method's return value.
		 * Requests a state change of the LogicalDevice.  The actual state change occurs asynchronously to this requesting method.
		 * @param RequestedState The state requested for the LogicalDevice.
		 * @param Job REF returned to started CIM_ConcreteJob instance (may be null if job completed).
		 * @param TimeoutPeriod Client specified maximum amount of time the transition to a new state is supposed to take.  0 or NULL indicates no time requirements.
		 * @return UnsignedInteger32.
		 */
		public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;
}
