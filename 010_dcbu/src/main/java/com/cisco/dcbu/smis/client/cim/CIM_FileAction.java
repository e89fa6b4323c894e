/*
 * Declares accessors for an action record identified by name, version, software element state and
 * ID, target operating system and action ID, plus a direction value, and two ways to run it.
 * invoke takes no target, while invokeOnSystem takes a CIMObjectPath naming the system to act on.
 * Both return UnsignedInteger32 and declare WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_FileAction extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	public void setName(String value) throws IllegalArgumentException;

	public String getName();

	public void setVersion(String value) throws IllegalArgumentException;

	public String getVersion();

	public void setSoftwareElementState(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getSoftwareElementState();

	public void setSoftwareElementID(String value) throws IllegalArgumentException;

	public String getSoftwareElementID();

	public void setTargetOperatingSystem(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getTargetOperatingSystem();

	public void setActionID(String value) throws IllegalArgumentException;

	public String getActionID();

	/**
	 * Direction is an UnsignedInteger16 code, and its allowed values are not visible in this
	 * contract.
	 */
	public void setDirection(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getDirection();

	public void setInstanceID(String value) throws IllegalArgumentException;

	public String getInstanceID();

	public void setCaption(String value) throws IllegalArgumentException;

	public String getCaption();

	public void setDescription(String value) throws IllegalArgumentException;

	public String getDescription();

	public void setElementName(String value) throws IllegalArgumentException;

	public String getElementName();

	public UnsignedInteger32 invoke() throws WBEMException;

	/**
	 * Takes the target as an object path, so the caller must already hold a reference to that
	 * system before calling.
	 */
	public UnsignedInteger32 invokeOnSystem(CIMObjectPath targetSystem) throws WBEMException;

}
