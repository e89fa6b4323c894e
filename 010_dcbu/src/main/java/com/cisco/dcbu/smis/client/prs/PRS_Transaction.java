package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;

/**
 * PRS_Transaction represents a transaction record for an action taken in the system.
 */
public interface PRS_Transaction extends CIMBaseInterface {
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
   * Sets the CIM property: TransactionType.
   * @param pTransactionType the property's value to set
   * @throws IllegalArgumentException thrown when provided argument is not applicable to this parameter type
   */
  void setTransactionType(UnsignedInteger8 pTransactionType) throws IllegalArgumentException;

  /**
   * Gets the CIM property: TransactionType.
   * @return the property's value
   */
  UnsignedInteger8 getTransactionType();

  /**
   * Sets the CIM property: TransactionState.
   * @param pTransactionState the property's value to set
   * @throws IllegalArgumentException thrown when provided argument is not applicable to this parameter type
   */
  void setTransactionState(UnsignedInteger8 pTransactionState) throws IllegalArgumentException;

  /**
   * Gets the CIM property: TransactionState.
   * @return the property's value
   */
  UnsignedInteger8 getTransactionState();

  /**
   * Sets the CIM property: CompletionStatus.
   * @param pCompletionStatus the property's value to set
   * @throws IllegalArgumentException thrown when provided argument is not applicable to this parameter type
   */
  void setCompletionStatus(UnsignedInteger32 pCompletionStatus) throws IllegalArgumentException;

  /**
   * Gets the CIM property: CompletionStatus.
   * @return the property's value
   */
  UnsignedInteger32 getCompletionStatus();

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
