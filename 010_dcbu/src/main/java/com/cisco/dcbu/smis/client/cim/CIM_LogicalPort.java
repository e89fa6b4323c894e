/*
 * Declares the contract for a port-like device record that extends CIMBaseInterface. It pairs
 * typed setters and getters for speed, identity, power, availability, state and status properties.
 * Eight operation methods follow, each returning a javax.cim.UnsignedInteger32 and declaring the
 * checked javax.wbem.WBEMException. Property setters declare only the unchecked
 * IllegalArgumentException, so only the operation calls force a caller to handle an exception.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.wbem.WBEMException;

public interface CIM_LogicalPort extends CIMBaseInterface {
  public java.lang.String getClassVersion();
  public java.lang.String[] getKeyPropertyNames();

  /**
   * Speeds use javax.cim.UnsignedInteger64, which spans 0 up to 2^64-1 and so goes past the
   * largest Java long; arithmetic on them needs a wider type than long.
   */
  void setSpeed(javax.cim.UnsignedInteger64 Speed) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger64 getSpeed();

  void setMaxSpeed(javax.cim.UnsignedInteger64 MaxSpeed) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger64 getMaxSpeed();

  void setRequestedSpeed(javax.cim.UnsignedInteger64 RequestedSpeed) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger64 getRequestedSpeed();

  void setUsageRestriction(javax.cim.UnsignedInteger16 UsageRestriction) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger16 getUsageRestriction();

  /**
   * PortType is a numeric 16-bit code and OtherPortType a separate string. Nothing in this
   * contract makes setting one change the other.
   */
  void setPortType(javax.cim.UnsignedInteger16 PortType) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger16 getPortType();

  void setOtherPortType(java.lang.String OtherPortType) throws java.lang.IllegalArgumentException;
  java.lang.String getOtherPortType();

  void setSystemCreationClassName(java.lang.String SystemCreationClassName) throws java.lang.IllegalArgumentException;
  java.lang.String getSystemCreationClassName();

  void setSystemName(java.lang.String SystemName) throws java.lang.IllegalArgumentException;
  java.lang.String getSystemName();

  void setCreationClassName(java.lang.String CreationClassName) throws java.lang.IllegalArgumentException;
  java.lang.String getCreationClassName();

  /**
   * DeviceID, SystemCreationClassName, SystemName and CreationClassName are all plain strings
   * here. Which of them form the key is reported by getKeyPropertyNames, not fixed by these
   * signatures.
   */
  void setDeviceID(java.lang.String DeviceID) throws java.lang.IllegalArgumentException;
  java.lang.String getDeviceID();

  void setPowerManagementSupported(java.lang.Boolean PowerManagementSupported) throws java.lang.IllegalArgumentException;
  java.lang.Boolean getPowerManagementSupported();

  /**
   * Array properties such as this one offer only whole-array set and get, with no per-element
   * access. To change one entry, a caller builds a new array and sets it back.
   */
  void setPowerManagementCapabilities(javax.cim.UnsignedInteger16[] PowerManagementCapabilities) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger16[] getPowerManagementCapabilities();

  void setAvailability(javax.cim.UnsignedInteger16 Availability) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger16 getAvailability();

  void setStatusInfo(javax.cim.UnsignedInteger16 StatusInfo) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger16 getStatusInfo();

  /**
   * LastErrorCode widens to javax.cim.UnsignedInteger32, while most codes here are 16-bit, so
   * values up to 4294967295 fit.
   */
  void setLastErrorCode(javax.cim.UnsignedInteger32 LastErrorCode) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger32 getLastErrorCode();

  void setErrorDescription(java.lang.String ErrorDescription) throws java.lang.IllegalArgumentException;
  java.lang.String getErrorDescription();

  void setErrorCleared(java.lang.Boolean ErrorCleared) throws java.lang.IllegalArgumentException;
  java.lang.Boolean getErrorCleared();

  void setOtherIdentifyingInfo(java.lang.String[] OtherIdentifyingInfo) throws java.lang.IllegalArgumentException;
  java.lang.String[] getOtherIdentifyingInfo();

  void setPowerOnHours(javax.cim.UnsignedInteger64 PowerOnHours) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger64 getPowerOnHours();

  void setTotalPowerOnHours(javax.cim.UnsignedInteger64 TotalPowerOnHours) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger64 getTotalPowerOnHours();

  void setIdentifyingDescriptions(java.lang.String[] IdentifyingDescriptions) throws java.lang.IllegalArgumentException;
  java.lang.String[] getIdentifyingDescriptions();

  void setAdditionalAvailability(javax.cim.UnsignedInteger16[] AdditionalAvailability) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger16[] getAdditionalAvailability();

  void setMaxQuiesceTime(javax.cim.UnsignedInteger64 MaxQuiesceTime) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger64 getMaxQuiesceTime();

  void setEnabledState(javax.cim.UnsignedInteger16 EnabledState) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger16 getEnabledState();

  void setOtherEnabledState(java.lang.String OtherEnabledState) throws java.lang.IllegalArgumentException;
  java.lang.String getOtherEnabledState();

  void setRequestedState(javax.cim.UnsignedInteger16 RequestedState) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger16 getRequestedState();

  void setEnabledDefault(javax.cim.UnsignedInteger16 EnabledDefault) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger16 getEnabledDefault();

  /**
   * TimeOfLastStateChange and InstallDate use javax.cim.CIMDateTime, which can hold either an
   * absolute point in time or an interval.
   */
  void setTimeOfLastStateChange(javax.cim.CIMDateTime TimeOfLastStateChange) throws java.lang.IllegalArgumentException;
  javax.cim.CIMDateTime getTimeOfLastStateChange();

  void setInstallDate(javax.cim.CIMDateTime InstallDate) throws java.lang.IllegalArgumentException;
  javax.cim.CIMDateTime getInstallDate();

  void setName(java.lang.String Name) throws java.lang.IllegalArgumentException;
  java.lang.String getName();

  void setOperationalStatus(javax.cim.UnsignedInteger16[] OperationalStatus) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger16[] getOperationalStatus();

  void setStatusDescriptions(java.lang.String[] StatusDescriptions) throws java.lang.IllegalArgumentException;
  java.lang.String[] getStatusDescriptions();

  void setStatus(java.lang.String Status) throws java.lang.IllegalArgumentException;
  java.lang.String getStatus();

  void setHealthState(javax.cim.UnsignedInteger16 HealthState) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger16 getHealthState();

  void setInstanceID(java.lang.String InstanceID) throws java.lang.IllegalArgumentException;
  java.lang.String getInstanceID();

  void setCaption(java.lang.String Caption) throws java.lang.IllegalArgumentException;
  java.lang.String getCaption();

  void setDescription(java.lang.String Description) throws java.lang.IllegalArgumentException;
  java.lang.String getDescription();

  void setElementName(java.lang.String ElementName) throws java.lang.IllegalArgumentException;
  java.lang.String getElementName();

  /**
   * Each operation below reports through two channels: an UnsignedInteger32 return value and the
   * checked WBEMException. A caller therefore needs to inspect the returned code as well as handle
   * the exception.
   */
  public javax.cim.UnsignedInteger32 setPowerState(javax.cim.UnsignedInteger16 PowerState, javax.cim.CIMDateTime Time) throws WBEMException ;
  public javax.cim.UnsignedInteger32 reset() throws WBEMException ;
  /**
   * enableDevice, onlineDevice and quiesceDevice take a java.lang.Boolean rather than a primitive,
   * so null is a representable argument. This contract does not say how null is treated.
   */
  public javax.cim.UnsignedInteger32 enableDevice(java.lang.Boolean Enabled) throws WBEMException ;
  public javax.cim.UnsignedInteger32 onlineDevice(java.lang.Boolean Online) throws WBEMException ;
  public javax.cim.UnsignedInteger32 quiesceDevice(java.lang.Boolean Quiesce) throws WBEMException ;
  public javax.cim.UnsignedInteger32 saveProperties() throws WBEMException ;
  public javax.cim.UnsignedInteger32 restoreProperties() throws WBEMException ;
  /**
   * This method is distinct from setRequestedState: it returns a code and may throw WBEMException.
   * Its TimeoutPeriod is a CIMDateTime, so it can carry an interval.
   */
  public javax.cim.UnsignedInteger32 requestStateChange(javax.cim.UnsignedInteger16 RequestedState, javax.cim.CIMObjectPath Job, javax.cim.CIMDateTime TimeoutPeriod) throws WBEMException ;

}
