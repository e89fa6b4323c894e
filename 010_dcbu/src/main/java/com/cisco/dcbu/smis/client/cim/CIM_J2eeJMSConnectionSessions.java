package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Stats is the connection's statistics object and RelatedStats the related session statistics,
 * both held as object paths.
 */
public interface CIM_J2eeJMSConnectionSessions extends CIMBaseInterface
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
	
	void setStats(CIMObjectPath Stats) throws IllegalArgumentException;
	/**
	 * Stats is inherited from Antecedent property of 
	 * J2eeAntecedentDependency and represents connection pool's statistic 
	 * object.
	 * 
	 * @return Stats is inherited from Antecedent property of 
	 * J2eeAntecedentDependency and represents connection pool's statistic 
	 * object.
	 */
	CIMObjectPath getStats();
	
	void setRelatedStats(CIMObjectPath RelatedStats) throws IllegalArgumentException;
	/**
	 * RelatedStats is inherited from Dependent of 
	 * J2eeAntecedentDependency property and represents a related 
	 * connection's statistic objects.
	 * 
	 * @return RelatedStats is inherited from Dependent of 
	 * J2eeAntecedentDependency property and represents a related 
	 * connection's statistic objects.
	 */
	CIMObjectPath getRelatedStats();
	
	/**
	 * Description is the only property here that is not a reference.
	 */
	void setDescription(String Description) throws IllegalArgumentException;
	String getDescription();
}
