/*
 * Describes a modem device as CIM properties with paired accessors and eight invocable operations.
 * The properties cover identity keys, power management, availability and error reporting, hour
 * counters, enabled state and health. The operations change power or enabled state, reset the
 * device, bring it online or quiesce it, and save or restore its properties. Each operation
 * returns an UnsignedInteger32 result code and declares WBEMException, while setters declare
 * IllegalArgumentException for a rejected value.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_HDSLModem extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/* Properties */
	public void setVendorID(String VendorID)
			throws IllegalArgumentException;

	public String getVendorID();

	public void setSystemCreationClassName(String SystemCreationClassName)
			throws IllegalArgumentException;

	public String getSystemCreationClassName();

	public void setSystemName(String SystemName)
			throws IllegalArgumentException;

	public String getSystemName();

	public void setCreationClassName(String CreationClassName)
			throws IllegalArgumentException;

	public String getCreationClassName();

	public void setDeviceID(String DeviceID)
			throws IllegalArgumentException;

	public String getDeviceID();

	/**
	 * PowerManagementSupported is a boxed Boolean, and PowerManagementCapabilities below is an
	 * array of 16-bit codes, so several capabilities can be listed at once.
	 */
	public void setPowerManagementSupported(Boolean PowerManagementSupported)
			throws IllegalArgumentException;

	public Boolean getPowerManagementSupported();

	public void setPowerManagementCapabilities(UnsignedInteger16[] PowerManagementCapabilities)
			throws IllegalArgumentException;

	public UnsignedInteger16[] getPowerManagementCapabilities();

	public void setAvailability(UnsignedInteger16 Availability)
			throws IllegalArgumentException;

	public UnsignedInteger16 getAvailability();

	public void setStatusInfo(UnsignedInteger16 StatusInfo)
			throws IllegalArgumentException;

	public UnsignedInteger16 getStatusInfo();

	/**
	 * LastErrorCode uses UnsignedInteger32, so it holds 0 to 4294967295, beyond the 16-bit range
	 * of the status and availability codes.
	 */
	public void setLastErrorCode(UnsignedInteger32 LastErrorCode)
			throws IllegalArgumentException;

	public UnsignedInteger32 getLastErrorCode();

	public void setErrorDescription(String ErrorDescription)
			throws IllegalArgumentException;

	public String getErrorDescription();

	public void setErrorCleared(Boolean ErrorCleared)
			throws IllegalArgumentException;

	public Boolean getErrorCleared();

	/**
	 * OtherIdentifyingInfo and IdentifyingDescriptions are both String arrays; nothing in the
	 * signatures ties their lengths together.
	 */
	public void setOtherIdentifyingInfo(String[] OtherIdentifyingInfo)
			throws IllegalArgumentException;

	public String[] getOtherIdentifyingInfo();

	/**
	 * PowerOnHours and TotalPowerOnHours use UnsignedInteger64, so these counters are not limited
	 * to the 16- or 32-bit ranges used elsewhere.
	 */
	public void setPowerOnHours(UnsignedInteger64 PowerOnHours)
			throws IllegalArgumentException;

	public UnsignedInteger64 getPowerOnHours();

	public void setTotalPowerOnHours(UnsignedInteger64 TotalPowerOnHours)
			throws IllegalArgumentException;

	public UnsignedInteger64 getTotalPowerOnHours();

	public void setIdentifyingDescriptions(String[] IdentifyingDescriptions)
			throws IllegalArgumentException;

	public String[] getIdentifyingDescriptions();

	/**
	 * AdditionalAvailability is an array of 16-bit codes, set beside the single Availability
	 * value.
	 */
	public void setAdditionalAvailability(UnsignedInteger16[] AdditionalAvailability)
			throws IllegalArgumentException;

	public UnsignedInteger16[] getAdditionalAvailability();

	/**
	 * MaxQuiesceTime is an UnsignedInteger64 count, not a CIMDateTime, so it holds a number rather
	 * than a point in time.
	 */
	public void setMaxQuiesceTime(UnsignedInteger64 MaxQuiesceTime)
			throws IllegalArgumentException;

	public UnsignedInteger64 getMaxQuiesceTime();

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

	public void setName(String Name)
			throws IllegalArgumentException;

	public String getName();

	public void setOperationalStatus(UnsignedInteger16[] OperationalStatus)
			throws IllegalArgumentException;

	public UnsignedInteger16[] getOperationalStatus();

	public void setStatusDescriptions(String[] StatusDescriptions)
			throws IllegalArgumentException;

	public String[] getStatusDescriptions();

	public void setStatus(String Status)
			throws IllegalArgumentException;

	public String getStatus();

	public void setHealthState(UnsignedInteger16 HealthState)
			throws IllegalArgumentException;

	public UnsignedInteger16 getHealthState();

	public void setInstanceID(String InstanceID)
			throws IllegalArgumentException;

	public String getInstanceID();

	public void setCaption(String Caption)
			throws IllegalArgumentException;

	public String getCaption();

	public void setDescription(String Description)
			throws IllegalArgumentException;

	public String getDescription();

	public void setElementName(String ElementName)
			throws IllegalArgumentException;

	public String getElementName();

	/* Methods */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 PowerState, CIMDateTime Time) throws WBEMException;

	/**
	 * setPowerState, just above, is an operation, not a property setter, despite its set prefix.
	 * It takes a 16-bit power-state code and a CIMDateTime and throws WBEMException, not
	 * IllegalArgumentException. reset takes no arguments and reports its outcome through the
	 * returned code.
	 */
	public UnsignedInteger32 reset() throws WBEMException;

	/**
	 * enableDevice, onlineDevice and quiesceDevice each take a single boxed Boolean argument, so
	 * null is a possible value.
	 */
	public UnsignedInteger32 enableDevice(Boolean Enabled) throws WBEMException;

	public UnsignedInteger32 onlineDevice(Boolean ChangeStatus) throws WBEMException;

	public UnsignedInteger32 quiesceDevice(Boolean OffLine) throws WBEMException;

	/**
	 * saveProperties and restoreProperties take no arguments and return an UnsignedInteger32
	 * result code.
	 */
	public UnsignedInteger32 saveProperties() throws WBEMException;

	public UnsignedInteger32 restoreProperties() throws WBEMException;

	/**
	 * requestStateChange is the only operation here that takes an object path, passed as Job
	 * together with a 16-bit target state and a CIMDateTime timeout.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;

}
