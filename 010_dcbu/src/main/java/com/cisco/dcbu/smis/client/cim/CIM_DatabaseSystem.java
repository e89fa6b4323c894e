/*
 * Declares the typed client view of a CIM database system: a getter and setter pair for each
 * property, plus three operations, startApplication, stopApplication and requestStateChange.
 * Property values keep their CIM form through javax.cim types, such as UnsignedInteger16 for
 * unsigned codes and CIMDateTime for times, rather than Java primitives. The setters declare only
 * the unchecked IllegalArgumentException. The three operations declare the checked WBEMException,
 * so they are the only calls that force a caller to catch or declare a failure.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * CIM_DatabaseSystem CIM class.
 * <p>
 * A DatabaseSystem is a system/service that organizes and makes available a collection of data for use within an
 * application. For example, most operating systems (OS's) contain a collection of programs (drivers) that control the
 * OS's behavior. A DatabaseSystem is similar to a driver for a specific application - it is a collection of data
 * formatted so that an application can access and possibly manipulate them.
 * </p>
 *
 */
public interface CIM_DatabaseSystem extends CIMBaseInterface
{
   /**
    * Returns the version of the CIM class this interface models, as a string that is separate from
    * every instance property below.
    */
   String getClassVersion();

   /**
    * Returns the key property names as an array, so an instance key may span several properties;
    * the values of those properties are read and written through the accessors below.
    */
   String[] getKeyPropertyNames();

   /**
    * UnsignedInteger16 holds 0 through 65535. Setters that reject a value declare
    * IllegalArgumentException, which is unchecked, so the compiler does not make callers handle
    * it.
    */
   void setDistribution(UnsignedInteger16 distribution) throws IllegalArgumentException;

   UnsignedInteger16 getDistribution();

   void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;

   UnsignedInteger16 getEnabledState();

   /**
    * CIMDateTime can carry either an absolute timestamp or an interval, so a value passed here can
    * be of either form.
    */
   void setStartupTime(CIMDateTime startupTime) throws IllegalArgumentException;

   CIMDateTime getStartupTime();

   void setServingStatus(UnsignedInteger16 servingStatus) throws IllegalArgumentException;

   UnsignedInteger16 getServingStatus();

   void setLastServingStatusUpdate(CIMDateTime lastServingStatusUpdate) throws IllegalArgumentException;

   CIMDateTime getLastServingStatusUpdate();

   void setCreationClassName(String creationClassName) throws IllegalArgumentException;

   String getCreationClassName();

   void setName(String name) throws IllegalArgumentException;

   String getName();

   void setNameFormat(String nameFormat) throws IllegalArgumentException;

   String getNameFormat();

   void setPrimaryOwnerName(String primaryOwnerName) throws IllegalArgumentException;

   String getPrimaryOwnerName();

   void setPrimaryOwnerContact(String primaryOwnerContact) throws IllegalArgumentException;

   String getPrimaryOwnerContact();

   /**
    * Array-valued properties are replaced whole. No setter changes a single entry, so one element
    * is changed by reading the array, editing it and passing the full array back.
    */
   void setRoles(String[] roles) throws IllegalArgumentException;

   String[] getRoles();

   void setOtherIdentifyingInfo(String[] otherIdentifyingInfo) throws IllegalArgumentException;

   String[] getOtherIdentifyingInfo();

   void setIdentifyingDescriptions(String[] identifyingDescriptions) throws IllegalArgumentException;

   String[] getIdentifyingDescriptions();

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

   /**
    * Each status entry is an UnsignedInteger16 from 0 to 65535, and a single property can hold
    * several entries at once.
    */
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
    * startApplication and stopApplication return an UnsignedInteger16, while requestStateChange
    * returns an UnsignedInteger32, so their results cannot be stored in the same typed variable
    * without conversion.
    */
   UnsignedInteger16 startApplication() throws WBEMException;

   UnsignedInteger16 stopApplication() throws WBEMException;

   /**
    * Takes the target state, a job reference and a timeout period, and returns an
    * UnsignedInteger32 code. WBEMException is checked, so every caller must catch it or declare
    * it.
    */
   UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,
                                        CIMObjectPath job,
                                        CIMDateTime timeoutPeriod) throws WBEMException;
}
// end-of CIM_DatabaseSystem.java
