/*
 * Declares typed access to a capabilities record for enabled elements: whether ElementName may be
 * edited, its maximum length and the requested states supported, along with InstanceID,
 * ElementName, Caption and Description.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_EnabledLogicalElementCapabilities extends CIMBaseInterface {
  public String getClassVersion();
  public String[] getKeyPropertyNames();

  public void setElementNameEditSupported(Boolean arg) throws IllegalArgumentException;
  public Boolean getElementNameEditSupported();

  /**
   * MaxElementNameLen is an UnsignedInteger16, so the largest length it can express is 65535.
   */
  public void setMaxElementNameLen(UnsignedInteger16 arg) throws IllegalArgumentException;
  public UnsignedInteger16 getMaxElementNameLen();

  /**
   * RequestedStatesSupported is an array, so it can list several UnsignedInteger16 state codes at
   * once.
   */
  public void setRequestedStatesSupported(UnsignedInteger16[] arg) throws IllegalArgumentException;
  public UnsignedInteger16[] getRequestedStatesSupported();

  public void setInstanceID(String arg) throws IllegalArgumentException;
  public String getInstanceID();

  public void setElementName(String arg) throws IllegalArgumentException;
  public String getElementName();

  public void setCaption(String arg) throws IllegalArgumentException;
  public String getCaption();

  public void setDescription(String arg) throws IllegalArgumentException;
  public String getDescription();

}
