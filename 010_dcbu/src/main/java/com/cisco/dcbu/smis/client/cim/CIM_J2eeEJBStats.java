/*
 * Declares the typed client view of EJB statistics: get and set pairs for counters, statistic
 * times and descriptive strings, plus getStartTime, getLastSampleTime and resetSelectedStats, the
 * only members that declare WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_J2eeEJBStats extends CIMBaseInterface {

	public String getClassVersion();
	
	public String[] getKeyPropertyNames();

	/**
	 * UnsignedInteger64 spans 0 to 18446744073709551615, so read it with bigIntegerValue()
	 * wherever a count could pass Long.MAX_VALUE.
	 */
	public void setCreateCount(UnsignedInteger64 createCount)
	throws IllegalArgumentException;

	public UnsignedInteger64 getCreateCount();

	public void setRemoveCount(UnsignedInteger64 removeCount)
	throws IllegalArgumentException;

	public UnsignedInteger64 getRemoveCount();

	public void setInstanceID(String instanceID)
	throws IllegalArgumentException;

	public String getInstanceID();

	public void setElementName(String elementName)
	throws IllegalArgumentException;

	public String getElementName();

	public void setStartStatisticTime(CIMDateTime startStatisticTime)
	throws IllegalArgumentException;

	public CIMDateTime getStartStatisticTime();

	public void setStatisticTime(CIMDateTime statisticTime)
	throws IllegalArgumentException;

	public CIMDateTime getStatisticTime();

	public void setSampleInterval(CIMDateTime sampleInterval)
	throws IllegalArgumentException;

	public CIMDateTime getSampleInterval();

	public void setCaption(String caption)
	throws IllegalArgumentException;

	public String getCaption();

	public void setDescription(String description)
	throws IllegalArgumentException;

	public String getDescription();

	public UnsignedInteger64 getStartTime()
	throws WBEMException;

	public UnsignedInteger64 getLastSampleTime()
	throws WBEMException;

	/**
	 * selectStats is a String array, so null and an empty array are different arguments. The
	 * UnsignedInteger32 result spans 0 to 4294967295.
	 */
	public UnsignedInteger32 resetSelectedStats(
		String[] selectStats)
	throws WBEMException;

}
