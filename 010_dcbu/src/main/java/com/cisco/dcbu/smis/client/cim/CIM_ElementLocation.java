/*
 * Declares a typed view of an association between two instances, Element and PhysicalLocation,
 * each held as a CIMObjectPath reference with its own getter and setter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ElementLocation extends CIMBaseInterface {
  public String getClassVersion();
  public String[] getKeyPropertyNames();

  public void setElement(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getElement();

  public void setPhysicalLocation(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getPhysicalLocation();

}
