package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * This class represents the CIM_PortImplementsEndpoint object.
 * PortImplementsEndpoint is the association between a LogicalPort and the ProtocolEndpoint(s) using it. As an example, separate IP, FC and SCSI Protocol Endpoints could be linked to a particular single LogicalPort. LogicalPorts are restricted to having at most one QoS Protocol Endpoint.  A ProtocolEndpoint may be implemented via multiple Device Ports.
 */

public interface CIM_PortImplementsEndpoint extends CIMBaseInterface 
{
		// Version Spec Method
		public String getClassVersion();

		// Keys
		public String[] getKeyPropertyNames();

		// Set methods 
		public void setAntecedent(CIMObjectPath arg_Antecedent) throws IllegalArgumentException; 
		/**
		 * Each call sets one end. A port may back several endpoints, such as IP, FC and SCSI, but
		 * at most one QoS endpoint, and one endpoint may use several ports.
		 */
		public void setDependent(CIMObjectPath arg_Dependent) throws IllegalArgumentException; 

		// Get methods
		public CIMObjectPath getAntecedent();
		public CIMObjectPath getDependent();
}
