package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_CIMOMStatisticalData extends CIMBaseInterface {

	public abstract String getClassVersion();

	public abstract String[] getKeyPropertyNames();

	public abstract void setInstanceID(String instanceID) throws IllegalArgumentException;

	public abstract String getInstanceID();

	public abstract void setOperationType(UnsignedInteger16 operationType) throws IllegalArgumentException;

	public abstract UnsignedInteger16 getOperationType();

	public abstract void setOtherOperationType(String otherOperationType) throws IllegalArgumentException;

	public abstract String getOtherOperationType();

	/**
	 * UnsignedInteger64 keeps the count non-negative and lets it pass 9223372036854775807, the
	 * largest value a Java long can hold.
	 */
	public abstract void setNumberOfOperations(UnsignedInteger64 numberOfOperations) throws IllegalArgumentException;

	public abstract UnsignedInteger64 getNumberOfOperations();

	/**
	 * CIMDateTime covers both absolute and interval forms in javax.cim, so the same type holds the
	 * elapsed durations and the start and statistic times.
	 */
	public abstract void setCimomElapsedTime(CIMDateTime cimomElapsedTime) throws IllegalArgumentException;

	public abstract CIMDateTime getCimomElapsedTime();

	public abstract void setProviderElapsedTime(CIMDateTime providerElapsedTime) throws IllegalArgumentException;

	public abstract CIMDateTime getProviderElapsedTime();

	public abstract void setRequestSize(UnsignedInteger64 requestSize) throws IllegalArgumentException;

	public abstract UnsignedInteger64 getRequestSize();

	public abstract void setResponseSize(UnsignedInteger64 responseSize) throws IllegalArgumentException;

	public abstract UnsignedInteger64 getResponseSize();

	public abstract void setElementName(String elementName) throws IllegalArgumentException;

	public abstract String getElementName();

	public abstract void setStartStatisticTime(CIMDateTime startStatisticTime) throws IllegalArgumentException;

	public abstract CIMDateTime getStartStatisticTime();

	public abstract void setStatisticTime(CIMDateTime statisticTime) throws IllegalArgumentException;

	public abstract CIMDateTime getStatisticTime();

	public abstract void setSampleInterval(CIMDateTime sampleInterval) throws IllegalArgumentException;

	public abstract CIMDateTime getSampleInterval();

	public abstract void setCaption(String caption) throws IllegalArgumentException;

	public abstract String getCaption();

	public abstract void setDescription(String description) throws IllegalArgumentException;

	public abstract String getDescription();

	/**
	 * Takes a String array that names the statistics to act on. Callers must catch or declare
	 * WBEMException, and the result is an unsigned value from 0 to 4294967295.
	 */
	public abstract UnsignedInteger32 resetSelectedStats(String[] selectAnArrayParamValue) throws WBEMException;

}
