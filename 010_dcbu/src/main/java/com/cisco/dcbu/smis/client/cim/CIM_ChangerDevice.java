package com.cisco.dcbu.smis.client.cim;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * Java wrapper interface for CIMClass CIM_ChangerDevice.
 */ 
public interface CIM_ChangerDevice  extends com.cisco.dcbu.smis.client.CIMBaseInterface {

	/**
	 * Get the ClassVersion value.
	 * @return Returns the value of ClassVersion, or null if not set.
	 */
	String getClassVersion();

	/**
	 * Get the keyPropertyNames associated with this instance.
	 * @return Returns the names of the key properties.
	 */
	String [] getKeyPropertyNames();

	/**
	 * Set the MaxTransitTime value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setMaxTransitTime(UnsignedInteger32 value) throws IllegalArgumentException;

	/**
	 * Get the MaxTransitTime value.
	 * @return Returns the value of MaxTransitTime, or null if not set.
	 */
	UnsignedInteger32 getMaxTransitTime();

	/**
	 * Set the MediaFlipSupported value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setMediaFlipSupported(Boolean value) throws IllegalArgumentException;

	/**
	 * Get the MediaFlipSupported value.
	 * @return Returns the value of MediaFlipSupported, or null if not set.
	 */
	Boolean getMediaFlipSupported();

	/**
	 * Set the AuditInProgress value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setAuditInProgress(Boolean value) throws IllegalArgumentException;

	/**
	 * Get the AuditInProgress value.
	 * @return Returns the value of AuditInProgress, or null if not set.
	 */
	Boolean getAuditInProgress();

	/**
	 * Set the AuditsPerformed value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setAuditsPerformed(UnsignedInteger64 value) throws IllegalArgumentException;

	/**
	 * Get the AuditsPerformed value.
	 * @return Returns the value of AuditsPerformed, or null if not set.
	 */
	UnsignedInteger64 getAuditsPerformed();

	/**
	 * Set the SystemCreationClassName value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setSystemCreationClassName(String value) throws IllegalArgumentException;

	/**
	 * Get the SystemCreationClassName value.
	 * @return Returns the value of SystemCreationClassName, or null if not set.
	 */
	String getSystemCreationClassName();

	/**
	 * Set the SystemName value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setSystemName(String value) throws IllegalArgumentException;

	/**
	 * Get the SystemName value.
	 * @return Returns the value of SystemName, or null if not set.
	 */
	String getSystemName();

	/**
	 * Set the CreationClassName value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setCreationClassName(String value) throws IllegalArgumentException;

	/**
	 * Get the CreationClassName value.
	 * @return Returns the value of CreationClassName, or null if not set.
	 */
	String getCreationClassName();

	/**
	 * Set the DeviceID value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setDeviceID(String value) throws IllegalArgumentException;

	/**
	 * Get the DeviceID value.
	 * @return Returns the value of DeviceID, or null if not set.
	 */
	String getDeviceID();

	/**
	 * Set the PowerManagementSupported value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setPowerManagementSupported(Boolean value) throws IllegalArgumentException;

	/**
	 * Get the PowerManagementSupported value.
	 * @return Returns the value of PowerManagementSupported, or null if not set.
	 */
	Boolean getPowerManagementSupported();

	/**
	 * Set the PowerManagementCapabilities value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setPowerManagementCapabilities(UnsignedInteger16 [] value) throws IllegalArgumentException;

	/**
	 * Get the PowerManagementCapabilities value.
	 * @return Returns the value of PowerManagementCapabilities, or null if not set.
	 */
	UnsignedInteger16 [] getPowerManagementCapabilities();

	/**
	 * Set the Availability value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setAvailability(UnsignedInteger16 value) throws IllegalArgumentException;

	/**
	 * Get the Availability value.
	 * @return Returns the value of Availability, or null if not set.
	 */
	UnsignedInteger16 getAvailability();

	/**
	 * Set the StatusInfo value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setStatusInfo(UnsignedInteger16 value) throws IllegalArgumentException;

	/**
	 * Get the StatusInfo value.
	 * @return Returns the value of StatusInfo, or null if not set.
	 */
	UnsignedInteger16 getStatusInfo();

