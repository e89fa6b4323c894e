/*
 * Declares typed accessors and operations for an adapter instance. Its properties cover naming and
 * handle strings, an adapter type code with a free-text alternative, system and class identity
 * strings, owner and start-mode fields, enabled-state and status fields, and descriptive strings.
 * Each property is a setter declaring the unchecked IllegalArgumentException, paired with a
 * getter. Three operations, startService, stopService and requestStateChange, each return an
 * UnsignedInteger32 and declare the checked WBEMException. The interface imposes no order among
 * these calls.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_ProtocolAdapter extends CIMBaseInterface {

   
  public String                    getClassVersion();

  
  public String[]                  getKeyPropertyNames();

   
  /**
   * Name and Handle are both plain strings; the interface marks neither as a key and places no
   * format on either.
   */
  public void              setName(String strValue) throws java.lang.IllegalArgumentException;
  public String            getName();

   
  public void              setHandle(String strValue) throws java.lang.IllegalArgumentException;
  public String            getHandle();

   
  /**
   * ProtocolAdapterType is an UnsignedInteger16 code from 0 to 65535, and OtherProtocolAdapterType
   * holds free text; the interface does not require one to be set when the other is.
   */
  public void                      setProtocolAdapterType(UnsignedInteger16 u16Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16         getProtocolAdapterType();

   
  public void                      setOtherProtocolAdapterType(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getOtherProtocolAdapterType();

  
  public void                      setSystemCreationClassName(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getSystemCreationClassName();

  
  public void                      setSystemName(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getSystemName();

   
  public void                      setCreationClassName(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getCreationClassName();

   
  public void                      setPrimaryOwnerName(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getPrimaryOwnerName();

   
  public void                      setPrimaryOwnerContact(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getPrimaryOwnerContact();

   
  /**
   * StartMode is a String rather than a code, so the interface puts no value set on it.
   */
  public void                      setStartMode(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getStartMode();

   
  /**
   * Started is a boxed Boolean, so a null result is possible; unboxing it straight into a boolean
   * throws NullPointerException.
   */
  public void                      setStarted(Boolean booValue) throws java.lang.IllegalArgumentException;
  public Boolean                   getStarted();

   
  /**
   * EnabledState, RequestedState and EnabledDefault are UnsignedInteger16 codes with no constants
   * defined here; OtherEnabledState is their free-text companion.
   */
  public void                      setEnabledState(UnsignedInteger16 u16Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16         getEnabledState();

     
  public void                      setOtherEnabledState(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getOtherEnabledState();

   
  /**
   * Setting RequestedState through this accessor is a separate member from the requestStateChange
   * operation below, and nothing here makes one call the other.
   */
  public void                      setRequestedState(UnsignedInteger16 u16Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16         getRequestedState();

   
  public void                      setEnabledDefault(UnsignedInteger16 u16Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16         getEnabledDefault();

   
  /**
   * CIMDateTime can represent a point in time or an interval; which form TimeOfLastStateChange and
   * InstallDate take is not fixed here.
   */
  public void                          setTimeOfLastStateChange(CIMDateTime objValue) throws java.lang.IllegalArgumentException;
  public CIMDateTime                   getTimeOfLastStateChange();

   
  public void                          setInstallDate(CIMDateTime objValue) throws java.lang.IllegalArgumentException;
  public CIMDateTime                   getInstallDate();

   
  /**
   * OperationalStatus and StatusDescriptions are arrays; the interface does not say whether they
   * are copied on the way in or out.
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
   * startService and stopService take no arguments. The interface does not tie them to the Started
   * or StartMode accessors, so their effect on those values is up to the implementation.
   */
  public UnsignedInteger32        startService() throws WBEMException;

   
  public UnsignedInteger32        stopService() throws WBEMException;

  /**
   * Takes a requested state code, a job reference as CIMObjectPath and a CIMDateTime timeout; the
   * outcome arrives either as the UnsignedInteger32 result or as a thrown WBEMException.
   */
  public UnsignedInteger32        requestStateChange(UnsignedInteger16 u16RequestedState, CIMObjectPath objJob, CIMDateTime objTimeoutPeriod) throws WBEMException;

}
