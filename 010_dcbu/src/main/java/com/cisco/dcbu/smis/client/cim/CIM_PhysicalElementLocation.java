/*
 * Links an element to its physical location through two CIMObjectPath references, which name
 * instances rather than carry their properties, so reading either one still needs a lookup to
 * reach the instance.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_PhysicalElementLocation extends CIMBaseInterface {

	String getClassVersion();
	String[] getKeyPropertyNames();
	
	public void setElement(CIMObjectPath Element) throws IllegalArgumentException;
	public CIMObjectPath getElement();

	public void setPhysicalLocation(CIMObjectPath PhysicalLocation) throws IllegalArgumentException;
	public CIMObjectPath getPhysicalLocation();
}
