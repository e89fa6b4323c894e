package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * spanning tree service on a switch device
 */
public interface CIM_SwitchServiceSpanningTree extends CIMBaseInterface
{
	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/**
	 * part of composite of switches
	 */
	public CIMObjectPath getGroupComponent();

	public void setGroupComponent(CIMObjectPath aValue) throws IllegalArgumentException;


	/**
	 * spanning tree part of
	 */
	public CIMObjectPath getPartComponent();

	/**
	 * A path to the spanning tree service rather than the instance; its properties need a separate
	 * lookup.
	 */
	public void setPartComponent(CIMObjectPath aValue) throws IllegalArgumentException;

}
