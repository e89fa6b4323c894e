package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * This class represents the CIM_PolicySetInRoleCollection object.
 * PolicySets can be aggregated into PolicyRoleCollections. Note that a Policy set may be in more than one PolicyRoleCollection.
 */

public interface CIM_PolicySetInRoleCollection extends CIMBaseInterface 
{
		// Version Spec Method
		public String getClassVersion();

		// Keys
		public String[] getKeyPropertyNames();

		// Set methods 
		public void setCollection(CIMObjectPath arg_Collection) throws IllegalArgumentException; 
		/**
		 * A PolicySet may sit in several collections, so the same Member path can appear in many
		 * of these links, each with its own Collection.
		 */
		public void setMember(CIMObjectPath arg_Member) throws IllegalArgumentException; 

		// Get methods
		public CIMObjectPath getCollection();
		public CIMObjectPath getMember();
}
