/*
 * Declares typed access to an association linking a Stats reference to an Element reference, both
 * CIMObjectPath values with getter and setter pairs.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ErrorCountersForDevice extends CIMBaseInterface {
  public String getClassVersion();
  public String[] getKeyPropertyNames();

  public void setStats(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getStats();

  public void setElement(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getElement();

}
