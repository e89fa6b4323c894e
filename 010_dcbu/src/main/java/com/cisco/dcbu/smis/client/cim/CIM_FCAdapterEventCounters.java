/*
 * Declares accessors for a set of Fibre Channel adapter event counters, plus the system, device
 * and instance naming strings that go with them. Every counter here is an UnsignedInteger64,
 * unlike the mixed 32-bit and 64-bit counters on the Ethernet statistics interface. resetCounter
 * is the only operation and the only call that declares the checked WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_FCAdapterEventCounters extends CIMBaseInterface {

  String getClassVersion();

  String[] getKeyPropertyNames();

  /**
   * Each counter can reach 18446744073709551615, so reading it as a long through longValue() risks
   * going negative above 9223372036854775807, while bigIntegerValue() keeps the full value.
   */
  void setABTSFramesReceived(UnsignedInteger64 aBTSFramesReceived)
      throws IllegalArgumentException;

  UnsignedInteger64 getABTSFramesReceived();

  void setABTSFramesSent(UnsignedInteger64 aBTSFramesSent) throws IllegalArgumentException;

  UnsignedInteger64 getABTSFramesSent();

  void setFBSYsReceived(UnsignedInteger64 fBSYsReceived) throws IllegalArgumentException;

  UnsignedInteger64 getFBSYsReceived();

  void setPBSYsReceived(UnsignedInteger64 pBSYsReceived) throws IllegalArgumentException;

  UnsignedInteger64 getPBSYsReceived();

  void setPBSYsSent(UnsignedInteger64 pBSYsSent) throws IllegalArgumentException;

  UnsignedInteger64 getPBSYsSent();

  void setFRJTsReceived(UnsignedInteger64 fRJTsReceived) throws IllegalArgumentException;

  UnsignedInteger64 getFRJTsReceived();

  void setPRJTsReceived(UnsignedInteger64 pRJTsReceived) throws IllegalArgumentException;

  UnsignedInteger64 getPRJTsReceived();

  void setPRJTsSent(UnsignedInteger64 pRJTsSent) throws IllegalArgumentException;

  UnsignedInteger64 getPRJTsSent();

  void setPRLIsRejected(UnsignedInteger64 pRLIsRejected) throws IllegalArgumentException;

  UnsignedInteger64 getPRLIsRejected();

  void setPRLOsRejected(UnsignedInteger64 pRLOsRejected) throws IllegalArgumentException;

  UnsignedInteger64 getPRLOsRejected();

  void setABTSFramesRejected(UnsignedInteger64 aBTSFramesRejected)
      throws IllegalArgumentException;

  UnsignedInteger64 getABTSFramesRejected();

  /**
   * SystemCreationClassName, SystemName, DeviceCreationClassName and DeviceID are plain strings,
   * so nothing in these signatures checks them against an actual system or device.
   */
  void setSystemCreationClassName(String systemCreationClassName)
      throws IllegalArgumentException;

  String getSystemCreationClassName();

  void setSystemName(String systemName) throws IllegalArgumentException;

  String getSystemName();

  void setDeviceCreationClassName(String deviceCreationClassName)
      throws IllegalArgumentException;

  String getDeviceCreationClassName();

  void setDeviceID(String deviceID) throws IllegalArgumentException;

  String getDeviceID();

  void setCreationClassName(String creationClassName) throws IllegalArgumentException;

  String getCreationClassName();

  void setName(String name) throws IllegalArgumentException;

  String getName();

  void setInstanceID(String instanceID) throws IllegalArgumentException;

  String getInstanceID();

  void setCaption(String caption) throws IllegalArgumentException;

  String getCaption();

  void setDescription(String description) throws IllegalArgumentException;

  String getDescription();

  void setElementName(String elementName) throws IllegalArgumentException;

  String getElementName();

  /**
   * The counter to reset is picked by a single UnsignedInteger16 number, limited to 0 to 65535,
   * not by a name array as on the Ethernet statistics interface. The UnsignedInteger32 is the only
   * value returned.
   */
  UnsignedInteger32 resetCounter(UnsignedInteger16 Counter) throws WBEMException;
}
