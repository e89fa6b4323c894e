/*
 * Declares pointing-device properties on top of CIMBaseInterface as get/set pairs, followed by
 * eight device operations that return UnsignedInteger32 and throw the checked WBEMException. From
 * SystemCreationClassName onward, the properties and operations match CIM_PickerElement member for
 * member; only the first five properties differ. Setters name the unchecked
 * IllegalArgumentException, so calls compile without a try block, while an implementation may
 * still reject a value.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

public interface CIM_PointingDevice extends CIMBaseInterface{
	
  public String getClassVersion();

  public String[] getKeyPropertyNames();

  /**
   * PointingType and Handedness are single UnsignedInteger16 codes, each limited to 0 to 65535.
   */
  public void setPointingType(UnsignedInteger16 pointingType) throws IllegalArgumentException;
  public UnsignedInteger16 getPointingType();

  /**
   * NumberOfButtons is the only UnsignedInteger8 among the interfaces here and is limited to 0 to
   * 255, so a count of 256 falls outside the type.
   */
  public void setNumberOfButtons(UnsignedInteger8 numberOfButtons) throws IllegalArgumentException;
  public UnsignedInteger8 getNumberOfButtons();

  public void setHandedness(UnsignedInteger16 handedness) throws IllegalArgumentException;
  public UnsignedInteger16 getHandedness();

  /**
   * Resolution is UnsignedInteger32, with a range of 0 to 4294967295; the wrapper takes a long, so
   * values above Integer.MAX_VALUE still fit.
   */
  public void setResolution(UnsignedInteger32 resolution) throws IllegalArgumentException;
  public UnsignedInteger32 getResolution();

  /**
   * IsLocked is a boxed Boolean, so the type admits null as a third value beside true and false.
   */
  public void setIsLocked(Boolean isLocked) throws IllegalArgumentException;
  public Boolean getIsLocked();

  public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
  public String getSystemCreationClassName();

  public void setSystemName(String systemName) throws IllegalArgumentException;
  public String getSystemName();

  public void setCreationClassName(String creationClassName) throws IllegalArgumentException;
  public String getCreationClassName();

  public void setDeviceID(String deviceID) throws IllegalArgumentException;
  public String getDeviceID();

  /**
   * PowerManagementSupported is one Boolean, while PowerManagementCapabilities is an array of
   * UnsignedInteger16 codes; the signatures do not tie the two together.
   */
  public void setPowerManagementSupported(Boolean powerManagementSupported) throws IllegalArgumentException;
  public Boolean getPowerManagementSupported();

  public void setPowerManagementCapabilities(UnsignedInteger16[] powerManagementCapabilities) throws IllegalArgumentException;
  public UnsignedInteger16[] getPowerManagementCapabilities();

  public void	setAvailability	(UnsignedInteger16 availability) throws IllegalArgumentException;
  public UnsignedInteger16 getAvailability	();

  public void setStatusInfo	(UnsignedInteger16 statusInfo) throws IllegalArgumentException;
  public UnsignedInteger16 getStatusInfo	();

  /**
   * LastErrorCode uses UnsignedInteger32, while ErrorDescription and ErrorCleared are separate
   * properties, each set on its own.
   */
  public void setLastErrorCode	(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException;
  public UnsignedInteger32 getLastErrorCode	();

  public void setErrorDescription	(String errorDescription) throws IllegalArgumentException;
  public String getErrorDescription	();

  public void setErrorCleared	(Boolean errorCleared) throws IllegalArgumentException;
  public Boolean getErrorCleared	();

  /**
   * OtherIdentifyingInfo here is String[], unlike the single String declared in CIM_PhysicalTape.
   */
  public void setOtherIdentifyingInfo	(String[] otherIdentifyingInfo) throws IllegalArgumentException;
  public String[] getOtherIdentifyingInfo	();

  /**
   * PowerOnHours and TotalPowerOnHours are UnsignedInteger64, so values above 9223372036854775807
   * are legal; longValue() would truncate them, while bigIntegerValue() keeps them whole.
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
   * EnabledState, RequestedState and EnabledDefault are each one UnsignedInteger16 code, with
   * OtherEnabledState as a free String; none is checked against the others by the interface.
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
   * TimeOfLastStateChange and InstallDate are CIMDateTime, which may arrive in either absolute or
   * interval form.
   */
  public void setTimeOfLastStateChange	(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;
  public CIMDateTime getTimeOfLastStateChange	();

  public void setInstallDate	(CIMDateTime installDate) throws IllegalArgumentException;
  public CIMDateTime getInstallDate	();

  public void setName	(String name) throws IllegalArgumentException;
  public String getName	();

  /**
   * OperationalStatus is an array of UnsignedInteger16 codes, while StatusDescriptions and Status
   * are Strings held separately, with no length link in the signatures.
   */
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
   * These operations differ from the setters: they return an UnsignedInteger32 instead of void and
   * throw the checked WBEMException; Time is a CIMDateTime that may be absolute or an interval.
   */
  public UnsignedInteger32 setPowerState(UnsignedInteger16 PowerState, CIMDateTime Time) throws WBEMException;

  /**
   * reset, saveProperties and restoreProperties take no arguments but can still throw
   * WBEMException.
   */
  public UnsignedInteger32 reset() throws WBEMException;

  /**
   * enableDevice, onlineDevice and quiesceDevice each take a boxed Boolean, so null is accepted by
   * the type.
   */
  public UnsignedInteger32 enableDevice(Boolean Enabled) throws WBEMException;

  public UnsignedInteger32 onlineDevice(Boolean Online) throws WBEMException;

  public UnsignedInteger32 quiesceDevice(Boolean Quiesce) throws WBEMException;

  public UnsignedInteger32 saveProperties() throws WBEMException;
  
  public UnsignedInteger32 restoreProperties() throws WBEMException;

  /**
   * Takes an UnsignedInteger16 state (0 to 65535), a CIMObjectPath and a CIMDateTime; the types
   * allow each of them to be null.
   */
  public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;

}
