/*
 * Declares a typed whole-part link between two instances through GroupComponent and PartComponent
 * CIMObjectPath values, with setters that may throw IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_QoSSubService extends CIMBaseInterface {
	String getClassVersion();
	String[] getKeyPropertyNames();
	void setGroupComponent(CIMObjectPath aGroupComponent) throws IllegalArgumentException;
	CIMObjectPath getGroupComponent();
	void setPartComponent(CIMObjectPath aPartComponent) throws IllegalArgumentException;
	CIMObjectPath getPartComponent();
}
