/*
 * Declares typed access to an association linking a record, as antecedent, to the element it
 * applies to, as dependent, both held as CIMObjectPath references.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_RecordAppliesToElement extends CIMBaseInterface {
	String getClassVersion();
	String[] getKeyPropertyNames();
	void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException;
	CIMObjectPath getAntecedent();
	void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException;
	CIMObjectPath getDependent();
}
