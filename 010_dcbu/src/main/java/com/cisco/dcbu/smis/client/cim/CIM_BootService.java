/*
 * Declares a boot service object that has the same identity, owner, start-mode, state, status and
 * descriptive properties as the statistics service interface. It also has operations for creating
 * and applying boot configuration settings, each returning an UnsignedInteger32 code and throwing
 * the checked WBEMException. The boot configuration methods are linked by their CIMObjectPath
 * arguments. A bootConfigSetting path appears in all four, and computerSystem appears in three.
 * The declarations do not enforce any order, such as creating a setting before applying it.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public abstract interface CIM_BootService extends CIMBaseInterface
{
  public abstract String getClassVersion();

  public abstract String[] getKeyPropertyNames();

  /**
   * The identity setters take plain Strings and declare the unchecked IllegalArgumentException;
   * which values an implementation rejects is not stated.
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
   * Owner name and contact are free-form Strings with no format fixed by the declaration.
   */
  public abstract void setPrimaryOwnerName(String primaryOwnerName)
    throws IllegalArgumentException;

  public abstract String getPrimaryOwnerName();

  public abstract void setPrimaryOwnerContact(String primaryOwnerContact)
    throws IllegalArgumentException;

  public abstract String getPrimaryOwnerContact();

  public abstract void setStartMode(String startMode)
    throws IllegalArgumentException;

  public abstract String getStartMode();

  /**
   * Boolean wrapper: null is allowed by the type, so unboxing the result of getStarted needs a
   * null check first.
   */
  public abstract void setStarted(Boolean started)
    throws IllegalArgumentException;

  public abstract Boolean getStarted();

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

  /**
   * CIMDateTime can hold an absolute time or an interval, and the setter's type does not restrict
   * which.
   */
  public abstract void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
    throws IllegalArgumentException;

  public abstract CIMDateTime getTimeOfLastStateChange();

  public abstract void setInstallDate(CIMDateTime installDate)
    throws IllegalArgumentException;

  public abstract CIMDateTime getInstallDate();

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
   * Takes startingBootConfig, computerSystem, job and bootConfigSetting paths, and gives back only
   * a status code.
   */
  public abstract UnsignedInteger32 createBootConfigSetting(CIMObjectPath startingBootConfig, CIMObjectPath computerSystem, CIMObjectPath job, CIMObjectPath bootConfigSetting)
    throws WBEMException;

  /**
   * role is an UnsignedInteger16 code, so its range is 0 through 65535 by type.
   */
  public abstract UnsignedInteger32 setBootConfigRole(CIMObjectPath bootConfigSetting, UnsignedInteger16 role, CIMObjectPath job)
    throws WBEMException;

  /**
   * Links a setting to a computer system with an UnsignedInteger16 usage code, under the same
   * result-code and exception contract as the other operations.
   */
  public abstract UnsignedInteger32 setBootConfigUsage(CIMObjectPath bootConfigSetting, CIMObjectPath computerSystem, UnsignedInteger16 usage, CIMObjectPath job)
    throws WBEMException;

  /**
   * Applies a setting to a computer system; a return without an exception still carries a code
   * that the caller has to check.
   */
  public abstract UnsignedInteger32 applyBootConfigSetting(CIMObjectPath bootConfigSetting, CIMObjectPath computerSystem, CIMObjectPath job)
    throws WBEMException;

  /**
   * No-argument start and stop operations, each returning an UnsignedInteger32 code.
   */
  public abstract UnsignedInteger32 startService()
    throws WBEMException;

  public abstract UnsignedInteger32 stopService()
    throws WBEMException;

  /**
   * Same signature as requestStateChange on the boot access point and statistics service
   * interfaces.
   */
  public abstract UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod)
    throws WBEMException;
}
