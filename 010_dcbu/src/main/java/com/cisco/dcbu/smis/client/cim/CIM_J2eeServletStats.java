/*
 * Gives typed access to a statistics element's CIM properties, which are mostly CIMDateTime timing
 * values, plus three operations. getStartTime and getLastSampleTime look like getters but declare
 * WBEMException and return UnsignedInteger64, which sets them apart from the property accessors,
 * none of which declare WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_J2eeServletStats extends CIMBaseInterface {

	public String getClassVersion();
	public String[] getKeyPropertyNames();
	/**
	 * ServiceTime and the max, min and total time properties below are all CIMDateTime, a
	 * javax.cim type that covers both timestamps and intervals.
	 */
	public void setServiceTime(CIMDateTime ServiceTime) throws IllegalArgumentException;
	public CIMDateTime getServiceTime();
	public void setServletTimeMaxTime(CIMDateTime ServletTimeMaxTime) throws IllegalArgumentException;
	public CIMDateTime getServletTimeMaxTime();
	public void setServiceTimeMinTime(CIMDateTime ServiceTimeMinTime) throws IllegalArgumentException;
	public CIMDateTime getServiceTimeMinTime();
	public void setServletTimeTotalTime(CIMDateTime ServletTimeTotalTime) throws IllegalArgumentException;
	public CIMDateTime getServletTimeTotalTime();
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
	 * UnsignedInteger64 spans 0 to 18446744073709551615, past the long maximum of
	 * 9223372036854775807, so converting the result to long can lose large values.
	 */
	public UnsignedInteger64 getStartTime() throws WBEMException;
	public UnsignedInteger64 getLastSampleTime() throws WBEMException;
	/**
	 * Takes an array of statistic names and returns an UnsignedInteger32 result; this signature
	 * does not fix which names are accepted.
	 */
	public UnsignedInteger32 resetSelectedStats(String[] SelectedStatistics) throws WBEMException;
}
