package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Collection of BIOS for a UnitaryComputerSystem
 */
public interface CIM_SystemBIOS extends CIMBaseInterface
{
	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/**
	 * The collection of BIOS for the system
	 */
	public CIMObjectPath getGroupComponent();

	public void setGroupComponent(CIMObjectPath aValue) throws IllegalArgumentException;


	/**
	 * The BIOS element as a part of the UnitaryComputerSystem
	 */
	public CIMObjectPath getPartComponent();

	/**
	 * A path to the BIOS element rather than the element; its properties need a separate lookup by
	 * this path.
	 */
	public void setPartComponent(CIMObjectPath aValue) throws IllegalArgumentException;

}
