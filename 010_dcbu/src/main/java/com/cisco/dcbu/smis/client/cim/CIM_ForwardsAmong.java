/*
 * Models an association between two instances, held as the Antecedent and Dependent object paths.
 * It declares only getters and setters for those two references and the class metadata.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ForwardsAmong extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/* Properties */
	public void setAntecedent(CIMObjectPath Antecedent)
			throws IllegalArgumentException;

	public CIMObjectPath getAntecedent();

	public void setDependent(CIMObjectPath Dependent)
			throws IllegalArgumentException;

	public CIMObjectPath getDependent();

}
