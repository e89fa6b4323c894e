/*
 * Declares a typed, property-by-property view of one Ethernet port instance, with each property
 * exposed as a setter and a getter of the same javax.cim or boxed Java type. The operations at the
 * end differ from the accessors: each returns an UnsignedInteger32 and declares the checked
 * WBEMException from the javax.wbem client API, so callers must catch or rethrow it. The setters
 * declare only the unchecked IllegalArgumentException, so the compiler does not force callers to
 * handle a rejected value. The interface itself imposes no order on these calls.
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
 * Because it extends CIMBaseInterface, code written against that base type can accept a port
 * object without knowing this interface.
 */
public interface CIM_EthernetPort extends CIMBaseInterface {

  String getClassVersion();

  String[] getKeyPropertyNames();

  /**
   * UnsignedInteger16 holds 0 to 65535, which is past Short.MAX_VALUE (32767), so read it with
   * intValue(). For example, 40000 read through shortValue() comes out as -25536.
   */
  void setPortType(UnsignedInteger16 portType) throws IllegalArgumentException;

  UnsignedInteger16 getPortType();

  void setNetworkAddresses(String[] networkAddresses) throws IllegalArgumentException;

  String[] getNetworkAddresses();

  /**
   * UnsignedInteger32 holds 0 to 4294967295, which is past Integer.MAX_VALUE (2147483647), so
   * longValue() is the accessor that keeps every value positive.
   */
  void setMaxDataSize(UnsignedInteger32 maxDataSize) throws IllegalArgumentException;

  UnsignedInteger32 getMaxDataSize();

  void setCapabilities(UnsignedInteger16[] capabilities) throws IllegalArgumentException;

  UnsignedInteger16[] getCapabilities();

  void setCapabilityDescriptions(String[] capabilityDescriptions)
      throws IllegalArgumentException;

  String[] getCapabilityDescriptions();

  void setEnabledCapabilities(UnsignedInteger16[] enabledCapabilities)
      throws IllegalArgumentException;

  UnsignedInteger16[] getEnabledCapabilities();

  void setOtherEnabledCapabilities(String[] otherEnabledCapabilities)
      throws IllegalArgumentException;

  String[] getOtherEnabledCapabilities();

  /**
   * UnsignedInteger64 reaches 18446744073709551615, beyond Long.MAX_VALUE (9223372036854775807),
   * so bigIntegerValue() is the only accessor that covers the full range.
   */
  void setSpeed(UnsignedInteger64 speed) throws IllegalArgumentException;

  UnsignedInteger64 getSpeed();

  void setOtherNetworkPortType(String otherNetworkPortType) throws IllegalArgumentException;

  String getOtherNetworkPortType();

  void setPortNumber(UnsignedInteger16 portNumber) throws IllegalArgumentException;

  UnsignedInteger16 getPortNumber();

  void setLinkTechnology(UnsignedInteger16 linkTechnology) throws IllegalArgumentException;

  UnsignedInteger16 getLinkTechnology();

  void setOtherLinkTechnology(String otherLinkTechnology) throws IllegalArgumentException;

  String getOtherLinkTechnology();

  void setPermanentAddress(String permanentAddress) throws IllegalArgumentException;

  String getPermanentAddress();

  /**
   * The boxed Boolean lets null be passed and returned, so a caller that writes if
   * (getFullDuplex()) gets a NullPointerException when the value is null. The same applies to
   * getAutoSense, getPowerManagementSupported and getErrorCleared.
   */
  void setFullDuplex(Boolean fullDuplex) throws IllegalArgumentException;

  Boolean getFullDuplex();

  void setAutoSense(Boolean autoSense) throws IllegalArgumentException;

  Boolean getAutoSense();

  void setSupportedMaximumTransmissionUnit(UnsignedInteger64 supportedMaximumTransmissionUnit)
      throws IllegalArgumentException;

  UnsignedInteger64 getSupportedMaximumTransmissionUnit();

  void setActiveMaximumTransmissionUnit(UnsignedInteger64 activeMaximumTransmissionUnit)
      throws IllegalArgumentException;

  UnsignedInteger64 getActiveMaximumTransmissionUnit();

  void setMaxSpeed(UnsignedInteger64 maxSpeed) throws IllegalArgumentException;

  UnsignedInteger64 getMaxSpeed();

  void setRequestedSpeed(UnsignedInteger64 requestedSpeed) throws IllegalArgumentException;

  UnsignedInteger64 getRequestedSpeed();

  void setUsageRestriction(UnsignedInteger16 usageRestriction) throws IllegalArgumentException;

  UnsignedInteger16 getUsageRestriction();

