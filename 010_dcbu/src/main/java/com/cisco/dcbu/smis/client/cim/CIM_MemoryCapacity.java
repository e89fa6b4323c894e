package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

/**
 * Describes the supported memory range for one memory type. Both limits are UnsignedInteger64 byte
 * counts, and Minimum should not exceed Maximum. For example, 1073741824 to 8589934592 bytes is 1
 * GiB to 8 GiB.
 */
public interface CIM_MemoryCapacity extends CIMBaseInterface {

	// Generic methods
	public String getClassVersion();
	public String[] getKeyPropertyNames();

	// Properties
	public void setName(String in_value) throws IllegalArgumentException;
	public String getName();

	/**
	 * The Memory Type of this specific physical Memory chip,
	 * if the chip is specifically designed to implement a certain
	 * memory type.  The ''MemoryType'' property serves to differentiate
	 * the various types of volatile and non-volatile Memory products.
	**/
	public void setMemoryType(UnsignedInteger16 in_value) throws IllegalArgumentException;
	/**
	 * The type is a 16-bit code, so any value from 0 to 65535 fits. The interface does not limit
	 * it to known memory types.
	 */
	public UnsignedInteger16 getMemoryType();

	/**
	 * The minimum supported Memory configuration for this element,
	 * in bytes.
	**/
	public void setMinimumMemoryCapacity(UnsignedInteger64 in_value) throws IllegalArgumentException;
	public UnsignedInteger64 getMinimumMemoryCapacity();

	/**
	 * The maximum supported Memory configuration in bytes.
	**/
	public void setMaximumMemoryCapacity(UnsignedInteger64 in_value) throws IllegalArgumentException;
	public UnsignedInteger64 getMaximumMemoryCapacity();

	// Opaque string that identifies the element.
	public void setInstanceID(String in_value) throws IllegalArgumentException;
	public String getInstanceID();

	// The Caption property is a short description of the object-a
	// one-line string.
	public void setCaption(String in_value) throws IllegalArgumentException;
	public String getCaption();

	// The Description property provides a textual description
	// of the object.
	public void setDescription(String in_value) throws IllegalArgumentException;
	public String getDescription();

	// A user-friendly name for the object. This property allows
	// each instance to define a user-friendly name in addition
	// to its key properties identity data.
	public void setElementName(String in_value) throws IllegalArgumentException;
	public String getElementName();

}
