package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * GroupComponent and PartComponent are object paths to the containing instance and the contained
 * one. Setting them in swapped roles records the opposite containment.
 */
public interface CIM_AccountOnSystem extends CIMBaseInterface {

	// Get the class version.
	public String getClassVersion();

	// Get the set of properties that is the logical identifier of a class
	public String[] getKeyPropertyNames();

	// Set the GroupComponent property of the CIM_AccountOnSystem CIMInstance.
	public void setGroupComponent(CIMObjectPath GroupComponent)
			throws IllegalArgumentException;

	// Get the GroupComponent property of the CIM_AccountOnSystem CIMInstance.
	public CIMObjectPath getGroupComponent();

	// Set the PartComponent property of the CIM_AccountOnSystem CIMInstance.
	public void setPartComponent(CIMObjectPath PartComponent)
			throws IllegalArgumentException;

	// Get the PartComponent property of the CIM_AccountOnSystem CIMInstance.
	public CIMObjectPath getPartComponent();

}
