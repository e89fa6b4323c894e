/*
 * Declares a link from a Product reference to a Component reference, both CIMObjectPath, with get
 * and set methods and key names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ProductPhysicalElements extends CIMBaseInterface {
	public String getClassVersion();

	public String[] getKeyPropertyNames();

	public void setProduct(CIMObjectPath prop) throws IllegalArgumentException;

	public CIMObjectPath getProduct();

	public void setComponent(CIMObjectPath prop) throws IllegalArgumentException;

	public CIMObjectPath getComponent();
}
