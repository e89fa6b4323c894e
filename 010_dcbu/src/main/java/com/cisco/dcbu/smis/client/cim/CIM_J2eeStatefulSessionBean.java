/*
 * Gives typed get and set access to a stateful bean element's CIM properties, plus operations that
 * start it, stop it or request a new state. Every property type is a reference type, so null can
 * appear for each value at the type level. The setters declare the unchecked
 * IllegalArgumentException, and startService, stopService and requestStateChange also declare
 * WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_J2eeStatefulSessionBean extends CIMBaseInterface {

	public String getClassVersion();
	/**
	 * Returns the names of the key properties, the values that single out one instance, rather
	 * than descriptive ones such as Caption.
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
	 * Started is a boxed Boolean, so a null result has to be handled before it is unboxed.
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
	public void setTimeOfLastStateChange(CIMDateTime TimeOfLastStateChange) throws IllegalArgumentException;
	public CIMDateTime getTimeOfLastStateChange();
	public void setInstallDate(CIMDateTime InstallDate) throws IllegalArgumentException;
	public CIMDateTime getInstallDate();
	/**
	 * OperationalStatus is an array of UnsignedInteger16 codes, each limited to 0 through 65535,
	 * and null and an empty array are distinct inputs.
	 */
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
	 * startService and stopService take no arguments and return UnsignedInteger32, which reaches
	 * 4294967295 and so can exceed int.
	 */
	public UnsignedInteger32 startService() throws WBEMException;
	public UnsignedInteger32 stopService() throws WBEMException;
	/**
	 * Takes the requested state, an object path named Job and a CIMDateTime timeout, and reports
	 * the outcome as an UnsignedInteger32 return value.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;
}
