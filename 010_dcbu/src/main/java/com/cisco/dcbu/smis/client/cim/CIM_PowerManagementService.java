package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * This class represents the CIM_PowerManagementService object.
 * PowerManagementService represents a capability of a system, power supply, a power protection service or other component which has nominal control over the power supplied to it. The ServicesAffectedElement and ServicesProvidedByElement relationships to PowerManagementService represent different functions - the former defines the specific elements power management is affecting, the later describes the services offered by the element in support of power management.
 *
 * A LogicalDevice, such as a single network port on an adapter card, may also have its PowerManagementService. This may be due to hardware limitations on some adapters that do not allow individual ports to be powered down.
 */

public interface CIM_PowerManagementService extends CIMBaseInterface 
{
		// Version Spec Method
		public String getClassVersion();

		// Keys
		public String[] getKeyPropertyNames();

		// Set methods 
		public void setSystemCreationClassName(String arg_SystemCreationClassName) throws IllegalArgumentException;
		/**
		 * SystemName, SystemCreationClassName, CreationClassName and Name together name the
		 * service. getKeyPropertyNames reports which of them form the key.
		 */
		public void setSystemName(String arg_SystemName) throws IllegalArgumentException;
		public void setCreationClassName(String arg_CreationClassName) throws IllegalArgumentException;
		public void setName(String arg_Name) throws IllegalArgumentException;
		/**
		 * The owner name and contact are plain Strings with no format imposed by the Java type.
		 */
		public void setPrimaryOwnerName(String arg_PrimaryOwnerName) throws IllegalArgumentException;
		public void setPrimaryOwnerContact(String arg_PrimaryOwnerContact) throws IllegalArgumentException;
		/**
		 * StartMode is a String here, not a coded integer.
		 */
		public void setStartMode(String arg_StartMode) throws IllegalArgumentException;
		/**
		 * Started is a property. The service itself is started and stopped through startService
		 * and stopService.
		 */
		public void setStarted(Boolean arg_Started) throws IllegalArgumentException;
		/**
		 * This is the service's own EnabledState. requestPowerStateChange updates the EnabledState
		 * of the target ManagedSystemElement.
		 */
		public void setEnabledState(UnsignedInteger16 arg_EnabledState) throws IllegalArgumentException;
		public void setOtherEnabledState(String arg_OtherEnabledState) throws IllegalArgumentException;
		/**
		 * This is a property setter. The asynchronous state change itself goes through
		 * requestStateChange.
		 */
		public void setRequestedState(UnsignedInteger16 arg_RequestedState) throws IllegalArgumentException;
		public void setEnabledDefault(UnsignedInteger16 arg_EnabledDefault) throws IllegalArgumentException;
		/**
		 * A CIMDateTime, which may be an absolute time or an interval.
		 */
		public void setTimeOfLastStateChange(CIMDateTime arg_TimeOfLastStateChange) throws IllegalArgumentException;
		public void setInstallDate(CIMDateTime arg_InstallDate) throws IllegalArgumentException;
		/**
		 * OperationalStatus codes and StatusDescriptions strings are held in separate arrays.
		 */
		public void setOperationalStatus(UnsignedInteger16[] arg_OperationalStatus) throws IllegalArgumentException;
		public void setStatusDescriptions(String[] arg_StatusDescriptions) throws IllegalArgumentException;
		public void setStatus(String arg_Status) throws IllegalArgumentException;
		/**
		 * HealthState is an unsigned 16-bit code from 0 through 65535.
		 */
		public void setHealthState(UnsignedInteger16 arg_HealthState) throws IllegalArgumentException;
		public void setInstanceID(String arg_InstanceID) throws IllegalArgumentException;
		public void setCaption(String arg_Caption) throws IllegalArgumentException;
		public void setDescription(String arg_Description) throws IllegalArgumentException;
		public void setElementName(String arg_ElementName) throws IllegalArgumentException;

