/*
 * Declares typed access to an association with Antecedent and Dependent object-path references
 * plus a SnapshotType code, each exposed as a getter and a setter that may reject its argument;
 * SnapshotType is an UnsignedInteger16, limited to 0 through 65535.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_SnapshotOfExtent extends CIMBaseInterface
{
  public String getClassVersion();

  public String[] getKeyPropertyNames();

  public void setAntecedent(CIMObjectPath newAntecedent)
    throws IllegalArgumentException;

  public CIMObjectPath getAntecedent();

  public void setDependent(CIMObjectPath newDependent)
    throws IllegalArgumentException;

  public CIMObjectPath getDependent();

  public void setSnapshotType(UnsignedInteger16 newSnapshotType)
    throws IllegalArgumentException;

  public UnsignedInteger16 getSnapshotType();
}
