/*
 * Exposes typed access to an association that pairs two CIM object paths, a group side and a part
 * side, each read and written through its own setter and getter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_J2eeResourceAdapterInModule extends CIMBaseInterface {

	public String getClassVersion();
	public String[] getKeyPropertyNames();
	public void setGroupComponent(CIMObjectPath GroupComponent) throws IllegalArgumentException;
	public CIMObjectPath getGroupComponent();
	public void setPartComponent(CIMObjectPath PartComponent) throws IllegalArgumentException;
	public CIMObjectPath getPartComponent();
}
