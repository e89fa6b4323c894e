/*
 * Declares Antecedent and Dependent object-path accessors that relate two CIM instances, plus the
 * class version and key property names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_PackageTempSensor extends CIMBaseInterface
	{
		void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;
		CIMObjectPath getAntecedent();

		void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;
		CIMObjectPath getDependent();

		String getClassVersion();

		String[] getKeyPropertyNames();
		
	}
