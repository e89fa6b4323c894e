/*
 * Holds an association as two CIMObjectPath references, Antecedent and Dependent, each replaceable
 * through a setter that may reject the path with IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ManagedCredential extends CIMBaseInterface
{
	public String getClassVersion() ;
	public String [] getKeyPropertyNames() ;
	public void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException ;
	public CIMObjectPath getAntecedent() ;
	public void setDependent(CIMObjectPath dependent) throws IllegalArgumentException ;
	public CIMObjectPath getDependent() ;
}
