/*
 * Links two CIM instances through Antecedent and Dependent object-path accessors, and exposes the
 * class version and the names of the key properties.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_PackageCooling extends CIMBaseInterface
	{
		void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;
		CIMObjectPath getAntecedent();

		void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;
		CIMObjectPath getDependent();

		String getClassVersion();

		String[] getKeyPropertyNames();
		
	}
