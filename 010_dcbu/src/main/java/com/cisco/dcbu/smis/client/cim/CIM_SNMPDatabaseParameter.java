/*
 * Declares accessors for one SNMP database parameter object: a parameter value and four
 * identifying or descriptive strings, each a plain String. Setters declare the unchecked
 * IllegalArgumentException, leaving any check to the implementation.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_SNMPDatabaseParameter  extends CIMBaseInterface{
/**
   * This class represents a configuration parameter for an SNMP database.
   * 
   * @alias: "CIM_SNMPDatabaseParameter"
   */

  

  String getClassVersion();

  

  String[] getKeyPropertyNames();

  

  /**
   * The value is typed as a String, so a caller holding a number must convert it to text first.
   */
  void setParameterValue(String iParameterValue) throws IllegalArgumentException;

  

  String getParameterValue();

  

  void setInstanceID(String iInstanceID) throws IllegalArgumentException;

  

  String getInstanceID();

  

  void setElementName(String iElementName) throws IllegalArgumentException;

  

  String getElementName();

  

  void setCaption(String iCaption) throws IllegalArgumentException;

  

  String getCaption();

  

  void setDescription(String iDescription) throws IllegalArgumentException;

  
  String getDescription();
  

}
