/*
 * Declares a typed link between two instances through Antecedent and Dependent CIMObjectPath
 * values, which also carries a numeric dependency type and a RestartService flag.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_QueueHierarchy extends CIMBaseInterface {
	String getClassVersion();
	String[] getKeyPropertyNames();
	void setAntecedent(CIMObjectPath aAntecedent) throws IllegalArgumentException;
	CIMObjectPath getAntecedent();
	void setDependent(CIMObjectPath aDependent) throws IllegalArgumentException;
	CIMObjectPath getDependent();
	/**
	 * TypeOfDependency is a bare UnsignedInteger16 code; this contract gives no meaning for its
	 * values, and a setter may reject them through IllegalArgumentException.
	 */
	void setTypeOfDependency(UnsignedInteger16 aTypeOfDependency) throws IllegalArgumentException;
	UnsignedInteger16 getTypeOfDependency();
	void setRestartService(Boolean aRestartService) throws IllegalArgumentException;
	Boolean getRestartService();
}
