/*
 * Links two instances through the CIMObjectPath properties GroupComponent and PartComponent and
 * carries no other properties, with a getter and setter for each reference.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ContainedLocation extends CIMBaseInterface {

    String getClassVersion();

    String[] getKeyPropertyNames();

	void setGroupComponent(CIMObjectPath value) throws IllegalArgumentException;

	CIMObjectPath getGroupComponent();

	void setPartComponent(CIMObjectPath value) throws IllegalArgumentException;

	CIMObjectPath getPartComponent();

}
