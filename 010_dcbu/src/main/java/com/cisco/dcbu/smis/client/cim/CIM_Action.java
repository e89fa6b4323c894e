package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Typed view of one CIM_Action instance. invoke and invokeOnSystem differ only in the System
 * object path the second one takes. Both report a failed call as WBEMException and return the
 * method's own result as an UnsignedInteger32 code. Callers must check that code, since a return
 * without an exception is not by itself success. SoftwareElementState, TargetOperatingSystem and
 * Direction are carried as UnsignedInteger16 codes, so a value outside 0 to 65535 cannot be
 * passed. This interface defines no names for those codes.
 */
public interface CIM_Action extends CIMBaseInterface {

	// Get the class version.
	public String getClassVersion();

	// Get the set of properties that is the logical identifier of a class
	public String[] getKeyPropertyNames();

	// Set the Name property of the CIM_Action CIMInstance.
	public void setName(String Name) throws IllegalArgumentException;

	// Get the Name property of the CIM_Action CIMInstance.
	public String getName();

	// Set the Version property of the CIM_Action CIMInstance.
	public void setVersion(String Version) throws IllegalArgumentException;

	// Get the Version property of the CIM_Action CIMInstance.
	public String getVersion();

	// Set the SoftwareElementState property of the CIM_Action CIMInstance.
	public void setSoftwareElementState(UnsignedInteger16 SoftwareElementState)
			throws IllegalArgumentException;

	// Get the SoftwareElementState property of the CIM_Action CIMInstance.
	public UnsignedInteger16 getSoftwareElementState();

	// Set the SoftwareElementID property of the CIM_Action CIMInstance.
	public void setSoftwareElementID(String SoftwareElementID)
			throws IllegalArgumentException;

	// Get the SoftwareElementID property of the CIM_Action CIMInstance.
	public String getSoftwareElementID();

	// Set the TargetOperatingSystem property of the CIM_Action CIMInstance.
	public void setTargetOperatingSystem(
			UnsignedInteger16 TargetOperatingSystem)
			throws IllegalArgumentException;

	// Get the TargetOperatingSystem property of the CIM_Action CIMInstance.
	public UnsignedInteger16 getTargetOperatingSystem();

	// Set the ActionID property of the CIM_Action CIMInstance.
	public void setActionID(String ActionID) throws IllegalArgumentException;

	// Get the ActionID property of the CIM_Action CIMInstance.
	public String getActionID();

	// Set the Direction property of the CIM_Action CIMInstance.
	public void setDirection(UnsignedInteger16 Direction)
			throws IllegalArgumentException;

	// Get the Direction property of the CIM_Action CIMInstance.
	public UnsignedInteger16 getDirection();

	// Set the InstanceID property of the CIM_Action CIMInstance.
	public void setInstanceID(String InstanceID)
			throws IllegalArgumentException;

	// Get the InstanceID property of the CIM_Action CIMInstance.
	public String getInstanceID();

	// Set the Caption property of the CIM_Action CIMInstance.
	public void setCaption(String Caption) throws IllegalArgumentException;

	// Get the Caption property of the CIM_Action CIMInstance.
	public String getCaption();

	// Set the Description property of the CIM_Action CIMInstance.
	public void setDescription(String Description)
			throws IllegalArgumentException;

	// Get the Description property of the CIM_Action CIMInstance.
	public String getDescription();

	// Set the ElementName property of the CIM_Action CIMInstance.
	public void setElementName(String ElementName)
			throws IllegalArgumentException;

	// Get the ElementName property of the CIM_Action CIMInstance.
	public String getElementName();

	// Invoke
	public UnsignedInteger32 invoke() throws WBEMException;

	// Invoke On System
	public UnsignedInteger32 invokeOnSystem(CIMObjectPath System) throws WBEMException;

}
