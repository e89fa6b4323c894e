/*
 * Declares the typed contract for a CIM directory-specification value object, built on
 * CIMBaseInterface and the javax.cim value types. Each property has a setter and a getter, and
 * every setter may throw IllegalArgumentException, so a caller must handle a rejected value. The
 * two operations, invoke and invokeOnSystem, return an UnsignedInteger32 and can fail with
 * WBEMException. They are the only members here that declare WBEMException, so only they can raise
 * a WBEM-level failure.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * This class represents the standard CIM value object.
 */


public interface CIM_DirectorySpecification extends CIMBaseInterface {

	public String getClassVersion();

	/**
	 * Returns the names of the properties that make up an instance's key, as plain Strings; the
	 * implementation decides which names they are.
	 */
	public String[] getKeyPropertyNames();

	/**
	 * UnsignedInteger16 only holds 0 to 65535, so a value such as 70000 fails when the
	 * UnsignedInteger16 is built, before this setter is reached.
	 */
	public void setDirectoryType(
			UnsignedInteger16 p_directoryType_uint16) throws IllegalArgumentException; 


	public UnsignedInteger16 getDirectoryType(); 


	public void setDirectoryPath(
			String p_directoryPath_string) throws IllegalArgumentException; 


	public String getDirectoryPath(); 


	public void setName(
			String p_name_string) throws IllegalArgumentException; 


	public String getName(); 


	public void setVersion(
			String p_version_string) throws IllegalArgumentException; 


	public String getVersion(); 


	public void setSoftwareElementState(
			UnsignedInteger16 p_softwareElementState_uint16) throws IllegalArgumentException; 


	public UnsignedInteger16 getSoftwareElementState(); 


	public void setSoftwareElementID(
			String p_softwareElementID_string) throws IllegalArgumentException; 


	public String getSoftwareElementID(); 


	public void setTargetOperatingSystem(
			UnsignedInteger16 p_targetOperatingSystem_uint16) throws IllegalArgumentException; 


	public UnsignedInteger16 getTargetOperatingSystem(); 


	public void setCheckID(
			String p_checkID_string) throws IllegalArgumentException; 


	public String getCheckID(); 


	public void setCheckMode(
			Boolean p_checkMode_boolean) throws IllegalArgumentException; 


	public Boolean getCheckMode(); 


	public void setInstanceID(
			String p_instanceID_string) throws IllegalArgumentException; 


	public String getInstanceID(); 


	public void setCaption(
			String p_caption_string) throws IllegalArgumentException; 


	public String getCaption(); 


	public void setDescription(
			String p_description_string) throws IllegalArgumentException; 


	public String getDescription(); 


	public void setElementName(
			String p_elementName_string) throws IllegalArgumentException; 


	public String getElementName(); 


	/**
	 * Takes no arguments and returns an UnsignedInteger32 result; any WBEMException from the call
	 * passes straight to the caller.
	 */
	public UnsignedInteger32 invoke(
			) throws WBEMException; 


	/**
	 * Same as invoke but takes a CIMObjectPath reference as its one argument, so the caller must
	 * already hold a path for it.
	 */
	public UnsignedInteger32 invokeOnSystem(
			CIMObjectPath p_System_ref) throws WBEMException; 


}
