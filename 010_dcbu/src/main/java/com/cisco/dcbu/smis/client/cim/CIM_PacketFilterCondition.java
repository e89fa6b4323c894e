/*
 * Declares accessors for a condition object whose properties are all String or String array
 * values, which is why CIMBaseInterface is the only import. Each property has a setter that
 * declares IllegalArgumentException and a matching getter. getKeyPropertyNames returns the key
 * property names as strings.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_PacketFilterCondition extends CIMBaseInterface
	{
		
		void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
		String getSystemCreationClassName();

		void setSystemName(String systemName) throws IllegalArgumentException;
		String getSystemName();

		/**
		 * The system and policy-rule naming properties are set one at a time, with no combined
		 * setter. A caller filling in the full identity must call each setter separately.
		 */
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
		 * PolicyKeywords is the only array property here. Its setter takes the whole array at
		 * once, with no method to add or remove a single keyword.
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

		String getClassVersion();

		String[] getKeyPropertyNames();
		
	}
