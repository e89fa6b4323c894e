/*
 * Declares accessors for a redundancy group's count, load-balancing flag, naming and status
 * properties. It has no operations, so nothing here declares the checked WBEMException, and only
 * the unchecked IllegalArgumentException appears on the setters.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;

public interface CIM_ExtraCapacityGroup extends CIMBaseInterface {

  String getClassVersion();

  String[] getKeyPropertyNames();

  /**
   * MinNumberNeeded is an UnsignedInteger32, so it ranges from 0 to 4294967295, and values above
   * 2147483647 need longValue() to stay positive.
   */
  void setMinNumberNeeded(UnsignedInteger32 minNumberNeeded) throws IllegalArgumentException;

  UnsignedInteger32 getMinNumberNeeded();

  /**
   * Being a boxed Boolean, LoadBalancedGroup can be null, and unboxing a null into boolean throws
   * NullPointerException.
   */
  void setLoadBalancedGroup(Boolean loadBalancedGroup) throws IllegalArgumentException;

  Boolean getLoadBalancedGroup();

  void setCreationClassName(String creationClassName) throws IllegalArgumentException;

  String getCreationClassName();

  void setName(String name) throws IllegalArgumentException;

  String getName();

  void setRedundancyStatus(UnsignedInteger16 redundancyStatus)
      throws IllegalArgumentException;

  UnsignedInteger16 getRedundancyStatus();

  void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

  CIMDateTime getInstallDate();

  /**
   * OperationalStatus is an array of UnsignedInteger16, while HealthState and RedundancyStatus are
   * single UnsignedInteger16 values, each limited to 0 to 65535.
   */
  void setOperationalStatus(UnsignedInteger16[] operationalStatus)
      throws IllegalArgumentException;

  UnsignedInteger16[] getOperationalStatus();

  void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;

  String[] getStatusDescriptions();

  void setStatus(String status) throws IllegalArgumentException;

  String getStatus();

  void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;

  UnsignedInteger16 getHealthState();

  void setInstanceID(String instanceID) throws IllegalArgumentException;

  String getInstanceID();

  void setCaption(String caption) throws IllegalArgumentException;

  String getCaption();

  void setDescription(String description) throws IllegalArgumentException;

  String getDescription();

  void setElementName(String elementName) throws IllegalArgumentException;

  String getElementName();

}
