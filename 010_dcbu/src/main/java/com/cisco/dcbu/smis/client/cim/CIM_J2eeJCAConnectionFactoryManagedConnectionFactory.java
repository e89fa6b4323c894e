/*
 * Declares a typed link between two CIM instances, each held as a CIMObjectPath under Dependent
 * and Antecedent, with get and set methods and no WBEMException-throwing operations.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_J2eeJCAConnectionFactoryManagedConnectionFactory extends CIMBaseInterface {

	public String getClassVersion();
	
	public String[] getKeyPropertyNames();

	public void setDependent(CIMObjectPath dependent)
	throws IllegalArgumentException;

	public CIMObjectPath getDependent();

	public void setAntecedent(CIMObjectPath antecedent)
	throws IllegalArgumentException;

	public CIMObjectPath getAntecedent();

}
