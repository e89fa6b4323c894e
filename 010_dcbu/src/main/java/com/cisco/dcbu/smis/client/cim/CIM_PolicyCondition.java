/*
 * Presents a policy condition instance as typed properties that are all String or String[] values.
 * Each setter declares IllegalArgumentException, so an implementation can refuse a value.
 * getKeyPropertyNames lists the property names that form the instance key, and getClassVersion
 * reports the class version string.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_PolicyCondition extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();
    void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
    String getSystemCreationClassName();
    void setSystemName(String systemName) throws IllegalArgumentException;
    String getSystemName();
    void setPolicyRuleCreationClassName(String policyRuleCreationClassName) throws IllegalArgumentException;
    String getPolicyRuleCreationClassName();
    void setPolicyRuleName(String policyRuleName) throws IllegalArgumentException;
    String getPolicyRuleName();
    void setCreationClassName(String creationClassName) throws IllegalArgumentException;
    String getCreationClassName();
    void setPolicyConditionName(String policyConditionName) throws IllegalArgumentException;
    String getPolicyConditionName();
    void setCommonName(String commonName) throws IllegalArgumentException;
    String getCommonName();
    /**
     * PolicyKeywords is multi-valued: callers pass and receive a whole String array rather than
     * single entries.
     */
    void setPolicyKeywords(String[] policyKeywords) throws IllegalArgumentException;
    String[] getPolicyKeywords();
    /**
     * InstanceID, Caption, Description and ElementName recur across the policy interfaces in this
     * package with the same String signatures.
     */
    void setInstanceID(String instanceID) throws IllegalArgumentException;
    String getInstanceID();
    void setCaption(String caption) throws IllegalArgumentException;
    String getCaption();
    void setDescription(String description) throws IllegalArgumentException;
    String getDescription();
    void setElementName(String elementName) throws IllegalArgumentException;
    String getElementName();
}
