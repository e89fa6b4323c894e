/*
 * Declares a client view of a CIM statistics instance with BGP message counters: update and total
 * message counts in each direction, last error bytes, and state-transition figures. It also
 * carries system, service and class naming strings. The counters are UnsignedInteger32, so each
 * reads as a non-negative value up to 4294967295.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;

public interface CIM_BGPStatistics extends CIMBaseInterface {
	
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	
	
	/**
	 * UnsignedInteger32 reaches 4294967295, past the Java int range, so read these counters with
	 * longValue(); intValue() would wrap large counts to negative numbers.
	 */
	public void setInUpdates(UnsignedInteger32		inUpdates)		throws IllegalArgumentException;
	public UnsignedInteger32			getInUpdates();

	public void setOutUpdates(UnsignedInteger32		outUpdates)		throws IllegalArgumentException;
	public UnsignedInteger32			getOutUpdates();

	public void setInTotalMessages(UnsignedInteger32		inTotalMessages)		throws IllegalArgumentException;
	public UnsignedInteger32			getInTotalMessages();

	public void setOutTotalMessages(UnsignedInteger32		outTotalMessages)		throws IllegalArgumentException;
	public UnsignedInteger32			getOutTotalMessages();

	/**
	 * LastError is an array of UnsignedInteger8, each entry 0 to 255. This differs from Java's
	 * signed byte, where the same bit pattern above 127 reads as negative.
	 */
	public void setLastError(UnsignedInteger8[]		lastError)		throws IllegalArgumentException;
	public UnsignedInteger8[]			getLastError();

	public void setFsmEstablishedTransitions(UnsignedInteger32		fsmEstablishedTransitions)		throws IllegalArgumentException;
	public UnsignedInteger32			getFsmEstablishedTransitions();

	public void setFsmEstablishedTime(UnsignedInteger32		fsmEstablishedTime)		throws IllegalArgumentException;
	public UnsignedInteger32			getFsmEstablishedTime();

	public void setInUpdateElapsedTime(UnsignedInteger32		inUpdateElapsedTime)		throws IllegalArgumentException;
	public UnsignedInteger32			getInUpdateElapsedTime();

	/**
	 * SystemCreationClassName, SystemName, ServiceCreationClassName and ServiceName are plain
	 * strings, set independently of CreationClassName and Name below.
	 */
	public void setSystemCreationClassName(String		systemCreationClassName)		throws IllegalArgumentException;
	public String			getSystemCreationClassName();

	public void setSystemName(String		systemName)		throws IllegalArgumentException;
	public String			getSystemName();

	public void setServiceCreationClassName(String		serviceCreationClassName)		throws IllegalArgumentException;
	public String			getServiceCreationClassName();

	public void setServiceName(String		serviceName)		throws IllegalArgumentException;
	public String			getServiceName();

	public void setCreationClassName(String		creationClassName)		throws IllegalArgumentException;
	public String			getCreationClassName();

	public void setName(String		name)		throws IllegalArgumentException;
	public String			getName();

	public void setInstanceID(String		instanceID)		throws IllegalArgumentException;
	public String			getInstanceID();

	public void setCaption(String		caption)		throws IllegalArgumentException;
	public String			getCaption();

	public void setDescription(String		description)		throws IllegalArgumentException;
	public String			getDescription();

	public void setElementName(String		elementName)		throws IllegalArgumentException;
	public String			getElementName();


}
