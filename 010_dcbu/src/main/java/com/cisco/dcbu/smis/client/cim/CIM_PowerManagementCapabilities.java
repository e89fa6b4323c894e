package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

/**
 * This class represents the CIM_PowerManagementCapabilities object.
 * PowerManagementCapabilities describes the capabilities of the CIM_PowerManagementService of a ManagedSystemElement. Note that a particular adapter card may have additional power-related capabilities independent of the power states of the system. If the adapter is associated with a SystemDevice relationship to a System, the resulting settings of the power capabilities on the controller must be a logical AND between the settings of the PowerManagementCapabilities for the System and the PowerManagementCapabilities for the network port. Said another way: the power capabilities of the device cannot exceed the capabilities of the enclosing system.
 */

public interface CIM_PowerManagementCapabilities extends CIMBaseInterface 
{
		// Version Spec Method
		public String getClassVersion();

		// Keys
		public String[] getKeyPropertyNames();

		// Set methods 
		public void setPowerCapabilities(UnsignedInteger16[] arg_PowerCapabilities) throws IllegalArgumentException;
		/**
		 * Free-text descriptions paired with the PowerCapabilities code array set just above.
		 */
		public void setOtherPowerCapabilitiesDescriptions(String[] arg_OtherPowerCapabilitiesDescriptions) throws IllegalArgumentException;
		/**
		 * Per the class description, a device's effective power capabilities are the logical AND
		 * of its own and those of its enclosing System. A device therefore never exceeds the
		 * System.
		 */
		public void setPowerStatesSupported(UnsignedInteger16[] arg_PowerStatesSupported) throws IllegalArgumentException;
		public void setPowerChangeCapabilities(UnsignedInteger16[] arg_PowerChangeCapabilities) throws IllegalArgumentException;
		/**
		 * OtherPowerChangeCapabilities is a single String, while PowerChangeCapabilities is an
		 * array of codes.
		 */
		public void setOtherPowerChangeCapabilities(String arg_OtherPowerChangeCapabilities) throws IllegalArgumentException;
		public void setInstanceID(String arg_InstanceID) throws IllegalArgumentException;
		public void setElementName(String arg_ElementName) throws IllegalArgumentException;
		public void setCaption(String arg_Caption) throws IllegalArgumentException;
		public void setDescription(String arg_Description) throws IllegalArgumentException;

		// Get methods
		public UnsignedInteger16[] getPowerCapabilities();
		/**
		 * Getters return the arrays in the same types the setters take, so values can be
		 * round-tripped without conversion.
		 */
		public String[] getOtherPowerCapabilitiesDescriptions();
		public UnsignedInteger16[] getPowerStatesSupported();
		public UnsignedInteger16[] getPowerChangeCapabilities();
		public String getOtherPowerChangeCapabilities();
		public String getInstanceID();
		public String getElementName();
		public String getCaption();
		public String getDescription();
}
