package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Group and Spare are object paths, one to the group and one to the spare. HotStandby is a boxed
 * Boolean, so a null result must be checked before it is unboxed into a boolean.
 */
public interface CIM_ActsAsSpare extends CIMBaseInterface {

	// Get the class version.
	public String getClassVersion();

	// Get the set of properties that is the logical identifier of a class
	public String[] getKeyPropertyNames();

	// Set the Group property of the CIM_ActsAsSpare CIMInstance.
	public void setGroup(CIMObjectPath Group) throws IllegalArgumentException;

	// Get the Group property of the CIM_ActsAsSpare CIMInstance.
	public CIMObjectPath getGroup();

	// Set the Spare property of the CIM_ActsAsSpare CIMInstance.
	public void setSpare(CIMObjectPath Spare) throws IllegalArgumentException;

	// Get the Spare property of the CIM_ActsAsSpare CIMInstance.
	public CIMObjectPath getSpare();

	// Set the HotStandby property of the CIM_ActsAsSpare CIMInstance.
	public void setHotStandby(Boolean HotStandby)
			throws IllegalArgumentException;

	// Get the HotStandby property of the CIM_ActsAsSpare CIMInstance.
	public Boolean getHotStandby();

}
