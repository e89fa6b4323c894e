/*
 * Relates two CIM instances through CIMObjectPath references, an antecedent and a dependent, each
 * set and read through its own accessor pair.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_DatabaseControlFile extends CIMBaseInterface {
	
	public String getClassVersion() ;
	public String[] getKeyPropertyNames() ;
	
	public void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException ;
	public CIMObjectPath getAntecedent();
	
	public void setDependent(CIMObjectPath dependent) throws IllegalArgumentException ;
	public CIMObjectPath getDependent();
	
}
