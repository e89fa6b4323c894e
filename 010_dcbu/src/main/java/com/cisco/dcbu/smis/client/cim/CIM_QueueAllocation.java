/*
 * Declares a typed link between two instances through Antecedent and Dependent CIMObjectPath
 * values that carries one property of its own, AllocationPercentage.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger8;

public interface CIM_QueueAllocation extends CIMBaseInterface {
	String getClassVersion();
	String[] getKeyPropertyNames();
	void setAntecedent(CIMObjectPath aAntecedent) throws IllegalArgumentException;
	CIMObjectPath getAntecedent();
	void setDependent(CIMObjectPath aDependent) throws IllegalArgumentException;
	CIMObjectPath getDependent();
	/**
	 * UnsignedInteger8 holds 0 to 255, a wider range than 0 to 100, so any narrower limit could
	 * only come from the setter's IllegalArgumentException.
	 */
	void setAllocationPercentage(UnsignedInteger8 aAllocationPercentage) throws IllegalArgumentException;
	UnsignedInteger8 getAllocationPercentage();
}
