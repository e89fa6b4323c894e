/*
 * Declares an association between two CIM instances, each end held as a CIMObjectPath with its own
 * getter and setter, plus version and key-name accessors.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_Docked extends CIMBaseInterface
{
	public String getClassVersion();
	public String[] getKeyPropertyNames();

	/* Properties */

	public void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;
	public CIMObjectPath getAntecedent();

	public void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;
	public CIMObjectPath getDependent();
}
