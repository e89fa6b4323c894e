/*
 * Declares typed access to an association between a managed element and setting data, both
 * CIMObjectPath references, plus three UnsignedInteger16 flags: IsDefault, IsCurrent and IsNext.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_ElementSettingData extends CIMBaseInterface {
  public String getClassVersion();
  public String[] getKeyPropertyNames();

  public void setManagedElement(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getManagedElement();

  public void setSettingData(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getSettingData();

  /**
   * These flags are UnsignedInteger16 values, so they range from 0 to 65535, and javax.cim refuses
   * to build one outside that range.
   */
  public void setIsDefault(UnsignedInteger16 arg) throws IllegalArgumentException;
  public UnsignedInteger16 getIsDefault();

  public void setIsCurrent(UnsignedInteger16 arg) throws IllegalArgumentException;
  public UnsignedInteger16 getIsCurrent();

  public void setIsNext(UnsignedInteger16 arg) throws IllegalArgumentException;
  public UnsignedInteger16 getIsNext();

}
