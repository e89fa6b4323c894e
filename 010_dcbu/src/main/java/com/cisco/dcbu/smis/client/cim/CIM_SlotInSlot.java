/*
 * Declares typed access to an association linking two instances through the object-path references
 * Antecedent and Dependent, each with a getter and a setter that may reject its argument.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_SlotInSlot extends CIMBaseInterface
{
  public String getClassVersion();

  public String[] getKeyPropertyNames();

  public void setAntecedent(CIMObjectPath newAntecedent)
    throws IllegalArgumentException;

  public CIMObjectPath getAntecedent();

  public void setDependent(CIMObjectPath newDependent)
    throws IllegalArgumentException;

  public CIMObjectPath getDependent();
}
