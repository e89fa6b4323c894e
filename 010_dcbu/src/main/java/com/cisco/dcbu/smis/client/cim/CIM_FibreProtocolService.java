/*
 * Declares accessors for a service-style instance: identity strings, owner details, start mode and
 * started flag, enabled and requested state values, timestamps and status fields, followed by
 * three operations. Property setters declare only IllegalArgumentException, while startService,
 * stopService and requestStateChange declare WBEMException. Setting a state property and
 * requesting a state change are therefore separate contracts, and only the operations report a
 * checked failure.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_FibreProtocolService extends CIMBaseInterface {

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

	/**
	 * Boolean wrapper: a null result assigned to a boolean throws NullPointerException.
	 */
	public void setStarted(Boolean value) throws IllegalArgumentException;

	public Boolean getStarted();

	/**
	 * EnabledState, RequestedState and EnabledDefault are all UnsignedInteger16 values from 0 to
	 * 65535. Their numeric meanings are not defined in this interface.
	 */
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

	/**
	 * OperationalStatus and StatusDescriptions are set separately and each replaces a whole array,
	 * so nothing in this contract keeps their lengths equal.
	 */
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
	 * startService and stopService take no arguments and return an UnsignedInteger32 rather than a
	 * boolean, so success has to be read from that number.
	 */
	public UnsignedInteger32 startService() throws WBEMException;

	public UnsignedInteger32 stopService() throws WBEMException;

	/**
	 * Has the same signature as requestStateChange on CIM_FibrePort: an UnsignedInteger16 target
	 * state, a CIMObjectPath job and a CIMDateTime timeout.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

}
