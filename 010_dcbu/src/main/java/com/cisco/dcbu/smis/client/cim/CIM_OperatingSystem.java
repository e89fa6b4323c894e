/*
 * Presents the client-side view of an operating system instance: paired accessors for identity,
 * user and process counts, memory and paging sizes, and state, plus reboot, shutdown and
 * requestStateChange as operations. The numeric types split the figures by width: counts are
 * UnsignedInteger32, memory and paging sizes are UnsignedInteger64, and CurrentTimeZone alone is a
 * signed Short. The three operations each return an UnsignedInteger32 code and are the only
 * members declared to throw WBEMException; every setter declares just the unchecked
 * IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_OperatingSystem extends CIMBaseInterface
{
  public String getClassVersion ();
  public String[] getKeyPropertyNames ();

  public void setCSCreationClassName (String CSCreationClassName) throws IllegalArgumentException;
  public String getCSCreationClassName ();

  public void setCSName (String CSName) throws IllegalArgumentException;
  public String getCSName ();

  public void setCreationClassName (String CreationClassName) throws IllegalArgumentException;
  public String getCreationClassName ();

  public void setName (String Name) throws IllegalArgumentException;
  public String getName ();

  /**
   * OSType is an UnsignedInteger16 code in 0 to 65535, paired with the free-text
   * OtherTypeDescription property below.
   */
  public void setOSType (UnsignedInteger16 OSType) throws IllegalArgumentException;
  public UnsignedInteger16 getOSType ();

  public void setOtherTypeDescription (String OtherTypeDescription) throws IllegalArgumentException;
  public String getOtherTypeDescription ();

  public void setVersion (String Version) throws IllegalArgumentException;
  public String getVersion ();

  /**
   * LastBootUpTime and LocalDateTime are CIMDateTime values, a javax.cim type that can hold either
   * an absolute time or an interval.
   */
  public void setLastBootUpTime (CIMDateTime LastBootUpTime) throws IllegalArgumentException;
  public CIMDateTime getLastBootUpTime ();

  public void setLocalDateTime (CIMDateTime LocalDateTime) throws IllegalArgumentException;
  public CIMDateTime getLocalDateTime ();

  /**
   * Short is signed, with a range of -32768 to 32767, so unlike the unsigned numeric properties
   * here a negative value such as -300 fits.
   */
  public void setCurrentTimeZone (Short CurrentTimeZone) throws IllegalArgumentException;
  public Short getCurrentTimeZone ();

  /**
   * Counts use UnsignedInteger32, range 0 to 4294967295; a figure such as 5000000000 would not fit
   * and would need the 64-bit type used for sizes.
   */
  public void setNumberOfLicensedUsers (UnsignedInteger32 NumberOfLicensedUsers) throws IllegalArgumentException;
  public UnsignedInteger32 getNumberOfLicensedUsers ();

  public void setNumberOfUsers (UnsignedInteger32 NumberOfUsers) throws IllegalArgumentException;
  public UnsignedInteger32 getNumberOfUsers ();

  public void setNumberOfProcesses (UnsignedInteger32 NumberOfProcesses) throws IllegalArgumentException;
  public UnsignedInteger32 getNumberOfProcesses ();

  public void setMaxNumberOfProcesses (UnsignedInteger32 MaxNumberOfProcesses) throws IllegalArgumentException;
  public UnsignedInteger32 getMaxNumberOfProcesses ();

  /**
   * Sizes use UnsignedInteger64, which spans 0 to 2^64-1, so totals above the 32-bit limit of
   * 4294967295 can be represented.
   */
  public void setTotalSwapSpaceSize (UnsignedInteger64 TotalSwapSpaceSize) throws IllegalArgumentException;
  public UnsignedInteger64 getTotalSwapSpaceSize ();

  public void setTotalVirtualMemorySize (UnsignedInteger64 TotalVirtualMemorySize) throws IllegalArgumentException;
  public UnsignedInteger64 getTotalVirtualMemorySize ();

  public void setFreeVirtualMemory (UnsignedInteger64 FreeVirtualMemory) throws IllegalArgumentException;
  public UnsignedInteger64 getFreeVirtualMemory ();

  public void setFreePhysicalMemory (UnsignedInteger64 FreePhysicalMemory) throws IllegalArgumentException;
  public UnsignedInteger64 getFreePhysicalMemory ();

  public void setTotalVisibleMemorySize (UnsignedInteger64 TotalVisibleMemorySize) throws IllegalArgumentException;
  public UnsignedInteger64 getTotalVisibleMemorySize ();

  public void setSizeStoredInPagingFiles (UnsignedInteger64 SizeStoredInPagingFiles) throws IllegalArgumentException;
  public UnsignedInteger64 getSizeStoredInPagingFiles ();

  public void setFreeSpaceInPagingFiles (UnsignedInteger64 FreeSpaceInPagingFiles) throws IllegalArgumentException;
  public UnsignedInteger64 getFreeSpaceInPagingFiles ();

  public void setMaxProcessMemorySize (UnsignedInteger64 MaxProcessMemorySize) throws IllegalArgumentException;
  public UnsignedInteger64 getMaxProcessMemorySize ();

  /**
   * The Boolean wrapper admits null as well as true and false.
   */
  public void setDistributed (Boolean Distributed) throws IllegalArgumentException;
  public Boolean getDistributed ();

  public void setMaxProcessesPerUser (UnsignedInteger32 MaxProcessesPerUser) throws IllegalArgumentException;
  public UnsignedInteger32 getMaxProcessesPerUser ();

  public void setEnabledState (UnsignedInteger16 EnabledState) throws IllegalArgumentException;
  public UnsignedInteger16 getEnabledState ();

  public void setOtherEnabledState (String OtherEnabledState) throws IllegalArgumentException;
  public String getOtherEnabledState ();

  public void setRequestedState (UnsignedInteger16 RequestedState) throws IllegalArgumentException;
  public UnsignedInteger16 getRequestedState ();

  public void setEnabledDefault (UnsignedInteger16 EnabledDefault) throws IllegalArgumentException;
  public UnsignedInteger16 getEnabledDefault ();

  public void setTimeOfLastStateChange (CIMDateTime TimeOfLastStateChange) throws IllegalArgumentException;
  public CIMDateTime getTimeOfLastStateChange ();

  public void setInstallDate (CIMDateTime InstallDate) throws IllegalArgumentException;
  public CIMDateTime getInstallDate ();

  public void setOperationalStatus (UnsignedInteger16[] OperationalStatus) throws IllegalArgumentException;
  public UnsignedInteger16[] getOperationalStatus ();

  public void setStatusDescriptions (String[] StatusDescriptions) throws IllegalArgumentException;
  public String[] getStatusDescriptions ();

  public void setStatus (String Status) throws IllegalArgumentException;
  public String getStatus ();

  public void setHealthState (UnsignedInteger16 HealthState) throws IllegalArgumentException;
  public UnsignedInteger16 getHealthState ();

  public void setInstanceID (String InstanceID) throws IllegalArgumentException;
  public String getInstanceID ();

  public void setCaption (String Caption) throws IllegalArgumentException;
  public String getCaption ();

  public void setDescription (String Description) throws IllegalArgumentException;
  public String getDescription ();

  public void setElementName (String ElementName) throws IllegalArgumentException;
  public String getElementName ();

  /**
   * Takes no arguments and returns an UnsignedInteger32 code; shutdown below has the same shape,
   * and both declare WBEMException for failures raised through the WBEM API.
   */
  public UnsignedInteger32 reboot () throws WBEMException;

  public UnsignedInteger32 shutdown () throws WBEMException;

  /**
   * Same signature as the state-change call on the other managed elements: an UnsignedInteger16
   * target state, a CIMObjectPath Job and a CIMDateTime TimeoutPeriod.
   */
  public UnsignedInteger32 requestStateChange (UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;
}
