/*
 * Declares a pairing of two CIMObjectPath references, group component and part component, each
 * with a setter that may throw IllegalArgumentException and a getter, and no operations.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_FileStorage extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	public void setGroupComponent(CIMObjectPath value) throws IllegalArgumentException;

	public CIMObjectPath getGroupComponent();

	public void setPartComponent(CIMObjectPath value) throws IllegalArgumentException;

	public CIMObjectPath getPartComponent();

}
