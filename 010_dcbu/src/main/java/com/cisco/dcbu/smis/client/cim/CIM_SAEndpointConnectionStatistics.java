package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * This is the interface for CIM_SAEndpointConnectionStatistics .
 * 
 * 
 */
public interface CIM_SAEndpointConnectionStatistics extends CIMBaseInterface {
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
   * Set the ByteCount property
   */
  public void setByteCount(UnsignedInteger64 byteCount) throws IllegalArgumentException;

 /**
   * Get the ByteCount property
   */
  public UnsignedInteger64 getByteCount();

 /**
   * Set the LastAccessed property
   */
  public void setLastAccessed(CIMDateTime lastAccessed) throws IllegalArgumentException;

 /**
   * Get the LastAccessed property
   */
  public CIMDateTime getLastAccessed();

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
   * Set the StartStatisticTime property
   */
  public void setStartStatisticTime(CIMDateTime startStatisticTime) throws IllegalArgumentException;

 /**
   * Get the StartStatisticTime property
   */
  public CIMDateTime getStartStatisticTime();

 /**
   * Set the StatisticTime property
   */
  public void setStatisticTime(CIMDateTime statisticTime) throws IllegalArgumentException;

 /**
   * Get the StatisticTime property
   */
  public CIMDateTime getStatisticTime();

 /**
   * Set the SampleInterval property
   */
  public void setSampleInterval(CIMDateTime sampleInterval) throws IllegalArgumentException;

 /**
   * Get the SampleInterval property
   */
  public CIMDateTime getSampleInterval();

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
   * resetSelectedStats operation
   * @param selectedStats The selected stats
   * @return The status of the operation
   */
  UnsignedInteger32 resetSelectedStats(String[] selectedStats) throws WBEMException;
}
