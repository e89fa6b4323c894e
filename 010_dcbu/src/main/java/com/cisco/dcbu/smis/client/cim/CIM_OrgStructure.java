/*
 * Exposes an association with two CIMObjectPath ends, Parent and Child, plus the class version and
 * key property names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_OrgStructure extends CIMBaseInterface
{
  public String getClassVersion ();
  public String[] getKeyPropertyNames ();

  public void setParent (CIMObjectPath Parent) throws IllegalArgumentException;
  public CIMObjectPath getParent ();

  public void setChild (CIMObjectPath Child) throws IllegalArgumentException;
  public CIMObjectPath getChild ();
}
