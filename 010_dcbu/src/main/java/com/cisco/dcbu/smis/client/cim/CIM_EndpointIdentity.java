/*
 * Declares typed access to an association between SystemElement and SameElement, each a
 * CIMObjectPath reference with its own getter and setter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_EndpointIdentity extends CIMBaseInterface {
  public String getClassVersion();
  public String[] getKeyPropertyNames();

  public void setSystemElement(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getSystemElement();

  public void setSameElement(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getSameElement();

}
