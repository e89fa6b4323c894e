/*
 * Declares the property accessors and device operations for one SDSL modem object: a vendor
 * string, identifying strings, availability and error codes, power-on hour counters, enabled and
 * health state, dates and status arrays. Getters and setters declare only the unchecked
 * IllegalArgumentException. The closing eight operations, from setPowerState through
 * requestStateChange, each return an UnsignedInteger32 and declare the checked WBEMException, so a
 * caller must catch or propagate failures there. The member set matches CIM_SCSIProtocolController
 * apart from VendorID here and the name-format and unit-count properties there.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_SDSLModem  extends CIMBaseInterface{
/**
   *  This is an SDSL modem connected to the system.
   * 
   * @alias: "CIM_SDSLModem"
   */

  String getClassVersion();

  

  /**
   * Gives back a String array of names, not values; its order and length are not fixed by this
   * interface.
   */
  String[] getKeyPropertyNames();

  

  /**
   * VendorID is an unrestricted String at this level; any format check would sit in the
   * implementing class.
   */
  void setVendorID(String iVendorID) throws IllegalArgumentException;

  

  String getVendorID();

  

  /**
   * The four string identifiers that follow carry no length or format limit in their signatures.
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
   * The wrapper type Boolean lets this property be null as well as true or false, so unboxing a
   * returned value into boolean without a null check can throw NullPointerException.
   */
  void setPowerManagementSupported(Boolean iPowerManagementSupported)
          throws IllegalArgumentException;

  

  Boolean getPowerManagementSupported();

  

  /**
   * Capability codes arrive as one UnsignedInteger16 array, each element in 0 to 65535; whether
   * the array is copied is not fixed here.
   */
  void setPowerManagementCapabilities(UnsignedInteger16[] iPowerManagementCapabilities)
          throws IllegalArgumentException;

  

  UnsignedInteger16[] getPowerManagementCapabilities();

  

  void setAvailability(UnsignedInteger16 iAvailability) throws IllegalArgumentException;

  

  UnsignedInteger16 getAvailability();

  

  void setStatusInfo(UnsignedInteger16 iStatusInfo) throws IllegalArgumentException;

  

  UnsignedInteger16 getStatusInfo();

  

  /**
   * LastErrorCode is UnsignedInteger32, so codes above 65535, which StatusInfo's UnsignedInteger16
   * cannot hold, still fit; ErrorDescription and ErrorCleared below are separate properties set
   * independently.
   */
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
   * Power-on hours use UnsignedInteger64, up to 18446744073709551615, which is above
   * Long.MAX_VALUE, so converting to long can lose values in the top half of the range.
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
   * EnabledState is set as a plain property here; the requestStateChange operation at the end is a
   * separate call that takes its own requested state, a job path and a timeout.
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
   * Both time properties use CIMDateTime, which may be an absolute time or an interval; the
   * signatures do not say which.
   */
  void setTimeOfLastStateChange(CIMDateTime iTimeOfLastStateChange)
          throws IllegalArgumentException;

  

  CIMDateTime getTimeOfLastStateChange();

  

  void setInstallDate(CIMDateTime iInstallDate) throws IllegalArgumentException;

  

  CIMDateTime getInstallDate();

  

  void setName(String iName) throws IllegalArgumentException;

  

  String getName();

  

  /**
   * OperationalStatus and StatusDescriptions are arrays able to hold many entries, while Status
   * and HealthState below are single values.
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
