package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * SlotA and SlotB are object paths to the two slots. DistanceBetweenSlots is a boxed Float, so the
 * type allows null as well as NaN and infinities, and unboxing a null into a float throws
 * NullPointerException. SharedSlots is a boxed Boolean with the same null case.
 */
public interface CIM_AdjacentSlots extends CIMBaseInterface {

	// Get the class version.
	public String getClassVersion();

	// Get the set of properties that is the logical identifier of a class
	public String[] getKeyPropertyNames();

	// Set the SlotA property of the CIM_AdjacentSlots CIMInstance.
	public void setSlotA(CIMObjectPath SlotA) throws IllegalArgumentException;

	// Get the SlotA property of the CIM_AdjacentSlots CIMInstance.
	public CIMObjectPath getSlotA();

	// Set the SlotB property of the CIM_AdjacentSlots CIMInstance.
	public void setSlotB(CIMObjectPath SlotB) throws IllegalArgumentException;

	// Get the SlotB property of the CIM_AdjacentSlots CIMInstance.
	public CIMObjectPath getSlotB();

	// Set the DistanceBetweenSlots property of the CIM_AdjacentSlots
	// CIMInstance.
	public void setDistanceBetweenSlots(Float DistanceBetweenSlots)
			throws IllegalArgumentException;

	// Get the DistanceBetweenSlots property of the CIM_AdjacentSlots
	// CIMInstance.
	public Float getDistanceBetweenSlots();

	// Set the SharedSlots property of the CIM_AdjacentSlots CIMInstance.
	public void setSharedSlots(Boolean SharedSlots)
			throws IllegalArgumentException;

	// Get the SharedSlots property of the CIM_AdjacentSlots CIMInstance.
	public Boolean getSharedSlots();

}
