/*
 * Declares the full typed property set and operation set for an extent instance: block geometry
 * and redundancy figures, device identity and error fields, power and availability counters,
 * enabled-state fields, and status and naming strings. Each settable property is a setter that
 * declares the unchecked IllegalArgumentException, paired with a getter of the same javax.cim,
 * boxed or String type. The eight operations at the end are different in kind: each returns an
 * UnsignedInteger32 and declares the checked WBEMException, which callers must catch or propagate.
 * The interface fixes no order among setters, getters and operations.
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

public interface CIM_ProtectedSpaceExtent extends CIMBaseInterface {

   
  public String                     getClassVersion();

   
  public String[]                   getKeyPropertyNames();

   
  /**
   * BlockSize, NumberOfBlocks, UserDataStripeDepth and ConsumableBlocks are each
   * UnsignedInteger64, covering 0 to 2^64 - 1; the interface ties none of them to another, so any
   * consistency between them rests with whoever sets them.
   */
  public void                      setBlockSize(UnsignedInteger64 l64Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger64         getBlockSize();

  
  public void                      setNumberOfBlocks(UnsignedInteger64 l64Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger64         getNumberOfBlocks();

  
  public void                      setUserDataStripeDepth(UnsignedInteger64 l64Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger64         getUserDataStripeDepth();

   
  /**
   * Coded values such as DataOrganization, Access, DataRedundancy and PackageRedundancy are
   * UnsignedInteger16, from 0 to 65535. The interface defines no constants for them, so this code
   * does not fix what any particular number means.
   */
  public void                      setDataOrganization(UnsignedInteger16 u16Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16         getDataOrganization();

  
  /**
   * Purpose and ErrorMethodology are free strings rather than codes, so no range or value set is
   * imposed on them here.
   */
  public void                      setPurpose(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getPurpose();

  
  public void                      setAccess(UnsignedInteger16 u16Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16         getAccess();

  
  public void                      setErrorMethodology(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getErrorMethodology();

  
  public void                      setConsumableBlocks(UnsignedInteger64 l64Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger64         getConsumableBlocks();

   
  /**
   * Flags use Boolean rather than boolean, so the type admits a null result; unboxing a null
   * return directly into a boolean throws NullPointerException.
   */
  public void                      setIsBasedOnUnderlyingRedundancy(Boolean booValue) throws java.lang.IllegalArgumentException;
  public Boolean                   getIsBasedOnUnderlyingRedundancy();

   
  public void                      setSequentialAccess(Boolean booValue) throws java.lang.IllegalArgumentException;
  public Boolean                   getSequentialAccess();

   
  /**
   * Multi-valued properties take and return arrays. The interface does not say whether they are
   * copied, so a caller cannot rely on changes to a passed or returned array staying separate from
   * the instance.
   */
  public void                       setExtentStatus(UnsignedInteger16[] u16Values) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16[]        getExtentStatus();

  
  public void                      setNoSinglePointOfFailure(Boolean booValue) throws java.lang.IllegalArgumentException;
  public Boolean                   getNoSinglePointOfFailure();

   
  public void                      setDataRedundancy(UnsignedInteger16 u16Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16         getDataRedundancy();

   
  public void                      setPackageRedundancy(UnsignedInteger16 u16Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16         getPackageRedundancy();

   
  /**
   * DeltaReservation is the only UnsignedInteger8 in this interface, limited to 0 through 255.
   */
  public void                      setDeltaReservation(UnsignedInteger8 u8Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger8          getDeltaReservation();

   
  public void                      setPrimordial(Boolean booValue) throws java.lang.IllegalArgumentException;
  public Boolean                   getPrimordial();

   
  /**
   * Name is paired with the coded NameFormat and NameNamespace values, and OtherNameNamespace and
   * OtherNameFormat carry free-text alternatives; the interface does not link any text field to a
   * particular code.
   */
  public void              setName(String strValue) throws java.lang.IllegalArgumentException;
  public String            getName();

   
  public void                      setNameFormat(UnsignedInteger16 u16Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16         getNameFormat();

   
  public void                      setNameNamespace(UnsignedInteger16 u16Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16         getNameNamespace();

   
  public void                      setOtherNameNamespace(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getOtherNameNamespace();

   
  public void                      setOtherNameFormat(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getOtherNameFormat();

  
  /**
   * SystemCreationClassName, SystemName, CreationClassName and DeviceID are plain strings here;
   * the interface itself marks none of them as a key.
   */
  public void                      setSystemCreationClassName(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getSystemCreationClassName();

  
  public void                      setSystemName(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getSystemName();

   
  public void                      setCreationClassName(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getCreationClassName();

  
  public void                      setDeviceID(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getDeviceID();

   
  public void                      setPowerManagementSupported(Boolean booValue) throws java.lang.IllegalArgumentException;
  public Boolean                   getPowerManagementSupported();

   
  public void                       setPowerManagementCapabilities(UnsignedInteger16[] u16Values) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16[]        getPowerManagementCapabilities();

   
  public void                      setAvailability(UnsignedInteger16 u16Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16         getAvailability();

   
  public void                      setStatusInfo(UnsignedInteger16 u16Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16         getStatusInfo();

   
  /**
   * LastErrorCode is an UnsignedInteger32, from 0 to 4294967295; ErrorDescription and ErrorCleared
   * beside it are separate accessors, and nothing here makes one change with another.
   */
  public void                      setLastErrorCode(UnsignedInteger32 u32Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger32         getLastErrorCode();

   
  public void                      setErrorDescription(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getErrorDescription();

   
  public void                      setErrorCleared(Boolean booValue) throws java.lang.IllegalArgumentException;
  public Boolean                   getErrorCleared();

   
  public void                      setOtherIdentifyingInfo(String[] strValues) throws java.lang.IllegalArgumentException;
  public String[]                  getOtherIdentifyingInfo();

   
  /**
   * PowerOnHours, TotalPowerOnHours and MaxQuiesceTime are UnsignedInteger64 values; the interface
   * states no relation between the two hour counters.
   */
  public void                      setPowerOnHours(UnsignedInteger64 l64Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger64         getPowerOnHours();

   
  public void                      setTotalPowerOnHours(UnsignedInteger64 l64Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger64         getTotalPowerOnHours();

   
  public void                      setIdentifyingDescriptions(String[] strValues) throws java.lang.IllegalArgumentException;
  public String[]                  getIdentifyingDescriptions();

   
  public void                       setAdditionalAvailability(UnsignedInteger16[] u16Values) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16[]        getAdditionalAvailability();

   
  public void                      setMaxQuiesceTime(UnsignedInteger64 l64Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger64         getMaxQuiesceTime();

   
  /**
   * setRequestedState is a plain accessor declaring IllegalArgumentException, while
   * requestStateChange near the end is an operation declaring WBEMException; these are separate
   * members, and nothing here links them.
   */
  public void                      setEnabledState(UnsignedInteger16 u16Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16         getEnabledState();

     
  public void                      setOtherEnabledState(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getOtherEnabledState();

   
  public void                      setRequestedState(UnsignedInteger16 u16Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16         getRequestedState();

   
  public void                      setEnabledDefault(UnsignedInteger16 u16Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16         getEnabledDefault();

   
  /**
   * CIMDateTime in javax.cim can hold either an absolute timestamp or an interval; the interface
   * does not say which form TimeOfLastStateChange or InstallDate accepts.
   */
  public void                          setTimeOfLastStateChange(CIMDateTime objValue) throws java.lang.IllegalArgumentException;
  public CIMDateTime                   getTimeOfLastStateChange();

   
  public void                          setInstallDate(CIMDateTime objValue) throws java.lang.IllegalArgumentException;
  public CIMDateTime                   getInstallDate();

   
  /**
   * OperationalStatus is an array of codes with matching free-text StatusDescriptions, while
   * Status is a single string and HealthState a single code; each is set independently.
   */
  public void                       setOperationalStatus(UnsignedInteger16[] u16Values) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16[]        getOperationalStatus();

   
  public void                     setStatusDescriptions(String[] strValues) throws java.lang.IllegalArgumentException;
  public String[]                 getStatusDescriptions();

  
  public void                     setStatus(String strValue) throws java.lang.IllegalArgumentException;
  public String                   getStatus();

   
  public void                     setHealthState(UnsignedInteger16 u16Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16        getHealthState();

   
  public void                       setInstanceID(String strValue) throws java.lang.IllegalArgumentException;
  public String                     getInstanceID();

   
  public void                     setCaption(String strValue) throws java.lang.IllegalArgumentException;
  public String                   getCaption();

  
  public void                     setDescription(String strValue) throws java.lang.IllegalArgumentException;
  public String                   getDescription();

   
  public void                      setElementName(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getElementName();

  
  /**
   * Takes a coded power state and a CIMDateTime. The UnsignedInteger32 result is distinct from a
   * thrown WBEMException, so a caller has to handle both the returned value and the exception
   * path.
   */
  public UnsignedInteger32         setPowerState(UnsignedInteger16 u16PowerState, CIMDateTime objTime) throws WBEMException;

   
  /**
   * reset, saveProperties and restoreProperties take no arguments, so they act only on the
   * instance they are called on.
   */
  public UnsignedInteger32         reset() throws WBEMException;

   
  /**
   * enableDevice, onlineDevice and quiesceDevice each take a single Boolean, which, being boxed,
   * may also be passed as null.
   */
  public UnsignedInteger32         enableDevice(Boolean booEnabled ) throws WBEMException;

   
  public UnsignedInteger32         onlineDevice(Boolean booOnline) throws WBEMException;

  
  public UnsignedInteger32         quiesceDevice(Boolean booQuiesce) throws WBEMException;

   
  public UnsignedInteger32         saveProperties() throws WBEMException;

   
  public UnsignedInteger32         restoreProperties() throws WBEMException;

  /**
   * Takes a coded target state, a CIMObjectPath for a job and a CIMDateTime timeout; like the
   * other operations, it reports through its UnsignedInteger32 result or through WBEMException.
   */
  public UnsignedInteger32         requestStateChange(UnsignedInteger16 u16RequestedState, CIMObjectPath objJob, CIMDateTime objTimeoutPeriod) throws WBEMException;

}
