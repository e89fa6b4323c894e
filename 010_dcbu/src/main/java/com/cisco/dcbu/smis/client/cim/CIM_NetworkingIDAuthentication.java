/*
 * Accessors for one CIM_NetworkingIDAuthentication instance, made entirely of String and String
 * array properties with paired getters and setters. Every setter is declared to throw
 * IllegalArgumentException. There are no remote operations, so nothing here declares
 * WBEMException. Each string property is set separately; nothing in the interface groups the
 * related name fields into a single call.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

/**
 * Property accessors of the CIM_NetworkingIDAuthentication class.
 */
public interface CIM_NetworkingIDAuthentication extends CIMBaseInterface 
{
    String getClassVersion();

    String[] getKeyPropertyNames();

    /**
     * Takes a class name as a plain String; the signature does not check that the named class
     * exists.
     */
    void setNetworkingIdentityClassName(String networkingIdentityClassName) throws IllegalArgumentException;

    String getNetworkingIdentityClassName();
    
    void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;

    String getSystemCreationClassName();

    void setSystemName(String systemName) throws IllegalArgumentException;

    String getSystemName();
    
    /**
     * This setter and the policy rule name setter below form a pair that must be set by two
     * separate calls.
     */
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
     * Replaced as one String array; changing a single keyword means setting a whole new array.
     */
    void setPolicyKeywords(String[] policyKeywords) throws IllegalArgumentException;

    String[] getPolicyKeywords();

    void setInstanceID(String instanceID) throws IllegalArgumentException;

    String getInstanceID();
    
    void setCaption(String caption) throws IllegalArgumentException;

    String getCaption();

    void setDescription(String description) throws IllegalArgumentException;

    String getDescription();

    void setElementName(String elementName) throws IllegalArgumentException;

    String getElementName();
}
