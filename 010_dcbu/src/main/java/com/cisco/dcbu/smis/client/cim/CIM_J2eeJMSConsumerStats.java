/*
 * Declares message statistics accessors for counts, wait times and an Origin string, along with
 * identity and sampling-time properties and three operations that declare WBEMException. Apart
 * from Origin here and Destination in CIM_J2eeJMSProducerStats, the two interfaces declare the
 * same members. They share no Java supertype besides CIMBaseInterface, so code that uses both must
 * call each one separately.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_J2eeJMSConsumerStats extends CIMBaseInterface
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
	
	void setOrigin(String Origin) throws IllegalArgumentException;
	String getOrigin();
	
	/**
	 * Counts are UnsignedInteger64, whose range of 0 to 2^64-1 exceeds Java long, so a count above
	 * Long.MAX_VALUE (9223372036854775807) does not fit in a long.
	 */
	void setExpiredMessageCount(UnsignedInteger64 ExpiredMessageCount) throws IllegalArgumentException;
	UnsignedInteger64 getExpiredMessageCount();
	
	void setMessageCount(UnsignedInteger64 MessageCount) throws IllegalArgumentException;
	UnsignedInteger64 getMessageCount();
	
	/**
	 * Wait times are CIMDateTime values rather than numbers. A javax.cim CIMDateTime can be an
	 * interval or an absolute time, so check its kind before doing arithmetic with it.
	 */
	void setMessageWaitTime(CIMDateTime MessageWaitTime) throws IllegalArgumentException;
	CIMDateTime getMessageWaitTime();
	
	void setMessageWaitTimeMaxTime(CIMDateTime MessageWaitTimeMaxTime) throws IllegalArgumentException;
	CIMDateTime getMessageWaitTimeMaxTime();
	
	void setMessageWaitTimeMinTime(CIMDateTime MessageWaitTimeMinTime) throws IllegalArgumentException;
	CIMDateTime getMessageWaitTimeMinTime();
	
	void setMessageWaitTimeTotalTime(CIMDateTime MessageWaitTimeTotalTime) throws IllegalArgumentException;
	CIMDateTime getMessageWaitTimeTotalTime();
	
	void setPendingMessageCount(UnsignedInteger64 PendingMessageCount) throws IllegalArgumentException;
	UnsignedInteger64 getPendingMessageCount();
	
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
	 * Declares the checked WBEMException, as do getLastSampleTime and resetSelectedStats, while
	 * none of the property getters above do.
	 */
	UnsignedInteger64 getStartTime() throws WBEMException;
	
	UnsignedInteger64 getLastSampleTime() throws WBEMException;
	
	UnsignedInteger32 resetSelectedStats(String[] SelectedStats) throws WBEMException;
}
