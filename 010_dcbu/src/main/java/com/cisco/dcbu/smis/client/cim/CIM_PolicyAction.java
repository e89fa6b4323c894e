/*
 * Declares the accessors for a policy action: six identity strings named after a system, a policy
 * rule and the action itself, a Boolean logging flag, and the naming and keyword properties also
 * found in CIM_Policy, although it does not extend CIM_Policy. Each property is a get/set pair
 * whose setter names the unchecked IllegalArgumentException, and no operations are declared.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_PolicyAction extends CIMBaseInterface{
  public String getClassVersion();

  public String[] getKeyPropertyNames();

  public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
  public String getSystemCreationClassName();

  public void setSystemName(String systemName) throws IllegalArgumentException;
  public String getSystemName();

  public void setPolicyRuleCreationClassName(String policyRuleCreationClassName) throws IllegalArgumentException;
  public String getPolicyRuleCreationClassName();

  public void setPolicyRuleName(String policyRuleName) throws IllegalArgumentException;
  public String getPolicyRuleName();

  public void setCreationClassName(String creationClassName) throws IllegalArgumentException;
  public String getCreationClassName();

  public void setPolicyActionName(String policyActionName) throws IllegalArgumentException;
  public String getPolicyActionName();

  /**
   * DoActionLogging is a boxed Boolean, so the type allows null besides true and false.
   */
  public void setDoActionLogging(Boolean doActionLogging) throws IllegalArgumentException;
  public Boolean getDoActionLogging();

  public void setCommonName(String commonName) throws IllegalArgumentException;
  public String getCommonName();

  /**
   * PolicyKeywords repeats the String[] form used in CIM_Policy; the signature allows an empty
   * array.
   */
  public void setPolicyKeywords(String[] policyKeywords) throws IllegalArgumentException;
  public String[] getPolicyKeywords();

  public void setInstanceID(String instanceID) throws IllegalArgumentException;
  public String getInstanceID();

  public void setCaption(String caption) throws IllegalArgumentException;
  public String getCaption();

  public void setDescription(String description) throws IllegalArgumentException;
  public String getDescription();

  public void setElementName(String elementName) throws IllegalArgumentException;
  public String getElementName();
}
