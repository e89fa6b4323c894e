/*
 * Declares typed access to an association pairing a security level with a managed element, each
 * end a CIMObjectPath reference exposed through a getter and a setter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ElementSecuritySensitivity extends CIMBaseInterface {
  public String getClassVersion();
  public String[] getKeyPropertyNames();

  public void setSecurityLevel(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getSecurityLevel();

  public void setManagedElement(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getManagedElement();

}
