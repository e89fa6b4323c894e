/*
 * Declares a getter and setter for each of two object paths, Antecedent and Dependent, that tie
 * two CIM instances together, plus the class version and key property names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_PackageAlarm extends CIMBaseInterface
	{
		void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;
		CIMObjectPath getAntecedent();

		void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;
		CIMObjectPath getDependent();

		String getClassVersion();

		String[] getKeyPropertyNames();
		
	}
