/*
 * Exposes a two-ended association whose Antecedent and Dependent are CIMObjectPath references to
 * other instances rather than the instances themselves.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_SubUoW extends CIMBaseInterface {
	
	public String	getClassVersion();
	public String[]	getKeyPropertyNames();
	public void setAntecedent(CIMObjectPath antecedent_) throws IllegalArgumentException;
	public CIMObjectPath getAntecedent();
	public void setDependent(CIMObjectPath dependent_) throws IllegalArgumentException;
	public CIMObjectPath getDependent();

}
