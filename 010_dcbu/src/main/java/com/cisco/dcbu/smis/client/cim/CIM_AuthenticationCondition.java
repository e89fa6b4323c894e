/*
 * Typed property interface for a policy-condition instance that exposes each property as a setter
 * and getter pair over String values, apart from one String[] list, PolicyKeywords. The
 * identifying names (system, policy rule, creation class and condition name) sit alongside
 * descriptive fields such as Caption, Description and ElementName, and getKeyPropertyNames reports
 * which of them form the instance key.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_AuthenticationCondition extends CIMBaseInterface {

    public String getClassVersion();

    /**
     * The interface does not mark its key fields itself, so callers consult this list rather than
     * assume which of the System, PolicyRule and CreationClassName properties identify an
     * instance.
     */
    public String[] getKeyPropertyNames();

    /**
     * IllegalArgumentException is unchecked, so declaring it on each setter forces no caller to
     * catch it; the declaration only signals that a setter may reject a value.
     */
    public void setSystemCreationClassName(
        String inputValue)    
    throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(
        String inputValue)    
    throws IllegalArgumentException;

    public String getSystemName();

    public void setPolicyRuleCreationClassName(
        String inputValue)    
    throws IllegalArgumentException;

    public String getPolicyRuleCreationClassName();

    public void setPolicyRuleName(
        String inputValue)    
    throws IllegalArgumentException;

    public String getPolicyRuleName();

    public void setCreationClassName(
        String inputValue)    
    throws IllegalArgumentException;

    public String getCreationClassName();

    public void setPolicyConditionName(
        String inputValue)    
    throws IllegalArgumentException;

    public String getPolicyConditionName();

    public void setCommonName(
        String inputValue)    
    throws IllegalArgumentException;

    public String getCommonName();

    /**
     * No per-keyword add or remove method is offered, so changing PolicyKeywords means passing a
     * whole new array.
     */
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

} // CIM_AuthenticationCondition
