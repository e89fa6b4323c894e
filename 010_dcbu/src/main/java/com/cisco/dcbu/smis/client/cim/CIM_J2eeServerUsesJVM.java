/*
 * Exposes typed access to a dependency association that holds two CIM object paths, an antecedent
 * and a dependent, each with its own setter and getter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_J2eeServerUsesJVM extends CIMBaseInterface {

	public String getClassVersion();
	public String[] getKeyPropertyNames();
	public void setAntecedent(CIMObjectPath Antecedent) throws IllegalArgumentException;
	public CIMObjectPath getAntecedent();
	public void setDependent(CIMObjectPath Dependent) throws IllegalArgumentException;
	public CIMObjectPath getDependent();
}
