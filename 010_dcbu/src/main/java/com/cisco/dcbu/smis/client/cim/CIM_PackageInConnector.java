/*
 * Connects two CIM instances through Antecedent and Dependent object paths, each with its own
 * setter and getter, plus the class version and key property names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_PackageInConnector extends CIMBaseInterface
	{
		void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;
		CIMObjectPath getAntecedent();

		void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;
		CIMObjectPath getDependent();

		String getClassVersion();

		String[] getKeyPropertyNames();
		
	}
