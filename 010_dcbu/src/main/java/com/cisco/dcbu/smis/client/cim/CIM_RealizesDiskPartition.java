/*
 * Declares typed access to an association between an antecedent and a dependent instance, given by
 * CIMObjectPath references, plus a starting address.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger64;

public interface CIM_RealizesDiskPartition extends CIMBaseInterface {
	String getClassVersion();
	String[] getKeyPropertyNames();
	void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException;
	CIMObjectPath getAntecedent();
	void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException;
	CIMObjectPath getDependent();
	/**
	 * UnsignedInteger64 covers 0 to 18446744073709551615, past the signed long maximum, so large
	 * addresses fit.
	 */
	void setStartingAddress(UnsignedInteger64 pStartingAddress) throws IllegalArgumentException;
	UnsignedInteger64 getStartingAddress();
}
