package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

/**
 * This class represents the CIM_PolicySetInSystem object.
 * PolicySets can be aggregated into a System in which the Policies they reference are defined. PolicySetInSystem is an association linking the PolicySet (Dependent) to a System (Antecedent), with an optional Priority.
 */

public interface CIM_PolicySetInSystem extends CIMBaseInterface 
{
		// Version Spec Method
		public String getClassVersion();

		// Keys
		public String[] getKeyPropertyNames();

		// Set methods 
		public void setAntecedent(CIMObjectPath arg_Antecedent) throws IllegalArgumentException; 
		/**
		 * Dependent is the PolicySet and Antecedent the System. Swapping the two paths inverts the
		 * link.
		 */
		public void setDependent(CIMObjectPath arg_Dependent) throws IllegalArgumentException; 
		/**
		 * Priority is optional in this association. When given, it is an unsigned 16-bit value
		 * from 0 through 65535.
		 */
		public void setPriority(UnsignedInteger16 arg_Priority) throws IllegalArgumentException; 

		// Get methods
		public CIMObjectPath getAntecedent();
		public CIMObjectPath getDependent();
		public UnsignedInteger16 getPriority();
}
