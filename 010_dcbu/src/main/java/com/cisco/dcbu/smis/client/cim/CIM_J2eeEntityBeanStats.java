/*
 * Declares the typed client view of entity bean statistics: get and set pairs for ready and pooled
 * counts with their low and high water marks, create and remove counts, statistic times and
 * descriptive strings. It also declares three operations that throw WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_J2eeEntityBeanStats extends CIMBaseInterface {

	public String getClassVersion();
	
	public String[] getKeyPropertyNames();

	/**
	 * Every counter here is an UnsignedInteger64. Its longValue() keeps only the low 64 bits, so a
	 * count of 9223372036854775808 reads back as -9223372036854775808, while bigIntegerValue()
	 * keeps it exact.
	 */
	public void setReadyCount(UnsignedInteger64 readyCount)
	throws IllegalArgumentException;

	public UnsignedInteger64 getReadyCount();

	public void setReadyLowWaterMark(UnsignedInteger64 readyLowWaterMark)
	throws IllegalArgumentException;

	public UnsignedInteger64 getReadyLowWaterMark();

	public void setReadyHighWaterMark(UnsignedInteger64 readyHighWaterMark)
	throws IllegalArgumentException;

	public UnsignedInteger64 getReadyHighWaterMark();

	public void setPooledCount(UnsignedInteger64 pooledCount)
	throws IllegalArgumentException;

	public UnsignedInteger64 getPooledCount();

	public void setPooledLowWaterMark(UnsignedInteger64 pooledLowWaterMark)
	throws IllegalArgumentException;

	public UnsignedInteger64 getPooledLowWaterMark();

	public void setPooledHighWaterMark(UnsignedInteger64 pooledHighWaterMark)
	throws IllegalArgumentException;

	public UnsignedInteger64 getPooledHighWaterMark();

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

	/**
	 * SampleInterval is a CIMDateTime, and isInterval() distinguishes an interval value from an
	 * absolute one.
	 */
	public void setSampleInterval(CIMDateTime sampleInterval)
	throws IllegalArgumentException;

	public CIMDateTime getSampleInterval();

	public void setCaption(String caption)
	throws IllegalArgumentException;

	public String getCaption();

	public void setDescription(String description)
	throws IllegalArgumentException;

	public String getDescription();

	/**
	 * Unlike the property getters, this one declares WBEMException and returns an
	 * UnsignedInteger64 rather than a CIMDateTime.
	 */
	public UnsignedInteger64 getStartTime()
	throws WBEMException;

	public UnsignedInteger64 getLastSampleTime()
	throws WBEMException;

	/**
	 * selectStats lists statistic names, and a null array and an empty one are separate inputs.
	 * The result is an UnsignedInteger32.
	 */
	public UnsignedInteger32 resetSelectedStats(
		String[] selectStats)
	throws WBEMException;

}
