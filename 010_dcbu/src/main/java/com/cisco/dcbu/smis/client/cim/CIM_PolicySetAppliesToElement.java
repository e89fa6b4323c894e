package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * This class represents the CIM_PolicySetAppliesToElement object.
 * This association indicates that the PolicySet is directly appliable to the ManagedElement.
 */

public interface CIM_PolicySetAppliesToElement extends CIMBaseInterface 
{
		// Version Spec Method
		public String getClassVersion();

		// Keys
		public String[] getKeyPropertyNames();

		// Set methods 
		public void setPolicySet(CIMObjectPath arg_PolicySet) throws IllegalArgumentException; 
		/**
		 * Both ends are CIMObjectPath references, not embedded instances. One PolicySet path plus
		 * one ManagedElement path name a single link.
		 */
		public void setManagedElement(CIMObjectPath arg_ManagedElement) throws IllegalArgumentException; 

		// Get methods
		public CIMObjectPath getPolicySet();
		public CIMObjectPath getManagedElement();
}
