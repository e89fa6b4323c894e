/*
 * Exposes typed access to an association between two CIM object paths, a group side and a part
 * side, each read and written through its own accessor.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_J2eeServerInDomain extends CIMBaseInterface {

	public String getClassVersion();
	public String[] getKeyPropertyNames();
	public void setGroupComponent(CIMObjectPath GroupComponent) throws IllegalArgumentException;
	public CIMObjectPath getGroupComponent();
	public void setPartComponent(CIMObjectPath PartComponent) throws IllegalArgumentException;
	public CIMObjectPath getPartComponent();
}
