/*
 * Gives typed access to a statistics element's CIM properties, with counts held as
 * UnsignedInteger64 next to CIMDateTime timing properties, plus operations for sample times and
 * for resetting chosen statistics. Only getStartTime, getLastSampleTime and resetSelectedStats
 * declare WBEMException, while the property accessors declare just IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_J2eeSessionBeanStats extends CIMBaseInterface {

	public String getClassVersion();
	public String[] getKeyPropertyNames();
	/**
	 * MethodReadyCount and its low and high water marks are separate properties set by separate
	 * calls, and nothing in these signatures keeps the low mark at or below the count or the high
	 * mark at or above it.
	 */
	public void setMethodReadyCount(UnsignedInteger64 MethodReadyCount) throws IllegalArgumentException;
	public UnsignedInteger64 getMethodReadyCount();
	public void setMethodReadyLowWaterMark(UnsignedInteger64 MethodReadyLowWaterMark) throws IllegalArgumentException;
	public UnsignedInteger64 getMethodReadyLowWaterMark();
	public void setMethodReadyHighWaterMark(UnsignedInteger64 MethodReadyHighWaterMark) throws IllegalArgumentException;
	public UnsignedInteger64 getMethodReadyHighWaterMark();
	/**
	 * UnsignedInteger64 counts can exceed the long maximum of 9223372036854775807, so converting
	 * them to long can lose large values.
	 */
	public void setCreateCount(UnsignedInteger64 CreateCount) throws IllegalArgumentException;
	public UnsignedInteger64 getCreateCount();
	public void setRemoveCount(UnsignedInteger64 RemoveCount) throws IllegalArgumentException;
	public UnsignedInteger64 getRemoveCount();
	public void setInstanceID(String InstanceID) throws IllegalArgumentException;
	public String getInstanceID();
	public void setElementName(String ElementName) throws IllegalArgumentException;
	public String getElementName();
	public void setStartStatisticTime(CIMDateTime StartStatisticTime) throws IllegalArgumentException;
	public CIMDateTime getStartStatisticTime();
	public void setStatisticTime(CIMDateTime StatisticTime) throws IllegalArgumentException;
	public CIMDateTime getStatisticTime();
	public void setSampleInterval(CIMDateTime SampleInterval) throws IllegalArgumentException;
	public CIMDateTime getSampleInterval();
	public void setCaption(String Caption) throws IllegalArgumentException;
	public String getCaption();
	public void setDescription(String Description) throws IllegalArgumentException;
	public String getDescription();
	/**
	 * getStartTime and getLastSampleTime return UnsignedInteger64 and declare WBEMException,
	 * unlike the plain property getters above.
	 */
	public UnsignedInteger64 getStartTime() throws WBEMException;
	public UnsignedInteger64 getLastSampleTime() throws WBEMException;
	/**
	 * Takes an array of statistic names and returns an UnsignedInteger32 result; which names are
	 * accepted is not fixed here.
	 */
	public UnsignedInteger32 resetSelectedStats(String[] SelectedStatistics) throws WBEMException;
}
