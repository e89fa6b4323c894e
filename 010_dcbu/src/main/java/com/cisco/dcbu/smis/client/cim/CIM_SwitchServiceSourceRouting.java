package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Source routing service can be peered on a switch
 */
public interface CIM_SwitchServiceSourceRouting extends CIMBaseInterface
{
	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/**
	 * part of composite of switches
	 */
	public CIMObjectPath getGroupComponent();

	public void setGroupComponent(CIMObjectPath aValue) throws IllegalArgumentException;


	/**
	 * source routing as part of
	 */
	public CIMObjectPath getPartComponent();

	/**
	 * Holds a path to the source routing service, not the service itself; reading its properties
	 * takes a lookup by this path.
	 */
	public void setPartComponent(CIMObjectPath aValue) throws IllegalArgumentException;

}
