/*
 * Declares the client-side contract for a CIM security service object: a getter and setter pair
 * for each of its properties, queries for the class version and the key property names, and three
 * calls, startService, stopService and requestStateChange. Each of those three returns an
 * UnsignedInteger32 result and declares WBEMException. The accessors do not declare that checked
 * exception, so they cannot throw it. Setters declare IllegalArgumentException, which leaves any
 * check of a value to the implementing class.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Extends CIMBaseInterface, so an implementation must satisfy that base contract as well as every
 * accessor and call listed here.
 */
public interface CIM_SecurityService
extends CIMBaseInterface
{
      // Method to get the class version of the class associated with the object in the CIMOMS.
      public String getClassVersion();

      // Method to get the key property names for the object
      public String[] getKeyPropertyNames();

      // Setters and getters for Properties
      public void setSystemCreationClassName(String systemCreationClassName)
      throws IllegalArgumentException;
      public String getSystemCreationClassName();

      public void setSystemName(String systemName)
      throws IllegalArgumentException;
      public String getSystemName();

      public void setCreationClassName(String creationClassName)
      throws IllegalArgumentException;
      public String getCreationClassName();

      public void setName(String name)
      throws IllegalArgumentException;
      public String getName();

      public void setPrimaryOwnerName(String primaryOwnerName)
      throws IllegalArgumentException;
      public String getPrimaryOwnerName();

      public void setPrimaryOwnerContact(String primaryOwnerContact)
      throws IllegalArgumentException;
      public String getPrimaryOwnerContact();

      /**
       * StartMode is a free String, not a numeric code, so these declarations put no limit on the
       * values it can take.
       */
      public void setStartMode(String startMode)
      throws IllegalArgumentException;
      public String getStartMode();

      /**
       * Started is a Boolean object, so it can hold null as well as true or false. Unboxing a null
       * into a boolean throws NullPointerException.
       */
      public void setStarted(Boolean started)
      throws IllegalArgumentException;
      public Boolean getStarted();

      /**
       * EnabledState, RequestedState and EnabledDefault are UnsignedInteger16, from 0 to 65535.
       * That is the same type requestStateChange takes for its requestedState argument.
       */
      public void setEnabledState(UnsignedInteger16 enabledState)
      throws IllegalArgumentException;
      public UnsignedInteger16 getEnabledState();

      public void setOtherEnabledState(String otherEnabledState)
      throws IllegalArgumentException;
      public String getOtherEnabledState();

      public void setRequestedState(UnsignedInteger16 requestedState)
      throws IllegalArgumentException;
      public UnsignedInteger16 getRequestedState();

      public void setEnabledDefault(UnsignedInteger16 enabledDefault)
      throws IllegalArgumentException;
      public UnsignedInteger16 getEnabledDefault();

      /**
       * TimeOfLastStateChange and InstallDate are CIMDateTime, the javax.cim type that covers both
       * absolute timestamps and intervals. The interface does not pin either one to a single form.
       */
      public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
      throws IllegalArgumentException;
      public CIMDateTime getTimeOfLastStateChange();

      public void setInstallDate(CIMDateTime installDate)
      throws IllegalArgumentException;
      public CIMDateTime getInstallDate();

      /**
       * OperationalStatus and StatusDescriptions are both arrays, so each property can hold
       * several entries rather than one value.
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

                        
      // Method StartService
      public UnsignedInteger32 startService ()throws WBEMException;

            
      // Method StopService
      public UnsignedInteger32 stopService ()throws WBEMException;

            
      // Method RequestStateChange
      public UnsignedInteger32 requestStateChange (UnsignedInteger16 requestedState,CIMObjectPath Job,CIMDateTime timeoutPeriod)throws WBEMException;
} // CIM_SecurityService
