/*
 * Declares a small set of get/set pairs for naming and keyword properties on top of
 * CIMBaseInterface. Unlike the other interfaces here, it declares getClassVersion but no
 * getKeyPropertyNames.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_Policy extends CIMBaseInterface{
  public String getClassVersion();

  public void setCommonName (String commonName) throws IllegalArgumentException;
  public String getCommonName ();

  /**
   * PolicyKeywords is a String array, so several keywords can be held at once, and the type allows
   * an empty array.
   */
  public void setPolicyKeywords (String[] policyKeywords) throws IllegalArgumentException;
  public String[] getPolicyKeywords ();

  public void setInstanceID (String instanceID) throws IllegalArgumentException;
  public String getInstanceID ();

  public void setCaption (String caption) throws IllegalArgumentException;
  public String getCaption ();

  public void setDescription (String description) throws IllegalArgumentException;
  public String getDescription ();
  
  public void setElementName (String elementName) throws IllegalArgumentException;
  public String getElementName ();

}
