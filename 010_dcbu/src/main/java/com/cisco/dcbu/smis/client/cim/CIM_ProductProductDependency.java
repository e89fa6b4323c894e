/*
 * Declares a dependency between a required and a dependent product, each a CIMObjectPath. The
 * third property, the dependency type, is an UnsignedInteger16.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_ProductProductDependency extends CIMBaseInterface {
	public String getClassVersion();

	public String[] getKeyPropertyNames();

	public void setRequiredProduct(CIMObjectPath prop) throws IllegalArgumentException;

	public CIMObjectPath getRequiredProduct();

	public void setDependentProduct(CIMObjectPath prop) throws IllegalArgumentException;

	public CIMObjectPath getDependentProduct();

	/**
	 * TypeOfDependency is an UnsignedInteger16 (0 to 65535); the meaning of each value is not
	 * defined in this interface.
	 */
	public void setTypeOfDependency(UnsignedInteger16 prop) throws IllegalArgumentException;

	public UnsignedInteger16 getTypeOfDependency();
}
