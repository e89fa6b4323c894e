/*
 * Represents an association as two CIMObjectPath references. Reading either end yields a path,
 * which has to be resolved separately to reach that instance's properties.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_SubUoWDef extends CIMBaseInterface {
	
	public String	getClassVersion();
	public String[]	getKeyPropertyNames();
	public void setAntecedent(CIMObjectPath antecedent_) throws IllegalArgumentException;
	public CIMObjectPath getAntecedent();
	public void setDependent(CIMObjectPath dependent_) throws IllegalArgumentException;
	public CIMObjectPath getDependent();

}
