package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;

/**
 * Represents the concept of a solution element. StatementText and Statement Operators are contained in the Statement.
 */
public interface PRS_Statement extends CIMBaseInterface {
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
   * Sets the CIM property: StatementRole.
   * @param pStatementRole the property's value to set
   * @throws IllegalArgumentException thrown when provided argument is not applicable to this parameter type
   */
  void setStatementRole(UnsignedInteger8 pStatementRole) throws IllegalArgumentException;

  /**
   * Gets the CIM property: StatementRole.
   * @return the property's value
   */
  UnsignedInteger8 getStatementRole();

  /**
   * Sets the CIM property: Text.
   * @param pText the property's value to set
   * @throws IllegalArgumentException thrown when provided argument is not applicable to this parameter type
   */
  void setText(String pText) throws IllegalArgumentException;

  /**
   * Gets the CIM property: Text.
   * @return the property's value
   */
  String getText();

  /**
   * Sets the CIM property: StatementOperator.
   * @param pStatementOperator the property's value to set
   * @throws IllegalArgumentException thrown when provided argument is not applicable to this parameter type
   */
  void setStatementOperator(String pStatementOperator) throws IllegalArgumentException;

  /**
   * Gets the CIM property: StatementOperator.
   * @return the property's value
   */
  String getStatementOperator();

  /**
   * Sets the CIM property: FeatureValue.
   * @param pFeatureValue the property's value to set
   * @throws IllegalArgumentException thrown when provided argument is not applicable to this parameter type
   */
  void setFeatureValue(String pFeatureValue) throws IllegalArgumentException;

  /**
   * Gets the CIM property: FeatureValue.
   * @return the property's value
   */
  String getFeatureValue();

  /**
   * Sets the CIM property: Order.
   * @param pOrder the property's value to set
   * @throws IllegalArgumentException thrown when provided argument is not applicable to this parameter type
   */
  void setOrder(String pOrder) throws IllegalArgumentException;

  /**
   * Gets the CIM property: Order.
   * @return the property's value
   */
  String getOrder();

  /**
   * Sets the CIM property: Relevance.
   * @param pRelevance the property's value to set
   * @throws IllegalArgumentException thrown when provided argument is not applicable to this parameter type
   */
  void setRelevance(UnsignedInteger16 pRelevance) throws IllegalArgumentException;

  /**
   * Gets the CIM property: Relevance.
   * @return the property's value
   */
  UnsignedInteger16 getRelevance();

  /**
   * Sets the CIM property: PRSUniqueName.
   * @param pPRSUniqueName the property's value to set
   * @throws IllegalArgumentException thrown when provided argument is not applicable to this parameter type
   */
  void setPRSUniqueName(String pPRSUniqueName) throws IllegalArgumentException;

  /**
   * Gets the CIM property: PRSUniqueName.
   * @return the property's value
   */
  String getPRSUniqueName();

  /**
   * Sets the CIM property: DirtyFlag.
   * @param pDirtyFlag the property's value to set
   * @throws IllegalArgumentException thrown when provided argument is not applicable to this parameter type
   */
  void setDirtyFlag(UnsignedInteger8 pDirtyFlag) throws IllegalArgumentException;

  /**
   * Gets the CIM property: DirtyFlag.
   * @return the property's value
   */
  UnsignedInteger8 getDirtyFlag();

  /**
   * Sets the CIM property: InstanceID.
   * @param pInstanceID the property's value to set
   * @throws IllegalArgumentException thrown when provided argument is not applicable to this parameter type
   */
  void setInstanceID(String pInstanceID) throws IllegalArgumentException;

  /**
   * Gets the CIM property: InstanceID.
   * @return the property's value
   */
  String getInstanceID();

  /**
   * Sets the CIM property: Caption.
   * @param pCaption the property's value to set
   * @throws IllegalArgumentException thrown when provided argument is not applicable to this parameter type
   */
  void setCaption(String pCaption) throws IllegalArgumentException;

  /**
   * Gets the CIM property: Caption.
   * @return the property's value
   */
  String getCaption();

  /**
   * Sets the CIM property: Description.
   * @param pDescription the property's value to set
   * @throws IllegalArgumentException thrown when provided argument is not applicable to this parameter type
   */
  void setDescription(String pDescription) throws IllegalArgumentException;

  /**
   * Gets the CIM property: Description.
   * @return the property's value
   */
  String getDescription();

  /**
   * Sets the CIM property: ElementName.
   * @param pElementName the property's value to set
   * @throws IllegalArgumentException thrown when provided argument is not applicable to this parameter type
   */
  void setElementName(String pElementName) throws IllegalArgumentException;

  /**
   * Gets the CIM property: ElementName.
   * @return the property's value
   */
  String getElementName();
}
