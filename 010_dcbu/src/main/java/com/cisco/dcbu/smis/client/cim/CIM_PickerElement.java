/*
 * Declares the accessors and device operations for a picker element on top of CIMBaseInterface.
 * Most members are get/set pairs over javax.cim wrapper types. The last eight members are
 * operations that return an UnsignedInteger32 and throw the checked WBEMException, so callers must
 * catch or declare it; this differs from the setters, whose IllegalArgumentException is unchecked.
 * From SystemCreationClassName onward, the properties and the eight operations match
 * CIM_PointingDevice member for member, though neither interface extends the other.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_PickerElement extends CIMBaseInterface{
  public String getClassVersion();

  public String[] getKeyPropertyNames();

  /**
   * MaxPickTime and MaxPutTime are UnsignedInteger32, with a range of 0 to 4294967295; the wrapper
   * takes a long, so values above Integer.MAX_VALUE (2147483647) still fit.
   */
  public void setMaxPickTime(UnsignedInteger32 maxPickTime) throws IllegalArgumentException;
  public UnsignedInteger32 getMaxPickTime();

  public void setMaxPutTime(UnsignedInteger32 maxPutTime) throws IllegalArgumentException;
  public UnsignedInteger32 getMaxPutTime();

  public void setCellLocation(String cellLocation) throws IllegalArgumentException;
  public String getCellLocation();

  public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
  public String getSystemCreationClassName();

  public void setSystemName(String systemName) throws IllegalArgumentException;
  public String getSystemName();

  public void setCreationClassName(String creationClassName) throws IllegalArgumentException;
  public String getCreationClassName();

  public void setDeviceID(String deviceID) throws IllegalArgumentException;
  public String getDeviceID();

  public void setPowerManagementSupported(Boolean powerManagementSupported) throws IllegalArgumentException;
  public Boolean getPowerManagementSupported();

  public void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities) throws IllegalArgumentException;
  public UnsignedInteger16[] getPowerManagementCapabilities();

  /**
   * Availability holds one UnsignedInteger16 code, while AdditionalAvailability further down holds
   * an array of the same type; the two are set independently.
   */
  public void	setAvailability	(UnsignedInteger16 availability) throws IllegalArgumentException;
  public UnsignedInteger16 getAvailability	();

  public void setStatusInfo	(UnsignedInteger16 statusInfo) throws IllegalArgumentException;
  public UnsignedInteger16 getStatusInfo	();

  public void setLastErrorCode	(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException;
  public UnsignedInteger32 getLastErrorCode	();

  public void setErrorDescription	(String errorDescription) throws IllegalArgumentException;
  public String getErrorDescription	();

  public void setErrorCleared	(Boolean errorCleared) throws IllegalArgumentException;
  public Boolean getErrorCleared	();

  /**
   * OtherIdentifyingInfo is a String[] here, and IdentifyingDescriptions is a separate String[];
   * the signatures do not link their lengths.
   */
  public void setOtherIdentifyingInfo	(String[] otherIdentifyingInfo) throws IllegalArgumentException;
  public String[] getOtherIdentifyingInfo	();

  /**
   * PowerOnHours and TotalPowerOnHours are UnsignedInteger64 and allow values beyond
   * Long.MAX_VALUE; bigIntegerValue() reads them without truncation.
   */
  public void setPowerOnHours	(UnsignedInteger64 powerOnHours) throws IllegalArgumentException;
  public UnsignedInteger64 getPowerOnHours	();

  public void setTotalPowerOnHours	(UnsignedInteger64 totalPowerOnHours) throws IllegalArgumentException;
  public UnsignedInteger64 getTotalPowerOnHours	();

  public void setIdentifyingDescriptions	(String[] identifyingDescriptions) throws IllegalArgumentException;
  public String[] getIdentifyingDescriptions	();

  public void setAdditionalAvailability	(UnsignedInteger16[] additionalAvailability) throws IllegalArgumentException;
  public UnsignedInteger16[] getAdditionalAvailability	();

  public void setMaxQuiesceTime	(UnsignedInteger64 maxQuiesceTime) throws IllegalArgumentException;
  public UnsignedInteger64 getMaxQuiesceTime	();

  /**
   * EnabledState, RequestedState and EnabledDefault share the UnsignedInteger16 type, and
   * OtherEnabledState is a free String beside them; the interface does not check any of them
   * against the others.
   */
  public void setEnabledState	(UnsignedInteger16 enabledState) throws IllegalArgumentException;
  public UnsignedInteger16 getEnabledState	();

  public void setOtherEnabledState	(String otherEnabledState) throws IllegalArgumentException;
  public String getOtherEnabledState	();

  public void setRequestedState	(UnsignedInteger16 requestedState) throws IllegalArgumentException;
  public UnsignedInteger16 getRequestedState	();

  public void setEnabledDefault	(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;
  public UnsignedInteger16 getEnabledDefault	();

  /**
   * TimeOfLastStateChange and InstallDate are CIMDateTime values, which may be in absolute or
   * interval form depending on the subclass passed.
   */
  public void setTimeOfLastStateChange	(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;
  public CIMDateTime getTimeOfLastStateChange	();

  public void setInstallDate	(CIMDateTime installDate) throws IllegalArgumentException;
  public CIMDateTime getInstallDate	();

  public void setName	(String name) throws IllegalArgumentException;
  public String getName	();

  public void setOperationalStatus	(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;
  public UnsignedInteger16[] getOperationalStatus	();

  public void setStatusDescriptions	(String[] statusDescriptions) throws IllegalArgumentException;
  public String[] getStatusDescriptions	();

  public void setStatus	(String status) throws IllegalArgumentException;
  public String getStatus	();

  public void setHealthState	(UnsignedInteger16 healthState) throws IllegalArgumentException;
  public UnsignedInteger16 getHealthState	();

  public void setInstanceID	(String instanceID) throws IllegalArgumentException;
  public String getInstanceID	();

  public void setCaption	(String caption) throws IllegalArgumentException;
  public String getCaption	();

  public void setDescription	(String description) throws IllegalArgumentException;
  public String getDescription	();
  
  public void setElementName	(String elementName) throws IllegalArgumentException;
  public String getElementName	();

  /**
   * Unlike the setters, these operations return an UnsignedInteger32 rather than void and throw
   * the checked WBEMException, so a caller receives a numeric result as well as possibly an
   * exception; Time is a CIMDateTime and may be absolute or an interval.
   */
  public UnsignedInteger32 setPowerState(UnsignedInteger16 PowerState, CIMDateTime Time) throws WBEMException;

  /**
   * reset, saveProperties and restoreProperties take no arguments, yet each can still fail with
   * WBEMException.
   */
  public UnsignedInteger32 reset() throws WBEMException;

  /**
   * enableDevice, onlineDevice and quiesceDevice each take one boxed Boolean, so null is a legal
   * argument as far as the type goes.
   */
  public UnsignedInteger32 enableDevice(Boolean Enabled) throws WBEMException;

  public UnsignedInteger32 onlineDevice(Boolean Online) throws WBEMException;

  public UnsignedInteger32 quiesceDevice(Boolean Quiesce) throws WBEMException;

  public UnsignedInteger32 saveProperties() throws WBEMException;
  
  public UnsignedInteger32 restoreProperties() throws WBEMException;

  /**
   * Takes the target state as an UnsignedInteger16 (0 to 65535), plus a CIMObjectPath and a
   * CIMDateTime; any of the three may be null as far as the types allow.
   */
  public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;
}