	/**
	 * Set the LastErrorCode value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setLastErrorCode(UnsignedInteger32 value) throws IllegalArgumentException;

	/**
	 * Get the LastErrorCode value.
	 * @return Returns the value of LastErrorCode, or null if not set.
	 */
	UnsignedInteger32 getLastErrorCode();

	/**
	 * Set the ErrorDescription value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setErrorDescription(String value) throws IllegalArgumentException;

	/**
	 * Get the ErrorDescription value.
	 * @return Returns the value of ErrorDescription, or null if not set.
	 */
	String getErrorDescription();

	/**
	 * Set the ErrorCleared value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setErrorCleared(Boolean value) throws IllegalArgumentException;

	/**
	 * Get the ErrorCleared value.
	 * @return Returns the value of ErrorCleared, or null if not set.
	 */
	Boolean getErrorCleared();

	/**
	 * Set the OtherIdentifyingInfo value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setOtherIdentifyingInfo(String [] value) throws IllegalArgumentException;

	/**
	 * Get the OtherIdentifyingInfo value.
	 * @return Returns the value of OtherIdentifyingInfo, or null if not set.
	 */
	String [] getOtherIdentifyingInfo();

	/**
	 * Set the PowerOnHours value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setPowerOnHours(UnsignedInteger64 value) throws IllegalArgumentException;

	/**
	 * Get the PowerOnHours value.
	 * @return Returns the value of PowerOnHours, or null if not set.
	 */
	UnsignedInteger64 getPowerOnHours();

	/**
	 * Set the TotalPowerOnHours value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setTotalPowerOnHours(UnsignedInteger64 value) throws IllegalArgumentException;

	/**
	 * Get the TotalPowerOnHours value.
	 * @return Returns the value of TotalPowerOnHours, or null if not set.
	 */
	UnsignedInteger64 getTotalPowerOnHours();

	/**
	 * Set the IdentifyingDescriptions value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setIdentifyingDescriptions(String [] value) throws IllegalArgumentException;

	/**
	 * Get the IdentifyingDescriptions value.
	 * @return Returns the value of IdentifyingDescriptions, or null if not set.
	 */
	String [] getIdentifyingDescriptions();

	/**
	 * Set the AdditionalAvailability value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setAdditionalAvailability(UnsignedInteger16 [] value) throws IllegalArgumentException;

	/**
	 * Get the AdditionalAvailability value.
	 * @return Returns the value of AdditionalAvailability, or null if not set.
	 */
	UnsignedInteger16 [] getAdditionalAvailability();

	/**
	 * Set the MaxQuiesceTime value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setMaxQuiesceTime(UnsignedInteger64 value) throws IllegalArgumentException;

	/**
	 * Get the MaxQuiesceTime value.
	 * @return Returns the value of MaxQuiesceTime, or null if not set.
	 */
	UnsignedInteger64 getMaxQuiesceTime();

	/**
	 * Set the EnabledState value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setEnabledState(UnsignedInteger16 value) throws IllegalArgumentException;

	/**
	 * Get the EnabledState value.
	 * @return Returns the value of EnabledState, or null if not set.
	 */
	UnsignedInteger16 getEnabledState();

	/**
	 * Set the OtherEnabledState value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setOtherEnabledState(String value) throws IllegalArgumentException;

	/**
	 * Get the OtherEnabledState value.
	 * @return Returns the value of OtherEnabledState, or null if not set.
	 */
	String getOtherEnabledState();

	/**
	 * Set the RequestedState value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setRequestedState(UnsignedInteger16 value) throws IllegalArgumentException;

	/**
	 * Get the RequestedState value.
	 * @return Returns the value of RequestedState, or null if not set.
	 */
	UnsignedInteger16 getRequestedState();

	/**
	 * Set the EnabledDefault value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setEnabledDefault(UnsignedInteger16 value) throws IllegalArgumentException;

	/**
	 * Get the EnabledDefault value.
	 * @return Returns the value of EnabledDefault, or null if not set.
	 */
	UnsignedInteger16 getEnabledDefault();

	/**
	 * Set the TimeOfLastStateChange value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setTimeOfLastStateChange(CIMDateTime value) throws IllegalArgumentException;

	/**
	 * Get the TimeOfLastStateChange value.
	 * @return Returns the value of TimeOfLastStateChange, or null if not set.
	 */
	CIMDateTime getTimeOfLastStateChange();

