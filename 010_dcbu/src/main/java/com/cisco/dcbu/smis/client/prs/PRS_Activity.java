/*
 * Declares the typed accessor contract for an activity record, with one setter and one getter per
 * CIM property: text fields as String, the local date as CIMDateTime and the dirty flag as
 * UnsignedInteger8. Every setter declares IllegalArgumentException. In the shown CIMBase
 * subclasses that follow this pattern, that exception is thrown for a null argument before the
 * value reaches setPropertyValue.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger8;

public interface PRS_Activity extends CIMBaseInterface
{



  String getClassVersion();
  //
  // Key getter
  //

  String[] getKeyPropertyNames();

  //
  // Setters 
  //

  void setParameterList(String pParameterList) throws IllegalArgumentException;

  void setNewKeys(String pNewKeys) throws IllegalArgumentException;

  void setDeleted(String pDeleted) throws IllegalArgumentException;

  void setModified(String pModified) throws IllegalArgumentException;

  /**
   * LocalDate is the only date-typed property here, so callers pass a CIMDateTime object rather
   * than a formatted string.
   */
  void setLocalDate(CIMDateTime pLocalDate) throws IllegalArgumentException;

  void setActionLog(String pActionLog) throws IllegalArgumentException;

  void setPRSUniqueName(String pPRSUniqueName) throws IllegalArgumentException;

  void setDirtyFlag(UnsignedInteger8 pDirtyFlag) throws IllegalArgumentException;

  void setInstanceID(String pInstanceID) throws IllegalArgumentException;

  void setCaption(String pCaption) throws IllegalArgumentException;

  void setDescription(String pDescription) throws IllegalArgumentException;

  void setElementName(String pElementName) throws IllegalArgumentException;


  //
  // Getters
  //
  String getParameterList();
  String getNewKeys();
  String getDeleted();
  String getModified();
  CIMDateTime getLocalDate();
  String getActionLog();
  String getPRSUniqueName();
  UnsignedInteger8 getDirtyFlag();
  String getInstanceID();
  String getCaption();
  String getDescription();
  String getElementName();


}
