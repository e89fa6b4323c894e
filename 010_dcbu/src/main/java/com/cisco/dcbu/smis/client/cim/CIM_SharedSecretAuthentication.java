/*
 * Declares typed get and set access to the properties of a shared-secret authentication instance:
 * the principal identifier and secret context, the system and policy-rule names and class names, a
 * condition name, a common name, keywords, and descriptive fields. Every property is a getter with
 * a matching setter that declares IllegalArgumentException for values it refuses. getClassVersion
 * and getKeyPropertyNames describe the class rather than one property.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_SharedSecretAuthentication extends CIMBaseInterface
{
  public String getClassVersion();

  public String[] getKeyPropertyNames();

  public void setIDOfPrincipal(String newIDOfPrincipal)
    throws IllegalArgumentException;

  public String getIDOfPrincipal();

  public void setContextOfSecret(String newContextOfSecret)
    throws IllegalArgumentException;

  public String getContextOfSecret();

  public void setSystemCreationClassName(String newSystemCreationClassName)
    throws IllegalArgumentException;

  public String getSystemCreationClassName();

  public void setSystemName(String newSystemName)
    throws IllegalArgumentException;

  public String getSystemName();

  public void setPolicyRuleCreationClassName(String newPolicyRuleCreationClassName)
    throws IllegalArgumentException;

  public String getPolicyRuleCreationClassName();

  public void setPolicyRuleName(String newPolicyRuleName)
    throws IllegalArgumentException;

  public String getPolicyRuleName();

  public void setCreationClassName(String newCreationClassName)
    throws IllegalArgumentException;

  public String getCreationClassName();

  public void setPolicyConditionName(String newPolicyConditionName)
    throws IllegalArgumentException;

  public String getPolicyConditionName();

  public void setCommonName(String newCommonName)
    throws IllegalArgumentException;

  public String getCommonName();

  /**
   * PolicyKeywords is the only array-valued property in this interface, so a caller receives and
   * passes a whole String array rather than adding one keyword at a time.
   */
  public void setPolicyKeywords(String[] newPolicyKeywords)
    throws IllegalArgumentException;

  public String[] getPolicyKeywords();

  public void setInstanceID(String newInstanceID)
    throws IllegalArgumentException;

  public String getInstanceID();

  public void setCaption(String newCaption)
    throws IllegalArgumentException;

  public String getCaption();

  public void setDescription(String newDescription)
    throws IllegalArgumentException;

  public String getDescription();

  public void setElementName(String newElementName)
    throws IllegalArgumentException;

  public String getElementName();
}
