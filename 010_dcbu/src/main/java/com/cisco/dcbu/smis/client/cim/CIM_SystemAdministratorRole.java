package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Managed system element's administrative role
 */
public interface CIM_SystemAdministratorRole extends CIMBaseInterface
{
	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/**
	 * The privleges for the user role described by UserRoleId
	 */
	public CIMObjectPath getAntecedent();

	public void setAntecedent(CIMObjectPath aValue) throws IllegalArgumentException;


	/**
	 * The managed system element's user role
	 */
	public CIMObjectPath getDependent();

	/**
	 * Refers by path to the user role; the role's own properties must be fetched separately using
	 * it.
	 */
	public void setDependent(CIMObjectPath aValue) throws IllegalArgumentException;

}
