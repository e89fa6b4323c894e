/*
 * Declares typed access to an association with Antecedent and Dependent ends, each a CIMObjectPath
 * reference read through a getter and written through a setter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ElementsLinked extends CIMBaseInterface {
  public String getClassVersion();
  public String[] getKeyPropertyNames();

  public void setAntecedent(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getAntecedent();

  public void setDependent(CIMObjectPath arg) throws IllegalArgumentException;
  public CIMObjectPath getDependent();

}
