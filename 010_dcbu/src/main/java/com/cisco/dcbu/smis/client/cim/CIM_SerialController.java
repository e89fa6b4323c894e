/*
 * Declares the client-side contract for a CIM serial controller object: a getter and setter pair
 * for each controller property and each inherited device property, queries for the class version
 * and the key property names, and eight calls covering power state, reset, enable, online,
 * quiesce, saving and restoring properties, and state change. Those calls each return an
 * UnsignedInteger32 result and declare WBEMException. Accessors never declare it, so they cannot
 * throw it. Every setter declares IllegalArgumentException, leaving any check of a value to the
 * implementation.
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
 * Extends CIMBaseInterface, so an implementation must meet that base contract too.
 * getKeyPropertyNames reports at run time which properties identify one controller.
 */
public interface CIM_SerialController
extends CIMBaseInterface
{
      // Method to get the class version of the class associated with the object in the CIMOMS.
      public String getClassVersion();

      // Method to get the key property names for the object
      public String[] getKeyPropertyNames();

      // Setters and getters for Properties
      public void setCapabilities(UnsignedInteger16[] capabilities)
      throws IllegalArgumentException;
      /**
       * Capabilities is an array of UnsignedInteger16 codes and CapabilityDescriptions an array of
       * Strings, so each property holds several entries rather than one.
       */
      public UnsignedInteger16[] getCapabilities();

      public void setCapabilityDescriptions(String[] capabilityDescriptions)
      throws IllegalArgumentException;
      public String[] getCapabilityDescriptions();

      /**
       * MaxBaudRate is UnsignedInteger32, from 0 to 4294967295. A rate such as 115200 fits easily,
       * but the top of the range exceeds int, and intValue would wrap it to a negative number.
       */
      public void setMaxBaudRate(UnsignedInteger32 maxBaudRate)
      throws IllegalArgumentException;
      public UnsignedInteger32 getMaxBaudRate();

      /**
       * Security is a single UnsignedInteger16 code from 0 to 65535, not a String.
       */
      public void setSecurity(UnsignedInteger16 security)
      throws IllegalArgumentException;
      public UnsignedInteger16 getSecurity();

      /**
       * TimeOfLastReset is CIMDateTime, which in javax.cim may be an absolute timestamp or an
       * interval.
       */
      public void setTimeOfLastReset(CIMDateTime timeOfLastReset)
      throws IllegalArgumentException;
      public CIMDateTime getTimeOfLastReset();

      public void setProtocolSupported(UnsignedInteger16 protocolSupported)
      throws IllegalArgumentException;
      public UnsignedInteger16 getProtocolSupported();

      /**
       * MaxNumberControlled is UnsignedInteger32, so reading it through longValue keeps the full
       * range, while intValue wraps values above 2147483647.
       */
      public void setMaxNumberControlled(UnsignedInteger32 maxNumberControlled)
      throws IllegalArgumentException;
      public UnsignedInteger32 getMaxNumberControlled();

      public void setProtocolDescription(String protocolDescription)
      throws IllegalArgumentException;
      public String getProtocolDescription();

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
       * PowerManagementSupported and ErrorCleared are Boolean objects, so null is possible.
       * Unboxing a null into a boolean throws NullPointerException.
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
       * LastErrorCode is UnsignedInteger32. The largest value, 4294967295, reads back as -1
       * through intValue but exactly through longValue.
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
       * PowerOnHours and TotalPowerOnHours are UnsignedInteger64, up to 2^64-1. Reading either
       * through longValue wraps values above Long.MAX_VALUE.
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
       * AdditionalAvailability holds an array of UnsignedInteger16 codes alongside the single
       * Availability code.
       */
      public void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability)
      throws IllegalArgumentException;
      public UnsignedInteger16[] getAdditionalAvailability();

      /**
       * MaxQuiesceTime is UnsignedInteger64, wider than Java's long.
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
       * RequestedState shares its UnsignedInteger16 type with the requestedState argument of
       * requestStateChange, so a value read here can be passed straight to it.
       */
      public void setRequestedState(UnsignedInteger16 requestedState)
      throws IllegalArgumentException;
      public UnsignedInteger16 getRequestedState();

      public void setEnabledDefault(UnsignedInteger16 enabledDefault)
      throws IllegalArgumentException;
      public UnsignedInteger16 getEnabledDefault();

      /**
       * TimeOfLastStateChange and InstallDate are CIMDateTime, which covers both absolute
       * timestamps and intervals.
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

      /**
       * OperationalStatus is an array of codes, so the property can report several values at once.
       */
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
} // CIM_SerialController
