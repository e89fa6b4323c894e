/*
 * Declares the client-side contract for one CIM security association endpoint object: a getter and
 * setter pair for each of its properties, queries for the class version and the key property
 * names, and one requestStateChange call. Setters take javax.cim value types and declare
 * IllegalArgumentException, so any rejection of a value happens in the implementing class.
 * requestStateChange returns an UnsignedInteger32 result and is the only member that declares the
 * checked WBEMException. None of the accessors declares it, so none of them can throw it.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

/**
 * Extends CIMBaseInterface, so an implementation must meet that base contract as well as every
 * member here. getKeyPropertyNames reports, at run time, which of the properties below identify
 * one instance.
 */
public interface CIM_SecurityAssociationEndpoint
extends CIMBaseInterface
{
      // Method to get the class version of the class associated with the object in the CIMOMS.
      public String getClassVersion();

      // Method to get the key property names for the object
      public String[] getKeyPropertyNames();

      // Setters and getters for Properties
      public void setInstallDate(CIMDateTime installDate)
      throws IllegalArgumentException;
      /**
       * InstallDate and TimeOfLastStateChange use CIMDateTime, which in javax.cim covers both
       * absolute timestamps and intervals. The declared type alone does not say which form a value
       * must take.
       */
      public CIMDateTime getInstallDate();

      /**
       * LifetimeSeconds, IdleDurationSeconds and LifetimeKilobytes are UnsignedInteger64, whose
       * range is 0 to 2^64-1, wider than Java's long. A value such as 3600 fits anywhere, but
       * reading a value above Long.MAX_VALUE through longValue keeps only the low-order bits and
       * wraps.
       */
      public void setLifetimeSeconds(UnsignedInteger64 lifetimeSeconds)
      throws IllegalArgumentException;
      public UnsignedInteger64 getLifetimeSeconds();

      /**
       * Both refresh threshold percentages are UnsignedInteger8, so the type admits 0 to 255.
       * Building one outside that range fails in javax.cim with NumberFormatException before this
       * setter is ever called.
       */
      public void setRefreshThresholdSecondsPercentage(UnsignedInteger8 refreshThresholdSecondsPercentage)
      throws IllegalArgumentException;
      public UnsignedInteger8 getRefreshThresholdSecondsPercentage();

      public void setIdleDurationSeconds(UnsignedInteger64 idleDurationSeconds)
      throws IllegalArgumentException;
      public UnsignedInteger64 getIdleDurationSeconds();

      public void setLifetimeKilobytes(UnsignedInteger64 lifetimeKilobytes)
      throws IllegalArgumentException;
      public UnsignedInteger64 getLifetimeKilobytes();

      public void setRefreshThresholdKbytesPercentage(UnsignedInteger8 refreshThresholdKbytesPercentage)
      throws IllegalArgumentException;
      public UnsignedInteger8 getRefreshThresholdKbytesPercentage();

      /**
       * PacketLoggingActive is a Boolean object, not a primitive, so the type allows null.
       * Unboxing a null into a boolean throws NullPointerException.
       */
      public void setPacketLoggingActive(Boolean packetLoggingActive)
      throws IllegalArgumentException;
      public Boolean getPacketLoggingActive();

      public void setDescription(String description)
      throws IllegalArgumentException;
      public String getDescription();

      /**
       * OperationalStatus is an array of UnsignedInteger16 codes, so the property can carry
       * several status values at once rather than a single one.
       */
      public void setOperationalStatus(UnsignedInteger16[] operationalStatus)
      throws IllegalArgumentException;
      public UnsignedInteger16[] getOperationalStatus();

      /**
       * EnabledState, RequestedState and EnabledDefault are UnsignedInteger16 codes from 0 to
       * 65535. requestStateChange takes its requestedState argument as this same type, so a value
       * read here can be passed straight to that call.
       */
      public void setEnabledState(UnsignedInteger16 enabledState)
      throws IllegalArgumentException;
      public UnsignedInteger16 getEnabledState();

      public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
      throws IllegalArgumentException;
      public CIMDateTime getTimeOfLastStateChange();

      public void setName(String name)
      throws IllegalArgumentException;
      public String getName();

      public void setNameFormat(String nameFormat)
      throws IllegalArgumentException;
      public String getNameFormat();

      public void setProtocolType(UnsignedInteger16 protocolType)
      throws IllegalArgumentException;
      public UnsignedInteger16 getProtocolType();

      public void setProtocolIFType(UnsignedInteger16 protocolIFType)
      throws IllegalArgumentException;
      public UnsignedInteger16 getProtocolIFType();

      public void setOtherTypeDescription(String otherTypeDescription)
      throws IllegalArgumentException;
      public String getOtherTypeDescription();

      /**
       * SystemCreationClassName, SystemName, CreationClassName and Name are plain Strings. Which
       * of them form the key is not fixed by this interface but reported by getKeyPropertyNames.
       */
      public void setSystemCreationClassName(String systemCreationClassName)
      throws IllegalArgumentException;
      public String getSystemCreationClassName();

      public void setSystemName(String systemName)
      throws IllegalArgumentException;
      public String getSystemName();

      public void setCreationClassName(String creationClassName)
      throws IllegalArgumentException;
      public String getCreationClassName();

      public void setOtherEnabledState(String otherEnabledState)
      throws IllegalArgumentException;
      public String getOtherEnabledState();

      public void setRequestedState(UnsignedInteger16 requestedState)
      throws IllegalArgumentException;
      public UnsignedInteger16 getRequestedState();

      public void setEnabledDefault(UnsignedInteger16 enabledDefault)
      throws IllegalArgumentException;
      public UnsignedInteger16 getEnabledDefault();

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

      public void setElementName(String elementName)
      throws IllegalArgumentException;
      public String getElementName();
                        
      // Method RequestStateChange
      public UnsignedInteger32 requestStateChange (UnsignedInteger16 requestedState,CIMObjectPath Job,CIMDateTime timeoutPeriod)throws WBEMException;
} // CIM_SecurityAssociationEndpoint
