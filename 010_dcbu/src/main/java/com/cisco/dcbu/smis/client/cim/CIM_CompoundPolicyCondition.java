package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

/**
 * Policy condition that combines other conditions. It has the same key as a compound action, with
 * PolicyConditionName in place of PolicyActionName, so all six key values must be set to identify
 * one instance.
 */
public interface CIM_CompoundPolicyCondition extends CIMBaseInterface {

    public String getClassVersion();
    /**
     * Returns the key property names listed above. Changing any of those values refers to a
     * different condition.
     */
    public String[] getKeyPropertyNames();
    
    /**
     * Says whether the member conditions are combined in disjunctive or conjunctive normal form.
     * It is a numeric code from the class's value list, not text.
     */
    public void setConditionListType(UnsignedInteger16 conditionListType)
    throws IllegalArgumentException;

    /**
    * Gets ConditionListType.
    */
    public UnsignedInteger16 getConditionListType();

    /**
    * Sets System creation class name
    */
    public void setSystemCreationClassName(String systemCreationClassName)
    throws IllegalArgumentException;

    /**
    * Gets System creation class name
    */
    public String getSystemCreationClassName();

    /**
    * Sets System name
    */
    public void setSystemName(String systemName)
    throws IllegalArgumentException;

    /**
    * Gets System name
    */
    public String getSystemName();

    /**
    * Sets Policy rule creation class name
    */
    public void setPolicyRuleCreationClassName(
    String policyRuleCreationClassName)
    throws IllegalArgumentException;

    /**
    * Gets Policy rule creation class name
    */
    public String getPolicyRuleCreationClassName();

    /**
    * Sets Policy rule name
    */
    public void setPolicyRuleName(String policyRuleName)
    throws IllegalArgumentException;

    /**
    * Gets Policy rule name
    */
    public String getPolicyRuleName();

    /**
    * Sets Condition creation class name
    */
    public void setCreationClassName(String creationClassName)
    throws IllegalArgumentException;

    /**
    * Gets Condition creation class name
    */
    public String getCreationClassName();

    /**
    * Sets Policy Condition name
    */
    public void setPolicyConditionName(String policyConditionName)
    throws IllegalArgumentException;

    /**
    * Gets policy Condition name
    */
    public String getPolicyConditionName();

    /**
    * Sets CommonName
    */
    public void setCommonName(String commonName)
    throws IllegalArgumentException;

    /**
    * Gets CommonName
    */
    public String getCommonName();

    /**
    * Sets Policy keywords
    */
    public void setPolicyKeywords(String[] policyKeywords)
    throws IllegalArgumentException;

    /**
    * Gets policy keywords
    */
    public String[] getPolicyKeywords();

    /**
    * Sets InstanceID
    */
    public void setInstanceID(String instanceID)
    throws IllegalArgumentException;

    /**
    * Gets InstanceID
    */
    public String getInstanceID();

    /**
    * Sets Caption. Just a string
    */
    public void setCaption(String caption)
    throws IllegalArgumentException;

    /**
    * Gets Caption. Just a string
    */
    public String getCaption();

    /**
    * Sets Description
    */
    public void setDescription(String description)
    throws IllegalArgumentException;

    /**
    * Gets Description
    */
    public String getDescription();

    /**
    * Sets ElementName
    */
    public void setElementName(String elementName)
    throws IllegalArgumentException;

    /**
    * Gets ElementName
    */
    public String getElementName();
}
