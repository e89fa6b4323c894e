/*
 * Declares getter and setter pairs for two object-path properties, GroupComponent and
 * PartComponent, plus the class version and the key property names.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface SNIA_ContainerView extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	void setGroupComponent(CIMObjectPath val)
			throws IllegalArgumentException;

	CIMObjectPath getGroupComponent();

	void setPartComponent(CIMObjectPath val)
			throws IllegalArgumentException;

	CIMObjectPath getPartComponent();
}
