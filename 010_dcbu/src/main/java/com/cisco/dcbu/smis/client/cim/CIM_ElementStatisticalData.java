/*
 * Declares typed access to an association binding a managed element to a Stats reference, both
 * ends CIMObjectPath values with getter and setter pairs.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ElementStatisticalData extends CIMBaseInterface {
  public String getClassVersion();
  public String[] getKeyPropertyNames();

  public void setManagedElement(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getManagedElement();

  public void setStats(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getStats();

}