	/**
	 * Set the InstallDate value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setInstallDate(CIMDateTime value) throws IllegalArgumentException;

	/**
	 * Get the InstallDate value.
	 * @return Returns the value of InstallDate, or null if not set.
	 */
	CIMDateTime getInstallDate();

	/**
	 * Set the Name value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setName(String value) throws IllegalArgumentException;

	/**
	 * Get the Name value.
	 * @return Returns the value of Name, or null if not set.
	 */
	String getName();

	/**
	 * Set the OperationalStatus value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setOperationalStatus(UnsignedInteger16 [] value) throws IllegalArgumentException;

	/**
	 * Get the OperationalStatus value.
	 * @return Returns the value of OperationalStatus, or null if not set.
	 */
	UnsignedInteger16 [] getOperationalStatus();

	/**
	 * Set the StatusDescriptions value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setStatusDescriptions(String [] value) throws IllegalArgumentException;

	/**
	 * Get the StatusDescriptions value.
	 * @return Returns the value of StatusDescriptions, or null if not set.
	 */
	String [] getStatusDescriptions();

	/**
	 * Set the Status value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setStatus(String value) throws IllegalArgumentException;

	/**
	 * Get the Status value.
	 * @return Returns the value of Status, or null if not set.
	 */
	String getStatus();

	/**
	 * Set the HealthState value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setHealthState(UnsignedInteger16 value) throws IllegalArgumentException;

	/**
	 * Get the HealthState value.
	 * @return Returns the value of HealthState, or null if not set.
	 */
	UnsignedInteger16 getHealthState();

	/**
	 * Set the InstanceID value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setInstanceID(String value) throws IllegalArgumentException;

	/**
	 * Get the InstanceID value.
	 * @return Returns the value of InstanceID, or null if not set.
	 */
	String getInstanceID();

	/**
	 * Set the Caption value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setCaption(String value) throws IllegalArgumentException;

	/**
	 * Get the Caption value.
	 * @return Returns the value of Caption, or null if not set.
	 */
	String getCaption();

	/**
	 * Set the Description value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setDescription(String value) throws IllegalArgumentException;

	/**
	 * Get the Description value.
	 * @return Returns the value of Description, or null if not set.
	 */
	String getDescription();

	/**
	 * Set the ElementName value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setElementName(String value) throws IllegalArgumentException;

	/**
	 * Get the ElementName value.
	 * @return Returns the value of ElementName, or null if not set.
	 */
	String getElementName();

	/**
	 * Invoke the SetPowerState method and return the result.
	 * @param powerState Method argument.
	 * @param time Method argument.
	 * @return Returns the result of the method.
	 * @throws WBEMException Thrown on implementation-specific errors.
	 */
	UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;

	/**
	 * Invoke the Reset method and return the result.
	 * @return Returns the result of the method.
	 * @throws WBEMException Thrown on implementation-specific errors.
	 */
	UnsignedInteger32 reset() throws WBEMException;

	/**
	 * Invoke the EnableDevice method and return the result.
	 * @param enabled Method argument.
	 * @return Returns the result of the method.
	 * @throws WBEMException Thrown on implementation-specific errors.
	 */
	UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;

	/**
	 * Invoke the OnlineDevice method and return the result.
	 * @param online Method argument.
	 * @return Returns the result of the method.
	 * @throws WBEMException Thrown on implementation-specific errors.
	 */
	UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;

	/**
	 * Invoke the QuiesceDevice method and return the result.
	 * @param quiesce Method argument.
	 * @return Returns the result of the method.
	 * @throws WBEMException Thrown on implementation-specific errors.
	 */
	UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;

	/**
	 * Invoke the SaveProperties method and return the result.
	 * @return Returns the result of the method.
	 * @throws WBEMException Thrown on implementation-specific errors.
	 */
	UnsignedInteger32 saveProperties() throws WBEMException;

	/**
	 * Invoke the RestoreProperties method and return the result.
	 * @return Returns the result of the method.
	 * @throws WBEMException Thrown on implementation-specific errors.
	 */
	UnsignedInteger32 restoreProperties() throws WBEMException;

	/**
	 * Invoke the RequestStateChange method and return the result.
	 * @param requestedState Method argument.
	 * @param job Method argument.
	 * @param timeoutPeriod Method argument.
	 * @return Returns the result of the method.
	 * @throws WBEMException Thrown on implementation-specific errors.
	 */
	UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

}
