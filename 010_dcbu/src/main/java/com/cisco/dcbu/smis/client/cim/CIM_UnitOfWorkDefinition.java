package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

/**
 * Wrapper over one CIM_UnitOfWorkDefinition instance, with a setter and getter per property. Id is
 * a String here, unlike the Long Id of CIM_UnitOfWork, so the two must not be compared or assigned
 * directly. OperationalStatus is an array of UnsignedInteger16, each element 0 to 65535. Status is
 * a single String. The IllegalArgumentException on the setters is unchecked, so the compiler does
 * not make callers handle it.
 */
public interface CIM_UnitOfWorkDefinition extends CIMBaseInterface {
	
	/**
	 * Version of the CIM class this wrapper models. It is a string, so "2.10" sorts before "2.9"
	 * if compared as text.
	 */
	public String getClassVersion();

	/**
	 * Names of the key properties that together identify the instance under CIM. Altering one of
	 * them points at a different instance.
	 */
	public String[] getKeyPropertyNames();
	
	// Set the property values in the wrapped instance
	public void setName(
			final String name) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getName();

	// Set the property values in the wrapped instance
	public void setContext(
			final String context) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getContext();

	// Set the property values in the wrapped instance
	public void setId(
			final String id) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getId();

	// Set the property values in the wrapped instance
	public void setTraceLevelTypeId(
			final String traceLevelTypeId) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getTraceLevelTypeId();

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

}
