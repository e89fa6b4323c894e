/*
 * Declares a client view that links an Antecedent and a Dependent CIM instance by object path,
 * with a starting and ending address and an order index.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

public interface CIM_BasedOn extends CIMBaseInterface {
	
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	
	
	public void setAntecedent(CIMObjectPath		Antecedent)		throws IllegalArgumentException;
	public CIMObjectPath			getAntecedent();

	public void setDependent(CIMObjectPath		Dependent)		throws IllegalArgumentException;
	public CIMObjectPath			getDependent();

	/**
	 * Addresses are UnsignedInteger64 and may exceed Java long, so read them with
	 * bigIntegerValue().
	 */
	public void setStartingAddress(UnsignedInteger64		startingAddress)		throws IllegalArgumentException;
	public UnsignedInteger64			getStartingAddress();

	public void setEndingAddress(UnsignedInteger64		endingAddress)		throws IllegalArgumentException;
	public UnsignedInteger64			getEndingAddress();

	/**
	 * OrderIndex is UnsignedInteger16, holding 0 to 65535.
	 */
	public void setOrderIndex(UnsignedInteger16		orderIndex)		throws IllegalArgumentException;
	public UnsignedInteger16			getOrderIndex();


}
