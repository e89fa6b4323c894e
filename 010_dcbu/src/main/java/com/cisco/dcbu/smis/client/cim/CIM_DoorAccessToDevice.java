/*
 * Declares an association whose two ends are CIMObjectPath references, set and read through the
 * Antecedent and Dependent pairs, with no operations.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_DoorAccessToDevice extends CIMBaseInterface
{
	public String getClassVersion();
	public String[] getKeyPropertyNames();

	/* Properties */

	public void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;
	public CIMObjectPath getAntecedent();

	public void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;
	public CIMObjectPath getDependent();
}
