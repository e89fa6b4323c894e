/*
 * Declares a contract for a network-like record that extends CIMBaseInterface. It pairs a setter
 * and a getter for each string property and for the 16-bit unsigned NetworkType, and adds
 * accessors for a class version string and an array of key property names. Every setter is
 * declared to throw IllegalArgumentException, so a caller that writes values should be ready for
 * an implementation to reject them. No getter declares any exception.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_LogicalNetwork extends CIMBaseInterface {
  public java.lang.String getClassVersion();
  /**
   * The key property names come back as an array, so a caller should expect more than one name.
   * The caller should also not rely on any order that this signature does not promise.
   */
  public java.lang.String[] getKeyPropertyNames();

  void setSystemCreationClassName(java.lang.String SystemCreationClassName) throws java.lang.IllegalArgumentException;
  java.lang.String getSystemCreationClassName();

  void setSystemName(java.lang.String SystemName) throws java.lang.IllegalArgumentException;
  java.lang.String getSystemName();

  void setCreationClassName(java.lang.String CreationClassName) throws java.lang.IllegalArgumentException;
  java.lang.String getCreationClassName();

  void setName(java.lang.String Name) throws java.lang.IllegalArgumentException;
  java.lang.String getName();

  /**
   * NetworkType uses javax.cim.UnsignedInteger16 rather than int, so its values are confined to 0
   * through 65535; OtherTypeDescription is a separate free-text string with no typed link to it.
   */
  void setNetworkType(javax.cim.UnsignedInteger16 NetworkType) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger16 getNetworkType();

  void setOtherTypeDescription(java.lang.String OtherTypeDescription) throws java.lang.IllegalArgumentException;
  java.lang.String getOtherTypeDescription();

  void setCollectionID(java.lang.String CollectionID) throws java.lang.IllegalArgumentException;
  java.lang.String getCollectionID();

  void setInstanceID(java.lang.String InstanceID) throws java.lang.IllegalArgumentException;
  java.lang.String getInstanceID();

  void setCaption(java.lang.String Caption) throws java.lang.IllegalArgumentException;
  java.lang.String getCaption();

  void setDescription(java.lang.String Description) throws java.lang.IllegalArgumentException;
  java.lang.String getDescription();

  void setElementName(java.lang.String ElementName) throws java.lang.IllegalArgumentException;
  java.lang.String getElementName();

}
