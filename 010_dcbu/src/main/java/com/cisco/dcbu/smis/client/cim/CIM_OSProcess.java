/*
 * Declares a typed client view of an association between two instances named by object path, a
 * GroupComponent and a PartComponent, each set through a method that may reject its argument with
 * IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

// ===================================================================
// CIM_OSProcess
// ===================================================================
public interface CIM_OSProcess extends CIMBaseInterface {

	void setGroupComponent(CIMObjectPath gc) throws IllegalArgumentException;

	CIMObjectPath getGroupComponent();

	void setPartComponent(CIMObjectPath pc) throws IllegalArgumentException;

	CIMObjectPath getPartComponent();

	String[] getKeyPropertyNames();

	String getClassVersion();
}
