/*
 * Relates an affected element to an affecting element, both given as object paths, and records a
 * list of effects as unsigned 16-bit codes plus free-text descriptions.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_ServiceAffectsElement extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	public void setAffectedElement(CIMObjectPath value) throws IllegalArgumentException;
	public CIMObjectPath getAffectedElement();
	public void setAffectingElement(CIMObjectPath value) throws IllegalArgumentException;
	public CIMObjectPath getAffectingElement();
	/**
	 * ElementEffects and OtherElementEffectsDescriptions are separate arrays, and nothing here
	 * ties their lengths together.
	 */
	public void setElementEffects(UnsignedInteger16[] value) throws IllegalArgumentException;
	public UnsignedInteger16[] getElementEffects();
	public void setOtherElementEffectsDescriptions(String[] value) throws IllegalArgumentException;
	public String[] getOtherElementEffectsDescriptions();
}
