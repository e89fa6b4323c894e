/*
 * Describes a flow service object from a CIM model in Java, using the javax.cim types. Paired
 * getters and setters expose each property, and three methods run operations on the service. Every
 * setter declares the unchecked IllegalArgumentException, so a rejected value reaches the caller
 * as that exception. The operation methods declare the checked WBEMException for failures in the
 * WBEM exchange. Integer properties use the javax.cim unsigned wrappers instead of Java
 * primitives, so a 16-bit property covers 0 to 65535 with no sign bit.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Extends CIMBaseInterface, so an implementing class must meet that base contract as well as the
 * members declared here.
 */
public interface CIM_FlowService extends CIMBaseInterface {

	public String getClassVersion();

	/**
	 * Returns only the key property names, as a String array; the values for those names must be
	 * read through the matching getters.
	 */
	public String[] getKeyPropertyNames();

	/* Properties */
	public void setFlowID(String FlowID) throws IllegalArgumentException;

	public String getFlowID();

	public void setSystemCreationClassName(String SystemCreationClassName)
			throws IllegalArgumentException;

	public String getSystemCreationClassName();

	public void setSystemName(String SystemName) throws IllegalArgumentException;

	public String getSystemName();

	public void setCreationClassName(String CreationClassName)
			throws IllegalArgumentException;

	public String getCreationClassName();

	public void setName(String Name) throws IllegalArgumentException;

	public String getName();

	public void setPrimaryOwnerName(String PrimaryOwnerName)
			throws IllegalArgumentException;

	public String getPrimaryOwnerName();

	public void setPrimaryOwnerContact(String PrimaryOwnerContact)
			throws IllegalArgumentException;

	public String getPrimaryOwnerContact();

	public void setStartMode(String StartMode) throws IllegalArgumentException;

	public String getStartMode();

	/**
	 * Started is the boxed Boolean, so null is a possible argument alongside true and false.
	 */
	public void setStarted(Boolean Started) throws IllegalArgumentException;

	public Boolean getStarted();

	/**
	 * EnabledState is an UnsignedInteger16 holding 0 to 65535; the numeric codes are given no
	 * meaning in this interface.
	 */
	public void setEnabledState(UnsignedInteger16 EnabledState)
			throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledState();

	public void setOtherEnabledState(String OtherEnabledState)
			throws IllegalArgumentException;

	public String getOtherEnabledState();

	public void setRequestedState(UnsignedInteger16 RequestedState)
			throws IllegalArgumentException;

	public UnsignedInteger16 getRequestedState();

	public void setEnabledDefault(UnsignedInteger16 EnabledDefault)
			throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledDefault();

	public void setTimeOfLastStateChange(CIMDateTime TimeOfLastStateChange)
			throws IllegalArgumentException;

	public CIMDateTime getTimeOfLastStateChange();

	public void setInstallDate(CIMDateTime InstallDate)
			throws IllegalArgumentException;

	public CIMDateTime getInstallDate();

	/**
	 * OperationalStatus is an array, so several 16-bit status codes can be held at once instead of
	 * the single Status string further down.
	 */
	public void setOperationalStatus(UnsignedInteger16[] OperationalStatus)
			throws IllegalArgumentException;

	public UnsignedInteger16[] getOperationalStatus();

	public void setStatusDescriptions(String[] StatusDescriptions)
			throws IllegalArgumentException;

	public String[] getStatusDescriptions();

	public void setStatus(String Status) throws IllegalArgumentException;

	public String getStatus();

	public void setHealthState(UnsignedInteger16 HealthState)
			throws IllegalArgumentException;

	public UnsignedInteger16 getHealthState();

	public void setInstanceID(String InstanceID) throws IllegalArgumentException;

	public String getInstanceID();

	public void setCaption(String Caption) throws IllegalArgumentException;

	public String getCaption();

	public void setDescription(String Description) throws IllegalArgumentException;

	public String getDescription();

	public void setElementName(String ElementName) throws IllegalArgumentException;

	public String getElementName();

	/* Methods */
	public UnsignedInteger32 startService() throws WBEMException;

	/**
	 * startService, just above, and stopService take no arguments and return an UnsignedInteger32
	 * result code; errors in the WBEM exchange surface as WBEMException.
	 */
	public UnsignedInteger32 stopService() throws WBEMException;

	/**
	 * Unlike the RequestedState property setter, this operation takes a target state code, a Job
	 * object path and a CIMDateTime timeout, and reports its result as an UnsignedInteger32 code.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;

}
