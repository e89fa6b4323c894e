/*
 * Declares the accessors for an association that links two CIM instances by reference and records
 * address bounds, two mapping flags and an ordering index for the link. Both ends are held as
 * CIMObjectPath values rather than objects, so reaching either instance takes a separate lookup.
 * Every member is a setter and getter pair or a class-level query; no operations are declared.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

/*   
   CIM_VolumeSetBasedOnPSExtent
   Volume Set Based On PS Extent
*/

public interface CIM_VolumeSetBasedOnPSExtent extends CIMBaseInterface {

	public String getClassVersion();

	public String [] getKeyPropertyNames();

	//-------------------------------------------------------------------------


	public void setAntecedent(
			CIMObjectPath i )
				throws IllegalArgumentException;

	public CIMObjectPath getAntecedent();
	//-------------------------------------------------------------------------
	public void setDependent(
			CIMObjectPath i )
				throws IllegalArgumentException;

	/**
	 * Antecedent and Dependent have separate setters, and the interface ties neither end to the
	 * other.
	 */
	public CIMObjectPath getDependent();
	//-------------------------------------------------------------------------
	public void setLBAsMappedByDecrementing(
			Boolean b )
				throws IllegalArgumentException;

	public Boolean getLBAsMappedByDecrementing();
	//-------------------------------------------------------------------------
	public void setLBAMappingIncludesCheckData(
			Boolean b )
				throws IllegalArgumentException;

	public Boolean getLBAMappingIncludesCheckData();
	//-------------------------------------------------------------------------
	public void setStartingAddress(
			UnsignedInteger64 i )
				throws IllegalArgumentException;

	public UnsignedInteger64 getStartingAddress();
	//-------------------------------------------------------------------------
	public void setEndingAddress(
			UnsignedInteger64 i )
				throws IllegalArgumentException;

	/**
	 * StartingAddress and EndingAddress are independent UnsignedInteger64 values. The types allow
	 * 100 as the start and 50 as the end, so any ordering rule lies outside these signatures.
	 */
	public UnsignedInteger64 getEndingAddress();
	//-------------------------------------------------------------------------
	public void setOrderIndex(
			UnsignedInteger16 i )
				throws IllegalArgumentException;

	/**
	 * OrderIndex holds 0 to 65535.
	 */
	public UnsignedInteger16 getOrderIndex();


}
