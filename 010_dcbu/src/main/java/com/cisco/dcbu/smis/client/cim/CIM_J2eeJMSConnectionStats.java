/*
 * Declares the statistics accessors it shares with CIM_J2eeJCAStats, plus an IsTransactional flag.
 * These cover string identity fields, CIMDateTime sampling times and three operations that declare
 * the checked WBEMException. Setters declare only the unchecked IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_J2eeJMSConnectionStats extends CIMBaseInterface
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
	
	/**
	 * Boxed Boolean may be null, and unboxing a null result of getIsTransactional into a boolean
	 * throws NullPointerException.
	 */
	void setIsTransactional(Boolean IsTransactional) throws IllegalArgumentException;
	Boolean getIsTransactional();
	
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
	 * Start and last-sample times come back as UnsignedInteger64, unlike the CIMDateTime
	 * properties StartStatisticTime and StatisticTime, so convert before comparing them.
	 */
	UnsignedInteger64 getStartTime() throws WBEMException;
	
	UnsignedInteger64 getLastSampleTime() throws WBEMException;
	
	UnsignedInteger32 resetSelectedStats(String[] SelectedStats) throws WBEMException;
}
