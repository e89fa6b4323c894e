/*
 * Declares a typed accessor contract, extending CIMBaseInterface, for an association that links a
 * Product reference to a Support reference, both carried as CIMObjectPath values.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ProductSupport extends CIMBaseInterface {

   
  public String      getClassVersion();

  
  public String[]    getKeyPropertyNames();

  
  public void            setProduct(CIMObjectPath objValue) throws java.lang.IllegalArgumentException;
  public CIMObjectPath   getProduct();

  
  public void            setSupport(CIMObjectPath objValue) throws java.lang.IllegalArgumentException;
  public CIMObjectPath   getSupport();

}
