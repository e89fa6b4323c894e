/*
 * Declares typed access to an association whose Collection and Member ends are both CIMObjectPath
 * references, each read and written through a getter and a setter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_EndpointInLink extends CIMBaseInterface {
  public String getClassVersion();
  public String[] getKeyPropertyNames();

  public void setCollection(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getCollection();

  public void setMember(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getMember();

}
