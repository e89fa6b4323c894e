/*
 * Holds two object paths, GroupComponent and PartComponent, that tie a containing instance to a
 * contained one, plus the class version and key names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ServiceComponent extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	public void setGroupComponent(CIMObjectPath value) throws IllegalArgumentException;
	public CIMObjectPath getGroupComponent();
	public void setPartComponent(CIMObjectPath value) throws IllegalArgumentException;
	public CIMObjectPath getPartComponent();
}
