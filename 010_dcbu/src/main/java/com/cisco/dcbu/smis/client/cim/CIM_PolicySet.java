package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

/**
 * This class represents the CIM_PolicySet object.
 * CIM_PolicySet describes objects used to aggregate policy rules into reusable collections or groups. A Policy "greater than" element for a PolicySet can be recursively built from PolicySets and Policy Rules as described below. Policy rules and policy sets are linked via PolicyRuleInSystem, PolicyRuleInPolicyGroup and PolicySetComponent associations. The PolicyRuleInPolicyGroup association describes the scope in which the rule has been defined - either an administrative unit explicitly modeled by an AdminDomain or a system instance. A PolicyRule is always contained in a PolicySet, as seen by the "1..n" cardinalities of the PolicySet of the PolicyRuleInSystem and PolicyRuleInPolicyGroup association. When PolicySets are aggregated, the "1..n" cardinalities do not have to be enforced on outer most PolicySet. PolicyRules are aggregated into PolicySets using the "weak" PolicySetComponent association.
 */

public interface CIM_PolicySet extends CIMBaseInterface 
{
		// Version Spec Method
		public String getClassVersion();

		// Set methods 
		public void setPolicyDecisionStrategy(UnsignedInteger16 arg_PolicyDecisionStrategy) throws IllegalArgumentException; 
		/**
		 * Takes the whole role list as one array. This interface has no call to add or drop a
		 * single role, so changing the roles means passing the full new list.
		 */
		public void setPolicyRoles(String[] arg_PolicyRoles) throws IllegalArgumentException; 
		/**
		 * Enabled is an unsigned 16-bit code, limited to 0 through 65535. It is set on its own,
		 * apart from PolicyDecisionStrategy.
		 */
		public void setEnabled(UnsignedInteger16 arg_Enabled) throws IllegalArgumentException; 
		public void setCommonName(String arg_CommonName) throws IllegalArgumentException; 
		public void setPolicyKeywords(String[] arg_PolicyKeywords) throws IllegalArgumentException; 
		public void setInstanceID(String arg_InstanceID) throws IllegalArgumentException; 
		public void setCaption(String arg_Caption) throws IllegalArgumentException; 
		public void setDescription(String arg_Description) throws IllegalArgumentException; 
		public void setElementName(String arg_ElementName) throws IllegalArgumentException; 

		// Get methods
		public UnsignedInteger16 getPolicyDecisionStrategy();
		/**
		 * Array getters return the same types the setters accept, so a value read here can be
		 * passed straight back to its setter.
		 */
		public String[] getPolicyRoles();
		public UnsignedInteger16 getEnabled();
		public String getCommonName();
		public String[] getPolicyKeywords();
		public String getInstanceID();
		public String getCaption();
		public String getDescription();
		public String getElementName();
}
