/*
 * Declares get/set pairs for an IKE rule, covering policy, element, policy rule and IKE rule
 * properties, plus accessors for the class version and the key property names. Multi-valued
 * properties, namely keywords, roles and identity contexts, are set and read as whole String
 * arrays. The interface has no method to add or remove a single entry. Numeric codes use
 * UnsignedInteger16, and the mandatory flag is a nullable Boolean.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_IKERule extends CIMBaseInterface {

	public String 			getClassVersion();
	public String[] 		getKeyPropertyNames();

	// Policy properties
	public void 			setPolicyKeywords (String[] policyKeywords)	throws IllegalArgumentException;
	public String[] 		getPolicyKeywords();
	public void 			setCommonName (String commonName)	throws IllegalArgumentException;
	public String 			getCommonName();
	/**
	 * Mandatory is a Boolean, not a boolean, so getMandatory can return null. Unboxing that null
	 * into a primitive boolean throws NullPointerException.
	 */
	public void 			setMandatory (Boolean mandatory)	throws IllegalArgumentException;
	public Boolean			getMandatory();
	// Element properties
	public void 			setCaption (String caption)	throws IllegalArgumentException;
	public String 			getCaption();
	public void 			setDescription (String description)	throws IllegalArgumentException;
	public String 			getDescription();
	public void 			setInstanceID (String instanceID)	throws IllegalArgumentException;
	public String 			getInstanceID();
	public void 			setElementName (String elementName)	throws IllegalArgumentException;
	public String 			getElementName();
	// Policy rule properties
	public void 			setSystemCreationClassName (String systemCreationClassName)	throws IllegalArgumentException;
	public String 			getSystemCreationClassName();
	public void 			setSystemName (String systemName)	throws IllegalArgumentException;
	public String 			getSystemName();
	public void 			setCreationClassName (String creationClassName)	throws IllegalArgumentException;
	public String 			getCreationClassName();
	public void 			setPolicyRuleName (String policyRuleName)	throws IllegalArgumentException;
	public String 			getPolicyRuleName();
	/**
	 * Enabled is an UnsignedInteger16 code rather than a Boolean, so the type can carry any value
	 * from 0 to 65535, not just two states.
	 */
	public void 			setEnabled (UnsignedInteger16 enabled)	throws IllegalArgumentException;
	public UnsignedInteger16			getEnabled();
	public void 			setPolicyRoles (String[] policyRoles)	throws IllegalArgumentException;
	public String[] 		getPolicyRoles();
	public void 			setPolicyDecisionStrategy (UnsignedInteger16 policyDecisionStrategy)	throws IllegalArgumentException;
	public UnsignedInteger16			getPolicyDecisionStrategy();
	public void 			setExecutionStrategy (UnsignedInteger16 executionStrategy)	throws IllegalArgumentException;
	public UnsignedInteger16			getExecutionStrategy();
	public void 			setSequencedActions (UnsignedInteger16 sequencedActions)	throws IllegalArgumentException;
	public UnsignedInteger16			getSequencedActions();
	/**
	 * Priority is an unsigned 16-bit value ranging from 0 to 65535. A number such as 70000 lies
	 * outside that range and cannot be held by this type at all.
	 */
	public void 			setPriority (UnsignedInteger16 priority)	throws IllegalArgumentException;
	public UnsignedInteger16			getPriority();
	public void 			setRuleUsage (String ruleUsage)	throws IllegalArgumentException;
	public String 			getRuleUsage();
	public void 			setConditionListType (UnsignedInteger16 conditionListType)	throws IllegalArgumentException;
	public UnsignedInteger16			getConditionListType();

	// CIM_IKERule properties
	public void 			setLimitNegotiation (UnsignedInteger16 limitNegotiation)	throws IllegalArgumentException;
	public UnsignedInteger16			getLimitNegotiation();
	/**
	 * Identity contexts, like roles and keywords, are passed as whole arrays. An empty array and
	 * null are distinct values a caller may pass, and the interface does not say how each is
	 * treated.
	 */
	public void 			setIdentityContexts (String[] identityContexts)	throws IllegalArgumentException;
	public String[] 		getIdentityContexts();

}
