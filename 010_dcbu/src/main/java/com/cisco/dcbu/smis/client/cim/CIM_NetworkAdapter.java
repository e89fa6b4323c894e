/*
 * Declares the client-side property view of a network adapter CIM class by extending
 * CIMBaseInterface with one setter and getter per property. The properties are typed with Boolean,
 * String, CIMDateTime and the javax.cim unsigned wrappers, some of them as arrays, and the setters
 * declare only IllegalArgumentException. Eight operations follow the accessors, covering power
 * state, reset, enabling, onlining, quiescing, saving and restoring properties, and state change.
 * Each of them returns an UnsignedInteger32 and declares the checked WBEMException, so device
 * actions, unlike property access, force callers to handle WBEM failures.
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
 * Java Interface: CIM_NetworkAdapter
 */
@SuppressWarnings("unused")
public interface CIM_NetworkAdapter extends CIMBaseInterface
{
  String getClassVersion();

  /**
   * Gets the keys (the key properties) for the class
   *
   * @return an array holding the names of the key properties
   */
  String[] getKeyPropertyNames();

  /* Property PermanentAddress */
  void setPermanentAddress(String value) throws IllegalArgumentException;

  String getPermanentAddress();

  /* Property NetworkAddresses */
  void setNetworkAddresses(String[] value) throws IllegalArgumentException;

  String[] getNetworkAddresses();

  /* Property Speed */
  void setSpeed(UnsignedInteger64 value) throws IllegalArgumentException;

  /**
   * UnsignedInteger64 can exceed Long.MAX_VALUE, so use bigIntegerValue when values may be that
   * large rather than longValue, which would wrap to a negative number.
   */
  UnsignedInteger64 getSpeed();

  /* Property MaxSpeed */
  void setMaxSpeed(UnsignedInteger64 value) throws IllegalArgumentException;

  UnsignedInteger64 getMaxSpeed();

  /* Property FullDuplex */
  void setFullDuplex(Boolean value) throws IllegalArgumentException;

  Boolean getFullDuplex();

  /* Property AutoSense */
  void setAutoSense(Boolean value) throws IllegalArgumentException;

  Boolean getAutoSense();

  /* Property OctetsTransmitted */
  void setOctetsTransmitted(UnsignedInteger64 value) throws IllegalArgumentException;

  /**
   * Also UnsignedInteger64; when subtracting two readings, do it on bigIntegerValue results,
   * because a reading of 2^63 taken through longValue becomes Long.MIN_VALUE and turns the
   * difference negative.
   */
  UnsignedInteger64 getOctetsTransmitted();

  /* Property OctetsReceived */
  void setOctetsReceived(UnsignedInteger64 value) throws IllegalArgumentException;

  UnsignedInteger64 getOctetsReceived();

  /* Property SystemCreationClassName */
  void setSystemCreationClassName(String value) throws IllegalArgumentException;

  String getSystemCreationClassName();

  /* Property SystemName */
  void setSystemName(String value) throws IllegalArgumentException;

  String getSystemName();

  /* Property CreationClassName */
  void setCreationClassName(String value) throws IllegalArgumentException;

  String getCreationClassName();

  /* Property DeviceID */
  void setDeviceID(String value) throws IllegalArgumentException;

  String getDeviceID();

  /* Property PowerManagementSupported */
  void setPowerManagementSupported(Boolean value) throws IllegalArgumentException;

  Boolean getPowerManagementSupported();

  /* Property PowerManagementCapabilities */
  void setPowerManagementCapabilities(UnsignedInteger16[] value) throws IllegalArgumentException;

  /**
   * Array-valued; the setter takes the full array, so editing one capability means setting the
   * whole array back.
   */
  UnsignedInteger16[] getPowerManagementCapabilities();

  /* Property Availability */
  void setAvailability(UnsignedInteger16 value) throws IllegalArgumentException;

  UnsignedInteger16 getAvailability();

  /* Property StatusInfo */
  void setStatusInfo(UnsignedInteger16 value) throws IllegalArgumentException;

  UnsignedInteger16 getStatusInfo();

  /* Property LastErrorCode */
  void setLastErrorCode(UnsignedInteger32 value) throws IllegalArgumentException;

  /**
   * UnsignedInteger32 exceeds Java int; an error code of 4000000000 read with intValue comes back
   * as -294967296, so read it with longValue.
   */
  UnsignedInteger32 getLastErrorCode();

  /* Property ErrorDescription */
  void setErrorDescription(String value) throws IllegalArgumentException;

  String getErrorDescription();

  /* Property ErrorCleared */
  void setErrorCleared(Boolean value) throws IllegalArgumentException;

