/*
 * Declares the accessors and operations a client uses on one service instance through the
 * javax.cim API. Each property has a setter that takes exactly the type its getter returns, so a
 * value read from one instance can be passed straight to another's setter. Besides the property
 * accessors, three methods (startService, stopService and requestStateChange) each return an
 * UnsignedInteger32 and throw the checked WBEMException. Array properties such as
 * OperationalStatus and StatusDescriptions are passed and returned as whole arrays, not element by
 * element.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Every setter declares IllegalArgumentException, which is unchecked, so the clause only signals
 * that an implementation may reject a value; callers are not forced to catch it.
 */
public interface CIM_Service extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	public void setSystemCreationClassName(String value) throws IllegalArgumentException;
	public String getSystemCreationClassName();
	public void setSystemName(String value) throws IllegalArgumentException;
	public String getSystemName();
	public void setCreationClassName(String value) throws IllegalArgumentException;
	public String getCreationClassName();
	public void setName(String value) throws IllegalArgumentException;
	public String getName();
	public void setPrimaryOwnerName(String value) throws IllegalArgumentException;
	public String getPrimaryOwnerName();
	public void setPrimaryOwnerContact(String value) throws IllegalArgumentException;
	public String getPrimaryOwnerContact();
	public void setStartMode(String value) throws IllegalArgumentException;
	public String getStartMode();
	public void setStarted(Boolean value) throws IllegalArgumentException;
	public Boolean getStarted();
	public void setEnabledState(UnsignedInteger16 value) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledState();
	public void setOtherEnabledState(String value) throws IllegalArgumentException;
	public String getOtherEnabledState();
	public void setRequestedState(UnsignedInteger16 value) throws IllegalArgumentException;
	public UnsignedInteger16 getRequestedState();
	public void setEnabledDefault(UnsignedInteger16 value) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledDefault();
	public void setTimeOfLastStateChange(CIMDateTime value) throws IllegalArgumentException;
	public CIMDateTime getTimeOfLastStateChange();
	public void setInstallDate(CIMDateTime value) throws IllegalArgumentException;
	public CIMDateTime getInstallDate();
	public void setOperationalStatus(UnsignedInteger16[] value) throws IllegalArgumentException;
	public UnsignedInteger16[] getOperationalStatus();
	public void setStatusDescriptions(String[] value) throws IllegalArgumentException;
	public String[] getStatusDescriptions();
	public void setStatus(String value) throws IllegalArgumentException;
	public String getStatus();
	public void setHealthState(UnsignedInteger16 value) throws IllegalArgumentException;
	public UnsignedInteger16 getHealthState();
	public void setInstanceID(String value) throws IllegalArgumentException;
	public String getInstanceID();
	public void setCaption(String value) throws IllegalArgumentException;
	public String getCaption();
	public void setDescription(String value) throws IllegalArgumentException;
	public String getDescription();
	public void setElementName(String value) throws IllegalArgumentException;
	public String getElementName();
	/**
	 * The UnsignedInteger32 results run from 0 to 4294967295, which exceeds the int range, so
	 * compare them through longValue() rather than intValue().
	 */
	public UnsignedInteger32 startService() throws WBEMException;
	public UnsignedInteger32 stopService() throws WBEMException;
	/**
	 * RequestedState is unsigned 16-bit (0 to 65535); Job is an object path, and TimeoutPeriod is
	 * a CIMDateTime, which in this API can hold either an absolute time or an interval.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState,CIMObjectPath Job,CIMDateTime TimeoutPeriod) throws WBEMException;
}
