/*
 * Declares property accessors for an IPsec policy rule on top of CIMBaseInterface, as setter and
 * getter pairs whose setters all declare IllegalArgumentException. Settings such as condition list
 * type, priority, sequencing, strategies and enabled are carried as UnsignedInteger16 codes rather
 * than Java enums or booleans. The mapping from each number to its meaning therefore lives outside
 * this interface.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

/**
 * Represents an IP security policy rule.
 */
public interface CIM_IPsecRule 
	extends CIMBaseInterface {

	/** 
	 * Get the class version
	 *
	 * @return version 
	 */
	public String getClassVersion();

	/** 
	 * Get the key properties names
	 *
	 * @return array of key property names 
	 */
	public String[] getKeyPropertyNames();

	/**
	 * The limit is an UnsignedInteger16 code in 0 to 65535, and this interface gives no mapping
	 * from number to meaning.
	 */
	public void setLimitNegotiation(UnsignedInteger16 limitNegotiation) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16 getLimitNegotiation();

	public void setSystemCreationClassName(String systemCreationClassName) throws java.lang.IllegalArgumentException;

	public String getSystemCreationClassName();

	public void setSystemName(String systemName) throws java.lang.IllegalArgumentException;

	public String getSystemName();

	public void setCreationClassName(String creationClassName) throws java.lang.IllegalArgumentException;

	public String getCreationClassName();

	public void setPolicyRuleName(String policyRuleName) throws java.lang.IllegalArgumentException;

	public String getPolicyRuleName();

	public void setConditionListType(UnsignedInteger16 conditionListType) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16 getConditionListType();

	public void setRuleUsage(String ruleUsage) throws java.lang.IllegalArgumentException;

	public String getRuleUsage();

	/**
	 * Priority is an unsigned 16-bit value, so it runs from 0 to 65535 and can never be negative.
	 */
	public void setPriority(UnsignedInteger16 priority) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16 getPriority();

	/**
	 * Boolean wrapper: null is a third state distinct from true and false, and auto-unboxing a
	 * null result throws NullPointerException.
	 */
	public void setMandatory(Boolean mandatory) throws java.lang.IllegalArgumentException;

	public Boolean getMandatory();

	public void setSequencedActions(UnsignedInteger16 sequencedActions) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16 getSequencedActions();

	public void setExecutionStrategy(UnsignedInteger16 executionStrategy) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16 getExecutionStrategy();

	public void setPolicyDecisionStrategy(UnsignedInteger16 policyDecisionStrategy) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16 getPolicyDecisionStrategy();

	/**
	 * Roles are passed as a whole array with no add method, so adding one role means reading the
	 * array, building a longer one and setting it back.
	 */
	public void setPolicyRoles(String[] policyRoles) throws java.lang.IllegalArgumentException;

	public String[] getPolicyRoles();

	/**
	 * Enabled is a numeric code, not a Boolean, so the type can carry more than two states.
	 */
	public void setEnabled(UnsignedInteger16 enabled) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16 getEnabled();

	public void setCommonName(String commonName) throws java.lang.IllegalArgumentException;

	public String getCommonName();

	public void setPolicyKeywords(String[] policyKeywords) throws java.lang.IllegalArgumentException;

	public String[] getPolicyKeywords();

	public void setInstanceID(String instanceID) throws java.lang.IllegalArgumentException;

	public String getInstanceID();

	public void setCaption(String caption) throws java.lang.IllegalArgumentException;

	public String getCaption();

	public void setDescription(String description) throws java.lang.IllegalArgumentException;

	public String getDescription();

	public void setElementName(String elementName) throws java.lang.IllegalArgumentException;

	public String getElementName();

}
