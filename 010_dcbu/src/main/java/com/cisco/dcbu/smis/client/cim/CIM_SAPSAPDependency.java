package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * This is the interface for CIM_SAPSAPDependency .
 * 
 * 
 */
public interface CIM_SAPSAPDependency extends CIMBaseInterface {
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
   * Set the Antecedent property
   */
  public void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;

 /**
   * Get the Antecedent property
   */
  public CIMObjectPath getAntecedent();

 /**
   * Set the Dependent property
   */
  public void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;

 /**
   * Get the Dependent property
   */
  public CIMObjectPath getDependent();
}
