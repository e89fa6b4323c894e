/*
 * Declares string get and set pairs for InstanceID, Caption, Description and ElementName, beside
 * the class-version and key-name queries.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_Profile extends CIMBaseInterface {
   
  public String    getClassVersion();

  
  public String[]  getKeyPropertyNames();

   
  /**
   * IllegalArgumentException is unchecked, so callers are not forced to catch it; the clause only
   * signals that a setter may reject a value.
   */
  public void      setInstanceID(String strValue) throws java.lang.IllegalArgumentException;
  public String    getInstanceID();

   
  public void      setCaption(String strValue) throws java.lang.IllegalArgumentException;
  public String    getCaption();

  
  public void      setDescription(String strValue) throws java.lang.IllegalArgumentException;
  public String    getDescription();

   
  public void      setElementName(String strValue) throws java.lang.IllegalArgumentException;
  public String    getElementName();

}
