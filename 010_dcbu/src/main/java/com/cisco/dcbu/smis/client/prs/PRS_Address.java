/*
 * Declares the typed accessor contract for an address record: one setter and one getter per CIM
 * property. Most fields are String, while the address type and dirty flag are UnsignedInteger8.
 * Every setter declares IllegalArgumentException, which the shown CIMBase subclasses throw for a
 * null argument.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger8;

public interface PRS_Address extends CIMBaseInterface
{



  String getClassVersion();
  //
  // Key getter
  //

  String[] getKeyPropertyNames();

  //
  // Setters 
  //

  void setAddressType(UnsignedInteger8 pAddressType) throws IllegalArgumentException;

  /**
   * The four address lines, Address1 to Address4, are separate String properties, each with its
   * own setter and getter.
   */
  void setAddress1(String pAddress1) throws IllegalArgumentException;

  void setAddress2(String pAddress2) throws IllegalArgumentException;

  void setAddress3(String pAddress3) throws IllegalArgumentException;

  void setAddress4(String pAddress4) throws IllegalArgumentException;

  void setCity(String pCity) throws IllegalArgumentException;

  void setRegion(String pRegion) throws IllegalArgumentException;

  void setPostalCode(String pPostalCode) throws IllegalArgumentException;

  /**
   * TimeZone is declared as a plain String, like City, Region and PostalCode.
   */
  void setTimeZone(String pTimeZone) throws IllegalArgumentException;

  void setCountry(String pCountry) throws IllegalArgumentException;

  void setPRSUniqueName(String pPRSUniqueName) throws IllegalArgumentException;

  /**
   * In the shown Location and Organization, a DirtyFlag that arrives as text from a WS-Man client
   * is converted to UnsignedInteger8 when the object is constructed.
   */
  void setDirtyFlag(UnsignedInteger8 pDirtyFlag) throws IllegalArgumentException;

  void setInstanceID(String pInstanceID) throws IllegalArgumentException;

  void setCaption(String pCaption) throws IllegalArgumentException;

  void setDescription(String pDescription) throws IllegalArgumentException;

  void setElementName(String pElementName) throws IllegalArgumentException;


  //
  // Getters
  //
  UnsignedInteger8 getAddressType();
  String getAddress1();
  String getAddress2();
  String getAddress3();
  String getAddress4();
  String getCity();
  String getRegion();
  String getPostalCode();
  String getTimeZone();
  String getCountry();
  String getPRSUniqueName();
  UnsignedInteger8 getDirtyFlag();
  String getInstanceID();
  String getCaption();
  String getDescription();
  String getElementName();


}
