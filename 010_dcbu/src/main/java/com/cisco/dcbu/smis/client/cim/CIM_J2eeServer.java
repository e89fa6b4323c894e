/*
 * Gives typed get and set access to a server element's CIM properties, together with operations
 * that start it, stop it and change its state. Most properties are scalar String, Boolean-free
 * javax.cim values, but Roles, OtherIdentifyingInfo, IdentifyingDescriptions, OperationalStatus
 * and StatusDescriptions are arrays. Each setter declares only the unchecked
 * IllegalArgumentException, so the compiler does not force callers to catch it. Only
 * startApplication, stopApplication and requestStateChange declare WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_J2eeServer extends CIMBaseInterface {

	public String getClassVersion();
	/**
	 * Returns the names of the key properties, the values that single out one server instance, as
	 * opposed to descriptive values such as Vendor or Caption.
	 */
	public String[] getKeyPropertyNames();
	public void setName(String Name) throws IllegalArgumentException;
	public String getName();
	public void setVendor(String Vendor) throws IllegalArgumentException;
	public String getVendor();
	public void setVersion(String Version) throws IllegalArgumentException;
	public String getVersion();
	/**
	 * Distribution is an UnsignedInteger16 code rather than a String, so only values from 0 to
	 * 65535 can be passed.
	 */
	public void setDistribution(UnsignedInteger16 Distribution) throws IllegalArgumentException;
	public UnsignedInteger16 getDistribution();
	public void setEnabledState(UnsignedInteger16 EnabledState) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledState();
	/**
	 * StartupTime and LastServingStatusUpdate use CIMDateTime, which in javax.cim can be either an
	 * absolute timestamp or an interval, and this signature does not fix which form a value takes.
	 */
	public void setStartupTime(CIMDateTime StartupTime) throws IllegalArgumentException;
	public CIMDateTime getStartupTime();
	public void setServingStatus(UnsignedInteger16 ServingStatus) throws IllegalArgumentException;
	public UnsignedInteger16 getServingStatus();
	public void setLastServingStatusUpdate(CIMDateTime LastServingStatusUpdate) throws IllegalArgumentException;
	public CIMDateTime getLastServingStatusUpdate();
	public void setCreationClassName(String CreationClassName) throws IllegalArgumentException;
	public String getCreationClassName();
	public void setNameFormat(String NameFormat) throws IllegalArgumentException;
	public String getNameFormat();
	public void setPrimaryOwnerName(String PrimaryOwnerName) throws IllegalArgumentException;
	public String getPrimaryOwnerName();
	public void setPrimaryOwnerContact(String PrimaryOwnerContact) throws IllegalArgumentException;
	public String getPrimaryOwnerContact();
	public void setRoles(String[] Roles) throws IllegalArgumentException;
	public String[] getRoles();
	/**
	 * OtherIdentifyingInfo and the IdentifyingDescriptions array below are set by separate calls,
	 * and nothing in these signatures ties their lengths together.
	 */
	public void setOtherIdentifyingInfo(String[] OtherIdentifyingInfo) throws IllegalArgumentException;
	public String[] getOtherIdentifyingInfo();
	public void setIdentifyingDescriptions(String[] IdentifyingDescriptions) throws IllegalArgumentException;
	public String[] getIdentifyingDescriptions();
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
	 * startApplication and stopApplication return UnsignedInteger16, unlike requestStateChange
	 * here and the startService and stopService methods of the other element types, which return
	 * UnsignedInteger32. Code that collects these results in one variable has to allow for both
	 * types.
	 */
	public UnsignedInteger16 startApplication() throws WBEMException;
	public UnsignedInteger16 stopApplication() throws WBEMException;
	/**
	 * Takes the target state, an object path named Job and a CIMDateTime timeout, and reports its
	 * outcome as an UnsignedInteger32 return value that callers must inspect.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;
}
