/*
 * Declares the property accessors and operations for one SCSI protocol controller object: string
 * identifiers, a numeric name format, availability, state and error codes, power and quiesce
 * counters, dates, and status arrays. The getters and setters declare only the unchecked
 * IllegalArgumentException, while the eight operation methods at the end each return an
 * UnsignedInteger32 and declare the checked WBEMException, so only those calls force the caller to
 * handle a failure. requestStateChange takes a requested state, a job reference and a timeout
 * together, and nothing in the interface orders calls among these members.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_SCSIProtocolController  extends CIMBaseInterface{
/**
   * @alias: "CIM_SCSIProtocolController"
   */

  

  String getClassVersion();

  

  /**
   * Returns names, not values, as a String array; the interface fixes neither their order nor
   * their count.
   */
  String[] getKeyPropertyNames();

  

  /**
   * NameFormat is a numeric code in UnsignedInteger16, range 0 to 65535, while OtherNameFormat
   * below is free text, so the two are set through separate calls.
   */
  void setNameFormat(UnsignedInteger16 iNameFormat) throws IllegalArgumentException;

  

  UnsignedInteger16 getNameFormat();

  

  void setOtherNameFormat(String iOtherNameFormat) throws IllegalArgumentException;

  

  String getOtherNameFormat();

  

  /**
   * UnsignedInteger32 allows 0 to 4294967295, so a count above 65535, such as 70000, fits here but
   * not in the UnsignedInteger16 properties of this interface.
   */
  void setMaxUnitsControlled(UnsignedInteger32 iMaxUnitsControlled)
          throws IllegalArgumentException;

  

  UnsignedInteger32 getMaxUnitsControlled();

  

  /**
   * SystemCreationClassName, SystemName, CreationClassName and DeviceID are plain strings; the
   * signatures put no length or format limit on them, so any such rule lives in the
   * implementation.
   */
  void setSystemCreationClassName(String iSystemCreationClassName)
          throws IllegalArgumentException;

  
  String getSystemCreationClassName();

  

  void setSystemName(String iSystemName) throws IllegalArgumentException;

  
  String getSystemName();

  

  void setCreationClassName(String iCreationClassName)
          throws IllegalArgumentException;

  
  String getCreationClassName();

  

  void setDeviceID(String iDeviceID) throws IllegalArgumentException;

  
  String getDeviceID();

  

  /**
   * Boolean rather than boolean, so the type admits null as a value distinct from true and false,
   * and a caller reading it must allow for that.
   */
  void setPowerManagementSupported(Boolean iPowerManagementSupported)
          throws IllegalArgumentException;

  
  Boolean getPowerManagementSupported();

  

  /**
   * Several capability codes are held in one UnsignedInteger16 array; the interface does not say
   * whether the array is copied on set or get, so callers should not rely on either.
   */
  void setPowerManagementCapabilities(UnsignedInteger16[] iPowerManagementCapabilities)
          throws IllegalArgumentException;

  
  UnsignedInteger16[] getPowerManagementCapabilities();

  

  void setAvailability(UnsignedInteger16 iAvailability) throws IllegalArgumentException;

  

  UnsignedInteger16 getAvailability();

  

  void setStatusInfo(UnsignedInteger16 iStatusInfo) throws IllegalArgumentException;

  

  UnsignedInteger16 getStatusInfo();

  

  void setLastErrorCode(UnsignedInteger32 iLastErrorCode)
          throws IllegalArgumentException;

  

  UnsignedInteger32 getLastErrorCode();

  

  void setErrorDescription(String iErrorDescription) throws IllegalArgumentException;

  

  String getErrorDescription();

  

  void setErrorCleared(Boolean iErrorCleared) throws IllegalArgumentException;

  

  Boolean getErrorCleared();

  

  void setOtherIdentifyingInfo(String[] iOtherIdentifyingInfo)
          throws IllegalArgumentException;

  

  String[] getOtherIdentifyingInfo();

  

  /**
   * Hour counts use UnsignedInteger64, whose range of 0 to 18446744073709551615 exceeds Java's
   * signed long, so they cannot be carried in a long without loss at the top of the range.
   */
  void setPowerOnHours(UnsignedInteger64 iPowerOnHours) throws IllegalArgumentException;

  

  UnsignedInteger64 getPowerOnHours();

  

  void setTotalPowerOnHours(UnsignedInteger64 iTotalPowerOnHours)
          throws IllegalArgumentException;

  

  UnsignedInteger64 getTotalPowerOnHours();

  

  void setIdentifyingDescriptions(String[] iIdentifyingDescriptions)
          throws IllegalArgumentException;

  

  String[] getIdentifyingDescriptions();

  

  void setAdditionalAvailability(UnsignedInteger16[] iAdditionalAvailability)
          throws IllegalArgumentException;

  

  UnsignedInteger16[] getAdditionalAvailability();

  

  void setMaxQuiesceTime(UnsignedInteger64 iMaxQuiesceTime)
          throws IllegalArgumentException;

  

  UnsignedInteger64 getMaxQuiesceTime();

  

  /**
   * EnabledState, RequestedState and EnabledDefault are numeric codes, while OtherEnabledState is
   * a free-text string; requestStateChange further down also takes an UnsignedInteger16 requested
   * state.
   */
  void setEnabledState(UnsignedInteger16 iEnabledState) throws IllegalArgumentException;

  

  UnsignedInteger16 getEnabledState();

  

  void setOtherEnabledState(String iOtherEnabledState) throws IllegalArgumentException;

  

  String getOtherEnabledState();

  

  void setRequestedState(UnsignedInteger16 iRequestedState)
          throws IllegalArgumentException;

  

  UnsignedInteger16 getRequestedState();

  

  void setEnabledDefault(UnsignedInteger16 iEnabledDefault)
          throws IllegalArgumentException;

  

  UnsignedInteger16 getEnabledDefault();

  

  /**
   * Time values use CIMDateTime, which can represent either an absolute time or an interval; the
   * signature does not say which is expected.
   */
  void setTimeOfLastStateChange(CIMDateTime iTimeOfLastStateChange)
          throws IllegalArgumentException;

  

  CIMDateTime getTimeOfLastStateChange();

  

  void setInstallDate(CIMDateTime iInstallDate) throws IllegalArgumentException;

  

  CIMDateTime getInstallDate();

  

  void setName(String iName) throws IllegalArgumentException;

  

  String getName();

  

  /**
   * OperationalStatus holds several UnsignedInteger16 codes at once and StatusDescriptions below
   * holds strings, while Status is a single String kept apart from both arrays.
   */
  void setOperationalStatus(UnsignedInteger16[] iOperationalStatus)
          throws IllegalArgumentException;

  

  UnsignedInteger16[] getOperationalStatus();

  

  void setStatusDescriptions(String[] iStatusDescriptions)
          throws IllegalArgumentException;

  

  String[] getStatusDescriptions();

  

  void setStatus(String iStatus) throws IllegalArgumentException;

  

  String getStatus();

  

  void setHealthState(UnsignedInteger16 iHealthState) throws IllegalArgumentException;

  

  UnsignedInteger16 getHealthState();

  

  void setInstanceID(String iInstanceID) throws IllegalArgumentException;

  

  String getInstanceID();

  

  void setCaption(String iCaption) throws IllegalArgumentException;

  

  String getCaption();

  

  void setDescription(String iDescription) throws IllegalArgumentException;

  

  String getDescription();

  

  void setElementName(String iElementName) throws IllegalArgumentException;

  
  String getElementName();
  /**
   * A method to change the current power state of the LogicalDevice
   * (instance). This capability is required for LogicalDevices that support
   * PowerManagement as indicated by the Boolean property
   * PowerManagementSupported being true.
   */

  UnsignedInteger32 setPowerState(UnsignedInteger16 PowerState, CIMDateTime Time)
          throws WBEMException;

  
  /**
   *  Invoking this method causes a Reset or a &quot;restart&quot; of the LogicalDevice.
   */

  UnsignedInteger32 reset() throws WBEMException;

  
  /**
   *  Enables or disables the LogicalDevice.
   */

  UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;

  
  /**
   * Brings the LogicalDevice online or takes it offline.
   */

  UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;

  
  /**
   * Puts the LogicalDevice into or takes it out of quiescence.
   */

  UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;

  
  /**
   * Saves all user selectable configuration capabilities values selected by the
   * user.
   */

  UnsignedInteger32 saveProperties() throws WBEMException;

  
  /**
   * If previous set or properties values have been saved using SaveProperties,
   * their saved values are restored.
   */

  UnsignedInteger32 restoreProperties() throws WBEMException;

  
  /**
   * Requests a change of the element's EnabledState.
   */

  UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job,
          CIMDateTime TimeoutPeriod) throws WBEMException;

}
