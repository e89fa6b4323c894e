/*
 * Declares a link between a Product reference and an FRU reference, both CIMObjectPath values with
 * get and set methods and key-name lookup.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ProductFRU extends CIMBaseInterface {
	public String getClassVersion();

	public String[] getKeyPropertyNames();

	public void setProduct(CIMObjectPath prop) throws IllegalArgumentException;

	public CIMObjectPath getProduct();

	public void setFRU(CIMObjectPath prop) throws IllegalArgumentException;

	public CIMObjectPath getFRU();
}
