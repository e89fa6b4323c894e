/*
 * Declares a boot setting data object whose only members are String properties, each with a getter
 * and a setter that declares the unchecked IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public abstract interface CIM_BootSettingData extends CIMBaseInterface
{
  public abstract String getClassVersion();

  public abstract String[] getKeyPropertyNames();

  /**
   * owningEntity is free text; the declaration sets no format and no relation to instanceID.
   */
  public abstract void setOwningEntity(String owningEntity)
    throws IllegalArgumentException;

  public abstract String getOwningEntity();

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
