package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * VLAN service can be part of switch
 */
public interface CIM_SwitchServiceVLAN extends CIMBaseInterface
{
	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/**
	 * part of composite of switches
	 */
	public CIMObjectPath getGroupComponent();

	public void setGroupComponent(CIMObjectPath aValue) throws IllegalArgumentException;


	/**
	 * VLAN part of
	 */
	public CIMObjectPath getPartComponent();

	/**
	 * Refers by path to the VLAN service; the instance itself must be fetched separately to read
	 * its properties.
	 */
	public void setPartComponent(CIMObjectPath aValue) throws IllegalArgumentException;

}
