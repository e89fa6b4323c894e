package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Next and Prior are object paths to two other instances. Setting them in swapped roles reverses
 * the order the sequence records between them.
 */
public interface CIM_ActionSequence extends CIMBaseInterface {

	// Get the class version.
	public String getClassVersion();

	// Get the set of properties that is the logical identifier of a class
	public String[] getKeyPropertyNames();

	// Set the Next property of the CIM_ActionSequence CIMInstance.
	public void setNext(CIMObjectPath Next) throws IllegalArgumentException;

	// Get the Next property of the CIM_ActionSequence CIMInstance.
	public CIMObjectPath getNext();

	// Set the Prior property of the CIM_ActionSequence CIMInstance.
	public void setPrior(CIMObjectPath Prior) throws IllegalArgumentException;

	// Get the Prior property of the CIM_ActionSequence CIMInstance.
	public CIMObjectPath getPrior();

}
