/*
 * Declares typed access to a snapshot instance whose members span extent, device and general
 * element properties. Block size, block counts and power-on hours use UnsignedInteger64, naming
 * and status codes use UnsignedInteger16, the delta reservation uses UnsignedInteger8, and the
 * last error code uses UnsignedInteger32. Property getters pair with setters that declare
 * IllegalArgumentException, while the eight methods after getElementName act on the instance,
 * throw WBEMException from the javax.wbem client API and return an unsigned 32-bit result.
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

public interface CIM_Snapshot extends CIMBaseInterface
{
  public String getClassVersion();

  public String[] getKeyPropertyNames();

  /**
   * IsSynced is a boxed Boolean that the signature lets be null, and SyncTime is a CIMDateTime,
   * which javax.cim models as either an absolute timestamp or an interval.
   */
  public void setIsSynced(Boolean newIsSynced)
    throws IllegalArgumentException;

  public Boolean getIsSynced();

  public void setSyncTime(CIMDateTime newSyncTime)
    throws IllegalArgumentException;

  public CIMDateTime getSyncTime();

  public void setDataOrganization(UnsignedInteger16 newDataOrganization)
    throws IllegalArgumentException;

  public UnsignedInteger16 getDataOrganization();

  public void setPurpose(String newPurpose)
    throws IllegalArgumentException;

  public String getPurpose();

  public void setAccess(UnsignedInteger16 newAccess)
    throws IllegalArgumentException;

  public UnsignedInteger16 getAccess();

  public void setErrorMethodology(String newErrorMethodology)
    throws IllegalArgumentException;

  public String getErrorMethodology();

  /**
   * BlockSize, NumberOfBlocks and ConsumableBlocks are UnsignedInteger64, holding 0 through
   * 18446744073709551615, past the range of a Java long; multiplying two of them needs BigInteger
   * arithmetic, for example 512 times 2^55 is 2^64, beyond Long.MAX_VALUE of 2^63 minus 1.
   */
  public void setBlockSize(UnsignedInteger64 newBlockSize)
    throws IllegalArgumentException;

  public UnsignedInteger64 getBlockSize();

  public void setNumberOfBlocks(UnsignedInteger64 newNumberOfBlocks)
    throws IllegalArgumentException;

  public UnsignedInteger64 getNumberOfBlocks();

  public void setConsumableBlocks(UnsignedInteger64 newConsumableBlocks)
    throws IllegalArgumentException;

  public UnsignedInteger64 getConsumableBlocks();

  public void setIsBasedOnUnderlyingRedundancy(Boolean newIsBasedOnUnderlyingRedundancy)
    throws IllegalArgumentException;

  public Boolean getIsBasedOnUnderlyingRedundancy();

  public void setSequentialAccess(Boolean newSequentialAccess)
    throws IllegalArgumentException;

  public Boolean getSequentialAccess();

  /**
   * ExtentStatus is an array of UnsignedInteger16 codes replaced as a whole array.
   */
  public void setExtentStatus(UnsignedInteger16[] newExtentStatus)
    throws IllegalArgumentException;

  public UnsignedInteger16[] getExtentStatus();

  public void setNoSinglePointOfFailure(Boolean newNoSinglePointOfFailure)
    throws IllegalArgumentException;

  public Boolean getNoSinglePointOfFailure();

  public void setDataRedundancy(UnsignedInteger16 newDataRedundancy)
    throws IllegalArgumentException;

  public UnsignedInteger16 getDataRedundancy();

  public void setPackageRedundancy(UnsignedInteger16 newPackageRedundancy)
    throws IllegalArgumentException;

  public UnsignedInteger16 getPackageRedundancy();

  /**
   * DeltaReservation is an UnsignedInteger8, the narrowest numeric type here, so only 0 through
   * 255 fit.
   */
  public void setDeltaReservation(UnsignedInteger8 newDeltaReservation)
    throws IllegalArgumentException;

  public UnsignedInteger8 getDeltaReservation();

  public void setPrimordial(Boolean newPrimordial)
    throws IllegalArgumentException;

  public Boolean getPrimordial();

  /**
   * Name is paired with NameFormat and NameNamespace codes plus OtherNameFormat and
   * OtherNameNamespace text; the interface sets each through its own setter and does not check
   * them against one another.
   */
  public void setName(String newName)
    throws IllegalArgumentException;

  public String getName();

  public void setNameFormat(UnsignedInteger16 newNameFormat)
    throws IllegalArgumentException;

  public UnsignedInteger16 getNameFormat();

  public void setNameNamespace(UnsignedInteger16 newNameNamespace)
    throws IllegalArgumentException;

  public UnsignedInteger16 getNameNamespace();

  public void setOtherNameNamespace(String newOtherNameNamespace)
    throws IllegalArgumentException;

  public String getOtherNameNamespace();

  public void setOtherNameFormat(String newOtherNameFormat)
    throws IllegalArgumentException;

  public String getOtherNameFormat();

  /**
   * SystemCreationClassName, SystemName, CreationClassName and DeviceID are plain strings; which
   * of them getKeyPropertyNames reports as keys is left to the implementation.
   */
  public void setSystemCreationClassName(String newSystemCreationClassName)
    throws IllegalArgumentException;

  public String getSystemCreationClassName();

  public void setSystemName(String newSystemName)
    throws IllegalArgumentException;

  public String getSystemName();

  public void setCreationClassName(String newCreationClassName)
    throws IllegalArgumentException;

  public String getCreationClassName();

  public void setDeviceID(String newDeviceID)
    throws IllegalArgumentException;

  public String getDeviceID();

  public void setPowerManagementSupported(Boolean newPowerManagementSupported)
    throws IllegalArgumentException;

  public Boolean getPowerManagementSupported();

  /**
   * PowerManagementCapabilities, AdditionalAvailability and OperationalStatus are
   * UnsignedInteger16 arrays, while Availability and StatusInfo are single UnsignedInteger16
   * values.
   */
  public void setPowerManagementCapabilities(UnsignedInteger16[] newPowerManagementCapabilities)
    throws IllegalArgumentException;

  public UnsignedInteger16[] getPowerManagementCapabilities();

  public void setAvailability(UnsignedInteger16 newAvailability)
    throws IllegalArgumentException;

  public UnsignedInteger16 getAvailability();

  public void setStatusInfo(UnsignedInteger16 newStatusInfo)
    throws IllegalArgumentException;

  public UnsignedInteger16 getStatusInfo();

  /**
   * LastErrorCode is the only UnsignedInteger32 property, holding 0 through 4294967295.
   */
  public void setLastErrorCode(UnsignedInteger32 newLastErrorCode)
    throws IllegalArgumentException;

  public UnsignedInteger32 getLastErrorCode();

  public void setErrorDescription(String newErrorDescription)
    throws IllegalArgumentException;

  public String getErrorDescription();

  public void setErrorCleared(Boolean newErrorCleared)
    throws IllegalArgumentException;

  public Boolean getErrorCleared();

  public void setOtherIdentifyingInfo(String[] newOtherIdentifyingInfo)
    throws IllegalArgumentException;

  public String[] getOtherIdentifyingInfo();

  /**
   * PowerOnHours, TotalPowerOnHours and MaxQuiesceTime are UnsignedInteger64, like the block
   * counts, and share the same BigInteger caveat for arithmetic.
   */
  public void setPowerOnHours(UnsignedInteger64 newPowerOnHours)
    throws IllegalArgumentException;

  public UnsignedInteger64 getPowerOnHours();

  public void setTotalPowerOnHours(UnsignedInteger64 newTotalPowerOnHours)
    throws IllegalArgumentException;

  public UnsignedInteger64 getTotalPowerOnHours();

  public void setIdentifyingDescriptions(String[] newIdentifyingDescriptions)
    throws IllegalArgumentException;

  public String[] getIdentifyingDescriptions();

  public void setAdditionalAvailability(UnsignedInteger16[] newAdditionalAvailability)
    throws IllegalArgumentException;

  public UnsignedInteger16[] getAdditionalAvailability();

  public void setMaxQuiesceTime(UnsignedInteger64 newMaxQuiesceTime)
    throws IllegalArgumentException;

  public UnsignedInteger64 getMaxQuiesceTime();

  /**
   * EnabledState, RequestedState and EnabledDefault are UnsignedInteger16 values; setting
   * RequestedState here is a separate member from the requestStateChange operation declared below.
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
   * setPowerState is not a property setter despite its name: it takes a PowerState code and a
   * CIMDateTime, throws WBEMException rather than IllegalArgumentException, and returns an
   * UnsignedInteger32.
   */
  public UnsignedInteger32 setPowerState(UnsignedInteger16 PowerState, CIMDateTime Time)
    throws WBEMException;

  /**
   * reset, saveProperties and restoreProperties take no arguments, so their outcome is known only
   * from the returned value or a thrown WBEMException.
   */
  public UnsignedInteger32 reset()
    throws WBEMException;

  /**
   * enableDevice, onlineDevice and quiesceDevice each take one boxed Boolean argument, which the
   * signature allows to be null.
   */
  public UnsignedInteger32 enableDevice(Boolean Enabled)
    throws WBEMException;

  public UnsignedInteger32 onlineDevice(Boolean Online)
    throws WBEMException;

  public UnsignedInteger32 quiesceDevice(Boolean Quiesce)
    throws WBEMException;

  public UnsignedInteger32 saveProperties()
    throws WBEMException;

  public UnsignedInteger32 restoreProperties()
    throws WBEMException;

  /**
   * requestStateChange has the same signature as the one on the shared-secret service interface: a
   * target state code, a job object path and a CIMDateTime timeout.
   */
  public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod)
    throws WBEMException;
}
