/*
 * Declares accessors for a set of login and logout event counters, the identity strings that place
 * them on a system and device, and one resetCounter operation. Every counter is an
 * UnsignedInteger64 that is set and read whole. resetCounter is the only member that declares
 * WBEMException, so it is the single point where callers must handle a checked failure.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_FibrePortEventCounters extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/**
	 * Counters come in received, sent and rejected forms. Because the type is UnsignedInteger64, a
	 * value such as 10000000000 is held exactly, even though it is above the int limit of
	 * 2147483647.
	 */
	public void setPLOGIsReceived(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getPLOGIsReceived();

	public void setPLOGIsSent(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getPLOGIsSent();

	public void setEOFAbortsReceived(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getEOFAbortsReceived();

	public void setEOFAbortsTransmitted(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getEOFAbortsTransmitted();

	public void setPLOGOsReceived(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getPLOGOsReceived();

	public void setPLOGOsSent(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getPLOGOsSent();

	public void setPLOGIsRejected(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getPLOGIsRejected();

	public void setPLOGOsRejected(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getPLOGOsRejected();

	/**
	 * Identity values are plain Strings, so the signatures accept both null and an empty string.
	 * Only an implementation can reject them, through IllegalArgumentException.
	 */
	public void setSystemCreationClassName(String value) throws IllegalArgumentException;

	public String getSystemCreationClassName();

	public void setSystemName(String value) throws IllegalArgumentException;

	public String getSystemName();

	public void setDeviceCreationClassName(String value) throws IllegalArgumentException;

	public String getDeviceCreationClassName();

	public void setDeviceID(String value) throws IllegalArgumentException;

	public String getDeviceID();

	public void setCreationClassName(String value) throws IllegalArgumentException;

	public String getCreationClassName();

	public void setName(String value) throws IllegalArgumentException;

	public String getName();

	public void setInstanceID(String value) throws IllegalArgumentException;

	public String getInstanceID();

	public void setCaption(String value) throws IllegalArgumentException;

	public String getCaption();

	public void setDescription(String value) throws IllegalArgumentException;

	public String getDescription();

	public void setElementName(String value) throws IllegalArgumentException;

	public String getElementName();

	/**
	 * Selects a counter by an UnsignedInteger16 number rather than by name, and this interface
	 * does not declare how numbers map to counters. The result is an UnsignedInteger32 rather than
	 * void, so the caller reads the outcome from that number.
	 */
	public UnsignedInteger32 resetCounter(UnsignedInteger16 selectedCounter) throws WBEMException;

}
