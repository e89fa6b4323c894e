/*
 * Declares accessors for a capabilities record. It holds arrays of supported speeds (64-bit
 * unsigned) and supported states (16-bit unsigned), Boolean flags about configurability, a maximum
 * name length, and identifying strings. Each setter is declared to throw IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_LogicalPortCapabilities extends CIMBaseInterface {
  public java.lang.String getClassVersion();
  public java.lang.String[] getKeyPropertyNames();

  void setRequestedSpeedsSupported(javax.cim.UnsignedInteger64[] RequestedSpeedsSupported) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger64[] getRequestedSpeedsSupported();

  void setAutoSenseSpeedConfigurable(java.lang.Boolean AutoSenseSpeedConfigurable) throws java.lang.IllegalArgumentException;
  java.lang.Boolean getAutoSenseSpeedConfigurable();

  void setElementNameEditSupported(java.lang.Boolean ElementNameEditSupported) throws java.lang.IllegalArgumentException;
  java.lang.Boolean getElementNameEditSupported();

  /**
   * MaxElementNameLen is unsigned 16-bit, so a limit from 0 to 65535 can be expressed.
   * ElementNameEditSupported is a separate Boolean, and nothing in this contract ties the two
   * together.
   */
  void setMaxElementNameLen(javax.cim.UnsignedInteger16 MaxElementNameLen) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger16 getMaxElementNameLen();

  void setRequestedStatesSupported(javax.cim.UnsignedInteger16[] RequestedStatesSupported) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger16[] getRequestedStatesSupported();

  void setInstanceID(java.lang.String InstanceID) throws java.lang.IllegalArgumentException;
  java.lang.String getInstanceID();

  void setElementName(java.lang.String ElementName) throws java.lang.IllegalArgumentException;
  java.lang.String getElementName();

  void setCaption(java.lang.String Caption) throws java.lang.IllegalArgumentException;
  java.lang.String getCaption();

  void setDescription(java.lang.String Description) throws java.lang.IllegalArgumentException;
  java.lang.String getDescription();

}
