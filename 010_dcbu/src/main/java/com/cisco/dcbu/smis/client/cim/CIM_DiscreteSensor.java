/*
 * Declares the typed contract for a CIM discrete-sensor value object that extends
 * CIMBaseInterface. Most members are get/set pairs over javax.cim types: Strings, String arrays,
 * Boolean, UnsignedInteger16/32/64, CIMDateTime and UnsignedInteger16 arrays. Every setter may
 * throw IllegalArgumentException. The last eight members are operations that each return an
 * UnsignedInteger32 and may throw WBEMException, which sets them apart from the plain accessors.
 * Unsigned wrapper types keep each numeric property inside its CIM width, so the range is checked
 * when the value is built, not in the setter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * This class represents the standard CIM value object.
 */


public interface CIM_DiscreteSensor extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	public void setCurrentReading(
			String p_currentReading_string) throws IllegalArgumentException; 


	public String getCurrentReading(); 


	/**
	 * Takes and returns whole String arrays rather than single elements, so changing one entry
	 * means reading the array, editing it and setting it back.
	 */
	public void setPossibleValues(
			String[] p_possibleValues_strings) throws IllegalArgumentException; 


	public String[] getPossibleValues(); 


	public void setAcceptableValues(
			String[] p_acceptableValues_strings) throws IllegalArgumentException; 


	public String[] getAcceptableValues(); 


	/**
	 * The sensor type is an UnsignedInteger16 code; OtherSensorTypeDescription is a separate
	 * free-text String property.
	 */
	public void setSensorType(
			UnsignedInteger16 p_sensorType_uint16) throws IllegalArgumentException; 


	public UnsignedInteger16 getSensorType(); 


	public void setOtherSensorTypeDescription(
			String p_otherSensorTypeDescription_string) throws IllegalArgumentException; 


	public String getOtherSensorTypeDescription(); 


	public void setPossibleStates(
			String[] p_possibleStates_strings) throws IllegalArgumentException; 


	public String[] getPossibleStates(); 


	public void setCurrentState(
			String p_currentState_string) throws IllegalArgumentException; 


	public String getCurrentState(); 


	/**
	 * UnsignedInteger64 spans 0 to 18446744073709551615, wider than Java's signed long, which
	 * stops at 9223372036854775807.
	 */
	public void setPollingInterval(
			UnsignedInteger64 p_pollingInterval_uint64) throws IllegalArgumentException; 


	public UnsignedInteger64 getPollingInterval(); 


	public void setSystemCreationClassName(
			String p_systemCreationClassName_string) throws IllegalArgumentException; 


	public String getSystemCreationClassName(); 


	public void setSystemName(
			String p_systemName_string) throws IllegalArgumentException; 


	public String getSystemName(); 


	public void setCreationClassName(
			String p_creationClassName_string) throws IllegalArgumentException; 


	public String getCreationClassName(); 


	public void setDeviceID(
			String p_deviceID_string) throws IllegalArgumentException; 


	public String getDeviceID(); 


	public void setPowerManagementSupported(
			Boolean p_powerManagementSupported_boolean) throws IllegalArgumentException; 


	public Boolean getPowerManagementSupported(); 


	/**
	 * An array of UnsignedInteger16 codes rather than one code, so the property can hold several
	 * values at once.
	 */
	public void setPowerManagementCapabilities(
			UnsignedInteger16[] p_powerManagementCapabilities_uint16) throws IllegalArgumentException; 


	public UnsignedInteger16[] getPowerManagementCapabilities(); 


	public void setAvailability(
			UnsignedInteger16 p_availability_uint16) throws IllegalArgumentException; 


	public UnsignedInteger16 getAvailability(); 


	public void setStatusInfo(
			UnsignedInteger16 p_statusInfo_uint16) throws IllegalArgumentException; 


	public UnsignedInteger16 getStatusInfo(); 


	public void setLastErrorCode(
			UnsignedInteger32 p_lastErrorCode_uint32) throws IllegalArgumentException; 


	public UnsignedInteger32 getLastErrorCode(); 


	public void setErrorDescription(
			String p_errorDescription_string) throws IllegalArgumentException; 


	public String getErrorDescription(); 


	public void setErrorCleared(
			Boolean p_errorCleared_boolean) throws IllegalArgumentException; 


	public Boolean getErrorCleared(); 


	public void setOtherIdentifyingInfo(
			String[] p_otherIdentifyingInfo_strings) throws IllegalArgumentException; 


	public String[] getOtherIdentifyingInfo(); 


	public void setPowerOnHours(
			UnsignedInteger64 p_powerOnHours_uint64) throws IllegalArgumentException; 


	public UnsignedInteger64 getPowerOnHours(); 


	public void setTotalPowerOnHours(
			UnsignedInteger64 p_totalPowerOnHours_uint64) throws IllegalArgumentException; 


	public UnsignedInteger64 getTotalPowerOnHours(); 


	public void setIdentifyingDescriptions(
			String[] p_identifyingDescriptions_strings) throws IllegalArgumentException; 


	public String[] getIdentifyingDescriptions(); 


	public void setAdditionalAvailability(
			UnsignedInteger16[] p_additionalAvailability_uint16) throws IllegalArgumentException; 


	public UnsignedInteger16[] getAdditionalAvailability(); 


	public void setMaxQuiesceTime(
			UnsignedInteger64 p_maxQuiesceTime_uint64) throws IllegalArgumentException; 


	public UnsignedInteger64 getMaxQuiesceTime(); 


	public void setEnabledState(
			UnsignedInteger16 p_enabledState_uint16) throws IllegalArgumentException; 


	public UnsignedInteger16 getEnabledState(); 


	public void setOtherEnabledState(
			String p_otherEnabledState_string) throws IllegalArgumentException; 


	public String getOtherEnabledState(); 


	public void setRequestedState(
			UnsignedInteger16 p_requestedState_uint16) throws IllegalArgumentException; 


	public UnsignedInteger16 getRequestedState(); 


	public void setEnabledDefault(
			UnsignedInteger16 p_enabledDefault_uint16) throws IllegalArgumentException; 


	public UnsignedInteger16 getEnabledDefault(); 


	/**
	 * CIMDateTime can hold either an absolute time or an interval, and the type alone does not say
	 * which one this property expects.
	 */
	public void setTimeOfLastStateChange(
			CIMDateTime p_timeOfLastStateChange_cimdatetime) throws IllegalArgumentException; 


	public CIMDateTime getTimeOfLastStateChange(); 


	public void setInstallDate(
			CIMDateTime p_installDate_cimdatetime) throws IllegalArgumentException; 


	public CIMDateTime getInstallDate(); 


	public void setName(
			String p_name_string) throws IllegalArgumentException; 


	public String getName(); 


	/**
	 * An UnsignedInteger16 array paired in name with StatusDescriptions; the interface itself does
	 * not tie their lengths or order together.
	 */
	public void setOperationalStatus(
			UnsignedInteger16[] p_operationalStatus_uint16) throws IllegalArgumentException; 


	public UnsignedInteger16[] getOperationalStatus(); 


	public void setStatusDescriptions(
			String[] p_statusDescriptions_strings) throws IllegalArgumentException; 


	public String[] getStatusDescriptions(); 


	public void setStatus(
			String p_status_string) throws IllegalArgumentException; 


	public String getStatus(); 


	public void setHealthState(
			UnsignedInteger16 p_healthState_uint16) throws IllegalArgumentException; 


	public UnsignedInteger16 getHealthState(); 


	public void setInstanceID(
			String p_instanceID_string) throws IllegalArgumentException; 


	public String getInstanceID(); 


	public void setCaption(
			String p_caption_string) throws IllegalArgumentException; 


	public String getCaption(); 


	public void setDescription(
			String p_description_string) throws IllegalArgumentException; 


	public String getDescription(); 


	public void setElementName(
			String p_elementName_string) throws IllegalArgumentException; 


	public String getElementName(); 


	/**
	 * Takes an UnsignedInteger16 power state and a CIMDateTime, and returns an UnsignedInteger32;
	 * WBEMException reports a failure in the call itself.
	 */
	public UnsignedInteger32 setPowerState(
			UnsignedInteger16 p_powerState_uint16,
			CIMDateTime p_Time_cimdatetime) throws WBEMException; 


	/**
	 * Argument-free operation returning an UnsignedInteger32; a WBEMException signals that the
	 * call failed rather than a result code.
	 */
	public UnsignedInteger32 reset(
			) throws WBEMException; 


	/**
	 * enableDevice, onlineDevice and quiesceDevice each take a single Boolean and return an
	 * UnsignedInteger32, so they share one calling shape.
	 */
	public UnsignedInteger32 enableDevice(
			Boolean p_enabled_boolean) throws WBEMException; 


	public UnsignedInteger32 onlineDevice(
			Boolean p_online_boolean) throws WBEMException; 


	public UnsignedInteger32 quiesceDevice(
			Boolean p_quiesce_boolean) throws WBEMException; 


	/**
	 * saveProperties and restoreProperties take no arguments and return an UnsignedInteger32 each.
	 */
	public UnsignedInteger32 saveProperties(
			) throws WBEMException; 


	public UnsignedInteger32 restoreProperties(
			) throws WBEMException; 


	/**
	 * Takes a requested state code, a CIMObjectPath for a job and a CIMDateTime timeout, and
	 * returns an UnsignedInteger32. Its parameter is capitalized, unlike the lowercase property
	 * setters.
	 */
	public UnsignedInteger32 requestStateChange(
			UnsignedInteger16 p_RequestedState_uint16,
			CIMObjectPath p_Job_ref,
			CIMDateTime p_TimeoutPeriod_cimdatetime) throws WBEMException; 


}
