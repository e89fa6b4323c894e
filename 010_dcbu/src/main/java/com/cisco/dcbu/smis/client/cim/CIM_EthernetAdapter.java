/*
 * Declares a typed view of an Ethernet adapter instance, covering network addresses and capability
 * lists, link speed and duplex settings, traffic and error counters, device availability and power
 * data. It also carries the same state and descriptive properties as CIM_EnabledLogicalElement and
 * eight WBEM operations. Each property is a get/set pair whose setter is declared to throw
 * IllegalArgumentException, while each operation may throw WBEMException and returns an
 * UnsignedInteger32 result. The interface extends only CIMBaseInterface, so although it repeats
 * the members of CIM_EnabledLogicalElement, Java will not accept an implementation of it where
 * that interface is required.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_EthernetAdapter extends CIMBaseInterface {
  public String getClassVersion();
  public String[] getKeyPropertyNames();

  /**
   * NetworkAddresses is a String array, so an adapter can report several addresses, while
   * PermanentAddress further down is a single String.
   */
  public void setNetworkAddresses(String[] arg) throws IllegalArgumentException;
  public String[] getNetworkAddresses();

  public void setMaxDataSize(UnsignedInteger32 arg) throws IllegalArgumentException;
  public UnsignedInteger32 getMaxDataSize();

  /**
   * Capabilities, CapabilityDescriptions and EnabledCapabilities are three separate arrays, and
   * nothing in the interface ties their lengths or order together, so callers cannot rely on
   * matching indexes.
   */
  public void setCapabilities(UnsignedInteger16[] arg) throws IllegalArgumentException;
  public UnsignedInteger16[] getCapabilities();

  public void setCapabilityDescriptions(String[] arg) throws IllegalArgumentException;
  public String[] getCapabilityDescriptions();

  public void setEnabledCapabilities(UnsignedInteger16[] arg) throws IllegalArgumentException;
  public UnsignedInteger16[] getEnabledCapabilities();

  /**
   * Error counters are UnsignedInteger32 and capped at 4294967295, while packet and octet totals
   * use UnsignedInteger64. javax.cim throws when an UnsignedInteger32 is built from a larger long
   * such as 4294967296, so a wider count has to be handled before it reaches these setters.
   */
  public void setSymbolErrors(UnsignedInteger32 arg) throws IllegalArgumentException;
  public UnsignedInteger32 getSymbolErrors();

  /**
   * Packet totals use UnsignedInteger64, which holds values up to 18446744073709551615, far beyond
   * the 32-bit error counters.
   */
  public void setTotalPacketsTransmitted(UnsignedInteger64 arg) throws IllegalArgumentException;
  public UnsignedInteger64 getTotalPacketsTransmitted();

  public void setTotalPacketsReceived(UnsignedInteger64 arg) throws IllegalArgumentException;
  public UnsignedInteger64 getTotalPacketsReceived();

  public void setAlignmentErrors(UnsignedInteger32 arg) throws IllegalArgumentException;
  public UnsignedInteger32 getAlignmentErrors();

  public void setFCSErrors(UnsignedInteger32 arg) throws IllegalArgumentException;
  public UnsignedInteger32 getFCSErrors();

  public void setSingleCollisionFrames(UnsignedInteger32 arg) throws IllegalArgumentException;
  public UnsignedInteger32 getSingleCollisionFrames();

  public void setMultipleCollisionFrames(UnsignedInteger32 arg) throws IllegalArgumentException;
  public UnsignedInteger32 getMultipleCollisionFrames();

  public void setSQETestErrors(UnsignedInteger32 arg) throws IllegalArgumentException;
  public UnsignedInteger32 getSQETestErrors();

  public void setDeferredTransmissions(UnsignedInteger32 arg) throws IllegalArgumentException;
  public UnsignedInteger32 getDeferredTransmissions();

  public void setLateCollisions(UnsignedInteger32 arg) throws IllegalArgumentException;
  public UnsignedInteger32 getLateCollisions();

  public void setExcessiveCollisions(UnsignedInteger32 arg) throws IllegalArgumentException;
  public UnsignedInteger32 getExcessiveCollisions();

  public void setInternalMACTransmitErrors(UnsignedInteger32 arg) throws IllegalArgumentException;
  public UnsignedInteger32 getInternalMACTransmitErrors();

  public void setInternalMACReceiveErrors(UnsignedInteger32 arg) throws IllegalArgumentException;
  public UnsignedInteger32 getInternalMACReceiveErrors();

  public void setCarrierSenseErrors(UnsignedInteger32 arg) throws IllegalArgumentException;
  public UnsignedInteger32 getCarrierSenseErrors();

  public void setFrameTooLongs(UnsignedInteger32 arg) throws IllegalArgumentException;
  public UnsignedInteger32 getFrameTooLongs();

  public void setPermanentAddress(String arg) throws IllegalArgumentException;
  public String getPermanentAddress();

  /**
   * Speed and MaxSpeed are UnsignedInteger64 values, and the interface does not fix their unit.
   */
  public void setSpeed(UnsignedInteger64 arg) throws IllegalArgumentException;
  public UnsignedInteger64 getSpeed();

  public void setMaxSpeed(UnsignedInteger64 arg) throws IllegalArgumentException;
  public UnsignedInteger64 getMaxSpeed();

  /**
   * FullDuplex and AutoSense are boxed Boolean, so the type admits null as well as true or false.
   */
  public void setFullDuplex(Boolean arg) throws IllegalArgumentException;
  public Boolean getFullDuplex();

  public void setAutoSense(Boolean arg) throws IllegalArgumentException;
  public Boolean getAutoSense();

  /**
   * Octet counts are UnsignedInteger64, like the packet totals above.
   */
  public void setOctetsTransmitted(UnsignedInteger64 arg) throws IllegalArgumentException;
  public UnsignedInteger64 getOctetsTransmitted();

  public void setOctetsReceived(UnsignedInteger64 arg) throws IllegalArgumentException;
  public UnsignedInteger64 getOctetsReceived();

  /**
   * Check getKeyPropertyNames to learn which of these four String properties an implementation
   * treats as keys, rather than assuming.
   */
  public void setSystemCreationClassName(String arg) throws IllegalArgumentException;
  public String getSystemCreationClassName();

  public void setSystemName(String arg) throws IllegalArgumentException;
  public String getSystemName();

  public void setCreationClassName(String arg) throws IllegalArgumentException;
  public String getCreationClassName();

  public void setDeviceID(String arg) throws IllegalArgumentException;
  public String getDeviceID();

  public void setPowerManagementSupported(Boolean arg) throws IllegalArgumentException;
  public Boolean getPowerManagementSupported();

  /**
   * PowerManagementCapabilities is an array of UnsignedInteger16 codes, set apart from the
   * PowerManagementSupported flag above it.
   */
  public void setPowerManagementCapabilities(UnsignedInteger16[] arg) throws IllegalArgumentException;
  public UnsignedInteger16[] getPowerManagementCapabilities();

  public void setAvailability(UnsignedInteger16 arg) throws IllegalArgumentException;
  public UnsignedInteger16 getAvailability();

  public void setStatusInfo(UnsignedInteger16 arg) throws IllegalArgumentException;
  public UnsignedInteger16 getStatusInfo();

  /**
   * LastErrorCode is numeric, and ErrorDescription and ErrorCleared are companion fields that are
   * set independently of it.
   */
  public void setLastErrorCode(UnsignedInteger32 arg) throws IllegalArgumentException;
  public UnsignedInteger32 getLastErrorCode();

  public void setErrorDescription(String arg) throws IllegalArgumentException;
  public String getErrorDescription();

  public void setErrorCleared(Boolean arg) throws IllegalArgumentException;
  public Boolean getErrorCleared();

  public void setOtherIdentifyingInfo(String[] arg) throws IllegalArgumentException;
  public String[] getOtherIdentifyingInfo();

  /**
   * PowerOnHours and TotalPowerOnHours are both UnsignedInteger64 and are set independently of
   * each other.
   */
  public void setPowerOnHours(UnsignedInteger64 arg) throws IllegalArgumentException;
  public UnsignedInteger64 getPowerOnHours();

  public void setTotalPowerOnHours(UnsignedInteger64 arg) throws IllegalArgumentException;
  public UnsignedInteger64 getTotalPowerOnHours();

  public void setIdentifyingDescriptions(String[] arg) throws IllegalArgumentException;
  public String[] getIdentifyingDescriptions();

  /**
   * AdditionalAvailability is an array of codes kept next to the single Availability value above.
   */
  public void setAdditionalAvailability(UnsignedInteger16[] arg) throws IllegalArgumentException;
  public UnsignedInteger16[] getAdditionalAvailability();

  /**
   * MaxQuiesceTime is an UnsignedInteger64, and the interface fixes no unit for it.
   */
  public void setMaxQuiesceTime(UnsignedInteger64 arg) throws IllegalArgumentException;
  public UnsignedInteger64 getMaxQuiesceTime();

  /**
   * From here on, the state and descriptive accessors repeat those declared in
   * CIM_EnabledLogicalElement, with the same names and types.
   */
  public void setEnabledState(UnsignedInteger16 arg) throws IllegalArgumentException;
  public UnsignedInteger16 getEnabledState();

  public void setOtherEnabledState(String arg) throws IllegalArgumentException;
  public String getOtherEnabledState();

  public void setRequestedState(UnsignedInteger16 arg) throws IllegalArgumentException;
  public UnsignedInteger16 getRequestedState();

  public void setEnabledDefault(UnsignedInteger16 arg) throws IllegalArgumentException;
  public UnsignedInteger16 getEnabledDefault();

  public void setTimeOfLastStateChange(CIMDateTime arg) throws IllegalArgumentException;
  public CIMDateTime getTimeOfLastStateChange();

  public void setInstallDate(CIMDateTime arg) throws IllegalArgumentException;
  public CIMDateTime getInstallDate();

  public void setName(String arg) throws IllegalArgumentException;
  public String getName();

  public void setOperationalStatus(UnsignedInteger16[] arg) throws IllegalArgumentException;
  public UnsignedInteger16[] getOperationalStatus();

  public void setStatusDescriptions(String[] arg) throws IllegalArgumentException;
  public String[] getStatusDescriptions();

  public void setStatus(String arg) throws IllegalArgumentException;
  public String getStatus();

  public void setHealthState(UnsignedInteger16 arg) throws IllegalArgumentException;
  public UnsignedInteger16 getHealthState();

  public void setInstanceID(String arg) throws IllegalArgumentException;
  public String getInstanceID();

  public void setCaption(String arg) throws IllegalArgumentException;
  public String getCaption();

  public void setDescription(String arg) throws IllegalArgumentException;
  public String getDescription();

  public void setElementName(String arg) throws IllegalArgumentException;
  public String getElementName();

  /**
   * setPowerState takes a power state code and a CIMDateTime, which in javax.cim may be either an
   * absolute time or an interval.
   */
  public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException;
  public UnsignedInteger32 reset() throws WBEMException;
  /**
   * enableDevice, onlineDevice and quiesceDevice each take one Boolean argument and, like the
   * other operations, report through an UnsignedInteger32 result.
   */
  public UnsignedInteger32 enableDevice(Boolean enabled) throws WBEMException;
  public UnsignedInteger32 onlineDevice(Boolean online) throws WBEMException;
  public UnsignedInteger32 quiesceDevice(Boolean quiesce) throws WBEMException;
  /**
   * saveProperties and restoreProperties take no arguments, so what gets saved and restored is
   * left to the implementation.
   */
  public UnsignedInteger32 saveProperties() throws WBEMException;
  public UnsignedInteger32 restoreProperties() throws WBEMException;
  /**
   * This has the same signature as requestStateChange in CIM_EnabledLogicalElement: a state code,
   * a job reference and a CIMDateTime timeout.
   */
  public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
