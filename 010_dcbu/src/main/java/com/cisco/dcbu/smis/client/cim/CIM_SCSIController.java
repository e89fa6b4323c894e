package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * This is the interface for CIM_SCSIController .
 * 
 * 
 */
public interface CIM_SCSIController extends CIMBaseInterface {
  /**
   * Get the version of this class
   * @return The class version
   */
  String getClassVersion();

  /**
   * Get the key properties for this class
   * @return The key property names
   */
  String[] getKeyPropertyNames();

 /**
   * Set the ProtectionManagement property
   */
  public void setProtectionManagement(UnsignedInteger16 protectionManagement) throws IllegalArgumentException;

 /**
   * Get the ProtectionManagement property
   */
  public UnsignedInteger16 getProtectionManagement();

 /**
   * Set the MaxDataWidth property
   */
  public void setMaxDataWidth(UnsignedInteger32 maxDataWidth) throws IllegalArgumentException;

 /**
   * Get the MaxDataWidth property
   */
  public UnsignedInteger32 getMaxDataWidth();

 /**
   * Set the MaxTransferRate property
   */
  public void setMaxTransferRate(UnsignedInteger64 maxTransferRate) throws IllegalArgumentException;

 /**
   * Get the MaxTransferRate property
   */
  public UnsignedInteger64 getMaxTransferRate();

 /**
   * Set the ControllerTimeouts property
   */
  public void setControllerTimeouts(UnsignedInteger32 controllerTimeouts) throws IllegalArgumentException;

 /**
   * Get the ControllerTimeouts property
   */
  public UnsignedInteger32 getControllerTimeouts();

 /**
   * Set the SignalCapabilities property
   */
  public void setSignalCapabilities(UnsignedInteger16[] signalCapabilities) throws IllegalArgumentException;

 /**
   * Get the SignalCapabilities property
   */
  public UnsignedInteger16[] getSignalCapabilities();

 /**
   * Set the TimeOfLastReset property
   */
  public void setTimeOfLastReset(CIMDateTime timeOfLastReset) throws IllegalArgumentException;

 /**
   * Get the TimeOfLastReset property
   */
  public CIMDateTime getTimeOfLastReset();

 /**
   * Set the ProtocolSupported property
   */
  public void setProtocolSupported(UnsignedInteger16 protocolSupported) throws IllegalArgumentException;

 /**
   * Get the ProtocolSupported property
   */
  public UnsignedInteger16 getProtocolSupported();

 /**
   * Set the MaxNumberControlled property
   */
  public void setMaxNumberControlled(UnsignedInteger32 maxNumberControlled) throws IllegalArgumentException;

 /**
   * Get the MaxNumberControlled property
   */
  public UnsignedInteger32 getMaxNumberControlled();

 /**
   * Set the ProtocolDescription property
   */
  public void setProtocolDescription(String protocolDescription) throws IllegalArgumentException;

 /**
   * Get the ProtocolDescription property
   */
  public String getProtocolDescription();

 /**
   * Set the SystemCreationClassName property
   */
  public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;

 /**
   * Get the SystemCreationClassName property
   */
  public String getSystemCreationClassName();

 /**
   * Set the SystemName property
   */
  public void setSystemName(String systemName) throws IllegalArgumentException;

 /**
   * Get the SystemName property
   */
  public String getSystemName();

 /**
   * Set the CreationClassName property
   */
  public void setCreationClassName(String creationClassName) throws IllegalArgumentException;

 /**
   * Get the CreationClassName property
   */
  public String getCreationClassName();

 /**
   * Set the DeviceID property
   */
  public void setDeviceID(String deviceID) throws IllegalArgumentException;

 /**
   * Get the DeviceID property
   */
  public String getDeviceID();

 /**
   * Set the PowerManagementSupported property
   */
  public void setPowerManagementSupported(Boolean powerManagementSupported) throws IllegalArgumentException;

 /**
   * Get the PowerManagementSupported property
   */
  public Boolean getPowerManagementSupported();

