package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;

/**
 * Wrapper over one CIM_UnitOfWork instance. Each property has a setter that writes into the
 * wrapped instance and a getter that reads it back. Id is a Long here but a String in
 * CIM_UnitOfWorkDefinition. Status is an UnsignedInteger16 (0 to 65535) here but a String in the
 * other interfaces, so these values cannot be copied across unconverted. StartTime and ElapsedTime
 * share the type CIMDateTime, which covers both points in time and intervals.
 */
public interface CIM_UnitOfWork extends CIMBaseInterface  {
	
	/**
	 * Version of the CIM class this wrapper models. It is returned as a string, so compare it by
	 * parsed parts rather than as text: "2.10" sorts before "2.9" as text.
	 */
	public String getClassVersion();
	
	/**
	 * Names of the key properties, which under CIM together identify one instance. Changing any of
	 * them addresses a different instance rather than renaming this one.
	 */
	public String[] getKeyPropertyNames();
	
	// Set the property values in the wrapped instance
	public void setDescription(
			final String description) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getDescription();

	// Set the property values in the wrapped instance
	public void setId(
			final Long id) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public Long getId();

	// Set the property values in the wrapped instance
	public void setUoWDefId(
			final String uoWDefId) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getUoWDefId();

	// Set the property values in the wrapped instance
	public void setUserName(
			final String userName) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getUserName();

	// Set the property values in the wrapped instance
	public void setStartTime(
			final CIMDateTime startTime) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public CIMDateTime getStartTime();

	// Set the property values in the wrapped instance
	public void setElapsedTime(
			final CIMDateTime elapsedTime) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public CIMDateTime getElapsedTime();
	
	// Set the property values in the wrapped instance
	public void setStatus(
			final UnsignedInteger16 status) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger16 getStatus();

	// Set the property values in the wrapped instance
	public void setTraceLevel(
			final UnsignedInteger32 traceLevel) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger32 getTraceLevel();

	// Set the property values in the wrapped instance
	public void setMutualContextId(
			final String mutualContextId) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getMutualContextId();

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
	public void setElementName(
			final String elementName) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getElementName();

}
