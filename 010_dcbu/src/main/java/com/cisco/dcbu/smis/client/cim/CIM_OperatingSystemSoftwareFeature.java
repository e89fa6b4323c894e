/*
 * Exposes the accessors of an association whose two ends, GroupComponent and PartComponent, are
 * each held as a CIMObjectPath, along with the class version and key property names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_OperatingSystemSoftwareFeature extends CIMBaseInterface
{
  public String getClassVersion ();
  public String[] getKeyPropertyNames ();

  public void setGroupComponent (CIMObjectPath GroupComponent) throws IllegalArgumentException;
  public CIMObjectPath getGroupComponent ();

  public void setPartComponent (CIMObjectPath PartComponent) throws IllegalArgumentException;
  public CIMObjectPath getPartComponent ();
}
