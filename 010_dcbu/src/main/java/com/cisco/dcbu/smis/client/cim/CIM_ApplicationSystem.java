/*
 * Declares a typed client view of an application system, covering its identity, ownership, roles,
 * state, serving status and health properties, along with three operations. The properties have
 * getters and void setters declaring IllegalArgumentException. startApplication, stopApplication
 * and requestStateChange declare WBEMException and return a status. getKeyPropertyNames reports
 * which properties identify an instance.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public abstract interface CIM_ApplicationSystem
  extends CIMBaseInterface
{
  public abstract String getClassVersion();
  
  public abstract String[] getKeyPropertyNames();
  
  /**
   * Distribution is an UnsignedInteger16 code, so it is limited to 0 through 65535.
   */
  public abstract void setDistribution(UnsignedInteger16 distribution)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16 getDistribution();
  
  public abstract void setEnabledState(UnsignedInteger16 enabledState)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16 getEnabledState();
  
  /**
   * StartupTime and LastServingStatusUpdate are CIMDateTime values, set independently of
   * ServingStatus. Updating one does not update the other through this interface.
   */
  public abstract void setStartupTime(CIMDateTime startupTime)
    throws IllegalArgumentException;
  
  public abstract CIMDateTime getStartupTime();
  
  public abstract void setServingStatus(UnsignedInteger16 servingStatus)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16 getServingStatus();
  
  public abstract void setLastServingStatusUpdate(CIMDateTime lastServingStatusUpdate)
    throws IllegalArgumentException;
  
  public abstract CIMDateTime getLastServingStatusUpdate();
  
  public abstract void setCreationClassName(String creationClassName)
    throws IllegalArgumentException;
  
  public abstract String getCreationClassName();
  
  public abstract void setName(String name)
    throws IllegalArgumentException;
  
  public abstract String getName();
  
  public abstract void setNameFormat(String nameFormat)
    throws IllegalArgumentException;
  
  public abstract String getNameFormat();
  
  public abstract void setPrimaryOwnerName(String primaryOwnerName)
    throws IllegalArgumentException;
  
  public abstract String getPrimaryOwnerName();
  
  public abstract void setPrimaryOwnerContact(String primaryOwnerContact)
    throws IllegalArgumentException;
  
  public abstract String getPrimaryOwnerContact();
  
  /**
   * Roles, OtherIdentifyingInfo and IdentifyingDescriptions are String arrays that are replaced
   * whole by their setters.
   */
  public abstract void setRoles(String[] roles)
    throws IllegalArgumentException;
  
  public abstract String[] getRoles();
  
  public abstract void setOtherIdentifyingInfo(String[] otherIdentifyingInfo)
    throws IllegalArgumentException;
  
  public abstract String[] getOtherIdentifyingInfo();
  
  public abstract void setIdentifyingDescriptions(String[] identifyingDescriptions)
    throws IllegalArgumentException;
  
  public abstract String[] getIdentifyingDescriptions();
  
  public abstract void setOtherEnabledState(String otherEnabledState)
    throws IllegalArgumentException;
  
  public abstract String getOtherEnabledState();
  
  /**
   * Setting RequestedState here only changes the property value. The requestStateChange operation
   * below is a separate call that returns a status and can throw WBEMException.
   */
  public abstract void setRequestedState(UnsignedInteger16 requestedState)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16 getRequestedState();
  
  public abstract void setEnabledDefault(UnsignedInteger16 enabledDefault)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16 getEnabledDefault();
  
  public abstract void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
    throws IllegalArgumentException;
  
  public abstract CIMDateTime getTimeOfLastStateChange();
  
  public abstract void setInstallDate(CIMDateTime installDate)
    throws IllegalArgumentException;
  
  public abstract CIMDateTime getInstallDate();
  
  /**
   * OperationalStatus holds an UnsignedInteger16 code in each element, and StatusDescriptions is a
   * separate String array set on its own.
   */
  public abstract void setOperationalStatus(UnsignedInteger16[] operationalStatus)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16[] getOperationalStatus();
  
  public abstract void setStatusDescriptions(String[] statusDescriptions)
    throws IllegalArgumentException;
  
  public abstract String[] getStatusDescriptions();
  
  public abstract void setStatus(String status)
    throws IllegalArgumentException;
  
  public abstract String getStatus();
  
  public abstract void setHealthState(UnsignedInteger16 healthState)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16 getHealthState();
  
  public abstract void setInstanceID(String instanceID)
    throws IllegalArgumentException;
  
  public abstract String getInstanceID();
  
  public abstract void setCaption(String caption)
    throws IllegalArgumentException;
  
  public abstract String getCaption();
  
  public abstract void setDescription(String description)
    throws IllegalArgumentException;
  
  public abstract String getDescription();
  
  public abstract void setElementName(String elementName)
    throws IllegalArgumentException;
  
  public abstract String getElementName();
  
  /**
   * Returns an UnsignedInteger16 status, a narrower type than the UnsignedInteger32 that
   * requestStateChange returns, so callers cannot treat the results of these operations as one
   * type.
   */
  public abstract UnsignedInteger16 startApplication()
    throws WBEMException;
  
  /**
   * Takes no arguments and returns an UnsignedInteger16 status, the same as startApplication.
   */
  public abstract UnsignedInteger16 stopApplication()
    throws WBEMException;
  
  /**
   * The job argument is passed in by reference value, so only the UnsignedInteger32 status returns
   * to the caller.
   */
  public abstract UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod)
    throws WBEMException;
}
