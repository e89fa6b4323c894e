/*
 * Declares a typed contract for reading and writing the properties of one process instance. Each
 * property has a get and set pair carrying a javax.cim value type: String, CIMDateTime, unsigned
 * integers or arrays of these. One further method, requestStateChange, asks for a state change.
 * Every setter is declared to throw IllegalArgumentException, so an implementation may reject a
 * value at the moment it is set. Only requestStateChange declares WBEMException, which makes it
 * the one member here that can fail as a WBEM operation.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_Process extends CIMBaseInterface
{
  String getClassVersion();
  
  
  /**
   * Returns the key property names as plain strings, apart from the typed accessors below, so any
   * code that pairs a name with its accessor has to match them by name.
   */
  String[] getKeyPropertyNames();
  
  void setCSCreationClassName(String prop)
    throws IllegalArgumentException;
  
  String getCSCreationClassName();
  
  void setCSName(String prop)
    throws IllegalArgumentException;
  
  String getCSName();
  
  void setOSCreationClassName(String prop)
    throws IllegalArgumentException;
  
  String getOSCreationClassName();
  
  void setOSName(String prop)
    throws IllegalArgumentException;
  
  String getOSName();
  
  void setCreationClassName(String prop)
    throws IllegalArgumentException;
  
  String getCreationClassName();
  
  void setHandle(String prop)
    throws IllegalArgumentException;
  
  String getHandle();
  
  void setName(String prop)
    throws IllegalArgumentException;
  
  String getName();
  
  /**
   * Priority is an UnsignedInteger32 and holds 0 to 4294967295, with no negative values, so a Java
   * int such as -1 has no matching value here.
   */
  void setPriority(UnsignedInteger32 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger32 getPriority();
  
  void setExecutionState(UnsignedInteger16 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger16 getExecutionState();
  
  void setOtherExecutionDescription(String prop)
    throws IllegalArgumentException;
  
  String getOtherExecutionDescription();
  
  /**
   * Creation and termination dates use CIMDateTime, which in javax.cim can hold either an absolute
   * timestamp or an interval; this signature does not say which form is expected.
   */
  void setCreationDate(CIMDateTime prop)
    throws IllegalArgumentException;
  
  CIMDateTime getCreationDate();
  
  void setTerminationDate(CIMDateTime prop)
    throws IllegalArgumentException;
  
  CIMDateTime getTerminationDate();
  
  /**
   * Kernel-mode time, user-mode time and working-set size are UnsignedInteger64, which can exceed
   * Long.MAX_VALUE, so reading one as a long can overflow.
   */
  void setKernelModeTime(UnsignedInteger64 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger64 getKernelModeTime();
  
  void setUserModeTime(UnsignedInteger64 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger64 getUserModeTime();
  
  void setWorkingSetSize(UnsignedInteger64 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger64 getWorkingSetSize();
  
  void setEnabledState(UnsignedInteger16 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger16 getEnabledState();
  
  void setOtherEnabledState(String prop)
    throws IllegalArgumentException;
  
  String getOtherEnabledState();
  
  void setRequestedState(UnsignedInteger16 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger16 getRequestedState();
  
  void setEnabledDefault(UnsignedInteger16 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger16 getEnabledDefault();
  
  void setTimeOfLastStateChange(CIMDateTime prop)
    throws IllegalArgumentException;
  
  CIMDateTime getTimeOfLastStateChange();
  
  void setInstallDate(CIMDateTime prop)
    throws IllegalArgumentException;
  
  CIMDateTime getInstallDate();
  
  /**
   * There is no accessor for a single element, so changing one status entry means passing a whole
   * new array.
   */
  void setOperationalStatus(UnsignedInteger16[] prop)
    throws IllegalArgumentException;
  
  UnsignedInteger16[] getOperationalStatus();
  
  void setStatusDescriptions(String[] prop)
    throws IllegalArgumentException;
  
  String[] getStatusDescriptions();
  
  void setStatus(String prop)
    throws IllegalArgumentException;
  
  String getStatus();
  
  void setHealthState(UnsignedInteger16 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger16 getHealthState();
  
  void setInstanceID(String prop)
    throws IllegalArgumentException;
  
  String getInstanceID();
  
  void setCaption(String prop)
    throws IllegalArgumentException;
  
  String getCaption();
  
  void setDescription(String prop)
    throws IllegalArgumentException;
  
  String getDescription();
  
  void setElementName(String prop)
    throws IllegalArgumentException;
  
  String getElementName();
  
  /**
   * Returns an UnsignedInteger32 result and declares WBEMException, so a caller must handle both a
   * returned code and a thrown failure. The job is passed as a CIMObjectPath reference and
   * timeoutPeriod as a CIMDateTime.
   */
  UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod)
    throws WBEMException;
}
