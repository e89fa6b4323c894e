package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Association with two CIMObjectPath ends; each end names another instance by path rather than
 * holding that instance's properties.
 */
public interface CIM_DatabaseAdministrator extends CIMBaseInterface {
	
	public String getClassVersion() ;
	public String[] getKeyPropertyNames() ;
	
	/**
	* The ""antecedent"" side of this membership relationship
	*/
	public void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException ;
	public CIMObjectPath getAntecedent();
	
	/**
	* The ""dependent"" side of this membership relationship
	*/
	public void setDependent(CIMObjectPath dependent) throws IllegalArgumentException ;
	public CIMObjectPath getDependent();
	
}
