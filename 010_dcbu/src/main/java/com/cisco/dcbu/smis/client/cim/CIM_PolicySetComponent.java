package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

/**
 * This class represents the CIM_PolicySetComponent object.
 * The PolicySetComponent relationship defines the aggregation of policy elements into reusable and durable groups, e.g. policy sets. This aggregation is always in the context of a particular decision strategy, modeled by the PolicyDecisionStrategy property. As the PolicyRules are evaluated according to their priority within the policy group, the PolicySetComponent aggregation may also contain ordering information.
 */

public interface CIM_PolicySetComponent extends CIMBaseInterface 
{
		// Version Spec Method
		public String getClassVersion();

		// Keys
		public String[] getKeyPropertyNames();

		// Set methods 
		public void setGroupComponent(CIMObjectPath arg_GroupComponent) throws IllegalArgumentException; 
		/**
		 * GroupComponent is the containing set and PartComponent the aggregated element. Swapping
		 * the two paths reverses the aggregation.
		 */
		public void setPartComponent(CIMObjectPath arg_PartComponent) throws IllegalArgumentException; 
		/**
		 * Priority carries the ordering of the part within its group, as an unsigned 16-bit value
		 * from 0 through 65535.
		 */
		public void setPriority(UnsignedInteger16 arg_Priority) throws IllegalArgumentException; 

		// Get methods
		public CIMObjectPath getGroupComponent();
		public CIMObjectPath getPartComponent();
		public UnsignedInteger16 getPriority();
}
