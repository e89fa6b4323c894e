/*
 * Declares a typed accessor contract, extending CIMBaseInterface, for an association whose two
 * ends, Product and Component, are each read and written as a CIMObjectPath reference.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ProductSoftwareFeatures extends CIMBaseInterface {

   
  public String      getClassVersion();

   
  public String[]    getKeyPropertyNames();

  
  public void            setProduct(CIMObjectPath objValue) throws java.lang.IllegalArgumentException;
  public CIMObjectPath   getProduct();

  
  public void            setComponent(CIMObjectPath objValue) throws java.lang.IllegalArgumentException;
  public CIMObjectPath   getComponent();

}
