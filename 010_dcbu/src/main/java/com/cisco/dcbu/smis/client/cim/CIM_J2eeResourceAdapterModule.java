/*
 * Gives typed get and set access to a managed module element's CIM properties, plus three
 * operations that act on that element. Property values use javax.cim types, so unsigned CIM
 * integers come as UnsignedInteger16 rather than int, and times come as CIMDateTime. The accessor
 * pairs take no connection argument and declare no WBEMException. startService, stopService and
 * requestStateChange do declare WBEMException, so these three are the members whose failures are
 * declared through the WBEM client layer.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_J2eeResourceAdapterModule extends CIMBaseInterface {

	public String getClassVersion();
	/**
	 * Returns the names of the key properties, the values that tell one instance from another, as
	 * opposed to descriptive values such as Caption or Description.
	 */
	public String[] getKeyPropertyNames();
	public void setName(String Name) throws IllegalArgumentException;
	public String getName();
	public void setDeploymentDescriptor(String DeploymentDescriptor) throws IllegalArgumentException;
	public String getDeploymentDescriptor();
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
	 * Started is a boxed Boolean, so the type allows null as well as true or false, and a caller
	 * unboxing it into a boolean has to check for null first.
	 */
	public void setStarted(Boolean Started) throws IllegalArgumentException;
	public Boolean getStarted();
	/**
	 * UnsignedInteger16 holds 0 through 65535, so a value such as 70000 cannot be built as an
	 * argument for this setter.
	 */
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
	 * OperationalStatus is an array, unlike EnabledState, so several UnsignedInteger16 codes can
	 * be held at once, and null and an empty array are distinct inputs.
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
	public UnsignedInteger32 startService() throws WBEMException;
	public UnsignedInteger32 stopService() throws WBEMException;
	/**
	 * Takes the target state, an object path named Job and a CIMDateTime timeout, and returns an
	 * UnsignedInteger32 instead of void, so callers must read the outcome from the return value.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;
}
