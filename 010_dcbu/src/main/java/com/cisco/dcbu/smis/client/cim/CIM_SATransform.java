package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger64;

/**
 * This is the interface for CIM_SATransform .
 * 
 * 
 */
public interface CIM_SATransform extends CIMBaseInterface {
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
   * Set the ElementName property
   */
  public void setElementName(String elementName) throws IllegalArgumentException;

 /**
   * Get the ElementName property
   */
  public String getElementName();

 /**
   * Set the MaxLifetimeSeconds property
   */
  public void setMaxLifetimeSeconds(UnsignedInteger64 maxLifetimeSeconds) throws IllegalArgumentException;

 /**
   * Get the MaxLifetimeSeconds property
   */
  public UnsignedInteger64 getMaxLifetimeSeconds();

 /**
   * Set the MaxLifetimeKilobytes property
   */
  public void setMaxLifetimeKilobytes(UnsignedInteger64 maxLifetimeKilobytes) throws IllegalArgumentException;

 /**
   * Get the MaxLifetimeKilobytes property
   */
  public UnsignedInteger64 getMaxLifetimeKilobytes();

 /**
   * Set the VendorID property
   */
  public void setVendorID(String vendorID) throws IllegalArgumentException;

 /**
   * Get the VendorID property
   */
  public String getVendorID();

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
}
