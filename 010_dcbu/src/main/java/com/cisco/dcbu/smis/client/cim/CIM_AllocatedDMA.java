/*
 * Declares an association whose two ends, Antecedent and Dependent, are CIMObjectPath references,
 * plus a Boolean BusMaster flag. All three have getters and void setters, and getKeyPropertyNames
 * reports which properties identify an instance.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public abstract interface CIM_AllocatedDMA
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
  
  public abstract void setBusMaster(Boolean busMaster)
    throws IllegalArgumentException;
  
  public abstract Boolean getBusMaster();
}
