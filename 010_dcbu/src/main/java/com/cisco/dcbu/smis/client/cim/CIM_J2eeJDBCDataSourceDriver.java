package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * CIM_J2eeJDBCDataSourceDriver associates the instances of 
 * CIM_J2eeJDBCDataSource with the instances of CIM_J2eeJDBCDriver.
 */
public interface CIM_J2eeJDBCDataSourceDriver extends CIMBaseInterface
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
	 * Dependent is the data-source end and Antecedent the driver end. Putting the paths the wrong
	 * way round reverses which element depends on which.
	 */
	void setDependent(CIMObjectPath Dependent) throws IllegalArgumentException;
	/**
	 * Dependent is inherited from Dependent of J2eeAntecedentDependency 
	 * and represents the JDBC data source.
	 * 
	 * @return Dependent is inherited from Dependent of 
	 * J2eeAntecedentDependency and represents the JDBC data source.
	 */
	CIMObjectPath getDependent();
	
	/**
	 * Both ends are object paths, so the referenced instances are not carried by this association.
	 */
	void setAntecedent(CIMObjectPath Antecedent) throws IllegalArgumentException;
	/**
	 * Antecedent is inherited from Antecedent of 
	 * J2eeAntecedentDependency and represents the JDBC driver capable of 
	 * making connection to the instances of CIM_J2eeJDBCDataSource.
	 * 
	 * @return Antecedent is inherited from Antecedent of 
	 * J2eeAntecedentDependency and represents the JDBC driver capable of 
	 * making connection to the instances of CIM_J2eeJDBCDataSource.
	 */
	CIMObjectPath getAntecedent();
}
