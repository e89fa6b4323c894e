/*
 * Presents a policy rule instance as typed properties. These are scoping and naming strings,
 * unsigned 16-bit codes for condition list type, priority, sequencing, execution and decision
 * strategy, a Mandatory flag, multi-valued roles and keywords, and descriptive text. Each setter
 * declares IllegalArgumentException. getKeyPropertyNames lists the names of the key properties.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_PolicyRule extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();
    void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
    String getSystemCreationClassName();
    void setSystemName(String systemName) throws IllegalArgumentException;
    String getSystemName();
    void setCreationClassName(String creationClassName) throws IllegalArgumentException;
    String getCreationClassName();
    void setPolicyRuleName(String policyRuleName) throws IllegalArgumentException;
    String getPolicyRuleName();
    /**
     * ConditionListType, Priority, SequencedActions, ExecutionStrategy, PolicyDecisionStrategy and
     * Enabled are all UnsignedInteger16, limited to 0 through 65535; this interface defines no
     * meaning for individual codes.
     */
    void setConditionListType(UnsignedInteger16 conditionListType) throws IllegalArgumentException;
    UnsignedInteger16 getConditionListType();
    void setRuleUsage(String ruleUsage) throws IllegalArgumentException;
    String getRuleUsage();
    void setPriority(UnsignedInteger16 priority) throws IllegalArgumentException;
    UnsignedInteger16 getPriority();
    /**
     * Mandatory is a Boolean wrapper, so it can be null; unboxing a null value into a boolean
     * throws NullPointerException.
     */
    void setMandatory(Boolean mandatory) throws IllegalArgumentException;
    Boolean getMandatory();
    void setSequencedActions(UnsignedInteger16 sequencedActions) throws IllegalArgumentException;
    UnsignedInteger16 getSequencedActions();
    void setExecutionStrategy(UnsignedInteger16 executionStrategy) throws IllegalArgumentException;
    UnsignedInteger16 getExecutionStrategy();
    void setPolicyDecisionStrategy(UnsignedInteger16 policyDecisionStrategy) throws IllegalArgumentException;
    UnsignedInteger16 getPolicyDecisionStrategy();
    /**
     * PolicyRoles and PolicyKeywords are exchanged as whole String arrays.
     */
    void setPolicyRoles(String[] policyRoles) throws IllegalArgumentException;
    String[] getPolicyRoles();
    void setEnabled(UnsignedInteger16 enabled) throws IllegalArgumentException;
    UnsignedInteger16 getEnabled();
    void setCommonName(String commonName) throws IllegalArgumentException;
    String getCommonName();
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
