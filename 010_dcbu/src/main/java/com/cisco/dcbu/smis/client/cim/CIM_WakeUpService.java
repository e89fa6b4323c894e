/*
 * Gives client code a typed handle on a wake-up service object. Each property is a setter/getter
 * pair built on javax.cim value types, and three operations return an UnsignedInteger32 code while
 * declaring the checked WBEMException. Setters declare only the unchecked
 * IllegalArgumentException, so the compiler never forces a catch around them. No declaration ties
 * property calls to the operations, so any required order is left to the implementing class.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

public interface CIM_WakeUpService extends CIMBaseInterface {

	
   public String getClassVersion();

   public String[] getKeyPropertyNames();

   
   /**
    * UnsignedInteger16 covers the unsigned 16-bit range that Java lacks, 0..65535, so a value such
    * as 70000 cannot be expressed through this type at all.
    */
   public void setWakeUpType(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getWakeUpType();

   
   public void setOtherWakeUpTypeDescription(String value) throws IllegalArgumentException;
   
   public String getOtherWakeUpTypeDescription();

   
   public void setFilterType(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getFilterType();

   
   /**
    * Filter bytes travel as UnsignedInteger8 elements, each 0..255, where a Java byte would read
    * -128..127. The bit pattern 0xFF arrives here as 255, not -1, so take care when converting to
    * or from byte[].
    */
   public void setFilterData(UnsignedInteger8[] value) throws IllegalArgumentException;
   
   public UnsignedInteger8[] getFilterData();

   
   public void setOtherFilterTypeDescription(String value) throws IllegalArgumentException;
   
   public String getOtherFilterTypeDescription();

   
   public void setSystemCreationClassName(String value) throws IllegalArgumentException;
   
   public String getSystemCreationClassName();

   
   public void setSystemName(String value) throws IllegalArgumentException;
   
   public String getSystemName();

   
   public void setCreationClassName(String value) throws IllegalArgumentException;
   
   public String getCreationClassName();

   
   public void setName(String value) throws IllegalArgumentException;
   
   public String getName();

   
   public void setPrimaryOwnerName(String value) throws IllegalArgumentException;
   
   public String getPrimaryOwnerName();

   
   public void setPrimaryOwnerContact(String value) throws IllegalArgumentException;
   
   public String getPrimaryOwnerContact();

   
   public void setStartMode(String value) throws IllegalArgumentException;
   
   public String getStartMode();

   
   /**
    * Boxed Boolean, so null is a possible result; unboxing it straight into a boolean throws
    * NullPointerException.
    */
   public void setStarted(Boolean value) throws IllegalArgumentException;
   
   public Boolean getStarted();

   
   public void setEnabledState(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getEnabledState();

   
   public void setOtherEnabledState(String value) throws IllegalArgumentException;
   
   public String getOtherEnabledState();

   
   public void setRequestedState(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getRequestedState();

   
   public void setEnabledDefault(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getEnabledDefault();

   
   /**
    * CIMDateTime is abstract in javax.cim, with absolute and interval subclasses, and the
    * parameter type accepts either.
    */
   public void setTimeOfLastStateChange(CIMDateTime value) throws IllegalArgumentException;
   
   public CIMDateTime getTimeOfLastStateChange();

   
   public void setInstallDate(CIMDateTime value) throws IllegalArgumentException;
   
   public CIMDateTime getInstallDate();

   
   public void setOperationalStatus(UnsignedInteger16[] value) throws IllegalArgumentException;
   
   public UnsignedInteger16[] getOperationalStatus();

   
   public void setStatusDescriptions(String[] value) throws IllegalArgumentException;
   
   public String[] getStatusDescriptions();

   
   public void setStatus(String value) throws IllegalArgumentException;
   
   public String getStatus();

   
   public void setHealthState(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getHealthState();

   
   public void setInstanceID(String value) throws IllegalArgumentException;
   
   public String getInstanceID();

   
   public void setCaption(String value) throws IllegalArgumentException;
   
   public String getCaption();

   
   public void setDescription(String value) throws IllegalArgumentException;
   
   public String getDescription();

   
   public void setElementName(String value) throws IllegalArgumentException;
   
   public String getElementName();

   
   /**
    * The UnsignedInteger32 return value (0..4294967295) is a code the caller has to inspect.
    * Failures of the call itself arrive as the checked WBEMException instead.
    */
   public UnsignedInteger32 startService() throws WBEMException;
   
   
   public UnsignedInteger32 stopService() throws WBEMException;
   
   
   public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, 
               CIMObjectPath job, 
               CIMDateTime timeoutPeriod) 
   throws WBEMException;
 
}
