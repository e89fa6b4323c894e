/*
 * Declares accessors for an action record, consisting of a DirectoryName string and software
 * element fields: Name, Version, SoftwareElementState, SoftwareElementID and
 * TargetOperatingSystem. It also declares two operations, invoke and invokeOnSystem, which return
 * an UnsignedInteger32 and declare the checked WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * DirectoryAction is an action that can be invoked on a directory.
 */
public interface CIM_DirectoryAction extends CIMBaseInterface {
	abstract String getClassVersion();
		
	abstract String[] getKeyPropertyNames();
	
	abstract void setDirectoryName(String directoryName)
		throws IllegalArgumentException;
		
	abstract String getDirectoryName();
	abstract void setName(String name)
		throws IllegalArgumentException;
		
	abstract String getName();
	abstract void setVersion(String version)
		throws IllegalArgumentException;
		
	abstract String getVersion();
	/**
	 * SoftwareElementState and TargetOperatingSystem are UnsignedInteger16 codes alongside the
	 * String identifiers. Each setter is independent, so one value can change without the others.
	 */
	abstract void setSoftwareElementState(UnsignedInteger16 softwareElementState)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16 getSoftwareElementState();
	abstract void setSoftwareElementID(String softwareElementID)
		throws IllegalArgumentException;
		
	abstract String getSoftwareElementID();
	abstract void setTargetOperatingSystem(UnsignedInteger16 targetOperatingSystem)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16 getTargetOperatingSystem();
	abstract void setActionID(String actionID)
		throws IllegalArgumentException;
		
	abstract String getActionID();
	/**
	 * Direction is a single UnsignedInteger16 from 0 to 65535, with no narrower range declared.
	 */
	abstract void setDirection(UnsignedInteger16 direction)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16 getDirection();
	abstract void setInstanceID(String instanceID)
		throws IllegalArgumentException;
		
	abstract String getInstanceID();
	abstract void setCaption(String caption)
		throws IllegalArgumentException;
		
	abstract String getCaption();
	abstract void setDescription(String description)
		throws IllegalArgumentException;
		
	abstract String getDescription();
	abstract void setElementName(String elementName)
		throws IllegalArgumentException;
		
	abstract String getElementName();
	/**
	 * invoke takes no target, while invokeOnSystem takes a CIMObjectPath for the system. Both
	 * report their outcome only through the returned UnsignedInteger32 or a WBEMException, and
	 * neither signature says what a null path does.
	 */
	abstract UnsignedInteger32 invoke() throws WBEMException;
	abstract UnsignedInteger32 invokeOnSystem(CIMObjectPath system) throws WBEMException;
}
