package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * This class represents the CIM_PolicySetValidityPeriod object.
 * This is an aggregation describing the collection of PolicySets which share the same time period.
 */

public interface CIM_PolicySetValidityPeriod extends CIMBaseInterface 
{
		// Version Spec Method
		public String getClassVersion();

		// Keys
		public String[] getKeyPropertyNames();

		// Set methods 
		public void setGroupComponent(CIMObjectPath arg_GroupComponent) throws IllegalArgumentException; 
		/**
		 * The group end holds the shared time period and each part end holds one PolicySet, so
		 * sets with the same period share one GroupComponent path.
		 */
		public void setPartComponent(CIMObjectPath arg_PartComponent) throws IllegalArgumentException; 

		// Get methods
		public CIMObjectPath getGroupComponent();
		public CIMObjectPath getPartComponent();
}
