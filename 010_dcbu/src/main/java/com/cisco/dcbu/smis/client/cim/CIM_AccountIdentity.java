package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Both properties are object paths, so this instance links two other instances by reference. A
 * setter replaces the referenced path and carries none of the target instance's non-key property
 * values.
 */
public interface CIM_AccountIdentity extends CIMBaseInterface {

	// Get the class version.
	public String getClassVersion();

	// Get the set of properties that is the logical identifier of a class
	public String[] getKeyPropertyNames();

	// Set the SystemElement property of the CIM_AccountIdentity CIMInstance.
	public void setSystemElement(CIMObjectPath SystemElement)
			throws IllegalArgumentException;

	// Get the SystemElement property of the CIM_AccountIdentity CIMInstance.
	public CIMObjectPath getSystemElement();

	// Set the SameElement property of the CIM_AccountIdentity CIMInstance.
	public void setSameElement(CIMObjectPath SameElement)
			throws IllegalArgumentException;

	// Get the SameElement property of the CIM_AccountIdentity CIMInstance.
	public CIMObjectPath getSameElement();

}
