package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Provides the facility to associate one or more <B>Statements</B> to a <B>Solution</B>.
 */
public interface PRS_StatementFeature extends CIMBaseInterface {
  /**
   * Gets the class' version.
   * @return the class' version
   */
  String getClassVersion();

  /**
   * Gets an array containing names of properties comprising of this class' key(s).
   * @return an array containing names of properties comprising of this class' key(s)
   */
  String[] getKeyPropertyNames();

  /**
   * Sets the CIM property: Antecedent.
   * @param pAntecedent the property's value to set
   * @throws IllegalArgumentException thrown when provided argument is not applicable to this parameter type
   */
  void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException;

  /**
   * Gets the CIM property: Antecedent.
   * @return the property's value
   */
  CIMObjectPath getAntecedent();

  /**
   * Sets the CIM property: Dependent.
   * @param pDependent the property's value to set
   * @throws IllegalArgumentException thrown when provided argument is not applicable to this parameter type
   */
  void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException;

  /**
   * Gets the CIM property: Dependent.
   * @return the property's value
   */
  CIMObjectPath getDependent();
}
