/*
 * Declares the typed client contract for a CIM create-directory action: a DirectoryName property,
 * action and software-element properties, and invoke and invokeOnSystem calls. Setters declare
 * only unchecked IllegalArgumentException, while both calls declare checked WBEMException and
 * return an UnsignedInteger32 result that callers should inspect as well as catching the
 * exception.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_CreateDirectoryAction extends CIMBaseInterface {
	public String getClassVersion();

	public String[] getKeyPropertyNames();

	// ===================================================
	// CIM_CreateDirectoryAction properties
	// ===================================================

	public void setDirectoryName(String directoryName)
			throws IllegalArgumentException;

	public String getDirectoryName();

	public void setName(String name)
			throws IllegalArgumentException;

	public String getName();

	public void setVersion(String version)
			throws IllegalArgumentException;

	public String getVersion();

	public void setSoftwareElementState(UnsignedInteger16 softwareElementState)
			throws IllegalArgumentException;

	/**
	 * UnsignedInteger16 codes span 0 to 65535; the interface attaches no meaning to particular
	 * values.
	 */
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

	public UnsignedInteger32 invoke()
			throws WBEMException;

	/**
	 * The target system is passed as a CIMObjectPath, so it names an instance by its key
	 * properties rather than by a display name.
	 */
	public UnsignedInteger32 invokeOnSystem(CIMObjectPath computerSystem)
			throws WBEMException;
}
