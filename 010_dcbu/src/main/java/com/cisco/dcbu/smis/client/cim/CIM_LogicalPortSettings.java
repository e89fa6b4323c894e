/*
 * Declares accessors for a settings record: a requested speed as javax.cim.UnsignedInteger64, an
 * AutoSenseSpeed Boolean, and the InstanceID, ElementName, Caption and Description strings. Each
 * setter may throw IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_LogicalPortSettings extends CIMBaseInterface {
  public java.lang.String getClassVersion();
  public java.lang.String[] getKeyPropertyNames();

  void setRequestedSpeed(javax.cim.UnsignedInteger64 RequestedSpeed) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger64 getRequestedSpeed();

  /**
   * AutoSenseSpeed is a java.lang.Boolean, so it can hold null besides true and false.
   * RequestedSpeed is set through its own call, independent of it.
   */
  void setAutoSenseSpeed(java.lang.Boolean AutoSenseSpeed) throws java.lang.IllegalArgumentException;
  java.lang.Boolean getAutoSenseSpeed();

  void setInstanceID(java.lang.String InstanceID) throws java.lang.IllegalArgumentException;
  java.lang.String getInstanceID();

  void setElementName(java.lang.String ElementName) throws java.lang.IllegalArgumentException;
  java.lang.String getElementName();

  void setCaption(java.lang.String Caption) throws java.lang.IllegalArgumentException;
  java.lang.String getCaption();

  void setDescription(java.lang.String Description) throws java.lang.IllegalArgumentException;
  java.lang.String getDescription();

}
