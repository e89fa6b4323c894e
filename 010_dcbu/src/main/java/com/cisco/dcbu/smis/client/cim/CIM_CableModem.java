package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_CableModem extends CIMBaseInterface {

	public abstract String getClassVersion();

	public abstract String[] getKeyPropertyNames();

	/**
	 * The vendor ID is a plain String, and the setter declares no format check beyond the
	 * unchecked IllegalArgumentException.
	 */
	public abstract void setVendorID(String vendorID) throws IllegalArgumentException;

	public abstract String getVendorID();

	public abstract void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;

	public abstract String getSystemCreationClassName();

	public abstract void setSystemName(String systemName) throws IllegalArgumentException;

	public abstract String getSystemName();

	public abstract void setCreationClassName(String creationClassName) throws IllegalArgumentException;

	public abstract String getCreationClassName();

	public abstract void setDeviceID(String deviceID) throws IllegalArgumentException;

	public abstract String getDeviceID();

	/**
	 * A boxed Boolean, so null can be passed or returned alongside true and false.
	 */
	public abstract void setPowerManagementSupported(Boolean powerManagementSupported) throws IllegalArgumentException;

	public abstract Boolean getPowerManagementSupported();

	/**
	 * The array is replaced as a whole; each element is an UnsignedInteger16 code from 0 to 65535.
	 */
	public abstract void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities)
			throws IllegalArgumentException;

	public abstract UnsignedInteger16[] getPowerManagementCapabilities();

	public abstract void setAvailability(UnsignedInteger16 availability) throws IllegalArgumentException;

	public abstract UnsignedInteger16 getAvailability();

	public abstract void setStatusInfo(UnsignedInteger16 statusInfo) throws IllegalArgumentException;

	public abstract UnsignedInteger16 getStatusInfo();

	/**
	 * An UnsignedInteger32 error code covers 0 to 4294967295, beyond the 2147483647 limit of
	 * Java's int.
	 */
	public abstract void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException;

	public abstract UnsignedInteger32 getLastErrorCode();

	public abstract void setErrorDescription(String errorDescription) throws IllegalArgumentException;

	public abstract String getErrorDescription();

	public abstract void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException;

	public abstract Boolean getErrorCleared();

	public abstract void setOtherIdentifyingInfo(String[] otherIdentifyingInfo) throws IllegalArgumentException;

	public abstract String[] getOtherIdentifyingInfo();

	/**
	 * Hour counts in UnsignedInteger64 cannot be negative and can exceed long's maximum of
	 * 9223372036854775807.
	 */
	public abstract void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException;

	public abstract UnsignedInteger64 getPowerOnHours();

	public abstract void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours) throws IllegalArgumentException;

	public abstract UnsignedInteger64 getTotalPowerOnHours();

	public abstract void setIdentifyingDescriptions(String[] identifyingDescriptions) throws IllegalArgumentException;

	public abstract String[] getIdentifyingDescriptions();

	/**
	 * Additional availability is a separate array from the single Availability code above, and
	 * each has its own setter.
	 */
	public abstract void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability)
			throws IllegalArgumentException;

	public abstract UnsignedInteger16[] getAdditionalAvailability();

	public abstract void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime) throws IllegalArgumentException;

	public abstract UnsignedInteger64 getMaxQuiesceTime();

	public abstract void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;

	public abstract UnsignedInteger16 getEnabledState();

	public abstract void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;

	public abstract String getOtherEnabledState();

	public abstract void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;

	public abstract UnsignedInteger16 getRequestedState();

	public abstract void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;

	public abstract UnsignedInteger16 getEnabledDefault();

	/**
	 * CIMDateTime may be an absolute point or an interval in javax.cim; this setter accepts either
	 * subclass.
	 */
	public abstract void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;

	public abstract CIMDateTime getTimeOfLastStateChange();

	public abstract void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

	public abstract CIMDateTime getInstallDate();

	public abstract void setName(String name) throws IllegalArgumentException;

	public abstract String getName();

	public abstract void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;

	public abstract UnsignedInteger16[] getOperationalStatus();

	public abstract void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;

	public abstract String[] getStatusDescriptions();

	public abstract void setStatus(String status) throws IllegalArgumentException;

	public abstract String getStatus();

	public abstract void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;

	public abstract UnsignedInteger16 getHealthState();

	public abstract void setInstanceID(String instanceID) throws IllegalArgumentException;

	public abstract String getInstanceID();

	public abstract void setCaption(String caption) throws IllegalArgumentException;

	public abstract String getCaption();

	public abstract void setDescription(String description) throws IllegalArgumentException;

	public abstract String getDescription();

	public abstract void setElementName(String elementName) throws IllegalArgumentException;

	public abstract String getElementName();

	/**
	 * The operations start here, and each declares the checked WBEMException, so callers must
	 * catch it or declare it. The power-state code and the CIMDateTime are passed together in one
	 * call.
	 */
	public abstract UnsignedInteger32 setPowerState(UnsignedInteger16 powerStateParamValue, CIMDateTime timeParamValue)
			throws WBEMException;

	/**
	 * This method takes no arguments, so success or failure shows only in the returned
	 * UnsignedInteger32 or a thrown WBEMException.
	 */
	public abstract UnsignedInteger32 reset() throws WBEMException;

	/**
	 * enableDevice, onlineDevice and quiesceDevice each take a single boxed Boolean, so null is
	 * also a value a caller can pass.
	 */
	public abstract UnsignedInteger32 enableDevice(Boolean enableParamValue) throws WBEMException;

	public abstract UnsignedInteger32 onlineDevice(Boolean onlineParamValue) throws WBEMException;

	public abstract UnsignedInteger32 quiesceDevice(Boolean quiesceParamValue) throws WBEMException;

	/**
	 * saveProperties and restoreProperties take no arguments and share the same return type and
	 * exception.
	 */
	public abstract UnsignedInteger32 saveProperties() throws WBEMException;

	public abstract UnsignedInteger32 restoreProperties() throws WBEMException;

	/**
	 * Takes an UnsignedInteger16 requested state, a CIMObjectPath and a CIMDateTime in one call.
	 * This is separate from setRequestedState, which only stores a property and declares no
	 * WBEMException.
	 */
	public abstract UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedStateParamValue,
			CIMObjectPath jobParamValue, CIMDateTime timeoutPeriodParamValue) throws WBEMException;

}
