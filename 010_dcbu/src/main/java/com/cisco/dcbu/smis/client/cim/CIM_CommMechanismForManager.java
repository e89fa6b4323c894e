/*
 * Declares a contract whose Antecedent and Dependent properties are CIMObjectPath references, each
 * behind a setter declared to throw IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_CommMechanismForManager extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	public void setAntecedent(CIMObjectPath value) throws IllegalArgumentException;

	public CIMObjectPath getAntecedent();

	public void setDependent(CIMObjectPath value) throws IllegalArgumentException;

	public CIMObjectPath getDependent();

}
