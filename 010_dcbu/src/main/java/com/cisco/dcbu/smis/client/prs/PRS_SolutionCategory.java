package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Links two CIM instances through Antecedent and Dependent CIMObjectPath properties, each readable
 * and writable, plus the class version and key property names.
 */
public interface PRS_SolutionCategory extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	
	public void setAntecedent(CIMObjectPath Antecedent) throws IllegalArgumentException;
	public CIMObjectPath getAntecedent();
	
	public void setDependent(CIMObjectPath Dependent) throws IllegalArgumentException;
	public CIMObjectPath getDependent();
}
