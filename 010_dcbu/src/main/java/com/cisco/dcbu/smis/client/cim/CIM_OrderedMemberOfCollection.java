/*
 * Exposes accessors for an ordered membership link: Collection and Member as CIMObjectPath
 * references, and an AssignedSequence held as UnsignedInteger64 covering 0 to 2^64-1.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger64;

public interface CIM_OrderedMemberOfCollection extends CIMBaseInterface
{
  public String getClassVersion ();
  public String[] getKeyPropertyNames ();

  public void setAssignedSequence (UnsignedInteger64 AssignedSequence) throws IllegalArgumentException;
  public UnsignedInteger64 getAssignedSequence ();

  public void setCollection (CIMObjectPath Collection) throws IllegalArgumentException;
  public CIMObjectPath getCollection ();

  public void setMember (CIMObjectPath Member) throws IllegalArgumentException;
  public CIMObjectPath getMember ();
}
