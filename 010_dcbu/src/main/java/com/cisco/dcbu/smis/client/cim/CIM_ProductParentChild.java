/*
 * Declares a Parent and Child link between two CIMObjectPath references, each readable and
 * settable, plus version and key-name queries.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ProductParentChild extends CIMBaseInterface {
	public String getClassVersion();

	public String[] getKeyPropertyNames();

	public void setParent(CIMObjectPath prop) throws IllegalArgumentException;

	public CIMObjectPath getParent();

	public void setChild(CIMObjectPath prop) throws IllegalArgumentException;

	public CIMObjectPath getChild();
}