 /**
   * Set the PowerManagementCapabilities property
   */
  public void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities) throws IllegalArgumentException;

 /**
   * Get the PowerManagementCapabilities property
   */
  public UnsignedInteger16[] getPowerManagementCapabilities();

 /**
   * Set the Availability property
   */
  public void setAvailability(UnsignedInteger16 availability) throws IllegalArgumentException;

 /**
   * Get the Availability property
   */
  public UnsignedInteger16 getAvailability();

 /**
   * Set the StatusInfo property
   */
  public void setStatusInfo(UnsignedInteger16 statusInfo) throws IllegalArgumentException;

 /**
   * Get the StatusInfo property
   */
  public UnsignedInteger16 getStatusInfo();

 /**
   * Set the LastErrorCode property
   */
  public void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException;

 /**
   * Get the LastErrorCode property
   */
  public UnsignedInteger32 getLastErrorCode();

 /**
   * Set the ErrorDescription property
   */
  public void setErrorDescription(String errorDescription) throws IllegalArgumentException;

 /**
   * Get the ErrorDescription property
   */
  public String getErrorDescription();

 /**
   * Set the ErrorCleared property
   */
  public void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException;

 /**
   * Get the ErrorCleared property
   */
  public Boolean getErrorCleared();

 /**
   * Set the OtherIdentifyingInfo property
   */
  public void setOtherIdentifyingInfo(String[] otherIdentifyingInfo) throws IllegalArgumentException;

 /**
   * Get the OtherIdentifyingInfo property
   */
  public String[] getOtherIdentifyingInfo();

 /**
   * Set the PowerOnHours property
   */
  public void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException;

 /**
   * Get the PowerOnHours property
   */
  public UnsignedInteger64 getPowerOnHours();

 /**
   * Set the TotalPowerOnHours property
   */
  public void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours) throws IllegalArgumentException;

 /**
   * Get the TotalPowerOnHours property
   */
  public UnsignedInteger64 getTotalPowerOnHours();

 /**
   * Set the IdentifyingDescriptions property
   */
  public void setIdentifyingDescriptions(String[] identifyingDescriptions) throws IllegalArgumentException;

 /**
   * Get the IdentifyingDescriptions property
   */
  public String[] getIdentifyingDescriptions();

 /**
   * Set the AdditionalAvailability property
   */
  public void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability) throws IllegalArgumentException;

 /**
   * Get the AdditionalAvailability property
   */
  public UnsignedInteger16[] getAdditionalAvailability();

 /**
   * Set the MaxQuiesceTime property
   */
  public void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime) throws IllegalArgumentException;

 /**
   * Get the MaxQuiesceTime property
   */
  public UnsignedInteger64 getMaxQuiesceTime();

 /**
   * Set the EnabledState property
   */
  public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;

 /**
   * Get the EnabledState property
   */
  public UnsignedInteger16 getEnabledState();

 /**
   * Set the OtherEnabledState property
   */
  public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;

 /**
   * Get the OtherEnabledState property
   */
  public String getOtherEnabledState();

 /**
   * Set the RequestedState property
   */
  public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;

 /**
   * Get the RequestedState property
   */
  public UnsignedInteger16 getRequestedState();

 /**
   * Set the EnabledDefault property
   */
  public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;

 /**
   * Get the EnabledDefault property
   */
  public UnsignedInteger16 getEnabledDefault();

 /**
   * Set the TimeOfLastStateChange property
   */
  public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;

 /**
   * Get the TimeOfLastStateChange property
   */
  public CIMDateTime getTimeOfLastStateChange();

 /**
   * Set the InstallDate property
   */
  public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

 /**
   * Get the InstallDate property
   */
  public CIMDateTime getInstallDate();

 /**
   * Set the Name property
   */
  public void setName(String name) throws IllegalArgumentException;

 /**
   * Get the Name property
   */
  public String getName();

 /**
   * Set the OperationalStatus property
   */
  public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;

 /**
   * Get the OperationalStatus property
   */
  public UnsignedInteger16[] getOperationalStatus();

 /**
   * Set the StatusDescriptions property
   */
  public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;

 /**
   * Get the StatusDescriptions property
   */
  public String[] getStatusDescriptions();

 /**
   * Set the Status property
   */
  public void setStatus(String status) throws IllegalArgumentException;

 /**
   * Get the Status property
   */
  public String getStatus();

 /**
   * Set the HealthState property
   */
  public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;

 /**
   * Get the HealthState property
   */
  public UnsignedInteger16 getHealthState();

 /**
   * Set the InstanceID property
   */
  public void setInstanceID(String instanceID) throws IllegalArgumentException;

 /**
   * Get the InstanceID property
   */
  public String getInstanceID();

 /**
   * Set the Caption property
   */
  public void setCaption(String caption) throws IllegalArgumentException;

 /**
   * Get the Caption property
   */
  public String getCaption();

 /**
   * Set the Description property
   */
  public void setDescription(String description) throws IllegalArgumentException;

 /**
   * Get the Description property
   */
  public String getDescription();

 /**
   * Set the ElementName property
   */
  public void setElementName(String elementName) throws IllegalArgumentException;

 /**
   * Get the ElementName property
   */
  public String getElementName();

  /**
   * setPowerState operation
   * @param powerState The power state
   * @param time The time
   * @return The status of the operation
   */
  UnsignedInteger32 setPowerState(UnsignedInteger16 powerState,  CIMDateTime time) throws WBEMException;

  /**
   * reset operation
   * @return The status of the operation
   */
  UnsignedInteger32 reset() throws WBEMException;

  /**
   * enableDevice operation
   * @param enabled Is enabled
   * @return The status of the operation
   */
  UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;

  /**
   * onlineDevice operation
   * @param online Is online
   * @return The status of the operation
   */
  UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;

  /**
   * quiesceDevice operation
   * @param quiesce Is quiesce
   * @return The status of the operation
   */
  UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;

  /**
   * saveProperties operation
   * @return The status of the operation
   */
  UnsignedInteger32 saveProperties() throws WBEMException;

  /**
   * restoreProperties operation
   * @return The status of the operation
   */
  UnsignedInteger32 restoreProperties() throws WBEMException;

  /**
   * requestStateChange operation
   * @param requestedState The requested state
   * @param job The associated job
   * @param timeoutPeriod The timeout period
   * @return The status of the operation
   */
  UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,  CIMObjectPath job,  CIMDateTime timeoutPeriod) throws WBEMException;
}
