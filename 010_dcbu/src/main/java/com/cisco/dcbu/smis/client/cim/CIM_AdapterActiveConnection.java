package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * This has the same two-reference shape as CIM_ActiveConnection's Antecedent and Dependent, but
 * without traffic or direction properties. Each setter replaces one object path.
 */
public interface CIM_AdapterActiveConnection extends CIMBaseInterface {

	// Get the class version.
	public String getClassVersion();

	// Get the set of properties that is the logical identifier of a class
	public String[] getKeyPropertyNames();

	// Set the Antecedent property of the CIM_AdapterActiveConnection
	// CIMInstance.
	public void setAntecedent(CIMObjectPath Antecedent)
			throws IllegalArgumentException;

	// Get the Antecedent property of the CIM_AdapterActiveConnection
	// CIMInstance.
	public CIMObjectPath getAntecedent();

	// Set the Dependent property of the CIM_AdapterActiveConnection CIMInstance.
	public void setDependent(CIMObjectPath Dependent)
			throws IllegalArgumentException;

	// Get the Dependent property of the CIM_AdapterActiveConnection CIMInstance.
	public CIMObjectPath getDependent();

}
