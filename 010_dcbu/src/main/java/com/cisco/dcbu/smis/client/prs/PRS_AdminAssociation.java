/*
 * Declares accessors for a two-ended relation whose Antecedent and Dependent are CIMObjectPath
 * references, with one typed setter and one getter for each end.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface PRS_AdminAssociation extends CIMBaseInterface
{



  String getClassVersion();
  //
  // Key getter
  //

  String[] getKeyPropertyNames();

  //
  // Setters 
  //

  void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException;

  void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException;


  //
  // Getters
  //
  CIMObjectPath getAntecedent();
  CIMObjectPath getDependent();


}
