/*
 * Declares typed access to an association that links an antecedent and a dependent instance, each
 * held as a CIMObjectPath reference.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_Realizes extends CIMBaseInterface {
	String getClassVersion();
	String[] getKeyPropertyNames();
	void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException;
	CIMObjectPath getAntecedent();
	void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException;
	CIMObjectPath getDependent();
}
