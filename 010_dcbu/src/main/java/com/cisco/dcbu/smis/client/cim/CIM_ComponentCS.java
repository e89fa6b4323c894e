/*
 * Declares a contract with the same two reference properties as CIM_Component, GroupComponent and
 * PartComponent, typed as CIMObjectPath.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ComponentCS extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	public void setGroupComponent(CIMObjectPath value) throws IllegalArgumentException;

	public CIMObjectPath getGroupComponent();

	public void setPartComponent(CIMObjectPath value) throws IllegalArgumentException;

	public CIMObjectPath getPartComponent();

}
