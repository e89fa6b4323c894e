/*
 * Describes a watchdog device to client code as typed properties plus nine operations. Each
 * property pairs a setter, which declares the unchecked IllegalArgumentException, with a getter.
 * Properties use javax.cim wrappers such as UnsignedInteger16, UnsignedInteger32 and
 * UnsignedInteger64, so unsigned ranges survive in Java. Every operation returns an
 * UnsignedInteger32 code and declares the checked WBEMException, so callers must both inspect the
 * result and handle the exception. The interface itself imposes no call order between property
 * access and operations.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_Watchdog extends CIMBaseInterface {

	

   public String getClassVersion();

   public String[] getKeyPropertyNames();

   
   public void setMonitoredEntity(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getMonitoredEntity();

   
   public void setMonitoredEntityDescription(String value) throws IllegalArgumentException;
   
   public String getMonitoredEntityDescription();

   
   /**
    * UnsignedInteger32 holds 0..4294967295, more than an int can. A value such as 3000000000 fits
    * here but not in an int, so read it with longValue() before doing arithmetic.
    */
   public void setTimeoutInterval(UnsignedInteger32 value) throws IllegalArgumentException;
   
   public UnsignedInteger32 getTimeoutInterval();

   
   public void setTimerResolution(UnsignedInteger32 value) throws IllegalArgumentException;

   
   public UnsignedInteger32 getTimerResolution();

   
   public void setTimeOfLastExpiration(CIMDateTime value) throws IllegalArgumentException;
   
   public CIMDateTime getTimeOfLastExpiration();

   
   public void setMonitoredEntityOnLastExpiration(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getMonitoredEntityOnLastExpiration();

   
   public void setActionOnExpiration(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getActionOnExpiration();

   
   public void setSystemCreationClassName(String value) throws IllegalArgumentException;
   
   public String getSystemCreationClassName();

   
   public void setSystemName(String value) throws IllegalArgumentException;
   
   public String getSystemName();

   
   public void setCreationClassName(String value) throws IllegalArgumentException;
   
   public String getCreationClassName();

   
   public void setDeviceID(String value) throws IllegalArgumentException;
   
   public String getDeviceID();

   
   /**
    * Boxed Boolean, so null is a third possible result beside true and false.
    */
   public void setPowerManagementSupported(Boolean value) throws IllegalArgumentException;
   
   public Boolean getPowerManagementSupported();

   
   public void setPowerManagementCapabilities(UnsignedInteger16[] value) throws IllegalArgumentException;
   
   public UnsignedInteger16[] getPowerManagementCapabilities();

   
   public void setAvailability(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getAvailability();

   
   public void setStatusInfo(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getStatusInfo();

   
   public void setLastErrorCode(UnsignedInteger32 value) throws IllegalArgumentException;
   
   public UnsignedInteger32 getLastErrorCode();

   
   public void setErrorDescription(String value) throws IllegalArgumentException;
   
   public String getErrorDescription();

   
   public void setErrorCleared(Boolean value) throws IllegalArgumentException;
   
   public Boolean getErrorCleared();

   
   public void setOtherIdentifyingInfo(String[] value) throws IllegalArgumentException;
   
   public String[] getOtherIdentifyingInfo();

   
   /**
    * UnsignedInteger64 reaches 18446744073709551615, past Long.MAX_VALUE (9223372036854775807).
    * Code that converts the value to a long must range-check first or work with BigInteger.
    */
   public void setPowerOnHours(UnsignedInteger64 value) throws IllegalArgumentException;
   
   public UnsignedInteger64 getPowerOnHours();

   
   public void setTotalPowerOnHours(UnsignedInteger64 value) throws IllegalArgumentException;
   
   public UnsignedInteger64 getTotalPowerOnHours();

   
   public void setIdentifyingDescriptions(String[] value) throws IllegalArgumentException;
   
   public String[] getIdentifyingDescriptions();

   
   /**
    * Array-valued: the whole list is set or read at once, and no per-element accessor exists.
    */
   public void setAdditionalAvailability(UnsignedInteger16[] value) throws IllegalArgumentException;
   
   public UnsignedInteger16[] getAdditionalAvailability();

   
   public void setMaxQuiesceTime(UnsignedInteger64 value) throws IllegalArgumentException;
   
   public UnsignedInteger64 getMaxQuiesceTime();

   
   public void setEnabledState(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getEnabledState();

   
   public void setOtherEnabledState(String value) throws IllegalArgumentException;
   
   public String getOtherEnabledState();

   
   public void setRequestedState(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getRequestedState();

   
   public void setEnabledDefault(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getEnabledDefault();

   
   public void setTimeOfLastStateChange(CIMDateTime value) throws IllegalArgumentException;
   
   public CIMDateTime getTimeOfLastStateChange();

   
   public void setInstallDate(CIMDateTime value) throws IllegalArgumentException;
   
   public CIMDateTime getInstallDate();

   
   public void setName(String value) throws IllegalArgumentException;
   
   public String getName();

   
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
    * Takes no input; like every operation in this interface, it reports through an
    * UnsignedInteger32 code and the checked WBEMException.
    */
   public UnsignedInteger32 keepAlive() throws WBEMException;
   
   
   /**
    * This is an operation rather than a property setter, despite its prefix. It returns an
    * UnsignedInteger32 code and throws WBEMException, not IllegalArgumentException, and it takes
    * the target power state together with a CIMDateTime.
    */
   public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, 
               CIMDateTime time) 
   throws WBEMException;
   
   
   public UnsignedInteger32 reset() throws WBEMException;
   
   
   /**
    * The flag is a boxed java.lang.Boolean, so null compiles as an argument, and its effect is up
    * to the implementation. onlineDevice and quiesceDevice follow the same pattern.
    */
   public UnsignedInteger32 enableDevice(java.lang.Boolean enabled) throws WBEMException;
   
   
   public UnsignedInteger32 onlineDevice(java.lang.Boolean online) throws WBEMException;
   
  
   public UnsignedInteger32 quiesceDevice(java.lang.Boolean quiesce) throws WBEMException;
   
   
   /**
    * Paired with restoreProperties. Both take no arguments and return only a code, so nothing that
    * is saved comes back through these signatures.
    */
   public UnsignedInteger32 saveProperties() throws WBEMException;
   
   
   public UnsignedInteger32 restoreProperties() throws WBEMException;
   
   
   /**
    * The target state is an UnsignedInteger16, matching getRequestedState and getEnabledState, so
    * a value read from those can be passed straight in. job is a CIMObjectPath and timeoutPeriod a
    * CIMDateTime.
    */
   public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, 
               CIMObjectPath job, 
               CIMDateTime timeoutPeriod) 
   throws WBEMException;
   
}
