package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * This class represents the CIM_PortActiveConnection object.
 * The relationship (aggregation) between a Port and the currently active end points (e.g., either other Ports or SCSIProtocolEndpoints) of a LogicalConnection. Note: Only those Logical Connections that are currently active are reflected in this association.
 */

public interface CIM_PortActiveConnection extends CIMBaseInterface 
{
		// Version Spec Method
		public String getClassVersion();

		// Keys
		public String[] getKeyPropertyNames();

		// Set methods 
		public void setAntecedent(CIMObjectPath arg_Antecedent) throws IllegalArgumentException; 
		/**
		 * Only currently active connections are reflected, so a Dependent end point can drop out
		 * of these associations once its connection goes inactive.
		 */
		public void setDependent(CIMObjectPath arg_Dependent) throws IllegalArgumentException; 

		// Get methods
		public CIMObjectPath getAntecedent();
		public CIMObjectPath getDependent();
}