  void setOtherPortType(String otherPortType) throws IllegalArgumentException;

  String getOtherPortType();

  void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;

  String getSystemCreationClassName();

  void setSystemName(String systemName) throws IllegalArgumentException;

  String getSystemName();

  void setCreationClassName(String creationClassName) throws IllegalArgumentException;

  String getCreationClassName();

  void setDeviceID(String deviceID) throws IllegalArgumentException;

  String getDeviceID();

  void setPowerManagementSupported(Boolean powerManagementSupported)
      throws IllegalArgumentException;

  Boolean getPowerManagementSupported();

  void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities)
      throws IllegalArgumentException;

  UnsignedInteger16[] getPowerManagementCapabilities();

  void setAvailability(UnsignedInteger16 availability) throws IllegalArgumentException;

  UnsignedInteger16 getAvailability();

  void setStatusInfo(UnsignedInteger16 statusInfo) throws IllegalArgumentException;

  UnsignedInteger16 getStatusInfo();

  void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException;

  UnsignedInteger32 getLastErrorCode();

  void setErrorDescription(String errorDescription) throws IllegalArgumentException;

  String getErrorDescription();

  void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException;

  Boolean getErrorCleared();

  void setOtherIdentifyingInfo(String[] otherIdentifyingInfo) throws IllegalArgumentException;

  String[] getOtherIdentifyingInfo();

  void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException;

  UnsignedInteger64 getPowerOnHours();

  void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours)
      throws IllegalArgumentException;

  UnsignedInteger64 getTotalPowerOnHours();

  void setIdentifyingDescriptions(String[] identifyingDescriptions)
      throws IllegalArgumentException;

  String[] getIdentifyingDescriptions();

  void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability)
      throws IllegalArgumentException;

  UnsignedInteger16[] getAdditionalAvailability();

  void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime) throws IllegalArgumentException;

  UnsignedInteger64 getMaxQuiesceTime();

  void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;

  UnsignedInteger16 getEnabledState();

  void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;

  String getOtherEnabledState();

  /**
   * This property has the same UnsignedInteger16 type as the RequestedState argument of
   * requestStateChange, so a value read here can be passed to that call unchanged.
   */
  void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;

  UnsignedInteger16 getRequestedState();

  void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;

  UnsignedInteger16 getEnabledDefault();

  /**
   * CIMDateTime is the common parent of CIMDateTimeAbsolute and CIMDateTimeInterval, so the
   * declared type alone does not say whether a value is a point in time or a duration. The same
   * holds for getInstallDate.
   */
  void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
      throws IllegalArgumentException;

  CIMDateTime getTimeOfLastStateChange();

  void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

  CIMDateTime getInstallDate();

  void setName(String name) throws IllegalArgumentException;

  String getName();

  void setOperationalStatus(UnsignedInteger16[] operationalStatus)
      throws IllegalArgumentException;

  UnsignedInteger16[] getOperationalStatus();

  void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;

  String[] getStatusDescriptions();

  void setStatus(String status) throws IllegalArgumentException;

  String getStatus();

  void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;

  UnsignedInteger16 getHealthState();

  void setInstanceID(String instanceID) throws IllegalArgumentException;

  String getInstanceID();

  void setCaption(String caption) throws IllegalArgumentException;

  String getCaption();

  void setDescription(String description) throws IllegalArgumentException;

  String getDescription();

  void setElementName(String elementName) throws IllegalArgumentException;

  String getElementName();

  /**
   * Only the UnsignedInteger32 comes back from this call. Both inputs are plain arguments, and
   * Time can be either a timestamp or an interval.
   */
  UnsignedInteger32 setPowerState(UnsignedInteger16 PowerState,
      CIMDateTime Time) throws WBEMException;

  UnsignedInteger32 reset() throws WBEMException;

  /**
   * Because the argument is a boxed Boolean, null is a legal argument at compile time.
   * enableDevice, onlineDevice and quiesceDevice all take this form.
   */
  UnsignedInteger32 enableDevice(Boolean Enabled) throws WBEMException;

  UnsignedInteger32 onlineDevice(Boolean Online) throws WBEMException;

  UnsignedInteger32 quiesceDevice(Boolean Quiesce) throws WBEMException;

  UnsignedInteger32 saveProperties() throws WBEMException;

  UnsignedInteger32 restoreProperties() throws WBEMException;

  /**
   * Job goes in as a CIMObjectPath and TimeoutPeriod as a CIMDateTime of either form. The
   * UnsignedInteger32 is the only value the call returns.
   */
  UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState,
      CIMObjectPath Job,
      CIMDateTime TimeoutPeriod) throws WBEMException;
}
