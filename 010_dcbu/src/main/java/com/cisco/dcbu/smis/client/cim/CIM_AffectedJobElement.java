package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

/**
 * AffectedElement and AffectingElement are object paths to the two related instances.
 * ElementEffects and OtherElementEffectsDescriptions are separate arrays with separate setters,
 * and each call replaces a whole array. Replacing one leaves the other untouched, so any pairing
 * of entries by position must be kept by the caller.
 */
public interface CIM_AffectedJobElement extends CIMBaseInterface {

	// Get the class version.
	public String getClassVersion();

	// Get the set of properties that is the logical identifier of a class
	public String[] getKeyPropertyNames();

	// Set the AffectedElement property of the CIM_AffectedJobElement CIMInstance.
	public void setAffectedElement(CIMObjectPath AffectedElement)
			throws IllegalArgumentException;

	// Get the AffectedElement property of the CIM_AffectedJobElement CIMInstance.
	public CIMObjectPath getAffectedElement();

	// Set the AffectingElement property of the CIM_AffectedJobElement CIMInstance.
	public void setAffectingElement(CIMObjectPath AffectingElement)
			throws IllegalArgumentException;

	// Get the AffectingElement property of the CIM_AffectedJobElement CIMInstance.
	public CIMObjectPath getAffectingElement();

	// Set the ElementEffects property of the CIM_AffectedJobElement CIMInstance.
	public void setElementEffects(UnsignedInteger16[] ElementEffects)
			throws IllegalArgumentException;

	// Get the ElementEffects property of the CIM_AffectedJobElement CIMInstance.
	public UnsignedInteger16[] getElementEffects();

	// Set the OtherElementEffectsDescriptions property of the
	// CIM_AffectedJobElement CIMInstance.
	public void setOtherElementEffectsDescriptions(
			String[] OtherElementEffectsDescriptions)
			throws IllegalArgumentException;

	// Get the OtherElementEffectsDescriptions property of the
	// CIM_AffectedJobElement CIMInstance.
	public String[] getOtherElementEffectsDescriptions();

}
