/*
 * Declares typed accessors for a statistics instance that counts iSCSI session failures, plus
 * resetSelectedStats. The counters use UnsignedInteger64, which covers 0 to 2^64-1, beyond a Java
 * long's positive range. Alongside them sit the type and remote node name of the last failure,
 * three statistic time fields, and naming properties. Each setter declares
 * IllegalArgumentException; only the reset method declares WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_iSCSISessionFailures extends CIMBaseInterface
{
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	/**
	 * The total failure count; the digest, connection-timeout and format-error counters below use
	 * the same 64-bit unsigned type.
	 */
	public void setSessionFailures(UnsignedInteger64 sessionFailures) throws IllegalArgumentException;
	public UnsignedInteger64 getSessionFailures();
	public void setLastSessionFailureType(UnsignedInteger16 lastSessionFailureType) throws IllegalArgumentException;
	public UnsignedInteger16 getLastSessionFailureType();
	/**
	 * A free-text failure type, read alongside the enumerated LastSessionFailureType above.
	 */
	public void setOtherLastSessionFailureType(String otherLastSessionFailureType) throws IllegalArgumentException;
	public String getOtherLastSessionFailureType();
	public void setLastSessionFailureRemoteNodeName(String lastSessionFailureRemoteNodeName) throws IllegalArgumentException;
	public String getLastSessionFailureRemoteNodeName();
	public void setSessionDigestFailures(UnsignedInteger64 sessionDigestFailures) throws IllegalArgumentException;
	public UnsignedInteger64 getSessionDigestFailures();
	public void setSessionConnectionTimeoutFailures(UnsignedInteger64 sessionConnectionTimeoutFailures) throws IllegalArgumentException;
	public UnsignedInteger64 getSessionConnectionTimeoutFailures();
	public void setSessionFormatErrors(
			UnsignedInteger64 sessionFormatErrors)
			throws IllegalArgumentException;
	public UnsignedInteger64 getSessionFormatErrors();

	public void setInstanceID(String instanceID) throws IllegalArgumentException;
	public String getInstanceID();
	public void setElementName(String elementName) throws IllegalArgumentException;
	public String getElementName();
	/**
	 * Start time, time of the sample and sample interval are all CIMDateTime, which can hold an
	 * interval as well as a timestamp.
	 */
	public void setStartStatisticTime(CIMDateTime startStatisticTime) throws IllegalArgumentException;
	public CIMDateTime getStartStatisticTime();
	public void setStatisticTime(CIMDateTime statisticTime) throws IllegalArgumentException;
	public CIMDateTime getStatisticTime();
	public void setSampleInterval(CIMDateTime sampleInterval) throws IllegalArgumentException;
	public CIMDateTime getSampleInterval();
	
	public void setCaption(String caption) throws IllegalArgumentException;
	public String getCaption();
	public void setDescription(String description) throws IllegalArgumentException;
	public String getDescription();

	/**
	 * Takes the names of the statistics to reset as a string array and returns the method's
	 * numeric result as UnsignedInteger32.
	 */
	public UnsignedInteger32 resetSelectedStats(String[] pSelection) throws WBEMException;
}
