/*
 * Declares the typed contract for a physical-credential authentication record: paired setters and
 * getters for a credential type code and its text, a physical identifier, system and policy-rule
 * names, and descriptive fields. Unlike the physical-element interfaces beside it, it holds no
 * timestamps and imports only UnsignedInteger16. Every setter declares the unchecked
 * IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_PhysicalCredentialAuthentication extends CIMBaseInterface {
	
	String getClassVersion(); 
	String[] getKeyPropertyNames();
	
	
	/**
	 * The credential type is one 16-bit code from 0 to 65535; OtherCredential is its free-text
	 * companion, and nothing here ties the two together, so keeping them consistent is up to the
	 * caller.
	 */
	public void setTypeOfCredential(UnsignedInteger16 TypeOfCredential) throws IllegalArgumentException;
	public UnsignedInteger16 getTypeOfCredential();
	
	
	public void setOtherCredential(String OtherCredential) throws IllegalArgumentException;
	public String getOtherCredential();
	
	
	public void setPhysicalIdentifier(String PhysicalIdentifier) throws IllegalArgumentException;
	public String getPhysicalIdentifier();
	
	
	public void setSystemCreationClassName(String SystemCreationClassName) throws IllegalArgumentException;
	public String getSystemCreationClassName();
	
	
	public void setSystemName(String SystemName) throws IllegalArgumentException;
	public String getSystemName();
	
	
	public void setPolicyRuleCreationClassName(String PolicyRuleCreationClassName) throws IllegalArgumentException;
	public String getPolicyRuleCreationClassName();
	
	
	public void setPolicyRuleName(String PolicyRuleName) throws IllegalArgumentException;
	public String getPolicyRuleName();
	
	
	public void setCreationClassName(String CreationClassName) throws IllegalArgumentException;
	public String getCreationClassName();
	
	
	public void setPolicyConditionName(String PolicyConditionName) throws IllegalArgumentException;
	public String getPolicyConditionName();
	
	
	public void setCommonName(String CommonName) throws IllegalArgumentException;
	public String getCommonName();
	
	
	/**
	 * Keywords are a String array, the only multi-valued property in this interface.
	 */
	public void setPolicyKeywords(String[] PolicyKeywords) throws IllegalArgumentException;
	public String[] getPolicyKeywords();
	
	
	public void setInstanceID(String InstanceID) throws IllegalArgumentException;
	public String getInstanceID();
	
	
	public void setCaption(String Caption) throws IllegalArgumentException;
	public String getCaption();
	
	
	public void setDescription(String Description) throws IllegalArgumentException;
	public String getDescription();
	
	
	public void setElementName(String ElementName) throws IllegalArgumentException;
	public String getElementName();
}
