/*
 * Declares an association between two CIMObjectPath ends, Antecedent and Dependent, that also
 * carries a SpaceConsumed quantity. Each property has a getter and a void setter declaring
 * IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger64;

public abstract interface CIM_AllocatedFromStoragePool
  extends CIMBaseInterface
{
  public abstract String getClassVersion();
  
  public abstract String[] getKeyPropertyNames();
  
  public abstract void setAntecedent(CIMObjectPath antecedent)
    throws IllegalArgumentException;
  
  public abstract CIMObjectPath getAntecedent();
  
  public abstract void setDependent(CIMObjectPath dependent)
    throws IllegalArgumentException;
  
  public abstract CIMObjectPath getDependent();
  
  /**
   * SpaceConsumed is an UnsignedInteger64, so it can exceed the largest Java long value.
   */
  public abstract void setSpaceConsumed(UnsignedInteger64 spaceConsumed)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger64 getSpaceConsumed();
}
