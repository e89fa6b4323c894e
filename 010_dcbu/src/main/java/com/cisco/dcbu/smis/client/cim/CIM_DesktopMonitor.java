/*
 * Declares the typed client view of a CIM desktop monitor device: getter and setter pairs for
 * display, identity, power, availability, error, state and descriptive properties, plus eight
 * operations. Values use javax.cim unsigned wrappers, CIMDateTime and Boolean, and a Boolean
 * wrapper can hold null where a primitive could not. Each of the eight operations returns an
 * UnsignedInteger32 code and declares the checked WBEMException. The setters declare only the
 * unchecked IllegalArgumentException.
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
 * CIM_DesktopMonitor CIM class.
 * <p>
 * Capabilities and management of the desktop monitor associated with a computer system.
 * </p>
 *
 */
public interface CIM_DesktopMonitor extends CIMBaseInterface
{
   String getClassVersion();

   String[] getKeyPropertyNames();

   void setDisplayType(UnsignedInteger16 displayType) throws IllegalArgumentException;

   UnsignedInteger16 getDisplayType();

   /**
    * Bandwidth is an UnsignedInteger32, covering 0 through 4294967295, which is a wider range than
    * a Java int.
    */
   void setBandwidth(UnsignedInteger32 bandwidth) throws IllegalArgumentException;

   UnsignedInteger32 getBandwidth();

   /**
    * ScreenHeight and ScreenWidth are each UnsignedInteger32 values, so they cannot be negative.
    */
   void setScreenHeight(UnsignedInteger32 screenHeight) throws IllegalArgumentException;

   UnsignedInteger32 getScreenHeight();

   void setScreenWidth(UnsignedInteger32 screenWidth) throws IllegalArgumentException;

   UnsignedInteger32 getScreenWidth();

   /**
    * IsLocked is a Boolean wrapper, and unboxing a null result into a boolean throws
    * NullPointerException, so callers should test for null first.
    */
   void setIsLocked(Boolean isLocked) throws IllegalArgumentException;

   Boolean getIsLocked();

   void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;

   String getSystemCreationClassName();

   void setSystemName(String systemName) throws IllegalArgumentException;

   String getSystemName();

   void setCreationClassName(String creationClassName) throws IllegalArgumentException;

   String getCreationClassName();

   void setDeviceID(String deviceID) throws IllegalArgumentException;

   String getDeviceID();

   void setPowerManagementSupported(Boolean powerManagementSupported) throws IllegalArgumentException;

   Boolean getPowerManagementSupported();

   /**
    * Capabilities are passed as a whole array of UnsignedInteger16 codes, each from 0 to 65535.
    */
   void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities) throws IllegalArgumentException;

   UnsignedInteger16[] getPowerManagementCapabilities();

   void setAvailability(UnsignedInteger16 availability) throws IllegalArgumentException;

   UnsignedInteger16 getAvailability();

   void setStatusInfo(UnsignedInteger16 statusInfo) throws IllegalArgumentException;

   UnsignedInteger16 getStatusInfo();

   /**
    * LastErrorCode is numeric here, an UnsignedInteger32, while CIM_DeviceErrorData in this
    * package exposes a property with the same name as a String.
    */
   void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException;

   UnsignedInteger32 getLastErrorCode();

   void setErrorDescription(String errorDescription) throws IllegalArgumentException;

   String getErrorDescription();

   void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException;

   Boolean getErrorCleared();

   void setOtherIdentifyingInfo(String[] otherIdentifyingInfo) throws IllegalArgumentException;

   String[] getOtherIdentifyingInfo();

   /**
    * PowerOnHours and TotalPowerOnHours are UnsignedInteger64 values, covering 0 through 2^64
    * minus 1. That is beyond Java's signed long, so the wrapper is needed to hold the top half of
    * the range.
    */
   void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException;

   UnsignedInteger64 getPowerOnHours();

   void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours) throws IllegalArgumentException;

   UnsignedInteger64 getTotalPowerOnHours();

   void setIdentifyingDescriptions(String[] identifyingDescriptions) throws IllegalArgumentException;

   String[] getIdentifyingDescriptions();

   void setAdditionalAvailability(UnsignedInteger16[] additionalAvailability) throws IllegalArgumentException;

   UnsignedInteger16[] getAdditionalAvailability();

   /**
    * MaxQuiesceTime is also an UnsignedInteger64, so it has the same unsigned range as the hour
    * counters.
    */
   void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime) throws IllegalArgumentException;

   UnsignedInteger64 getMaxQuiesceTime();

   void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;

   UnsignedInteger16 getEnabledState();

   void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;

   String getOtherEnabledState();

   void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;

   UnsignedInteger16 getRequestedState();

   void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;

   UnsignedInteger16 getEnabledDefault();

   void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;

   CIMDateTime getTimeOfLastStateChange();

   void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

   CIMDateTime getInstallDate();

   void setName(String name) throws IllegalArgumentException;

   String getName();

   void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;

   UnsignedInteger16[] getOperationalStatus();

   void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;

   String[] getStatusDescriptions();

   void setStatus(String status) throws IllegalArgumentException;

   String getStatus();

   void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;

   UnsignedInteger16 getHealthState();

   void setInstanceID(String instanceID) throws IllegalArgumentException;

   String getInstanceID();

   void setCaption(String caption) throws IllegalArgumentException;

   String getCaption();

   void setDescription(String description) throws IllegalArgumentException;

   String getDescription();

   void setElementName(String elementName) throws IllegalArgumentException;

   String getElementName();

   /**
    * Takes a power state code and a CIMDateTime together in a single call, and returns an
    * UnsignedInteger32 code.
    */
   UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;

   UnsignedInteger32 reset() throws WBEMException;

   /**
    * enableDevice, onlineDevice and quiesceDevice each take one Boolean argument, so a single
    * method covers both the true and the false request.
    */
   UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;

   UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;

   UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;

   /**
    * saveProperties and restoreProperties take no arguments and return only an UnsignedInteger32
    * code.
    */
   UnsignedInteger32 saveProperties() throws WBEMException;

   UnsignedInteger32 restoreProperties() throws WBEMException;

   /**
    * Has the same parameters and return type as requestStateChange in CIM_DatabaseSystem, so
    * callers can build the request the same way for both.
    */
   UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,
                                        CIMObjectPath job,
                                        CIMDateTime timeoutPeriod) throws WBEMException;
}
// end-of CIM_DesktopMonitor.java
