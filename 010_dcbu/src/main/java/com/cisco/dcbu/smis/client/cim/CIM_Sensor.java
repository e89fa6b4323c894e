/*
 * Declares the client-side contract for a CIM sensor object: a getter and setter pair for each
 * sensor property and each inherited device property, queries for the class version and the key
 * property names, and eight calls for power state, reset, enable, online, quiesce, saving and
 * restoring properties, and state change. Each call returns an UnsignedInteger32 result and
 * declares WBEMException, which no accessor declares. The enable, online and quiesce calls take a
 * Boolean, so one method covers both directions. For example, enableDevice(true) and
 * enableDevice(false) reach the same member.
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
 * Extends CIMBaseInterface, so implementations inherit that base contract. getKeyPropertyNames
 * tells callers at run time which properties, such as the system and creation class names and
 * DeviceID, form the key.
 */
public interface CIM_Sensor
extends CIMBaseInterface
{
      // Method to get the class version of the class associated with the object in the CIMOMS.
      public String getClassVersion();

      // Method to get the key property names for the object
      public String[] getKeyPropertyNames();

      // Setters and getters for Properties
      public void setSensorType(UnsignedInteger16 sensorType)
      throws IllegalArgumentException;
      public UnsignedInteger16 getSensorType();

      public void setOtherSensorTypeDescription(String otherSensorTypeDescription)
      throws IllegalArgumentException;
      public String getOtherSensorTypeDescription();

      /**
       * PossibleStates is a String array and CurrentState a single String. These declarations do
       * not enforce that CurrentState is one of the PossibleStates entries.
       */
      public void setPossibleStates(String[] possibleStates)
      throws IllegalArgumentException;
      public String[] getPossibleStates();

      public void setCurrentState(String currentState)
      throws IllegalArgumentException;
      public String getCurrentState();

      /**
       * PollingInterval is UnsignedInteger64, ranging up to 2^64-1. Values above Long.MAX_VALUE
       * wrap if read through longValue, so wide values have to be read without narrowing them to
       * long.
       */
      public void setPollingInterval(UnsignedInteger64 pollingInterval)
      throws IllegalArgumentException;
      public UnsignedInteger64 getPollingInterval();

      public void setSystemCreationClassName(String systemCreationClassName)
      throws IllegalArgumentException;
      public String getSystemCreationClassName();

      public void setSystemName(String systemName)
      throws IllegalArgumentException;
      public String getSystemName();

      public void setCreationClassName(String creationClassName)
      throws IllegalArgumentException;
      public String getCreationClassName();

      public void setDeviceID(String deviceID)
      throws IllegalArgumentException;
      public String getDeviceID();

      /**
       * PowerManagementSupported is a Boolean object, so null is a legal value. Unboxing a null
       * into a boolean throws NullPointerException.
       */
      public void setPowerManagementSupported(Boolean powerManagementSupported)
      throws IllegalArgumentException;
      public Boolean getPowerManagementSupported();

      public void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities)
      throws IllegalArgumentException;
      public UnsignedInteger16[] getPowerManagementCapabilities();

      public void setAvailability(UnsignedInteger16 availability)
      throws IllegalArgumentException;
      public UnsignedInteger16 getAvailability();

      public void setStatusInfo(UnsignedInteger16 statusInfo)
      throws IllegalArgumentException;
      public UnsignedInteger16 getStatusInfo();

      /**
       * LastErrorCode is UnsignedInteger32, from 0 to 4294967295, which exceeds Java's int.
       * intValue wraps the top value 4294967295 to -1, while longValue holds it exactly.
       */
      public void setLastErrorCode(UnsignedInteger32 lastErrorCode)
      throws IllegalArgumentException;
      public UnsignedInteger32 getLastErrorCode();

      public void setErrorDescription(String errorDescription)
      throws IllegalArgumentException;
      public String getErrorDescription();

      public void setErrorCleared(Boolean errorCleared)
      throws IllegalArgumentException;
      public Boolean getErrorCleared();

      public void setOtherIdentifyingInfo(String[] otherIdentifyingInfo)
      throws IllegalArgumentException;
      public String[] getOtherIdentifyingInfo();

      /**
       * PowerOnHours and TotalPowerOnHours are UnsignedInteger64, so the same care applies when
       * narrowing them to long as with PollingInterval.
       */
      public void setPowerOnHours(UnsignedInteger64 powerOnHours)
      throws IllegalArgumentException;
      public UnsignedInteger64 getPowerOnHours();

      public void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours)
      throws IllegalArgumentException;
      public UnsignedInteger64 getTotalPowerOnHours();

      public void setIdentifyingDescriptions(String[] identifyingDescriptions)
      throws IllegalArgumentException;
      public String[] getIdentifyingDescriptions();

      /**
       * AdditionalAvailability is an array of UnsignedInteger16 codes, which lets it hold several
       * entries, while Availability holds exactly one.
       */
      public void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability)
      throws IllegalArgumentException;
      public UnsignedInteger16[] getAdditionalAvailability();

      /**
       * MaxQuiesceTime is UnsignedInteger64, wider than any signed Java primitive.
       */
      public void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime)
      throws IllegalArgumentException;
      public UnsignedInteger64 getMaxQuiesceTime();

      public void setEnabledState(UnsignedInteger16 enabledState)
      throws IllegalArgumentException;
      public UnsignedInteger16 getEnabledState();

      public void setOtherEnabledState(String otherEnabledState)
      throws IllegalArgumentException;
      public String getOtherEnabledState();

      /**
       * RequestedState uses the same UnsignedInteger16 type as the requestedState argument of
       * requestStateChange.
       */
      public void setRequestedState(UnsignedInteger16 requestedState)
      throws IllegalArgumentException;
      public UnsignedInteger16 getRequestedState();

      public void setEnabledDefault(UnsignedInteger16 enabledDefault)
      throws IllegalArgumentException;
      public UnsignedInteger16 getEnabledDefault();

      /**
       * TimeOfLastStateChange and InstallDate are CIMDateTime, which can be either an absolute
       * timestamp or an interval.
       */
      public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
      throws IllegalArgumentException;
      public CIMDateTime getTimeOfLastStateChange();

      public void setInstallDate(CIMDateTime installDate)
      throws IllegalArgumentException;
      public CIMDateTime getInstallDate();

      public void setName(String name)
      throws IllegalArgumentException;
      public String getName();

      public void setOperationalStatus(UnsignedInteger16[] operationalStatus)
      throws IllegalArgumentException;
      public UnsignedInteger16[] getOperationalStatus();

      public void setStatusDescriptions(String[] statusDescriptions)
      throws IllegalArgumentException;
      public String[] getStatusDescriptions();

      public void setStatus(String status)
      throws IllegalArgumentException;
      public String getStatus();

      public void setHealthState(UnsignedInteger16 healthState)
      throws IllegalArgumentException;
      public UnsignedInteger16 getHealthState();

      public void setInstanceID(String instanceID)
      throws IllegalArgumentException;
      public String getInstanceID();

      public void setCaption(String caption)
      throws IllegalArgumentException;
      public String getCaption();

      public void setDescription(String description)
      throws IllegalArgumentException;
      public String getDescription();

      public void setElementName(String elementName)
      throws IllegalArgumentException;
      public String getElementName();

                        
      // Method SetPowerState
      public UnsignedInteger32 setPowerState (UnsignedInteger16 powerState,CIMDateTime time)throws WBEMException;

            
      // Method Reset
      public UnsignedInteger32 reset ()throws WBEMException;

            
      // Method EnableDevice
      public UnsignedInteger32 enableDevice (Boolean enabled)throws WBEMException;

            
      // Method OnlineDevice
      public UnsignedInteger32 onlineDevice (Boolean online)throws WBEMException;

            
      // Method QuiesceDevice
      public UnsignedInteger32 quiesceDevice (Boolean quiesce)throws WBEMException;

            
      // Method SaveProperties
      public UnsignedInteger32 saveProperties ()throws WBEMException;

            
      // Method RestoreProperties
      public UnsignedInteger32 restoreProperties ()throws WBEMException;

            
      // Method RequestStateChange
      public UnsignedInteger32 requestStateChange (UnsignedInteger16 requestedState,CIMObjectPath Job,CIMDateTime timeoutPeriod)throws WBEMException;
} // CIM_Sensor
