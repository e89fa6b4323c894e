/*
 * Exposes the accessors of an association linking an Antecedent and a Dependent, each a
 * CIMObjectPath, with one String property, RecordedData, carried on the link itself.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_OperationLog extends CIMBaseInterface
{
  public String getClassVersion ();
  public String[] getKeyPropertyNames ();

  public void setAntecedent (CIMObjectPath Antecedent) throws IllegalArgumentException;
  public CIMObjectPath getAntecedent ();

  public void setDependent (CIMObjectPath Dependent) throws IllegalArgumentException;
  public CIMObjectPath getDependent ();

  public void setRecordedData (String RecordedData) throws IllegalArgumentException;
  public String getRecordedData ();
}
