/*
 * Declares a typed link between two instances, held as Antecedent and Dependent CIMObjectPath
 * values, each with a getter and a setter that may throw IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ProvidesServiceToElement extends CIMBaseInterface {
	String getClassVersion();
	String[] getKeyPropertyNames();
	void setAntecedent(CIMObjectPath aAntecedent) throws IllegalArgumentException;
	CIMObjectPath getAntecedent();
	void setDependent(CIMObjectPath aDependent) throws IllegalArgumentException;
	CIMObjectPath getDependent();
}
