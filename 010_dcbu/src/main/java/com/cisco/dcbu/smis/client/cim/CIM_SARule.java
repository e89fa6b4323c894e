package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

/**
 * This is the interface for CIM_SARule .
 * 
 * 
 */
public interface CIM_SARule extends CIMBaseInterface {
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
   * Set the LimitNegotiation property
   */
  public void setLimitNegotiation(UnsignedInteger16 limitNegotiation) throws IllegalArgumentException;

 /**
   * Get the LimitNegotiation property
   */
  public UnsignedInteger16 getLimitNegotiation();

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
   * Set the CreationClassName property
   */
  public void setCreationClassName(String creationClassName) throws IllegalArgumentException;

 /**
   * Get the CreationClassName property
   */
  public String getCreationClassName();

 /**
   * Set the PolicyRuleName property
   */
  public void setPolicyRuleName(String policyRuleName) throws IllegalArgumentException;

 /**
   * Get the PolicyRuleName property
   */
  public String getPolicyRuleName();

 /**
   * Set the ConditionListType property
   */
  public void setConditionListType(UnsignedInteger16 conditionListType) throws IllegalArgumentException;

 /**
   * Get the ConditionListType property
   */
  public UnsignedInteger16 getConditionListType();

 /**
   * Set the RuleUsage property
   */
  public void setRuleUsage(String ruleUsage) throws IllegalArgumentException;

 /**
   * Get the RuleUsage property
   */
  public String getRuleUsage();

 /**
   * Set the Priority property
   */
  public void setPriority(UnsignedInteger16 priority) throws IllegalArgumentException;

 /**
   * Get the Priority property
   */
  public UnsignedInteger16 getPriority();

 /**
   * Set the Mandatory property
   */
  public void setMandatory(Boolean mandatory) throws IllegalArgumentException;

 /**
   * Get the Mandatory property
   */
  public Boolean getMandatory();

 /**
   * Set the SequencedActions property
   */
  public void setSequencedActions(UnsignedInteger16 sequencedActions) throws IllegalArgumentException;

 /**
   * Get the SequencedActions property
   */
  public UnsignedInteger16 getSequencedActions();

 /**
   * Set the ExecutionStrategy property
   */
  public void setExecutionStrategy(UnsignedInteger16 executionStrategy) throws IllegalArgumentException;

 /**
   * Get the ExecutionStrategy property
   */
  public UnsignedInteger16 getExecutionStrategy();

 /**
   * Set the PolicyDecisionStrategy property
   */
  public void setPolicyDecisionStrategy(UnsignedInteger16 policyDecisionStrategy) throws IllegalArgumentException;

 /**
   * Get the PolicyDecisionStrategy property
   */
  public UnsignedInteger16 getPolicyDecisionStrategy();

 /**
   * Set the PolicyRoles property
   */
  public void setPolicyRoles(String[] policyRoles) throws IllegalArgumentException;

 /**
   * Get the PolicyRoles property
   */
  public String[] getPolicyRoles();

 /**
   * Set the Enabled property
   */
  public void setEnabled(UnsignedInteger16 enabled) throws IllegalArgumentException;

 /**
   * Get the Enabled property
   */
  public UnsignedInteger16 getEnabled();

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
