/*
 * Pairs two object paths, GroupComponent and PartComponent, with a free-text
 * LocationWithinContainer string, each behind a setter and getter. A CIMObjectPath refers to
 * another instance rather than holding that instance's properties.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ConnectorOnPackage extends CIMBaseInterface {

    String getClassVersion();

    String[] getKeyPropertyNames();

	void setGroupComponent(CIMObjectPath value) throws IllegalArgumentException;

	CIMObjectPath getGroupComponent();

	void setPartComponent(CIMObjectPath value) throws IllegalArgumentException;

	CIMObjectPath getPartComponent();

	void setLocationWithinContainer(String value) throws IllegalArgumentException;

	String getLocationWithinContainer();

}
