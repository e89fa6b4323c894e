package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Switches participating in composite of switches and VLANs
 */
public interface CIM_SwitchesAmong extends CIMBaseInterface
{
	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/**
	 * part of composite of switches
	 */
	public CIMObjectPath getAntecedent();

	public void setAntecedent(CIMObjectPath aValue) throws IllegalArgumentException;


	/**
	 * VLAN that participates in switching
	 */
	public CIMObjectPath getDependent();

	/**
	 * A path to the VLAN, not the VLAN instance; fetching its properties takes a separate lookup.
	 */
	public void setDependent(CIMObjectPath aValue) throws IllegalArgumentException;

}
