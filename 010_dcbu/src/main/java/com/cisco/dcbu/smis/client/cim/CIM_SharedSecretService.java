/*
 * Declares typed access to a shared-secret service instance and to the operations it can run. Most
 * members are getter and setter pairs for naming, ownership, start mode, enabled and requested
 * state, health and status properties, with setters declaring IllegalArgumentException for values
 * they refuse. The last three methods differ: they act on the service rather than on a local
 * property value, can fail with WBEMException from the javax.wbem client API, and each returns an
 * unsigned 32-bit result.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_SharedSecretService extends CIMBaseInterface
{
  public String getClassVersion();

  public String[] getKeyPropertyNames();

  public void setAlgorithm(String newAlgorithm)
    throws IllegalArgumentException;

  public String getAlgorithm();

  public void setProtocol(String newProtocol)
    throws IllegalArgumentException;

  public String getProtocol();

  public void setSystemCreationClassName(String newSystemCreationClassName)
    throws IllegalArgumentException;

  public String getSystemCreationClassName();

  public void setSystemName(String newSystemName)
    throws IllegalArgumentException;

  public String getSystemName();

  public void setCreationClassName(String newCreationClassName)
    throws IllegalArgumentException;

  public String getCreationClassName();

  public void setName(String newName)
    throws IllegalArgumentException;

  public String getName();

  public void setPrimaryOwnerName(String newPrimaryOwnerName)
    throws IllegalArgumentException;

  public String getPrimaryOwnerName();

  public void setPrimaryOwnerContact(String newPrimaryOwnerContact)
    throws IllegalArgumentException;

  public String getPrimaryOwnerContact();

  public void setStartMode(String newStartMode)
    throws IllegalArgumentException;

  public String getStartMode();

  /**
   * Started uses the boxed Boolean type, so the signature allows null alongside true and false.
   */
  public void setStarted(Boolean newStarted)
    throws IllegalArgumentException;

  public Boolean getStarted();

  /**
   * EnabledState, RequestedState and EnabledDefault are UnsignedInteger16 values, which javax.cim
   * confines to 0 through 65535; the interface itself assigns no meaning to particular numbers.
   */
  public void setEnabledState(UnsignedInteger16 newEnabledState)
    throws IllegalArgumentException;

  public UnsignedInteger16 getEnabledState();

  public void setOtherEnabledState(String newOtherEnabledState)
    throws IllegalArgumentException;

  public String getOtherEnabledState();

  public void setRequestedState(UnsignedInteger16 newRequestedState)
    throws IllegalArgumentException;

  public UnsignedInteger16 getRequestedState();

  public void setEnabledDefault(UnsignedInteger16 newEnabledDefault)
    throws IllegalArgumentException;

  public UnsignedInteger16 getEnabledDefault();

  public void setTimeOfLastStateChange(CIMDateTime newTimeOfLastStateChange)
    throws IllegalArgumentException;

  public CIMDateTime getTimeOfLastStateChange();

  public void setInstallDate(CIMDateTime newInstallDate)
    throws IllegalArgumentException;

  public CIMDateTime getInstallDate();

  /**
   * OperationalStatus and StatusDescriptions are arrays and are exchanged as whole arrays through
   * separate setters.
   */
  public void setOperationalStatus(UnsignedInteger16[] newOperationalStatus)
    throws IllegalArgumentException;

  public UnsignedInteger16[] getOperationalStatus();

  public void setStatusDescriptions(String[] newStatusDescriptions)
    throws IllegalArgumentException;

  public String[] getStatusDescriptions();

  public void setStatus(String newStatus)
    throws IllegalArgumentException;

  public String getStatus();

  public void setHealthState(UnsignedInteger16 newHealthState)
    throws IllegalArgumentException;

  public UnsignedInteger16 getHealthState();

  public void setInstanceID(String newInstanceID)
    throws IllegalArgumentException;

  public String getInstanceID();

  public void setCaption(String newCaption)
    throws IllegalArgumentException;

  public String getCaption();

  public void setDescription(String newDescription)
    throws IllegalArgumentException;

  public String getDescription();

  public void setElementName(String newElementName)
    throws IllegalArgumentException;

  public String getElementName();

  /**
   * startService and stopService take no arguments and report their outcome only through the
   * returned UnsignedInteger32 or a thrown WBEMException.
   */
  public UnsignedInteger32 startService()
    throws WBEMException;

  public UnsignedInteger32 stopService()
    throws WBEMException;

  /**
   * requestStateChange takes the target state as an UnsignedInteger16, an object path for a job
   * and a CIMDateTime timeout, and returns an UnsignedInteger32 result; it is a separate member
   * from the plain setRequestedState setter above.
   */
  public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod)
    throws WBEMException;
}
