/*
 * Declares typed access to an association whose GroupComponent and PartComponent ends are both
 * CIMObjectPath references, exposed through paired get and set methods.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_EndpointInArea extends CIMBaseInterface {
  public String getClassVersion();
  public String[] getKeyPropertyNames();

  public void setGroupComponent(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getGroupComponent();

  public void setPartComponent(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getPartComponent();

}
