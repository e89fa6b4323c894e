package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Managed system element's user
 */
public interface CIM_SystemAdministrator extends CIMBaseInterface
{
	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/**
	 * The privleges for the user described by UserId
	 */
	public CIMObjectPath getAntecedent();

	public void setAntecedent(CIMObjectPath aValue) throws IllegalArgumentException;


	/**
	 * The managed system element's user
	 */
	public CIMObjectPath getDependent();

	/**
	 * Holds a path to the user instance, not the user itself; its properties need a separate
	 * lookup.
	 */
	public void setDependent(CIMObjectPath aValue) throws IllegalArgumentException;

}
