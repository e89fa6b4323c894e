package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger64;

/**
 * This is the interface for CIM_SAStaticAction .
 * 
 * 
 */
public interface CIM_SAStaticAction extends CIMBaseInterface {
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
   * Set the LifetimeSeconds property
   */
  public void setLifetimeSeconds(UnsignedInteger64 lifetimeSeconds) throws IllegalArgumentException;

 /**
   * Get the LifetimeSeconds property
   */
  public UnsignedInteger64 getLifetimeSeconds();

 /**
   * Set the DoPacketLogging property
   */
  public void setDoPacketLogging(Boolean doPacketLogging) throws IllegalArgumentException;

 /**
   * Get the DoPacketLogging property
   */
  public Boolean getDoPacketLogging();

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
   * Set the PolicyRuleCreationClassName property
   */
  public void setPolicyRuleCreationClassName(String policyRuleCreationClassName) throws IllegalArgumentException;

 /**
   * Get the PolicyRuleCreationClassName property
   */
  public String getPolicyRuleCreationClassName();

 /**
   * Set the PolicyRuleName property
   */
  public void setPolicyRuleName(String policyRuleName) throws IllegalArgumentException;

 /**
   * Get the PolicyRuleName property
   */
  public String getPolicyRuleName();

 /**
   * Set the CreationClassName property
   */
  public void setCreationClassName(String creationClassName) throws IllegalArgumentException;

 /**
   * Get the CreationClassName property
   */
  public String getCreationClassName();

 /**
   * Set the PolicyActionName property
   */
  public void setPolicyActionName(String policyActionName) throws IllegalArgumentException;

 /**
   * Get the PolicyActionName property
   */
  public String getPolicyActionName();

 /**
   * Set the DoActionLogging property
   */
  public void setDoActionLogging(Boolean doActionLogging) throws IllegalArgumentException;

 /**
   * Get the DoActionLogging property
   */
  public Boolean getDoActionLogging();

 /**
   * Set the CommonName property
   */
  public void setCommonName(String commonName) throws IllegalArgumentException;

 /**
   * Get the CommonName property
   */
  public String getCommonName();

 /**
   * Set the PolicyKeywords property
   */
  public void setPolicyKeywords(String[] policyKeywords) throws IllegalArgumentException;

 /**
   * Get the PolicyKeywords property
   */
  public String[] getPolicyKeywords();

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
