/*
 * Joins two instances through the CIMObjectPath properties GroupComponent and PartComponent and
 * adds a free-text LocationWithinContainer, each exposed as a setter and getter pair.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_Container extends CIMBaseInterface {

    String getClassVersion();

    String[] getKeyPropertyNames();

	void setGroupComponent(CIMObjectPath value) throws IllegalArgumentException;

	CIMObjectPath getGroupComponent();

	void setPartComponent(CIMObjectPath value) throws IllegalArgumentException;

	CIMObjectPath getPartComponent();

	void setLocationWithinContainer(String value) throws IllegalArgumentException;

	String getLocationWithinContainer();

}
