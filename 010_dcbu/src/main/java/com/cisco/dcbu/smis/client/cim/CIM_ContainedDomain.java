/*
 * Has exactly two properties, GroupComponent and PartComponent, both CIMObjectPath references, and
 * each is read and written through its own getter and setter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ContainedDomain extends CIMBaseInterface {

    String getClassVersion();

    String[] getKeyPropertyNames();

	void setGroupComponent(CIMObjectPath value) throws IllegalArgumentException;

	CIMObjectPath getGroupComponent();

	void setPartComponent(CIMObjectPath value) throws IllegalArgumentException;

	CIMObjectPath getPartComponent();

}
