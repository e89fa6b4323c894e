/*
 * Declares a typed contract for a processor instance. It has get and set pairs for descriptive,
 * identifying, clock, width, power, error and state properties, all carried in javax.cim types or
 * boxed Boolean. Eight invocation methods (setPowerState, reset, enableDevice, onlineDevice,
 * quiesceDevice, saveProperties, restoreProperties and requestStateChange) each return an
 * UnsignedInteger32 and declare WBEMException. Those eight are the only members that can fail as
 * WBEM operations; each setter instead declares IllegalArgumentException. The setters and the
 * invocation methods are independent in this contract: setting RequestedState or EnabledState here
 * is separate from calling requestStateChange or enableDevice.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_Processor extends CIMBaseInterface
{
  String getClassVersion();
  
  
  String[] getKeyPropertyNames();
  
  void setRole(String prop)
    throws IllegalArgumentException;
  
  String getRole();
  
  void setFamily(UnsignedInteger16 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger16 getFamily();
  
  void setOtherFamilyDescription(String prop)
    throws IllegalArgumentException;
  
  String getOtherFamilyDescription();
  
  void setUpgradeMethod(UnsignedInteger16 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger16 getUpgradeMethod();
  
  /**
   * Maximum and current clock speed are UnsignedInteger32, so each holds 0 to 4294967295; the
   * signature does not state a unit.
   */
  void setMaxClockSpeed(UnsignedInteger32 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger32 getMaxClockSpeed();
  
  void setCurrentClockSpeed(UnsignedInteger32 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger32 getCurrentClockSpeed();
  
  /**
   * Data width and address width are UnsignedInteger16, limited to 0 to 65535 and never negative.
   */
  void setDataWidth(UnsignedInteger16 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger16 getDataWidth();
  
  void setAddressWidth(UnsignedInteger16 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger16 getAddressWidth();
  
  /**
   * LoadPercentage is an UnsignedInteger16, so the type itself accepts any value from 0 to 65535;
   * nothing in this signature limits it to 100.
   */
  void setLoadPercentage(UnsignedInteger16 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger16 getLoadPercentage();
  
  void setStepping(String prop)
    throws IllegalArgumentException;
  
  String getStepping();
  
  void setUniqueID(String prop)
    throws IllegalArgumentException;
  
  String getUniqueID();
  
  void setCPUStatus(UnsignedInteger16 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger16 getCPUStatus();
  
  void setExternalBusClockSpeed(UnsignedInteger32 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger32 getExternalBusClockSpeed();
  
  /**
   * SystemCreationClassName, SystemName, CreationClassName and DeviceID are plain strings with
   * separate setters, so each is set on its own.
   */
  void setSystemCreationClassName(String prop)
    throws IllegalArgumentException;
  
  String getSystemCreationClassName();
  
  void setSystemName(String prop)
    throws IllegalArgumentException;
  
  String getSystemName();
  
  void setCreationClassName(String prop)
    throws IllegalArgumentException;
  
  String getCreationClassName();
  
  void setDeviceID(String prop)
    throws IllegalArgumentException;
  
  String getDeviceID();
  
  /**
   * A boxed Boolean, so the type admits null as well as true and false; unboxing a null result to
   * boolean throws NullPointerException.
   */
  void setPowerManagementSupported(Boolean prop)
    throws IllegalArgumentException;
  
  Boolean getPowerManagementSupported();
  
  /**
   * Power-management capabilities come as a whole UnsignedInteger16 array with no per-element
   * accessor, so one entry is changed by setting a new array.
   */
  void setPowerManagementCapabilities(UnsignedInteger16[] prop)
    throws IllegalArgumentException;
  
  UnsignedInteger16[] getPowerManagementCapabilities();
  
  void setAvailability(UnsignedInteger16 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger16 getAvailability();
  
  void setStatusInfo(UnsignedInteger16 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger16 getStatusInfo();
  
  void setLastErrorCode(UnsignedInteger32 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger32 getLastErrorCode();
  
  void setErrorDescription(String prop)
    throws IllegalArgumentException;
  
  String getErrorDescription();
  
  /**
   * ErrorCleared is also a boxed Boolean and needs the same null care as PowerManagementSupported.
   */
  void setErrorCleared(Boolean prop)
    throws IllegalArgumentException;
  
  Boolean getErrorCleared();
  
  void setOtherIdentifyingInfo(String[] prop)
    throws IllegalArgumentException;
  
  String[] getOtherIdentifyingInfo();
  
  /**
   * Power-on hours and total power-on hours are UnsignedInteger64, which can exceed
   * Long.MAX_VALUE, so converting either to long can overflow.
   */
  void setPowerOnHours(UnsignedInteger64 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger64 getPowerOnHours();
  
  void setTotalPowerOnHours(UnsignedInteger64 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger64 getTotalPowerOnHours();
  
  void setIdentifyingDescriptions(String[] prop)
    throws IllegalArgumentException;
  
  String[] getIdentifyingDescriptions();
  
  void setAdditionalAvailability(UnsignedInteger16[] prop)
    throws IllegalArgumentException;
  
  UnsignedInteger16[] getAdditionalAvailability();
  
  /**
   * MaxQuiesceTime is likewise an UnsignedInteger64, with the same overflow risk when it is read
   * as a long.
   */
  void setMaxQuiesceTime(UnsignedInteger64 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger64 getMaxQuiesceTime();
  
  void setEnabledState(UnsignedInteger16 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger16 getEnabledState();
  
  void setOtherEnabledState(String prop)
    throws IllegalArgumentException;
  
  String getOtherEnabledState();
  
  void setRequestedState(UnsignedInteger16 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger16 getRequestedState();
  
  void setEnabledDefault(UnsignedInteger16 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger16 getEnabledDefault();
  
  void setTimeOfLastStateChange(CIMDateTime prop)
    throws IllegalArgumentException;
  
  CIMDateTime getTimeOfLastStateChange();
  
  void setInstallDate(CIMDateTime prop)
    throws IllegalArgumentException;
  
  CIMDateTime getInstallDate();
  
  void setName(String prop)
    throws IllegalArgumentException;
  
  String getName();
  
  void setOperationalStatus(UnsignedInteger16[] prop)
    throws IllegalArgumentException;
  
  UnsignedInteger16[] getOperationalStatus();
  
  void setStatusDescriptions(String[] prop)
    throws IllegalArgumentException;
  
  String[] getStatusDescriptions();
  
  void setStatus(String prop)
    throws IllegalArgumentException;
  
  String getStatus();
  
  void setHealthState(UnsignedInteger16 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger16 getHealthState();
  
  void setInstanceID(String prop)
    throws IllegalArgumentException;
  
  String getInstanceID();
  
  void setCaption(String prop)
    throws IllegalArgumentException;
  
  String getCaption();
  
  void setDescription(String prop)
    throws IllegalArgumentException;
  
  String getDescription();
  
  void setElementName(String prop)
    throws IllegalArgumentException;
  
  String getElementName();
  
  /**
   * Takes the target power state as an UnsignedInteger16 and a CIMDateTime for when to apply it,
   * and returns an UnsignedInteger32 code. A transport or server failure arrives as WBEMException
   * rather than as a code.
   */
  UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time)
    throws WBEMException;
  
  /**
   * Takes no arguments, so any options must be set elsewhere before calling; like the other
   * invocations, it returns a numeric code or throws WBEMException.
   */
  UnsignedInteger32 reset()
    throws WBEMException;
  
  /**
   * enableDevice, onlineDevice and quiesceDevice each take one boxed Boolean, so passing null is
   * possible at compile time.
   */
  UnsignedInteger32 enableDevice(Boolean enabled)
    throws WBEMException;
  
  UnsignedInteger32 onlineDevice(Boolean online)
    throws WBEMException;
  
  UnsignedInteger32 quiesceDevice(Boolean quiesce)
    throws WBEMException;
  
  /**
   * saveProperties and restoreProperties take no arguments and form a pair; the contract does not
   * enforce that a save comes before a restore.
   */
  UnsignedInteger32 saveProperties()
    throws WBEMException;
  
  UnsignedInteger32 restoreProperties()
    throws WBEMException;
  
  /**
   * Same shape as setPowerState: a returned UnsignedInteger32 code plus a declared WBEMException.
   * The job is a CIMObjectPath reference and the timeout is a CIMDateTime.
   */
  UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod)
    throws WBEMException;
}
