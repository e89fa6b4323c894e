/*
 * Declares a client view that links an Antecedent and a Dependent CIM instance by object path and
 * also carries a starting and an ending address.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger64;

public interface CIM_BIOSLoadedInNV extends CIMBaseInterface {
	
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	
	
	public void setAntecedent(CIMObjectPath		Antecedent)		throws IllegalArgumentException;
	public CIMObjectPath			getAntecedent();

	public void setDependent(CIMObjectPath		Dependent)		throws IllegalArgumentException;
	public CIMObjectPath			getDependent();

	/**
	 * Both addresses are UnsignedInteger64 and can exceed Java long, so read them with
	 * bigIntegerValue().
	 */
	public void setStartingAddress(UnsignedInteger64		startingAddress)		throws IllegalArgumentException;
	public UnsignedInteger64			getStartingAddress();

	public void setEndingAddress(UnsignedInteger64		endingAddress)		throws IllegalArgumentException;
	public UnsignedInteger64			getEndingAddress();


}
