package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Antecedent and Dependent are object paths to the two related instances. Passing them to the
 * setters in swapped roles reverses the direction of the mapping.
 */
public interface CIM_AccountMapsToAccount extends CIMBaseInterface {

	// Get the class version.
	public String getClassVersion();

	// Get the set of properties that is the logical identifier of a class
	public String[] getKeyPropertyNames();

	// Set the Antecedent property of the CIM_AccountMapsToAccount CIMInstance.
	public void setAntecedent(CIMObjectPath Antecedent)
			throws IllegalArgumentException;

	// Get the Antecedent property of the CIM_AccountMapsToAccount CIMInstance.
	public CIMObjectPath getAntecedent();

	// Set the Dependent property of the CIM_AccountMapsToAccount CIMInstance.
	public void setDependent(CIMObjectPath Dependent)
			throws IllegalArgumentException;

	// Get the Dependent property of the CIM_AccountMapsToAccount CIMInstance.
	public CIMObjectPath getDependent();

}
