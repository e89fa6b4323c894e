/*
 * Declares a boot source setting object with three boot string variants, a fail-through code and
 * the usual descriptive Strings, each exposed as a getter and a setter that declares the unchecked
 * IllegalArgumentException. It has no operations, and the three boot strings are independent
 * properties with no consistency check.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public abstract interface CIM_BootSourceSetting extends CIMBaseInterface
{
  public abstract String getClassVersion();

  public abstract String[] getKeyPropertyNames();

  /**
   * bootString, biosBootString and structuredBootString are separate String properties; by these
   * declarations, setting one does not affect the others.
   */
  public abstract void setBootString(String bootString)
    throws IllegalArgumentException;

  public abstract String getBootString();

  public abstract void setBIOSBootString(String biosBootString)
    throws IllegalArgumentException;

  public abstract String getBIOSBootString();

  public abstract void setStructuredBootString(String structuredBootString)
    throws IllegalArgumentException;

  public abstract String getStructuredBootString();

  /**
   * The fail-through value is an UnsignedInteger16 code rather than a Boolean, so it can hold more
   * than two values within 0 through 65535.
   */
  public abstract void setFailThroughSupported(UnsignedInteger16 failThroughSupported)
    throws IllegalArgumentException;

  public abstract UnsignedInteger16 getFailThroughSupported();

  public abstract void setInstanceID(String instanceID)
    throws IllegalArgumentException;

  public abstract String getInstanceID();

  public abstract void setElementName(String elementName)
    throws IllegalArgumentException;

  public abstract String getElementName();

  public abstract void setCaption(String caption)
    throws IllegalArgumentException;

  public abstract String getCaption();

  public abstract void setDescription(String description)
    throws IllegalArgumentException;

  public abstract String getDescription();
}
