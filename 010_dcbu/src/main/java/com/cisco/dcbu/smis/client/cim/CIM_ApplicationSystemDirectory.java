/*
 * Declares an association of two CIMObjectPath ends that also carries a Name, an array of
 * UnsignedInteger16 use codes and a String array of other use descriptions. Every property has a
 * getter and a void setter declaring IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public abstract interface CIM_ApplicationSystemDirectory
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
  
  public abstract void setName(String name)
    throws IllegalArgumentException;
  
  public abstract String getName();
  
  /**
   * Each element is an UnsignedInteger16 code, and OtherUseDescriptions is a separate String array
   * that is not tied to it by type.
   */
  public abstract void setApplicationDirectoryUses(UnsignedInteger16[] applicationDirectoryUses)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16[] getApplicationDirectoryUses();
  
  public abstract void setOtherUseDescriptions(String[] otherUseDescriptions)
    throws IllegalArgumentException;
  
  public abstract String[] getOtherUseDescriptions();
}
