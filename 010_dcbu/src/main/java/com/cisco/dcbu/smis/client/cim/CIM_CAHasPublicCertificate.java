/*
 * Declares an antecedent and dependent pair of CIMObjectPath properties, each with a getter and a
 * setter that declares the unchecked IllegalArgumentException, and adds no operations beyond
 * CIMBaseInterface.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public abstract interface CIM_CAHasPublicCertificate extends CIMBaseInterface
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