		// Get methods
		public String getSystemCreationClassName();
		public String getSystemName();
		public String getCreationClassName();
		public String getName();
		public String getPrimaryOwnerName();
		public String getPrimaryOwnerContact();
		public String getStartMode();
		/**
		 * Returns the Boolean wrapper, so unboxing a null result throws NullPointerException.
		 */
		public Boolean getStarted();
		public UnsignedInteger16 getEnabledState();
		public String getOtherEnabledState();
		public UnsignedInteger16 getRequestedState();
		public UnsignedInteger16 getEnabledDefault();
		/**
		 * The result may come back as CIMDateTimeAbsolute or CIMDateTimeInterval, so check the
		 * subtype before reading its fields.
		 */
		public CIMDateTime getTimeOfLastStateChange();
		public CIMDateTime getInstallDate();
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
		 * Requests a change of power state for the single endpoint represented by the ManagedSystemElement.
		 * @param PowerState The requested power state:
(2)Full Power, (3)Power Save-Low Power Mode
(4)Power Save-Standby, (5)Power Save-Other
(6)Power Cycle (Off-Soft)
(7)Power Cycle (Off-Hard)
(8)Hibernate (Off-Soft)
(9)Off-Hard
(10)Hibernate(Off Soft-Graceful)
(11)Off-Hard Graceful
(12)Power Cycle (Off-Soft Graceful)
(13)Power Cycle (Off-Hard Graceful)
(14)Master Bus Reset
(15)Master Bus Reset Graceful
(16)Power DiagnosticInterrupt
(17)Power Off-Soft Graceful
(18)Power Off-Graceful.
		 * @param ManagedElement Endpoint being affected.
		 * @param Time The time at which the power state should be changed. If NULL, the power state is changed immediately. If not NULL, this encoded value indicates the time when the power state should be changed
		 * @return UnsignedInteger32.
		 */
		public UnsignedInteger32 setPowerState(UnsignedInteger16 PowerState, CIMObjectPath ManagedElement, CIMDateTime Time) throws WBEMException;

		/**
		 * Invokes the CIM method RequestPowerStateChange and returns the method's return value.
		 * Requests a change of power state for one ManagedSystemElement, potentially asynchronous to the caller.  Upon success, the EnabledState property of the ManagedSystemElement will also be updated.
		 * @param PowerState The requested power state:
(2)Full Power, (3)Power Save-Low Power Mode
(4)Power Save-Standby, (5)Power Save-Other
(6)Power Cycle (Off-Soft)
(7)Power Cycle (Off-Hard)
(8)Hibernate (Off-Soft)
(9)Off-Hard
(10)Hibernate(Off Soft-Graceful)
(11)Off-Hard Graceful
(12)Power Cycle (Off-Soft Graceful)
(13)Power Cycle (Off-Hard Graceful)
(14)Master Bus Reset
(15)Master Bus Reset Graceful
(16)Power DiagnosticInterrupt
(17)Power Off-Soft Graceful
(18)Power Off-Graceful.
		 * @param ManagedElement Endpoint being affected.
		 * @param Time Requested engage or effective date and time of power management service.  If set to NULL - change occurs immediately.
		 * @param Job REF returned to started CIM_ConcreteJob instance (may be null if job completed).
		 * @param TimeoutPeriod Client specified maximum amount of time the transition to a new state is supposed to take.  0 or NULL indicates no time requirements.
		 * @return UnsignedInteger32.
		 */
		public UnsignedInteger32 requestPowerStateChange(UnsignedInteger16 PowerState, CIMObjectPath ManagedElement, CIMDateTime Time, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;

		/**
		 * Invokes the CIM method StartService and returns the method's return value.
		 * Start the Service.
		 * @return UnsignedInteger32.
		 */
		public UnsignedInteger32 startService() throws WBEMException;

		/**
		 * Invokes the CIM method StopService and returns the method's return value.
		 * Stop the Service.
		 * @return UnsignedInteger32.
		 */
		public UnsignedInteger32 stopService() throws WBEMException;

		/**
		 * Invokes the CIM method RequestStateChange and returns the method's return value.
		 * Requests a state change of the Service.  The actual state change occurs asynchronously to this requesting method.
		 * @param RequestedState The state requested for the Service.
		 * @param Job REF returned to started CIM_ConcreteJob instance (may be null if job completed).
		 * @param TimeoutPeriod Client specified maximum amount of time the transition to a new state is supposed to take.  0 or NULL indicates no time requirements.
		 * @return UnsignedInteger32.
		 */
		public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;
}
