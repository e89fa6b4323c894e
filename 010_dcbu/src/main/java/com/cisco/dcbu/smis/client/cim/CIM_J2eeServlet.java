/*
 * Gives typed get and set access to a service-style element's CIM properties, plus start, stop and
 * state-change operations. The accessor pairs carry values in String, Boolean or javax.cim types
 * and take no connection argument. startService, stopService and requestStateChange declare
 * WBEMException. Every property type here is a reference type, so null is possible for each value
 * at the type level.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_J2eeServlet extends CIMBaseInterface {

	public String getClassVersion();
	/**
	 * Returns the names of the key properties, the values that single out one instance, as
	 * distinct from descriptive ones such as Caption or Description.
	 */
	public String[] getKeyPropertyNames();
	public void setName(String Name) throws IllegalArgumentException;
	public String getName();
	public void setSystemCreationClassName(String SystemCreationClassName) throws IllegalArgumentException;
	public String getSystemCreationClassName();
	public void setSystemName(String SystemName) throws IllegalArgumentException;
	public String getSystemName();
	public void setCreationClassName(String CreationClassName) throws IllegalArgumentException;
	public String getCreationClassName();
	public void setPrimaryOwnerName(String PrimaryOwnerName) throws IllegalArgumentException;
	public String getPrimaryOwnerName();
	public void setPrimaryOwnerContact(String PrimaryOwnerContact) throws IllegalArgumentException;
	public String getPrimaryOwnerContact();
	public void setStartMode(String StartMode) throws IllegalArgumentException;
	public String getStartMode();
	/**
	 * Started is a boxed Boolean, so a null result must be handled before it is unboxed to a
	 * primitive boolean.
	 */
	public void setStarted(Boolean Started) throws IllegalArgumentException;
	public Boolean getStarted();
	public void setEnabledState(UnsignedInteger16 EnabledState) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledState();
	public void setOtherEnabledState(String OtherEnabledState) throws IllegalArgumentException;
	public String getOtherEnabledState();
	public void setRequestedState(UnsignedInteger16 RequestedState) throws IllegalArgumentException;
	public UnsignedInteger16 getRequestedState();
	public void setEnabledDefault(UnsignedInteger16 EnabledDefault) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledDefault();
	/**
	 * TimeOfLastStateChange and InstallDate use CIMDateTime, which in javax.cim may be an absolute
	 * timestamp or an interval; the signature does not say which.
	 */
	public void setTimeOfLastStateChange(CIMDateTime TimeOfLastStateChange) throws IllegalArgumentException;
	public CIMDateTime getTimeOfLastStateChange();
	public void setInstallDate(CIMDateTime InstallDate) throws IllegalArgumentException;
	public CIMDateTime getInstallDate();
	public void setOperationalStatus(UnsignedInteger16[] OperationalStatus) throws IllegalArgumentException;
	public UnsignedInteger16[] getOperationalStatus();
	public void setStatusDescriptions(String[] StatusDescriptions) throws IllegalArgumentException;
	public String[] getStatusDescriptions();
	public void setStatus(String Status) throws IllegalArgumentException;
	public String getStatus();
	public void setHealthState(UnsignedInteger16 HealthState) throws IllegalArgumentException;
	public UnsignedInteger16 getHealthState();
	public void setInstanceID(String InstanceID) throws IllegalArgumentException;
	public String getInstanceID();
	public void setCaption(String Caption) throws IllegalArgumentException;
	public String getCaption();
	public void setDescription(String Description) throws IllegalArgumentException;
	public String getDescription();
	public void setElementName(String ElementName) throws IllegalArgumentException;
	public String getElementName();
	/**
	 * startService and stopService take no arguments and return UnsignedInteger32, whose range of
	 * 0 to 4294967295 goes beyond int, so the result is not a plain Java int.
	 */
	public UnsignedInteger32 startService() throws WBEMException;
	public UnsignedInteger32 stopService() throws WBEMException;
	/**
	 * Takes the requested state, an object path named Job and a CIMDateTime timeout, and hands
	 * back an UnsignedInteger32 that carries the outcome.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;
}
