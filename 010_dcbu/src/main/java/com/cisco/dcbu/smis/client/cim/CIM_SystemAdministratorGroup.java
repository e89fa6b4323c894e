package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Managed system element's administrative group
 */
public interface CIM_SystemAdministratorGroup extends CIMBaseInterface
{
	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/**
	 * The privleges for the user group described by UserGroupId
	 */
	public CIMObjectPath getAntecedent();

	public void setAntecedent(CIMObjectPath aValue) throws IllegalArgumentException;


	/**
	 * The managed system element's user group
	 */
	public CIMObjectPath getDependent();

	/**
	 * Holds a path to the user group, not the group itself; reading it needs a separate lookup by
	 * this path.
	 */
	public void setDependent(CIMObjectPath aValue) throws IllegalArgumentException;

}
