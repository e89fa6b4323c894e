/*
 * Declares the typed client contract for a CIM copy-file action: getters and setters for the
 * source, destination and delete-after-copy flag, further action and element properties, and two
 * invocation calls. Setters declare only unchecked IllegalArgumentException, whereas invoke and
 * invokeOnSystem declare the checked WBEMException and return an UnsignedInteger32 result. Callers
 * must therefore handle the exception around the calls that run the action.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_CopyFileAction extends CIMBaseInterface {
	public String getClassVersion();

	public String[] getKeyPropertyNames();

	// ===================================================
	// CIM_CopyFileAction properties
	// ===================================================

	public void setSource(String source)
			throws IllegalArgumentException;

	public String getSource();

	public void setDestination(String destination)
			throws IllegalArgumentException;

	public String getDestination();

	public void setDeleteAfterCopy(Boolean deleteAfterCopy)
			throws IllegalArgumentException;

	/**
	 * Boxed Boolean: a null result throws NullPointerException if unboxed directly into a boolean
	 * condition.
	 */
	public Boolean getDeleteAfterCopy();

	public void setName(String name)
			throws IllegalArgumentException;

	public String getName();

	public void setVersion(String version)
			throws IllegalArgumentException;

	public String getVersion();

	public void setSoftwareElementState(UnsignedInteger16 softwareElementState)
			throws IllegalArgumentException;

	public UnsignedInteger16 getSoftwareElementState();

	public void setSoftwareElementID(String softwareElementID)
			throws IllegalArgumentException;

	public String getSoftwareElementID();

	public void setTargetOperatingSystem(UnsignedInteger16 targetOperatingSystem)
			throws IllegalArgumentException;

	public UnsignedInteger16 getTargetOperatingSystem();

	public void setActionID(String actionID)
			throws IllegalArgumentException;

	public String getActionID();

	public void setDirection(UnsignedInteger16 direction)
			throws IllegalArgumentException;

	/**
	 * Direction is an UnsignedInteger16 code, so values from 0 to 65535 can be passed.
	 */
	public UnsignedInteger16 getDirection();

	public void setInstanceID(String instanceID)
			throws IllegalArgumentException;

	public String getInstanceID();

	public void setCaption(String caption)
			throws IllegalArgumentException;

	public String getCaption();

	public void setDescription(String description)
			throws IllegalArgumentException;

	public String getDescription();

	public void setElementName(String elementName)
			throws IllegalArgumentException;

	public String getElementName();

	/**
	 * invoke takes no target, while invokeOnSystem below names the computer system through a
	 * CIMObjectPath; both report their result the same way.
	 */
	public UnsignedInteger32 invoke()
			throws WBEMException;

	public UnsignedInteger32 invokeOnSystem(CIMObjectPath computerSystem)
			throws WBEMException;
}
