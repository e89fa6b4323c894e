/*
 * Declares a link record between two objects, each end held as a CIMObjectPath reference, plus two
 * UnsignedInteger64 addresses and an UnsignedInteger16 order index, with read-only class version
 * and key property names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

public interface CIM_LogicalDiskBasedOnExtent extends CIMBaseInterface {
	String getClassVersion();

	String[] getKeyPropertyNames();

	void setAntecedent(CIMObjectPath antecedent)
			throws IllegalArgumentException;

	CIMObjectPath getAntecedent();

	void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;

	CIMObjectPath getDependent();

	/**
	 * The interface places no constraint tying the ending address to the starting address. Both
	 * accept any value from 0 to 2^64-1.
	 */
	void setStartingAddress(UnsignedInteger64 startingAddress)
			throws IllegalArgumentException;

	UnsignedInteger64 getStartingAddress();

	void setEndingAddress(UnsignedInteger64 endingAddress)
			throws IllegalArgumentException;

	UnsignedInteger64 getEndingAddress();

	void setOrderIndex(UnsignedInteger16 orderIndex)
			throws IllegalArgumentException;

	UnsignedInteger16 getOrderIndex();
}
