/*
 * Declares a typed view of an element with state properties (EnabledState, RequestedState,
 * EnabledDefault and related status fields), descriptive strings and an InstanceID, plus one WBEM
 * operation. Property accessors come in get/set pairs whose setters are declared to throw
 * IllegalArgumentException. requestStateChange is a WBEM call that may throw WBEMException and
 * returns its result as an UnsignedInteger32.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_EnabledLogicalElement extends CIMBaseInterface {
  public String getClassVersion();

  public void setEnabledState(UnsignedInteger16 arg) throws IllegalArgumentException;
  public UnsignedInteger16 getEnabledState();

  public void setOtherEnabledState(String arg) throws IllegalArgumentException;
  public String getOtherEnabledState();

  public void setRequestedState(UnsignedInteger16 arg) throws IllegalArgumentException;
  public UnsignedInteger16 getRequestedState();

  public void setEnabledDefault(UnsignedInteger16 arg) throws IllegalArgumentException;
  public UnsignedInteger16 getEnabledDefault();

  /**
   * In javax.cim, CIMDateTime covers both absolute timestamps and intervals, so the declared type
   * alone does not tell which kind is held.
   */
  public void setTimeOfLastStateChange(CIMDateTime arg) throws IllegalArgumentException;
  public CIMDateTime getTimeOfLastStateChange();

  public void setInstallDate(CIMDateTime arg) throws IllegalArgumentException;
  public CIMDateTime getInstallDate();

  public void setName(String arg) throws IllegalArgumentException;
  public String getName();

  /**
   * OperationalStatus is an array of UnsignedInteger16 codes, and StatusDescriptions is a separate
   * String array set on its own.
   */
  public void setOperationalStatus(UnsignedInteger16[] arg) throws IllegalArgumentException;
  public UnsignedInteger16[] getOperationalStatus();

  public void setStatusDescriptions(String[] arg) throws IllegalArgumentException;
  public String[] getStatusDescriptions();

  public void setStatus(String arg) throws IllegalArgumentException;
  public String getStatus();

  public void setHealthState(UnsignedInteger16 arg) throws IllegalArgumentException;
  public UnsignedInteger16 getHealthState();

  public void setInstanceID(String arg) throws IllegalArgumentException;
  public String getInstanceID();

  public void setCaption(String arg) throws IllegalArgumentException;
  public String getCaption();

  public void setDescription(String arg) throws IllegalArgumentException;
  public String getDescription();

  public void setElementName(String arg) throws IllegalArgumentException;
  public String getElementName();

  /**
   * The job argument is a CIMObjectPath reference and timeoutPeriod is a CIMDateTime; the
   * UnsignedInteger32 return value carries the operation's result code.
   */
  public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
