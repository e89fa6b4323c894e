package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Wrapper over one CIM_UnitaryComputerSystem instance, with a setter and getter per property.
 * PowerState is the exception: it has only a getter. The name setPowerState is taken by the method
 * call further down, which has a different signature and result. EnabledState, RequestedState and
 * EnabledDefault are UnsignedInteger16 values, from 0 to 65535. OtherEnabledState is a separate
 * String. PowerManagementSupported is a boxed Boolean, so a getter may hand back null. Unboxing it
 * straight into a boolean would then throw NullPointerException.
 */
public interface CIM_UnitaryComputerSystem extends CIMBaseInterface  {
	
	/**
	 * Version of the CIM class this wrapper models. Being a string, it must not be ordered as
	 * text: "2.10" would sort before "2.9".
	 */
	public String getClassVersion();

	/**
	 * Names of the key properties, such as those that together identify this computer system under
	 * CIM. Changing one of them addresses another instance.
	 */
	public String[] getKeyPropertyNames();
	
	// Set the property values in the wrapped instance
	public void setInitialLoadInfo(
			final String[] initialLoadInfo) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String[] getInitialLoadInfo();

	// Set the property values in the wrapped instance
	public void setLastLoadInfo(
			final String lastLoadInfo) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getLastLoadInfo();

	// Set the property values in the wrapped instance
	public void setPowerManagementSupported(
			final Boolean powerManagementSupported) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public Boolean getPowerManagementSupported();

	// Get the property values from the wrapped instance
	public UnsignedInteger16 getPowerState();

	// Set the property values in the wrapped instance
	public void setWakeUpType(
			final UnsignedInteger16 wakeUpType) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger16 getWakeUpType();

	// Set the property values in the wrapped instance
	public void setNameFormat(
			final String nameFormat) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getNameFormat();

	// Set the property values in the wrapped instance
	public void setDedicated(
			final UnsignedInteger16[] dedicated) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger16[] getDedicated();

	// Set the property values in the wrapped instance
	public void setOtherDedicatedDescriptions(
			final String[] otherDedicatedDescriptions) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String[] getOtherDedicatedDescriptions();

	// Set the property values in the wrapped instance
	public void setResetCapability(
			final UnsignedInteger16 resetCapability) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger16 getResetCapability();

	// Set the property values in the wrapped instance
	public void setPowerManagementCapabilities(
			final UnsignedInteger16[] powerManagementCapabilities) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger16[] getPowerManagementCapabilities();

	// Set the property values in the wrapped instance
	public void setCreationClassName(
			final String creationClassName) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getCreationClassName();

	// Set the property values in the wrapped instance
	public void setName(
			final String name) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getName();

	// Set the property values in the wrapped instance
	public void setPrimaryOwnerName(
			final String primaryOwnerName) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getPrimaryOwnerName();

	// Set the property values in the wrapped instance
	public void setPrimaryOwnerContact(
			final String primaryOwnerContact) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getPrimaryOwnerContact();

	// Set the property values in the wrapped instance
	public void setRoles(
			final String[] roles) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String[] getRoles();

	// Set the property values in the wrapped instance
	public void setOtherIdentifyingInfo(
			final String[] otherIdentifyingInfo) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String[] getOtherIdentifyingInfo();

	// Set the property values in the wrapped instance
	public void setIdentifyingDescriptions(
			final String[] identifyingDescriptions) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String[] getIdentifyingDescriptions();

	// Set the property values in the wrapped instance
	public void setEnabledState(
			final UnsignedInteger16 enabledState) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger16 getEnabledState();

	// Set the property values in the wrapped instance
	public void setOtherEnabledState(
			final String otherEnabledState) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getOtherEnabledState();

	// Set the property values in the wrapped instance
	public void setRequestedState(
			final UnsignedInteger16 requestedState) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger16 getRequestedState();

	// Set the property values in the wrapped instance
	public void setEnabledDefault(
			final UnsignedInteger16 enabledDefault) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger16 getEnabledDefault();

	// Set the property values in the wrapped instance
	public void setTimeOfLastStateChange(
			final CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public CIMDateTime getTimeOfLastStateChange();

	// Set the property values in the wrapped instance
	public void setInstallDate(
			final CIMDateTime installDate) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public CIMDateTime getInstallDate();

	// Set the property values in the wrapped instance
	public void setOperationalStatus(
			final UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger16[] getOperationalStatus();

	// Set the property values in the wrapped instance
	public void setStatusDescriptions(
			final String[] statusDescriptions) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String[] getStatusDescriptions();

	// Set the property values in the wrapped instance
	public void setStatus(
			final String status) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getStatus();

	// Set the property values in the wrapped instance
	public void setHealthState(
			final UnsignedInteger16 healthState) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger16 getHealthState();

	// Set the property values in the wrapped instance
	public void setInstanceID(
			final String instanceID) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getInstanceID();

	// Set the property values in the wrapped instance
	public void setCaption(
			final String caption) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getCaption();

	// Set the property values in the wrapped instance
	public void setDescription(
			final String description) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getDescription();

	// Set the property values in the wrapped instance
	public void setElementName(
			final String elementName) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getElementName();
	
	/**
	 * Follows the SetPowerState method of the CIM class rather than the property setter pattern.
	 * It can fail with the checked WBEMException, and its UnsignedInteger32 result is the method's
	 * own return code. A call that returns normally still needs that code checked. The powerState
	 * argument is an UnsignedInteger32, while getPowerState returns an UnsignedInteger16. A value
	 * read back must therefore be converted before being passed in.
	 */
	public UnsignedInteger32 setPowerState(
			// Argument values
			final UnsignedInteger32 powerState,
			final CIMDateTime time) throws WBEMException;
			

	/**
	 * Follows the RequestStateChange method of the CIM class. requestedState has the same
	 * UnsignedInteger16 type as the RequestedState property. timeoutPeriod is a CIMDateTime, a
	 * type that can also hold an absolute time. A thrown WBEMException means the call itself
	 * failed. Otherwise the UnsignedInteger32 result carries the method's return code, which
	 * callers must inspect.
	 */
	public UnsignedInteger32 requestStateChange(
			// Argument values
			final UnsignedInteger16 requestedState,
			final CIMObjectPath job,
			final CIMDateTime timeoutPeriod) throws WBEMException;

}
