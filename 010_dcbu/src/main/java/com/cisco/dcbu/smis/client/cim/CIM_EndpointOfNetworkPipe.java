/*
 * Declares typed access to an association with Antecedent and Dependent CIMObjectPath ends plus an
 * UnsignedInteger16 SourceOrSink code, each with a getter and a setter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_EndpointOfNetworkPipe extends CIMBaseInterface {
  public String getClassVersion();
  public String[] getKeyPropertyNames();

  public void setAntecedent(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getAntecedent();

  public void setDependent(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getDependent();

  /**
   * SourceOrSink is a numeric code, not a Boolean, so it can hold more than two values.
   */
  public void setSourceOrSink(UnsignedInteger16 arg) throws IllegalArgumentException;
  public UnsignedInteger16 getSourceOrSink();

}
