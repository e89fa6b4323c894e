/*
 * Represents an association between two objects as a pair of CIMObjectPath references, Antecedent
 * and Dependent, each read and written through its own accessor.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_IngressConditioningServiceOnEndpoint extends CIMBaseInterface {
	String getClassVersion();
	String[] getKeyPropertyNames();
	void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;
	CIMObjectPath getAntecedent();
	void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;
	CIMObjectPath getDependent();
}
