/*
 * Declares a boot access point object with identity strings, enabled and requested state codes,
 * status and health values, timestamps and descriptive text, each exposed as a getter and setter
 * pair. Its single operation, requestStateChange, returns an UnsignedInteger32 code and throws the
 * checked WBEMException. Unlike the service interfaces in this package, it has no owner,
 * start-mode or start and stop members.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public abstract interface CIM_BootSAP extends CIMBaseInterface
{
  public abstract String getClassVersion();

  public abstract String[] getKeyPropertyNames();

  /**
   * The four identity properties are plain Strings; the declarations set no null or length limits
   * on them.
   */
  public abstract void setSystemCreationClassName(String systemCreationClassName)
    throws IllegalArgumentException;

  public abstract String getSystemCreationClassName();

  public abstract void setSystemName(String systemName)
    throws IllegalArgumentException;

  public abstract String getSystemName();

  public abstract void setCreationClassName(String creationClassName)
    throws IllegalArgumentException;

  public abstract String getCreationClassName();

  public abstract void setName(String name)
    throws IllegalArgumentException;

  public abstract String getName();

  /**
   * State codes are UnsignedInteger16 values in 0 through 65535, and otherEnabledState is a
   * separate free-text String beside them.
   */
  public abstract void setEnabledState(UnsignedInteger16 enabledState)
    throws IllegalArgumentException;

  public abstract UnsignedInteger16 getEnabledState();

  public abstract void setOtherEnabledState(String otherEnabledState)
    throws IllegalArgumentException;

  public abstract String getOtherEnabledState();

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
   * Operational status is an UnsignedInteger16 array while statusDescriptions is a String array;
   * nothing here keeps the two the same length.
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

  /**
   * Health is a single UnsignedInteger16 code that is independent of the operational status array.
   */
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
   * Returns only a code; job is passed as a CIMObjectPath and timeoutPeriod as a CIMDateTime, so
   * callers must inspect the result and catch WBEMException.
   */
  public abstract UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod)
    throws WBEMException;
}
