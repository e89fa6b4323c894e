/*
 * Declares a pairing of two CIMObjectPath references, system element and same element, each with a
 * setter that may throw IllegalArgumentException and a getter, and no operations.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_FileIdentity extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	public void setSystemElement(CIMObjectPath value) throws IllegalArgumentException;

	public CIMObjectPath getSystemElement();

	public void setSameElement(CIMObjectPath value) throws IllegalArgumentException;

	public CIMObjectPath getSameElement();

}
