/*
 * Exposes accessors for an ordered association: two CIMObjectPath ends, GroupComponent and
 * PartComponent, and an AssignedSequence held as UnsignedInteger64, so the position value ranges
 * from 0 to 2^64-1.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger64;

public interface CIM_OrderedComponent extends CIMBaseInterface
{
  public String getClassVersion ();
  public String[] getKeyPropertyNames ();

  public void setAssignedSequence (UnsignedInteger64 AssignedSequence) throws IllegalArgumentException;
  public UnsignedInteger64 getAssignedSequence ();

  public void setGroupComponent (CIMObjectPath GroupComponent) throws IllegalArgumentException;
  public CIMObjectPath getGroupComponent ();

  public void setPartComponent (CIMObjectPath PartComponent) throws IllegalArgumentException;
  public CIMObjectPath getPartComponent ();
}
