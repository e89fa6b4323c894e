/*
 * Declares the accessor contract for a key-based authentication record: a SelfIssuedKey flag,
 * distinguished name and public key strings, naming strings for a system, a policy rule and a
 * condition, a policy keyword array and descriptive strings. Every property pairs a setter
 * declaring IllegalArgumentException with a getter, and there are no operations.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_PublicPrivateKeyAuthentication extends CIMBaseInterface {
	String getClassVersion();
	String[] getKeyPropertyNames();
	void setSelfIssuedKey(Boolean aSelfIssuedKey) throws IllegalArgumentException;
	Boolean getSelfIssuedKey();
	void setDistinguishedName(String aDistinguishedName) throws IllegalArgumentException;
	String getDistinguishedName();
	/**
	 * Here the public key is a String, unlike the UnsignedInteger8 array used by the certificate
	 * type, and this contract does not say how the text encodes the key.
	 */
	void setPublicKey(String aPublicKey) throws IllegalArgumentException;
	String getPublicKey();
	void setSystemCreationClassName(String aSystemCreationClassName) throws IllegalArgumentException;
	String getSystemCreationClassName();
	void setSystemName(String aSystemName) throws IllegalArgumentException;
	String getSystemName();
	/**
	 * PolicyRuleCreationClassName and PolicyRuleName add a second naming pair beside the system
	 * pair; getKeyPropertyNames reports which names are keys.
	 */
	void setPolicyRuleCreationClassName(String aPolicyRuleCreationClassName) throws IllegalArgumentException;
	String getPolicyRuleCreationClassName();
	void setPolicyRuleName(String aPolicyRuleName) throws IllegalArgumentException;
	String getPolicyRuleName();
	void setCreationClassName(String aCreationClassName) throws IllegalArgumentException;
	String getCreationClassName();
	void setPolicyConditionName(String aPolicyConditionName) throws IllegalArgumentException;
	String getPolicyConditionName();
	void setCommonName(String aCommonName) throws IllegalArgumentException;
	String getCommonName();
	/**
	 * PolicyKeywords is a String array, so all keywords travel in one call; no method adds or
	 * removes a single keyword.
	 */
	void setPolicyKeywords(String[] aPolicyKeywords) throws IllegalArgumentException;
	String[] getPolicyKeywords();
	void setInstanceID(String aInstanceID) throws IllegalArgumentException;
	String getInstanceID();
	void setCaption(String aCaption) throws IllegalArgumentException;
	String getCaption();
	void setDescription(String aDescription) throws IllegalArgumentException;
	String getDescription();
	void setElementName(String aElementName) throws IllegalArgumentException;
	String getElementName();
}
