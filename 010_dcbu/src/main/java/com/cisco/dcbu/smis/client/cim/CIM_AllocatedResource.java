/*
 * Declares a bare association of two CIMObjectPath ends, Antecedent and Dependent, each with a
 * getter and setter, plus key-name and version lookups.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public abstract interface CIM_AllocatedResource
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
}
