/*
 * Declares accessors for a relationship that links two CIM instances through Antecedent and
 * Dependent object paths, and adds a StartingAddress, an EndingAddress and an OrderIndex.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

public interface CIM_PSExtentBasedOnPExtent extends CIMBaseInterface
	{
		void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;
		CIMObjectPath getAntecedent();

		void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;
		CIMObjectPath getDependent();

		/**
		 * Both addresses are UnsignedInteger64, so values up to 18446744073709551615 fit. The
		 * contract does not require the ending address to be at or above the starting address.
		 */
		void setStartingAddress(UnsignedInteger64 startingAddress) throws IllegalArgumentException;
		UnsignedInteger64 getStartingAddress();

		void setEndingAddress(UnsignedInteger64 endingAddress) throws IllegalArgumentException;
		UnsignedInteger64 getEndingAddress();

		void setOrderIndex(UnsignedInteger16 orderIndex) throws IllegalArgumentException;
		UnsignedInteger16 getOrderIndex();

		String getClassVersion();

		String[] getKeyPropertyNames();
		
	}
