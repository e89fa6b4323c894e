/*
 * Declares a contract that links a Product reference to a CompatibleProduct reference, both
 * CIMObjectPath values. A string CompatibilityDescription property is exposed through the same
 * setter and getter pattern.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_CompatibleProduct extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	public void setProduct(CIMObjectPath value) throws IllegalArgumentException;

	public CIMObjectPath getProduct();

	public void setCompatibleProduct(CIMObjectPath value) throws IllegalArgumentException;

	public CIMObjectPath getCompatibleProduct();

	public void setCompatibilityDescription(String value) throws IllegalArgumentException;

	public String getCompatibilityDescription();

}
