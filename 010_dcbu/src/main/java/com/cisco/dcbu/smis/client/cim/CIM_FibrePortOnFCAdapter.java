/*
 * Declares a pairing of two CIMObjectPath references, antecedent and dependent, each with a setter
 * that may throw IllegalArgumentException and a getter, and no operations.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_FibrePortOnFCAdapter extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	public void setAntecedent(CIMObjectPath value) throws IllegalArgumentException;

	public CIMObjectPath getAntecedent();

	public void setDependent(CIMObjectPath value) throws IllegalArgumentException;

	public CIMObjectPath getDependent();

}
