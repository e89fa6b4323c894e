package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * invoke takes no target, while invokeOnSystem runs the check against the system given as an
 * object path. Both return an UnsignedInteger32 status and may throw WBEMException.
 */
public interface CIM_MemoryCheck extends CIMBaseInterface {

	// Generic methods
	public String getClassVersion();
	public String[] getKeyPropertyNames();

	// Properties
	public void setMemorySize(UnsignedInteger64 in_value) throws IllegalArgumentException;
	/**
	 * The type of MemorySize carries no unit. Confirm the unit before comparing this value with
	 * byte counts from other classes.
	 */
	public UnsignedInteger64 getMemorySize();

	// The name of the software element for which the memory
	// check is done.
	public void setName(String in_value) throws IllegalArgumentException;
	public String getName();

	// The version string of the software element for which the
	// memory check is done.
	public void setVersion(String in_value) throws IllegalArgumentException;
	public String getVersion();

	// The possible states of 'running','ready','stopped' etc.
	public void setSoftwareElementState(UnsignedInteger16 in_value) throws IllegalArgumentException;
	/**
	 * SoftwareElementState and TargetOperatingSystem are 16-bit codes, so values from 0 to 65535
	 * are accepted.
	 */
	public UnsignedInteger16 getSoftwareElementState();

	// A string that can be used to identify the software element.
	public void setSoftwareElementID(String in_value) throws IllegalArgumentException;
	public String getSoftwareElementID();

	// The target operating system in which the software element
	// should run.
	public void setTargetOperatingSystem(UnsignedInteger16 in_value) throws IllegalArgumentException;
	public UnsignedInteger16 getTargetOperatingSystem();

	// A string that uniquely identifies the memory check with
	// the registered application vendor.
	public void setCheckID(String in_value) throws IllegalArgumentException;
	public String getCheckID();

	public void setCheckMode(Boolean in_value) throws IllegalArgumentException;
	/**
	 * CheckMode is a Boolean object, so null is possible and is distinct from FALSE.
	 */
	public Boolean getCheckMode();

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

	// Methods
	public UnsignedInteger32 invoke() throws WBEMException;
	public UnsignedInteger32 invokeOnSystem(CIMObjectPath target_system) throws WBEMException;

}
