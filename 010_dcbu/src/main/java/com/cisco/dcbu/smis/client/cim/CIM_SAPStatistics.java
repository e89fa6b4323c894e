package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * This is the interface for CIM_SAPStatistics .
 * 
 * 
 */
public interface CIM_SAPStatistics extends CIMBaseInterface {
  /**
   * Get the version of this class
   * @return The class version
   */
  String getClassVersion();

  /**
   * Get the key properties for this class
   * @return The key property names
   */
  String[] getKeyPropertyNames();

 /**
   * Set the Stats property
   */
  public void setStats(CIMObjectPath stats) throws IllegalArgumentException;

 /**
   * Get the Stats property
   */
  public CIMObjectPath getStats();

 /**
   * Set the Element property
   */
  public void setElement(CIMObjectPath element) throws IllegalArgumentException;

 /**
   * Get the Element property
   */
  public CIMObjectPath getElement();
}
