/*
 * Declares a two-ended link of CIMObjectPath references with two 64-bit addresses and a 16-bit
 * order index. Its methods are the same as the other disk-based link interfaces beside it.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

public interface CIM_LogicalDiskBasedOnVolumeSet extends CIMBaseInterface {
	String getClassVersion();

	String[] getKeyPropertyNames();

	void setAntecedent(CIMObjectPath antecedent)
			throws IllegalArgumentException;

	CIMObjectPath getAntecedent();

	void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;

	CIMObjectPath getDependent();

	/**
	 * Addresses are UnsignedInteger64, so values above Long.MAX_VALUE are valid here. They turn
	 * negative if read through longValue().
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
