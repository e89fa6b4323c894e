/*
 * Declares a client view of one set of media handling statistics: counters for scans, picks and
 * puts, each held as a 64-bit unsigned value, plus identifying text properties. Each property is a
 * setter and getter pair, and every setter declares IllegalArgumentException for values it
 * rejects. The only operation beyond property access is resetCounter, which returns an unsigned
 * 32-bit result and can fail with WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_MediaPhysicalStatInfo extends CIMBaseInterface {

	// Generic methods
	public String getClassVersion();
	public String[] getKeyPropertyNames();

	// Properties
	public void setScanSuccesses(UnsignedInteger64 in_value) throws IllegalArgumentException;
	/**
	 * UnsignedInteger64 holds values from 0 to 2^64-1, so a counter can exceed Long.MAX_VALUE and
	 * must not be narrowed to long without a range check.
	 */
	public UnsignedInteger64 getScanSuccesses();

	/**
	 * Scan, pick and put each have three counters in the same order: successes, failures, retries.
	 */
	public void setScanFailures(UnsignedInteger64 in_value) throws IllegalArgumentException;
	public UnsignedInteger64 getScanFailures();

	public void setScanRetries(UnsignedInteger64 in_value) throws IllegalArgumentException;
	public UnsignedInteger64 getScanRetries();

	public void setPickSuccesses(UnsignedInteger64 in_value) throws IllegalArgumentException;
	public UnsignedInteger64 getPickSuccesses();

	public void setPickFailures(UnsignedInteger64 in_value) throws IllegalArgumentException;
	public UnsignedInteger64 getPickFailures();

	public void setPickRetries(UnsignedInteger64 in_value) throws IllegalArgumentException;
	public UnsignedInteger64 getPickRetries();

	public void setPutSuccesses(UnsignedInteger64 in_value) throws IllegalArgumentException;
	public UnsignedInteger64 getPutSuccesses();

	public void setPutFailures(UnsignedInteger64 in_value) throws IllegalArgumentException;
	public UnsignedInteger64 getPutFailures();

	public void setPutRetries(UnsignedInteger64 in_value) throws IllegalArgumentException;
	public UnsignedInteger64 getPutRetries();

	/**
	 * From here on, the properties are strings rather than counters.
	 */
	public void setPhysicalCreationClassName(String in_value) throws IllegalArgumentException;
	public String getPhysicalCreationClassName();

	public void setTag(String in_value) throws IllegalArgumentException;
	public String getTag();

	public void setCreationClassName(String in_value) throws IllegalArgumentException;
	public String getCreationClassName();

	public void setName(String in_value) throws IllegalArgumentException;
	public String getName();

	public void setInstanceID(String in_value) throws IllegalArgumentException;
	public String getInstanceID();

	public void setCaption(String in_value) throws IllegalArgumentException;
	public String getCaption();

	public void setDescription(String in_value) throws IllegalArgumentException;
	public String getDescription();

	/**
	 * ElementName is the last property; resetCounter, below, is the only member that can throw
	 * WBEMException.
	 */
	public void setElementName(String in_value) throws IllegalArgumentException;
	public String getElementName();

	// Methods

	/**
	 * Resets the passed-in statistic (set it to zero). Note that all
	 * statistics associated with the 'owning' element will be reset
	 * when the identifying statistic (the one passed in as the parameter)
	 * is reset.
	**/
	public UnsignedInteger32 resetCounter(UnsignedInteger16 counter) throws WBEMException;

}
