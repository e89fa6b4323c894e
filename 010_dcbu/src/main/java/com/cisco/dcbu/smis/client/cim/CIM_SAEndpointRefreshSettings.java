package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger8;

/**
 * This is the interface for CIM_SAEndpointRefreshSettings .
 * 
 * 
 */
public interface CIM_SAEndpointRefreshSettings extends CIMBaseInterface {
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
   * Set the RefreshThresholdSecondsPercentage property
   */
  public void setRefreshThresholdSecondsPercentage(UnsignedInteger8 refreshThresholdSecondsPercentage) throws IllegalArgumentException;

 /**
   * Get the RefreshThresholdSecondsPercentage property
   */
  public UnsignedInteger8 getRefreshThresholdSecondsPercentage();

 /**
   * Set the RefreshThresholdKbytesPercentage property
   */
  public void setRefreshThresholdKbytesPercentage(UnsignedInteger8 refreshThresholdKbytesPercentage) throws IllegalArgumentException;

 /**
   * Get the RefreshThresholdKbytesPercentage property
   */
  public UnsignedInteger8 getRefreshThresholdKbytesPercentage();

 /**
   * Set the InstanceID property
   */
  public void setInstanceID(String instanceID) throws IllegalArgumentException;

 /**
   * Get the InstanceID property
   */
  public String getInstanceID();

 /**
   * Set the ElementName property
   */
  public void setElementName(String elementName) throws IllegalArgumentException;

 /**
   * Get the ElementName property
   */
  public String getElementName();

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
