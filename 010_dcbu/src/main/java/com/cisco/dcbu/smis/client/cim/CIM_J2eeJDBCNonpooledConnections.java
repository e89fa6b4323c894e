package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * CIM_J2eeJDBCNonpooledConnections is a concrete (non-abstract) 
 * relationship between instances of CIM_J2eeJDBCStatsForNonpooled and 
 * CIM_J2eeJDBCConnectionStats.
 */
public interface CIM_J2eeJDBCNonpooledConnections extends CIMBaseInterface
{
	/**
	 * Returns the class version.
	 * 
	 * @return Class version.
	 */
	String getClassVersion();
	
	/**
	 * Returns the required key property names.
	 * 
	 * @return An array containing the key CIM property names.
	 */
	String[] getKeyPropertyNames();
	
	/**
	 * Stats is the antecedent end and RelatedStats the dependent end. Both are object paths, and
	 * swapping them reverses the relationship.
	 */
	void setStats(CIMObjectPath Stats) throws IllegalArgumentException;
	/**
	 * Stats is inherited from the Antecedent property of 
	 * J2eeAntecedentDependency.
	 * 
	 * @return Stats is inherited from the Antecedent property of 
	 * J2eeAntecedentDependency.
	 */
	CIMObjectPath getStats();
	
	void setRelatedStats(CIMObjectPath RelatedStats) throws IllegalArgumentException;
	/**
	 * RelatedStats is inherited from Dependent property of 
	 * J2eeAntecedentDependency.
	 * 
	 * @return RelatedStats is inherited from Dependent property of 
	 * J2eeAntecedentDependency.
	 */
	CIMObjectPath getRelatedStats();
	
	/**
	 * Description is the only property here that is not a reference.
	 */
	void setDescription(String Description) throws IllegalArgumentException;
	String getDescription();
}
