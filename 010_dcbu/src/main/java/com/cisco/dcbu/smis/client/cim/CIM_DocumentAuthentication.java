/*
 * Declares typed accessors for one instance, exposing each property as a String, String array or
 * UnsignedInteger16 getter and setter pair. Unlike the device and service interfaces alongside it,
 * it declares no operations, so nothing here throws the checked WBEMException. Its setters declare
 * only the unchecked IllegalArgumentException, which callers are not forced to catch.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_DocumentAuthentication extends CIMBaseInterface
{
	public String getClassVersion();
	public String[] getKeyPropertyNames();

	/* Properties */

	public void setTypeOfDocument(UnsignedInteger16 typeOfDocument) throws IllegalArgumentException;
	/**
	 * TypeOfDocument is an UnsignedInteger16, so its value lies in 0 to 65535. The String
	 * OtherDocument is a separate property, and the interface does not tie the two together.
	 */
	public UnsignedInteger16 getTypeOfDocument();

	public void setOtherDocument(String otherDocument) throws IllegalArgumentException;
	public String getOtherDocument();

	public void setDocumentIdentifier(String documentIdentifier) throws IllegalArgumentException;
	public String getDocumentIdentifier();

	public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
	public String getSystemCreationClassName();

	public void setSystemName(String systemName) throws IllegalArgumentException;
	public String getSystemName();

	public void setPolicyRuleCreationClassName(String policyRuleCreationClassName) throws IllegalArgumentException;
	public String getPolicyRuleCreationClassName();

	public void setPolicyRuleName(String policyRuleName) throws IllegalArgumentException;
	public String getPolicyRuleName();

	public void setCreationClassName(String creationClassName) throws IllegalArgumentException;
	public String getCreationClassName();

	public void setPolicyConditionName(String policyConditionName) throws IllegalArgumentException;
	public String getPolicyConditionName();

	public void setCommonName(String commonName) throws IllegalArgumentException;
	public String getCommonName();

	public void setPolicyKeywords(String[] policyKeywords) throws IllegalArgumentException;
	/**
	 * PolicyKeywords is an array, so a caller may see zero, one or many keywords, and null is
	 * permitted by the type.
	 */
	public String[] getPolicyKeywords();

	public void setInstanceID(String instanceID) throws IllegalArgumentException;
	public String getInstanceID();

	public void setCaption(String caption) throws IllegalArgumentException;
	public String getCaption();

	public void setDescription(String description) throws IllegalArgumentException;
	public String getDescription();

	public void setElementName(String elementName) throws IllegalArgumentException;
	public String getElementName();
}
