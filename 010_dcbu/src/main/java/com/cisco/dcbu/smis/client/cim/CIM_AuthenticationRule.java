/*
 * Typed access to a policy rule identified by String names (system, creation class and rule name)
 * and configured by UnsignedInteger16 codes such as ConditionListType, Priority, SequencedActions,
 * ExecutionStrategy, PolicyDecisionStrategy and Enabled. It also holds a Boolean Mandatory flag,
 * the String[] lists PolicyRoles and PolicyKeywords, and common descriptive Strings. Each property
 * has a setter and a matching getter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_AuthenticationRule extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setSystemCreationClassName(
        String inputValue)    
    throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(
        String inputValue)    
    throws IllegalArgumentException;

    public String getSystemName();

    public void setCreationClassName(
        String inputValue)    
    throws IllegalArgumentException;

    public String getCreationClassName();

    public void setPolicyRuleName(
        String inputValue)    
    throws IllegalArgumentException;

    public String getPolicyRuleName();

    /**
     * ConditionListType is a numeric code rather than an enum, so the signature accepts any value
     * from 0 to 65535.
     */
    public void setConditionListType(
        UnsignedInteger16 inputValue)    
    throws IllegalArgumentException;

    public UnsignedInteger16 getConditionListType();

    public void setRuleUsage(
        String inputValue)    
    throws IllegalArgumentException;

    public String getRuleUsage();

    /**
     * Priority is limited to 0 through 65535 by its UnsignedInteger16 type, so a negative priority
     * cannot be expressed through this setter.
     */
    public void setPriority(
        UnsignedInteger16 inputValue)    
    throws IllegalArgumentException;

    public UnsignedInteger16 getPriority();

    /**
     * Mandatory uses the Boolean wrapper, so the getter can return null, and unboxing that result
     * into a primitive boolean would throw NullPointerException.
     */
    public void setMandatory(
        Boolean inputValue)    
    throws IllegalArgumentException;

    public Boolean getMandatory();

    public void setSequencedActions(
        UnsignedInteger16 inputValue)    
    throws IllegalArgumentException;

    public UnsignedInteger16 getSequencedActions();

    public void setExecutionStrategy(
        UnsignedInteger16 inputValue)    
    throws IllegalArgumentException;

    public UnsignedInteger16 getExecutionStrategy();

    public void setPolicyDecisionStrategy(
        UnsignedInteger16 inputValue)    
    throws IllegalArgumentException;

    public UnsignedInteger16 getPolicyDecisionStrategy();

    /**
     * PolicyRoles is replaced as a whole array, because no method adds or removes a single role.
     */
    public void setPolicyRoles(
        String[] inputValue)    
    throws IllegalArgumentException;

    public String[] getPolicyRoles();

    /**
     * Enabled is an UnsignedInteger16 code rather than a boolean, so it can carry any of 65536
     * values instead of just two.
     */
    public void setEnabled(
        UnsignedInteger16 inputValue)    
    throws IllegalArgumentException;

    public UnsignedInteger16 getEnabled();

    public void setCommonName(
        String inputValue)    
    throws IllegalArgumentException;

    public String getCommonName();

    public void setPolicyKeywords(
        String[] inputValue)    
    throws IllegalArgumentException;

    public String[] getPolicyKeywords();

    public void setInstanceID(
        String inputValue)    
    throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(
        String inputValue)    
    throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(
        String inputValue)    
    throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(
        String inputValue)    
    throws IllegalArgumentException;

    public String getElementName();

} // CIM_AuthenticationRule