  /**
   * Boxed Boolean, so the getter may return null, and unboxing that null into a boolean throws
   * NullPointerException.
   */
  Boolean getErrorCleared();

  /* Property OtherIdentifyingInfo */
  void setOtherIdentifyingInfo(String[] value) throws IllegalArgumentException;

  String[] getOtherIdentifyingInfo();

  /* Property PowerOnHours */
  void setPowerOnHours(UnsignedInteger64 value) throws IllegalArgumentException;

  UnsignedInteger64 getPowerOnHours();

  /* Property TotalPowerOnHours */
  void setTotalPowerOnHours(UnsignedInteger64 value) throws IllegalArgumentException;

  UnsignedInteger64 getTotalPowerOnHours();

  /* Property IdentifyingDescriptions */
  void setIdentifyingDescriptions(String[] value) throws IllegalArgumentException;

  String[] getIdentifyingDescriptions();

  /* Property AdditionalAvailability */
  void setAdditionalAvailability(UnsignedInteger16[] value) throws IllegalArgumentException;

  /**
   * The interface does not link this array's length or contents to the single Availability value
   * above; each has its own setter.
   */
  UnsignedInteger16[] getAdditionalAvailability();

  /* Property MaxQuiesceTime */
  void setMaxQuiesceTime(UnsignedInteger64 value) throws IllegalArgumentException;

  UnsignedInteger64 getMaxQuiesceTime();

  /* Property EnabledState */
  void setEnabledState(UnsignedInteger16 value) throws IllegalArgumentException;

  UnsignedInteger16 getEnabledState();

  /* Property OtherEnabledState */
  void setOtherEnabledState(String value) throws IllegalArgumentException;

  String getOtherEnabledState();

  /* Property RequestedState */
  void setRequestedState(UnsignedInteger16 value) throws IllegalArgumentException;

  UnsignedInteger16 getRequestedState();

  /* Property EnabledDefault */
  void setEnabledDefault(UnsignedInteger16 value) throws IllegalArgumentException;

  UnsignedInteger16 getEnabledDefault();

  /* Property TimeOfLastStateChange */
  void setTimeOfLastStateChange(CIMDateTime value) throws IllegalArgumentException;

  /**
   * CIMDateTime is abstract in javax.cim, so callers should check for the absolute or interval
   * subclass before reading fields from it.
   */
  CIMDateTime getTimeOfLastStateChange();

  /* Property InstallDate */
  void setInstallDate(CIMDateTime value) throws IllegalArgumentException;

  CIMDateTime getInstallDate();

  /* Property Name */
  void setName(String value) throws IllegalArgumentException;

  String getName();

  /* Property OperationalStatus */
  void setOperationalStatus(UnsignedInteger16[] value) throws IllegalArgumentException;

  UnsignedInteger16[] getOperationalStatus();

  /* Property StatusDescriptions */
  void setStatusDescriptions(String[] value) throws IllegalArgumentException;

  String[] getStatusDescriptions();

  /* Property Status */
  void setStatus(String value) throws IllegalArgumentException;

  String getStatus();

  /* Property HealthState */
  void setHealthState(UnsignedInteger16 value) throws IllegalArgumentException;

  UnsignedInteger16 getHealthState();

  /* Property InstanceID */
  void setInstanceID(String value) throws IllegalArgumentException;

  String getInstanceID();

  /* Property Caption */
  void setCaption(String value) throws IllegalArgumentException;

  String getCaption();

  /* Property Description */
  void setDescription(String value) throws IllegalArgumentException;

  String getDescription();

  /* Property ElementName */
  void setElementName(String value) throws IllegalArgumentException;

  /**
   * Last property accessor. Of the eight operations after it, enableDevice, onlineDevice and
   * quiesceDevice take a boxed Boolean, setPowerState and requestStateChange take typed arguments,
   * and reset, saveProperties and restoreProperties take none.
   */
  String getElementName();

  /* Method SetPowerState */
  UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;

  /* Method Reset */
  UnsignedInteger32 reset() throws WBEMException;

  /* Method EnableDevice */
  UnsignedInteger32 enableDevice(Boolean argEnabled) throws WBEMException;

  /* Method OnlineDevice */
  UnsignedInteger32 onlineDevice(Boolean argOnline) throws WBEMException;

  /* Method QuiesceDevice */
  UnsignedInteger32 quiesceDevice(Boolean argQuiesce) throws WBEMException;

  /* Method SaveProperties */
  UnsignedInteger32 saveProperties() throws WBEMException;

  /* Method RestoreProperties */
  UnsignedInteger32 restoreProperties() throws WBEMException;

  /* Method RequestStateChange */
  UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job,
      CIMDateTime timeoutPeriod) throws WBEMException;

}
