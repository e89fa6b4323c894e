package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * This class represents the CIM_PortOnDevice object.
 * PortOnDevice associates LogicalPorts with their Device.
 */

public interface CIM_PortOnDevice extends CIMBaseInterface 
{
		// Version Spec Method
		public String getClassVersion();

		// Keys
		public String[] getKeyPropertyNames();

		// Set methods 
		public void setAntecedent(CIMObjectPath arg_Antecedent) throws IllegalArgumentException; 
		/**
		 * Both ends are object paths linking a LogicalPort to its Device, and each call sets one
		 * end only.
		 */
		public void setDependent(CIMObjectPath arg_Dependent) throws IllegalArgumentException; 

		// Get methods
		public CIMObjectPath getAntecedent();
		public CIMObjectPath getDependent();
}
