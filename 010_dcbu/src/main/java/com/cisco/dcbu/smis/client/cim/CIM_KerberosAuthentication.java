/*
 * Declares the property contract for a Kerberos authentication CIM element through paired setters
 * and getters. Several string properties, such as the system, policy rule, creation class and
 * condition names, sit side by side here. Callers check getKeyPropertyNames to learn which of them
 * identify an instance.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_KerberosAuthentication extends CIMBaseInterface {
	
	String getClassVersion();
	/**
	 * The result is a list of property names, not values; pair each name with its getter to build
	 * an identifying path.
	 */
	String[] getKeyPropertyNames();

	void setUserName(String userName) throws IllegalArgumentException;
	String getUserName();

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
	 * This is the only array-valued property in this interface, so set it with a whole array;
	 * there is no per-element setter.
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
