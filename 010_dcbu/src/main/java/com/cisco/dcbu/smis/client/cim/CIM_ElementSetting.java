/*
 * Declares typed access to an association tying an element to a setting, both held as
 * CIMObjectPath references with matching get and set methods.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ElementSetting extends CIMBaseInterface {
  public String getClassVersion();
  public String[] getKeyPropertyNames();

  public void setElement(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getElement();

  public void setSetting(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getSetting();

}
