/*
 * Declares a link between two instances held as CIMObjectPath references, Antecedent and
 * Dependent, each with a getter and setter, plus class-version and key-name queries.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ProcessExecutable extends CIMBaseInterface
{
  String getClassVersion();
  
  
  String[] getKeyPropertyNames();
  
  void setAntecedent(CIMObjectPath prop)
    throws IllegalArgumentException;
  
  CIMObjectPath getAntecedent();
  
  void setDependent(CIMObjectPath prop)
    throws IllegalArgumentException;
  
  CIMObjectPath getDependent();
}
