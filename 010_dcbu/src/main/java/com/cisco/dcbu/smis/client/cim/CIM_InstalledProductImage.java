/*
 * Joins a product and a collection through two CIMObjectPath references, each with its own setter
 * and getter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_InstalledProductImage extends CIMBaseInterface {
	String getClassVersion();
	String[] getKeyPropertyNames();
	void setProduct(CIMObjectPath product) throws IllegalArgumentException;
	CIMObjectPath getProduct();
	void setCollection(CIMObjectPath collection) throws IllegalArgumentException;
	CIMObjectPath getCollection();
}
