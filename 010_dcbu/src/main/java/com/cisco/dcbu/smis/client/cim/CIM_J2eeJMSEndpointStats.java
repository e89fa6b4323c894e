package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * CIM_J2eeJMSEndpointStats is an abstract subclass of 
 * CIM_J2eeStatisticalData. This class is defined so that developers 
 * wouldn't need to repeat the same common properties in the sub-classes 
 * of this abstract class.
 */
public interface CIM_J2eeJMSEndpointStats extends CIMBaseInterface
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
	 * Each UnsignedInteger64 counter holds 0 to 18446744073709551615. Values above
	 * 9223372036854775807 do not fit a Java long.
	 */
	void setExpiredMessageCount(UnsignedInteger64 ExpiredMessageCount) throws IllegalArgumentException;
	UnsignedInteger64 getExpiredMessageCount();
	
	void setMessageCount(UnsignedInteger64 MessageCount) throws IllegalArgumentException;
	UnsignedInteger64 getMessageCount();
	
	/**
	 * CIMDateTime can hold an absolute time or an interval. These wait figures are durations, so
	 * they are intervals.
	 */
	void setMessageWaitTime(CIMDateTime MessageWaitTime) throws IllegalArgumentException;
	CIMDateTime getMessageWaitTime();
	
	void setMessageWaitTimeMaxTime(CIMDateTime MessageWaitTimeMaxTime) throws IllegalArgumentException;
	CIMDateTime getMessageWaitTimeMaxTime();
	
	void setMessageWaitTimeMinTime(CIMDateTime MessageWaitTimeMinTime) throws IllegalArgumentException;
	CIMDateTime getMessageWaitTimeMinTime();
	
	/**
	 * The total wait time is an interval and can hold a larger duration than the minimum and
	 * maximum.
	 */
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
	/**
	 * SampleInterval specifies the moving time window in which the 
	 * average of various metrics is calculated.
	 * 
	 * @return SampleInterval specifies the moving time window in which the 
	 * average of various metrics is calculated.
	 */
	CIMDateTime getSampleInterval();
	
	void setCaption(String Caption) throws IllegalArgumentException;
	String getCaption();
	
	void setDescription(String Description) throws IllegalArgumentException;
	String getDescription();
	
	/**
	 * Unsigned 64-bit result. Unlike the property getters, this declares WBEMException.
	 */
	UnsignedInteger64 getStartTime() throws WBEMException;
	
	UnsignedInteger64 getLastSampleTime() throws WBEMException;
	
	/**
	 * SelectedStats names the statistics to reset. The unsigned 32-bit result ranges 0 to
	 * 4294967295.
	 */
	UnsignedInteger32 resetSelectedStats(String[] SelectedStats) throws WBEMException;
}
