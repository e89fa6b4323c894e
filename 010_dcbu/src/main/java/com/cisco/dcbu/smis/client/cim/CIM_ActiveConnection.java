package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

/**
 * Antecedent and Dependent are object paths to the two connected instances. TrafficType is an
 * UnsignedInteger16 code in 0 to 65535, and OtherTrafficDescription is a separate free-text String
 * with its own setter. IsUnidirectional is a boxed Boolean, so it can be null, and unboxing that
 * null throws NullPointerException.
 */
public interface CIM_ActiveConnection extends CIMBaseInterface {

	// Get the class version.
	public String getClassVersion();

	// Get the set of properties that is the logical identifier of a class
	public String[] getKeyPropertyNames();

	// Set the Antecedent property of the CIM_ActiveConnection CIMInstance.
	public void setAntecedent(CIMObjectPath Antecedent)
			throws IllegalArgumentException;

	// Get the Antecedent property of the CIM_ActiveConnection CIMInstance.
	public CIMObjectPath getAntecedent();

	// Set the Dependent property of the CIM_ActiveConnection CIMInstance.
	public void setDependent(CIMObjectPath Dependent)
			throws IllegalArgumentException;

	// Get the Dependent property of the CIM_ActiveConnection CIMInstance.
	public CIMObjectPath getDependent();

	// Set the TrafficType property of the CIM_ActiveConnection CIMInstance.
	public void setTrafficType(UnsignedInteger16 TrafficType)
			throws IllegalArgumentException;

	// Get the TrafficType property of the CIM_ActiveConnection CIMInstance.
	public UnsignedInteger16 getTrafficType();

	// Set the OtherTrafficDescription property of the CIM_ActiveConnection
	// CIMInstance.
	public void setOtherTrafficDescription(String OtherTrafficDescription)
			throws IllegalArgumentException;

	// Get the OtherTrafficDescription property of the CIM_ActiveConnection
	// CIMInstance.
	public String getOtherTrafficDescription();

	// Set the IsUnidirectional property of the CIM_ActiveConnection CIMInstance.
	public void setIsUnidirectional(Boolean IsUnidirectional)
			throws IllegalArgumentException;

	// Get the IsUnidirectional property of the CIM_ActiveConnection CIMInstance.
	public Boolean getIsUnidirectional();

}
