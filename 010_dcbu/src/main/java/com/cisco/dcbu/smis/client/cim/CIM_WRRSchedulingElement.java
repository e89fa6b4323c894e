/*
 * Declares the accessors for one CIM scheduling element: a work-conserving flag, a weighting
 * factor, a priority and the common identity and description strings. Every member is either a
 * class-level query or a setter and getter pair, and no operations are declared, so nothing here
 * throws WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;

/*   
   CIM_WRRSchedulingElement
   WRR Scheduling Element
*/

public interface CIM_WRRSchedulingElement extends CIMBaseInterface {

	public String getClassVersion();

	public String [] getKeyPropertyNames();

	//-------------------------------------------------------------------------


	public void setWorkConserving(
			Boolean b )
				throws IllegalArgumentException;

	public Boolean getWorkConserving();
	//-------------------------------------------------------------------------
	public void setWeightingFactor(
			UnsignedInteger32 i )
				throws IllegalArgumentException;

	/**
	 * WeightingFactor ranges from 0 to 4294967295. Read it with longValue, because intValue turns
	 * weights above 2147483647 negative.
	 */
	public UnsignedInteger32 getWeightingFactor();
	//-------------------------------------------------------------------------
	public void setPriority(
			UnsignedInteger16 i )
				throws IllegalArgumentException;

	/**
	 * Priority holds 0 to 65535, and the interface relates it to WeightingFactor in no way.
	 */
	public UnsignedInteger16 getPriority();
	//-------------------------------------------------------------------------
	public void setInstanceID(
			String instanceID )
				throws IllegalArgumentException;
	public String getInstanceID();
	//-------------------------------------------------------------------------
	public void setCaption(
			String caption )
				throws IllegalArgumentException;
	public String getCaption();
	//-------------------------------------------------------------------------
	public void setDescription(
			String description )
				throws IllegalArgumentException;
	public String getDescription();
	//-------------------------------------------------------------------------
	public void setElementName(
			String elementName )
				throws IllegalArgumentException;
	public String getElementName();


}
