/*
 * Declares a two-ended link of CIMObjectPath references with two 64-bit addresses and a 16-bit
 * order index. Its methods are the same as the other disk-based link interfaces beside it.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

public interface CIM_LogicalDiskBasedOnVolume extends CIMBaseInterface {
	String getClassVersion();

	String[] getKeyPropertyNames();

	void setAntecedent(CIMObjectPath antecedent)
			throws IllegalArgumentException;

	CIMObjectPath getAntecedent();

	void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;

	CIMObjectPath getDependent();

	void setStartingAddress(UnsignedInteger64 startingAddress)
			throws IllegalArgumentException;

	UnsignedInteger64 getStartingAddress();

	void setEndingAddress(UnsignedInteger64 endingAddress)
			throws IllegalArgumentException;

	UnsignedInteger64 getEndingAddress();

	/**
	 * The order index is an UnsignedInteger16, so positions run from 0 to 65535, and 65536 is
	 * rejected when the wrapper is built.
	 */
	void setOrderIndex(UnsignedInteger16 orderIndex)
			throws IllegalArgumentException;

	UnsignedInteger16 getOrderIndex();
}
