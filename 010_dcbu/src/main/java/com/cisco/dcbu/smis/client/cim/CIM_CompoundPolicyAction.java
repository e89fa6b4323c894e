package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

/**
 * Policy action that groups other actions. Its key is SystemCreationClassName, SystemName,
 * PolicyRuleCreationClassName, PolicyRuleName, CreationClassName and PolicyActionName. All six
 * must be set to identify one instance.
 */
public interface CIM_CompoundPolicyAction extends CIMBaseInterface {

    public String getClassVersion();
    /**
     * Returns the names of the key properties listed above. Changing any of those values refers to
     * a different action.
     */
    public String[] getKeyPropertyNames();
    
    /**
     * SequencedActions and ExecutionStrategy are UnsignedInteger16 codes from the value lists of
     * the CIM class, not booleans. Compare them against those lists rather than testing for zero.
     */
    public void setSequencedActions(UnsignedInteger16 sequencedActions)
    throws IllegalArgumentException;

    /**
     * Read this together with getExecutionStrategy. The first governs how strictly member order is
     * kept, the second when later member actions still run.
     */
    public UnsignedInteger16 getSequencedActions();

    /**
    * Sets executionStrategy
    */
    public void setExecutionStrategy(UnsignedInteger16 executionStrategy)
    throws IllegalArgumentException;

    /**
    * Gets executionStrategy
    */
    public UnsignedInteger16 getExecutionStrategy();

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
    * Sets Action creation class name
    */
    public void setCreationClassName(String creationClassName)
    throws IllegalArgumentException;

    /**
    * Gets Action creation class name
    */
    public String getCreationClassName();

    /**
    * Sets Policy action name
    */
    public void setPolicyActionName(String policyActionName)
    throws IllegalArgumentException;

    /**
    * Gets policy action name
    */
    public String getPolicyActionName();

    /**
    * Sets If true the action is logged
    */
    public void setDoActionLogging(Boolean doActionLogging)
    throws IllegalArgumentException;

    /**
    * Gets If true the action is logged
    */
    public Boolean getDoActionLogging();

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
