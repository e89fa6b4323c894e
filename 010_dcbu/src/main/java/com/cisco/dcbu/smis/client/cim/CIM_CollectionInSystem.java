/*
 * Declares a contract linking a Parent reference to a Child reference, both typed as CIMObjectPath
 * and exposed through paired accessors.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_CollectionInSystem extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	public void setParent(CIMObjectPath value) throws IllegalArgumentException;

	public CIMObjectPath getParent();

	public void setChild(CIMObjectPath value) throws IllegalArgumentException;

	public CIMObjectPath getChild();

}
