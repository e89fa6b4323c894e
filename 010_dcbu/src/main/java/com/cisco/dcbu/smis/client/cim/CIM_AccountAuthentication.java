package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

/**
 * Typed view of one CIM_AccountAuthentication instance: every property has a matching get and set
 * pair over the CIM property of the same name. Every setter declares IllegalArgumentException,
 * which is unchecked, so callers are not forced to handle it and the compiler will not point out
 * an uncaught rejection. getKeyPropertyNames reports which of these properties identify the
 * instance. A key value set here therefore changes the identity the instance is addressed by; it
 * does not edit the one already addressed. PolicyKeywords is the only array property, and it has
 * no per-entry setter. Each call replaces the whole array, so changing one keyword means reading
 * the array, editing a copy and setting it back.
 */
public interface CIM_AccountAuthentication extends CIMBaseInterface {

	// Get the class version.
	public String getClassVersion();

	// Get the set of properties that is the logical identifier of a class
	public String[] getKeyPropertyNames();

	// Set the AccountID property of the CIM_AccountAuthentication CIMInstance.
	public void setAccountID(String AccountID) throws IllegalArgumentException;

	// Get the AccountID property of the CIM_AccountAuthentication CIMInstance.
	public String getAccountID();

	// Set the AccountContext property of the CIM_AccountAuthentication
	// CIMInstance.
	public void setAccountContext(String AccountContext)
			throws IllegalArgumentException;

	// Get the AccountContext property of the CIM_AccountAuthentication
	// CIMInstance.
	public String getAccountContext();

	// Set the SystemCreationClassName property of the
	// CIM_AccountAuthentication CIMInstance.
	public void setSystemCreationClassName(String SystemCreationClassName)
			throws IllegalArgumentException;

	// Get the SystemCreationClassName property of the
	// CIM_AccountAuthentication CIMInstance.
	public String getSystemCreationClassName();

	// Set the SystemName property of the CIM_AccountAuthentication CIMInstance.
	public void setSystemName(String SystemName)
			throws IllegalArgumentException;

	// Get the SystemName property of the CIM_AccountAuthentication CIMInstance.
	public String getSystemName();

	// Set the PolicyRuleCreationClassName property of the
	// CIM_AccountAuthentication CIMInstance.
	public void setPolicyRuleCreationClassName(
			String PolicyRuleCreationClassName)
			throws IllegalArgumentException;

	// Get the PolicyRuleCreationClassName property of the
	// CIM_AccountAuthentication CIMInstance.
	public String getPolicyRuleCreationClassName();

	// Set the PolicyRuleName property of the CIM_AccountAuthentication
	// CIMInstance.
	public void setPolicyRuleName(String PolicyRuleName)
			throws IllegalArgumentException;

	// Get the PolicyRuleName property of the CIM_AccountAuthentication
	// CIMInstance.
	public String getPolicyRuleName();

	// Set the CreationClassName property of the CIM_AccountAuthentication
	// CIMInstance.
	public void setCreationClassName(String CreationClassName)
			throws IllegalArgumentException;

	// Get the CreationClassName property of the CIM_AccountAuthentication
	// CIMInstance.
	public String getCreationClassName();

	// Set the PolicyConditionName property of the CIM_AccountAuthentication
	// CIMInstance.
	public void setPolicyConditionName(String PolicyConditionName)
			throws IllegalArgumentException;

	// Get the PolicyConditionName property of the CIM_AccountAuthentication
	// CIMInstance.
	public String getPolicyConditionName();

	// Set the CommonName property of the CIM_AccountAuthentication CIMInstance.
	public void setCommonName(String CommonName)
			throws IllegalArgumentException;

	// Get the CommonName property of the CIM_AccountAuthentication CIMInstance.
	public String getCommonName();

	// Set the PolicyKeywords property of the CIM_AccountAuthentication
	// CIMInstance.
	public void setPolicyKeywords(String[] PolicyKeywords)
			throws IllegalArgumentException;

	// Get the PolicyKeywords property of the CIM_AccountAuthentication
	// CIMInstance.
	public String[] getPolicyKeywords();

	// Set the InstanceID property of the CIM_AccountAuthentication CIMInstance.
	public void setInstanceID(String InstanceID)
			throws IllegalArgumentException;

	// Get the InstanceID property of the CIM_AccountAuthentication CIMInstance.
	public String getInstanceID();

	// Set the Caption property of the CIM_AccountAuthentication CIMInstance.
	public void setCaption(String Caption) throws IllegalArgumentException;

	// Get the Caption property of the CIM_AccountAuthentication CIMInstance.
	public String getCaption();

	// Set the Description property of the CIM_AccountAuthentication CIMInstance.
	public void setDescription(String Description)
			throws IllegalArgumentException;

	// Get the Description property of the CIM_AccountAuthentication CIMInstance.
	public String getDescription();

	// Set the ElementName property of the CIM_AccountAuthentication CIMInstance.
	public void setElementName(String ElementName)
			throws IllegalArgumentException;

	// Get the ElementName property of the CIM_AccountAuthentication CIMInstance.
	public String getElementName();

}
