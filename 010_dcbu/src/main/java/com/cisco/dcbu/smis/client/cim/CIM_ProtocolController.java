/*
 * Declares typed accessors and operations for a controller device instance. Its properties cover a
 * unit-count limit, system and device identity strings, power and availability fields, error
 * fields, hour counters, enabled-state fields, naming, status and descriptive strings. Each
 * property has a setter declaring the unchecked IllegalArgumentException, paired with a getter of
 * the same type. The eight operations at the end return UnsignedInteger32 and declare the checked
 * WBEMException. Apart from MaxUnitsControlled and the absence of extent properties, the member
 * set matches CIM_ProtectedSpaceExtent.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_ProtocolController extends CIMBaseInterface {

   
  public String                    getClassVersion();

   
  public String[]                  getKeyPropertyNames();

  
  /**
   * MaxUnitsControlled is an UnsignedInteger32, from 0 to 4294967295; the interface does not check
   * it against any count of units.
   */
  public void                      setMaxUnitsControlled(UnsignedInteger32 u32Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger32         getMaxUnitsControlled();

  
  /**
   * SystemCreationClassName, SystemName, CreationClassName and DeviceID are plain strings; the
   * interface marks none of them as a key.
   */
  public void                      setSystemCreationClassName(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getSystemCreationClassName();

  
  public void                      setSystemName(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getSystemName();

   
  public void                      setCreationClassName(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getCreationClassName();

  
  public void                      setDeviceID(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getDeviceID();

   
  /**
   * PowerManagementSupported is a boxed Boolean that may be null, while
   * PowerManagementCapabilities is an array of codes; nothing here keeps the flag and the array
   * consistent.
   */
  public void                      setPowerManagementSupported(Boolean booValue) throws java.lang.IllegalArgumentException;
  public Boolean                   getPowerManagementSupported();

   
  public void                       setPowerManagementCapabilities(UnsignedInteger16[] u16Values) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16[]        getPowerManagementCapabilities();

   
  /**
   * Availability and StatusInfo are UnsignedInteger16 codes from 0 to 65535, with no constants
   * defined in this interface.
   */
  public void                      setAvailability(UnsignedInteger16 u16Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16         getAvailability();

   
  public void                      setStatusInfo(UnsignedInteger16 u16Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16         getStatusInfo();

   
  /**
   * LastErrorCode is an UnsignedInteger32; ErrorDescription and ErrorCleared are independent
   * accessors, so setting one leaves the others as they were at the interface level.
   */
  public void                      setLastErrorCode(UnsignedInteger32 u32Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger32         getLastErrorCode();

   
  public void                      setErrorDescription(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getErrorDescription();

   
  public void                      setErrorCleared(Boolean booValue) throws java.lang.IllegalArgumentException;
  public Boolean                   getErrorCleared();

   
  /**
   * OtherIdentifyingInfo and IdentifyingDescriptions are parallel string arrays by name only; the
   * interface does not enforce equal lengths.
   */
  public void                      setOtherIdentifyingInfo(String[] strValues) throws java.lang.IllegalArgumentException;
  public String[]                  getOtherIdentifyingInfo();

   
  /**
   * PowerOnHours, TotalPowerOnHours and MaxQuiesceTime use UnsignedInteger64, covering 0 to 2^64 -
   * 1.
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
   * EnabledState, RequestedState and EnabledDefault are coded UnsignedInteger16 values, and
   * OtherEnabledState carries free text; setting RequestedState here is separate from calling
   * requestStateChange.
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
   * CIMDateTime may be an absolute time or an interval; the interface does not say which form
   * these two properties use.
   */
  public void                          setTimeOfLastStateChange(CIMDateTime objValue) throws java.lang.IllegalArgumentException;
  public CIMDateTime                   getTimeOfLastStateChange();

   
  public void                          setInstallDate(CIMDateTime objValue) throws java.lang.IllegalArgumentException;
  public CIMDateTime                   getInstallDate();

   
  /**
   * Name is a plain string with no format or coded companion in this interface.
   */
  public void                      setName(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getName();

   
  /**
   * OperationalStatus is a code array with free-text StatusDescriptions, while Status and
   * HealthState each hold a single value; all are set independently.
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

   
  public void                    setCaption(String strValue) throws java.lang.IllegalArgumentException;
  public String                  getCaption();

   
  public void                    setDescription(String strValue) throws java.lang.IllegalArgumentException;
  public String                  getDescription();

   
  public void                     setElementName(String strValue) throws java.lang.IllegalArgumentException;
  public String                   getElementName();

  
  /**
   * Takes a coded power state and a CIMDateTime. The UnsignedInteger32 result and a thrown
   * WBEMException are two separate outcomes that a caller must handle.
   */
  public UnsignedInteger32         setPowerState(UnsignedInteger16 u16PowerState, CIMDateTime objTime) throws WBEMException;

  
  /**
   * reset takes no argument and acts only on the instance it is invoked on.
   */
  public UnsignedInteger32         reset() throws WBEMException;

   
  /**
   * enableDevice, onlineDevice and quiesceDevice each take a boxed Boolean, so null is an accepted
   * argument type.
   */
  public UnsignedInteger32         enableDevice(Boolean booEnabled ) throws WBEMException;

   
  public UnsignedInteger32         onlineDevice(Boolean booOnline) throws WBEMException;

   
  public UnsignedInteger32         quiesceDevice(Boolean booQuiesce) throws WBEMException;

   
 /**
  * saveProperties and restoreProperties are a pair of argument-free operations; the interface does
  * not require one to be called before the other.
  */
 public UnsignedInteger32         saveProperties() throws WBEMException;

   
  public UnsignedInteger32         restoreProperties() throws WBEMException;

   /**
    * Takes a target state code, a job CIMObjectPath and a CIMDateTime timeout, and reports through
    * its UnsignedInteger32 result or WBEMException.
    */
   public UnsignedInteger32         requestStateChange(UnsignedInteger16 u16RequestedState, CIMObjectPath objJob, CIMDateTime objTimeoutPeriod) throws WBEMException;

}
