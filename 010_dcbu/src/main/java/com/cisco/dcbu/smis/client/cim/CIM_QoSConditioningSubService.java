/*
 * Declares a typed whole-part link between two instances, held as GroupComponent and PartComponent
 * CIMObjectPath values, with setters that may throw IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_QoSConditioningSubService extends CIMBaseInterface {
	String getClassVersion();
	String[] getKeyPropertyNames();
	void setGroupComponent(CIMObjectPath aGroupComponent) throws IllegalArgumentException;
	CIMObjectPath getGroupComponent();
	void setPartComponent(CIMObjectPath aPartComponent) throws IllegalArgumentException;
	CIMObjectPath getPartComponent();
}
