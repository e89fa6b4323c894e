/*
 * Declares accessors for a link between two objects, each held as a javax.cim.CIMObjectPath
 * reference rather than an embedded instance, plus a 16-bit unsigned ContainmentType; each setter
 * may throw IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_LogicalNetworkService extends CIMBaseInterface {
  public java.lang.String getClassVersion();
  public java.lang.String[] getKeyPropertyNames();

  void setNetwork(javax.cim.CIMObjectPath Network) throws java.lang.IllegalArgumentException;
  javax.cim.CIMObjectPath getNetwork();

  void setNetworkService(javax.cim.CIMObjectPath NetworkService) throws java.lang.IllegalArgumentException;
  javax.cim.CIMObjectPath getNetworkService();

  void setContainmentType(javax.cim.UnsignedInteger16 ContainmentType) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger16 getContainmentType();

}
