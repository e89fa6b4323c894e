package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * CIM_J2eeJDBCResourceUsesDataSource is a concrete sub-class of J2EE's 
 * J2eeAntecedentDependency. This class depicts the dependency between 
 * CIM_J2eeJDBCDataSource and 
 * CIM_J2eeResource.CIM_J2eeJDBCConnectionFactory or 
 * CIM_J2eeResource.CIM_J2eeJDBCConnectorResource.
 */
public interface CIM_J2eeJDBCResourceUsesDataSource extends CIMBaseInterface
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
	 * Dependent is the connection factory or connector resource, and Antecedent is the data source
	 * it uses. Swapping the two paths reverses the dependency.
	 */
	void setDependent(CIMObjectPath Dependent) throws IllegalArgumentException;
	/**
	 * Dependent is inherited from Dependent property of 
	 * J2eeAntecedentDependency. This property represents either the JDBC 
	 * connection factory or connector resource.
	 * 
	 * @return Dependent is inherited from Dependent property of 
	 * J2eeAntecedentDependency. This property represents either the JDBC 
	 * connection factory or connector resource.
	 */
	CIMObjectPath getDependent();
	
	/**
	 * Both ends are object paths, not instances, so this association carries no copy of their
	 * properties.
	 */
	void setAntecedent(CIMObjectPath Antecedent) throws IllegalArgumentException;
	/**
	 * Antecedent is inherited from Antecedent property of 
	 * J2eeAntecedentDependency. This property represents the JDBC data 
	 * source referenced by a JDBC resource.
	 * 
	 * @return Antecedent is inherited from Antecedent property of 
	 * J2eeAntecedentDependency. This property represents the JDBC data 
	 * source referenced by a JDBC resource.
	 */
	CIMObjectPath getAntecedent();
}
