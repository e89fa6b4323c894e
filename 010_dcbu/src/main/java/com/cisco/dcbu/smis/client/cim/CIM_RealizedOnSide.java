/*
 * Declares typed access to an association between an antecedent and a dependent instance, each a
 * CIMObjectPath, adding a 16-bit Side code and a 64-bit starting address.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

public interface CIM_RealizedOnSide extends CIMBaseInterface {
	String getClassVersion();
	String[] getKeyPropertyNames();
	void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException;
	CIMObjectPath getAntecedent();
	void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException;
	CIMObjectPath getDependent();
	void setSide(UnsignedInteger16 pSide) throws IllegalArgumentException;
	UnsignedInteger16 getSide();
	/**
	 * UnsignedInteger64 reaches 18446744073709551615, beyond Java's long maximum of
	 * 9223372036854775807, so addresses above that still fit.
	 */
	void setStartingAddress(UnsignedInteger64 pStartingAddress) throws IllegalArgumentException;
	UnsignedInteger64 getStartingAddress();
}
