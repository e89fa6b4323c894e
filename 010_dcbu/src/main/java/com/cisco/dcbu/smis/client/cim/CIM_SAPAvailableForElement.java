package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * This is the interface for CIM_SAPAvailableForElement .
 * 
 * 
 */
public interface CIM_SAPAvailableForElement extends CIMBaseInterface {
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
   * Set the AvailableSAP property
   */
  public void setAvailableSAP(CIMObjectPath availableSAP) throws IllegalArgumentException;

 /**
   * Get the AvailableSAP property
   */
  public CIMObjectPath getAvailableSAP();

 /**
   * Set the ManagedElement property
   */
  public void setManagedElement(CIMObjectPath managedElement) throws IllegalArgumentException;

 /**
   * Get the ManagedElement property
   */
  public CIMObjectPath getManagedElement();
}
