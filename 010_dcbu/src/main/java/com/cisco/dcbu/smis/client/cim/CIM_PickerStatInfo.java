/*
 * Declares the same six UnsignedInteger64 pick and put counters as CIM_PickerStatData, along with
 * system, device and instance identity strings, each as a get/set pair. It has no timing
 * properties. Its one operation, resetCounter, chooses what to reset by a single UnsignedInteger16
 * code rather than an array of names, and throws the checked WBEMException on failure.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_PickerStatInfo extends CIMBaseInterface{
  public String getClassVersion();

  public String[] getKeyPropertyNames();

  /**
   * Each counter spans 0 to 18446744073709551615; for example, 10000000000000000000 fits here but
   * exceeds a Java long, so counters should be read through bigIntegerValue().
   */
  public void setPickSuccesses(UnsignedInteger64 pickSuccesses) throws IllegalArgumentException;
  public UnsignedInteger64 getPickSuccesses();

  public void setPickFailures(UnsignedInteger64 pickFailures) throws IllegalArgumentException;
  public UnsignedInteger64 getPickFailures();

  public void setPickRetries(UnsignedInteger64 pickRetries) throws IllegalArgumentException;
  public UnsignedInteger64 getPickRetries();

  public void setPutSuccesses(UnsignedInteger64 putSuccesses) throws IllegalArgumentException;
  public UnsignedInteger64 getPutSuccesses();

  public void setPutFailures(UnsignedInteger64 putFailures) throws IllegalArgumentException;
  public UnsignedInteger64 getPutFailures();

  public void setPutRetries(UnsignedInteger64 putRetries) throws IllegalArgumentException;
  public UnsignedInteger64 getPutRetries();

  /**
   * SystemCreationClassName, SystemName, DeviceCreationClassName and DeviceID are plain Strings,
   * set independently of CreationClassName and Name; nothing in the signatures ties them together.
   */
  public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
  public String getSystemCreationClassName();

  public void setSystemName(String systemName) throws IllegalArgumentException;
  public String getSystemName();

  public void setDeviceCreationClassName(String deviceCreationClassName) throws IllegalArgumentException;
  public String getDeviceCreationClassName();

  public void setDeviceID(String deviceID) throws IllegalArgumentException;
  public String getDeviceID();

  public void setCreationClassName(String creationClassName) throws IllegalArgumentException;
  public String getCreationClassName();

  public void setName(String name) throws IllegalArgumentException;
  public String getName();

  public void setInstanceID(String instanceID) throws IllegalArgumentException;
  public String getInstanceID();

  public void setCaption(String caption) throws IllegalArgumentException;
  public String getCaption();

  public void setDescription(String description) throws IllegalArgumentException;
  public String getDescription();

  public void setElementName(String elementName) throws IllegalArgumentException;
  public String getElementName();

  /**
   * The ResourceType code must fit in UnsignedInteger16, so only 0 to 65535 can be passed; the
   * UnsignedInteger32 result comes back alongside any WBEMException.
   */
  public UnsignedInteger32 resetCounter(UnsignedInteger16 ResourceType) throws WBEMException;
}
