/*
 * Declares the same antecedent and dependent methods as CIM_LogicalElementPerformsUoW, yet the two
 * types are unrelated, so neither can stand in for the other.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_LogicalElementUnitOfWorkDef extends CIMBaseInterface {
	String getClassVersion();

	String[] getKeyPropertyNames();

	void setAntecedent(CIMObjectPath antecedent)
			throws IllegalArgumentException;

	CIMObjectPath getAntecedent();

	void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;

	CIMObjectPath getDependent();
}
