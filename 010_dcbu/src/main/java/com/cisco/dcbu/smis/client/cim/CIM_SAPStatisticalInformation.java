package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

/**
 * This is the interface for CIM_SAPStatisticalInformation .
 * 
 * 
 */
public interface CIM_SAPStatisticalInformation extends CIMBaseInterface {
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
   * Set the SystemCreationClassName property
   */
  public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;

 /**
   * Get the SystemCreationClassName property
   */
  public String getSystemCreationClassName();

 /**
   * Set the SystemName property
   */
  public void setSystemName(String systemName) throws IllegalArgumentException;

 /**
   * Get the SystemName property
   */
  public String getSystemName();

 /**
   * Set the SAPCreationClassName property
   */
  public void setSAPCreationClassName(String sapCreationClassName) throws IllegalArgumentException;

 /**
   * Get the SAPCreationClassName property
   */
  public String getSAPCreationClassName();

 /**
   * Set the SAPName property
   */
  public void setSAPName(String sapName) throws IllegalArgumentException;

 /**
   * Get the SAPName property
   */
  public String getSAPName();

 /**
   * Set the CreationClassName property
   */
  public void setCreationClassName(String creationClassName) throws IllegalArgumentException;

 /**
   * Get the CreationClassName property
   */
  public String getCreationClassName();

 /**
   * Set the Name property
   */
  public void setName(String name) throws IllegalArgumentException;

 /**
   * Get the Name property
   */
  public String getName();

 /**
   * Set the InstanceID property
   */
  public void setInstanceID(String instanceID) throws IllegalArgumentException;

 /**
   * Get the InstanceID property
   */
  public String getInstanceID();

 /**
   * Set the Caption property
   */
  public void setCaption(String caption) throws IllegalArgumentException;

 /**
   * Get the Caption property
   */
  public String getCaption();

 /**
   * Set the Description property
   */
  public void setDescription(String description) throws IllegalArgumentException;

 /**
   * Get the Description property
   */
  public String getDescription();

 /**
   * Set the ElementName property
   */
  public void setElementName(String elementName) throws IllegalArgumentException;

 /**
   * Get the ElementName property
   */
  public String getElementName();
}
