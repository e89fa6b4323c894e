/*
 * Declares typed get and set pairs for identity, caption and sampling-time properties of a
 * statistics object. It also declares three operations that throw the checked WBEMException. Its
 * members are the same as those of CIM_J2eeJDBCStats, so code written for one carries over method
 * for method. Every setter declares only the unchecked IllegalArgumentException, so the compiler
 * does not make callers handle it.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_J2eeJCAStats extends CIMBaseInterface
{
	/**
	 * Returns the class version.
	 * 
	 * @return Class version.
	 */
	String getClassVersion();
	
	/**
	 * Returns the required key property names.
	 * 
	 * @return An array containing the key CIM property names.
	 */
	String[] getKeyPropertyNames();
		
	void setInstanceID(String InstanceID) throws IllegalArgumentException;
	String getInstanceID();
	
	void setElementName(String ElementName) throws IllegalArgumentException;
	String getElementName();
	
	void setStartStatisticTime(CIMDateTime StartStatisticTime) throws IllegalArgumentException;
	CIMDateTime getStartStatisticTime();
	
	void setStatisticTime(CIMDateTime StatisticTime) throws IllegalArgumentException;
	CIMDateTime getStatisticTime();
	
	void setSampleInterval(CIMDateTime SampleInterval) throws IllegalArgumentException;
	CIMDateTime getSampleInterval();
	
	void setCaption(String Caption) throws IllegalArgumentException;
	String getCaption();
	
	void setDescription(String Description) throws IllegalArgumentException;
	String getDescription();
	
	/**
	 * Returns an UnsignedInteger64 rather than the CIMDateTime type of StartStatisticTime, so the
	 * two start values must be converted before they can be compared.
	 */
	UnsignedInteger64 getStartTime() throws WBEMException;
	
	UnsignedInteger64 getLastSampleTime() throws WBEMException;
	
	UnsignedInteger32 resetSelectedStats(String[] SelectedStats) throws WBEMException;
}
