/*
 * Declares a boot configuration setting object with descriptive String properties and two
 * operations, changeBootOrder and validateSettings, each returning an UnsignedInteger32 code and
 * throwing the checked WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public abstract interface CIM_BootConfigSetting extends CIMBaseInterface
{
  public abstract String getClassVersion();

  public abstract String[] getKeyPropertyNames();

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

  /**
   * The new order is passed as a CIMObjectPath array, so array position is the only ordering
   * information supplied; job is a separate path argument.
   */
  public abstract UnsignedInteger32 changeBootOrder(CIMObjectPath[] source, CIMObjectPath job)
    throws WBEMException;

  public abstract UnsignedInteger32 validateSettings()
    throws WBEMException;
}
