package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * This class represents the CIM_PortResource object.
 * PortResource describes an address range (StartingAddress to EndingAddress) of a port resource on a computer system.
 */

public interface CIM_PortResource extends CIMBaseInterface 
{
		// Version Spec Method
		public String getClassVersion();

		// Keys
		public String[] getKeyPropertyNames();

		// Set methods 
		public void setCSCreationClassName(String arg_CSCreationClassName) throws IllegalArgumentException;
		/**
		 * CSName together with CSCreationClassName names the owning computer system.
		 * getKeyPropertyNames reports which naming properties form the key.
		 */
		public void setCSName(String arg_CSName) throws IllegalArgumentException;
		public void setCreationClassName(String arg_CreationClassName) throws IllegalArgumentException;
		/**
		 * StartingAddress and EndingAddress bound the port address range. They are set by separate
		 * calls, and no single call here sets both bounds together.
		 */
		public void setStartingAddress(UnsignedInteger64 arg_StartingAddress) throws IllegalArgumentException;
		public void setEndingAddress(UnsignedInteger64 arg_EndingAddress) throws IllegalArgumentException;
		/**
		 * MappedResource is an unsigned 16-bit code, kept apart from the Shareable flag.
		 */
		public void setMappedResource(UnsignedInteger16 arg_MappedResource) throws IllegalArgumentException;
		public void setShareable(Boolean arg_Shareable) throws IllegalArgumentException;
		public void setImplementationInfo(UnsignedInteger16 arg_ImplementationInfo) throws IllegalArgumentException;
		public void setEnabledState(UnsignedInteger16 arg_EnabledState) throws IllegalArgumentException;
		public void setOtherEnabledState(String arg_OtherEnabledState) throws IllegalArgumentException;
		/**
		 * This is a property setter only. An actual state change is requested through
		 * requestStateChange, which completes asynchronously.
		 */
		public void setRequestedState(UnsignedInteger16 arg_RequestedState) throws IllegalArgumentException;
		public void setEnabledDefault(UnsignedInteger16 arg_EnabledDefault) throws IllegalArgumentException;
		public void setTimeOfLastStateChange(CIMDateTime arg_TimeOfLastStateChange) throws IllegalArgumentException;
		public void setInstallDate(CIMDateTime arg_InstallDate) throws IllegalArgumentException;
		public void setName(String arg_Name) throws IllegalArgumentException;
		public void setOperationalStatus(UnsignedInteger16[] arg_OperationalStatus) throws IllegalArgumentException;
		public void setStatusDescriptions(String[] arg_StatusDescriptions) throws IllegalArgumentException;
		public void setStatus(String arg_Status) throws IllegalArgumentException;
		public void setHealthState(UnsignedInteger16 arg_HealthState) throws IllegalArgumentException;
		public void setInstanceID(String arg_InstanceID) throws IllegalArgumentException;
		public void setCaption(String arg_Caption) throws IllegalArgumentException;
		public void setDescription(String arg_Description) throws IllegalArgumentException;
		public void setElementName(String arg_ElementName) throws IllegalArgumentException;

		// Get methods
		public String getCSCreationClassName();
		public String getCSName();
		public String getCreationClassName();
		/**
		 * Both bounds are UnsignedInteger64. longValue wraps above Long.MAX_VALUE, so read with
		 * bigIntegerValue to keep the full range.
		 */
		public UnsignedInteger64 getStartingAddress();
		public UnsignedInteger64 getEndingAddress();
		public UnsignedInteger16 getMappedResource();
		/**
		 * Returns the Boolean wrapper, so unboxing a null result throws NullPointerException.
		 */
		public Boolean getShareable();
		public UnsignedInteger16 getImplementationInfo();
		public UnsignedInteger16 getEnabledState();
		public String getOtherEnabledState();
		public UnsignedInteger16 getRequestedState();
		public UnsignedInteger16 getEnabledDefault();
		/**
		 * The result may be an absolute time or an interval, so check the CIMDateTime subtype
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
		 * Invokes the CIM method RequestStateChange and returns the method's return value.
		 * Requests a state change of the EnabledLogicalElement.  The actual state change occurs asynchronously to this requesting method.
		 * @param RequestedState The state requested for the EnabledLogicalElement.
		 * @param Job REF returned to started CIM_ConcreteJob instance (may be null if job completed).
		 * @param TimeoutPeriod Client specified maximum amount of time the transition to a new state is supposed to take.  0 or NULL indicates no time requirements.
		 * @return UnsignedInteger32.
		 */
		public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;
}
