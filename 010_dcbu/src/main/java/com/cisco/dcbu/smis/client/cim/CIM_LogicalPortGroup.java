/*
 * Declares accessors for a named group record: Name with NameFormat and OtherNameFormat, plus
 * InstanceID, Caption, Description and ElementName. All are java.lang.String, and each setter is
 * declared to throw IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_LogicalPortGroup extends CIMBaseInterface {
  public java.lang.String getClassVersion();
  public java.lang.String[] getKeyPropertyNames();

  void setName(java.lang.String Name) throws java.lang.IllegalArgumentException;
  java.lang.String getName();

  /**
   * NameFormat and OtherNameFormat are free strings, unlike the numeric type codes in the
   * neighbouring interfaces, so no range follows from their types.
   */
  void setNameFormat(java.lang.String NameFormat) throws java.lang.IllegalArgumentException;
  java.lang.String getNameFormat();

  void setOtherNameFormat(java.lang.String OtherNameFormat) throws java.lang.IllegalArgumentException;
  java.lang.String getOtherNameFormat();

  void setInstanceID(java.lang.String InstanceID) throws java.lang.IllegalArgumentException;
  java.lang.String getInstanceID();

  void setCaption(java.lang.String Caption) throws java.lang.IllegalArgumentException;
  java.lang.String getCaption();

  void setDescription(java.lang.String Description) throws java.lang.IllegalArgumentException;
  java.lang.String getDescription();

  void setElementName(java.lang.String ElementName) throws java.lang.IllegalArgumentException;
  java.lang.String getElementName();

}
