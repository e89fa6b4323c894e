/*
 * Declares typed accessors for one kind of CIM instance, with a get method for every property and
 * a paired set method for each writable one. It holds no state and imposes no call order.
 * Multi-valued properties are exchanged as whole String arrays, and only CreationClassName, Name,
 * PreferredDeliveryMethod and the four properties at the end are single String values. Every
 * setter declares IllegalArgumentException, so an implementing class may refuse a value.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_OtherRoleInformation extends CIMBaseInterface {
   /**
    * Read-only: no setter is declared for the class version.
    */
   public String getClassVersion();
   /**
    * Read-only key property names, returned as an array because a key may involve several
    * properties.
    */
   public String[] getKeyPropertyNames();

   /**
    * IllegalArgumentException is unchecked. Callers need not catch it, but they should expect it
    * when any setter rejects a value.
    */
   public void setCreationClassName(String creationClassName) throws IllegalArgumentException ;
   public String getCreationClassName();

   public void setName(String name) throws IllegalArgumentException ;
   public String getName();

   /**
    * The array is replaced whole. To add an entry, copy the current array into a longer one and
    * pass that back.
    */
   public void setObjectClass(String[] objectClass) throws IllegalArgumentException ;
   public String[] getObjectClass();

   public void setBusinessCategory(String[] businessCategory) throws IllegalArgumentException ;
   public String[] getBusinessCategory();

   /**
    * CommonName is an array property here, as it is in CIM_OtherPersonInformation.
    */
   public void setCommonName(String[] commonName) throws IllegalArgumentException ;
   public String[] getCommonName();

   /**
    * Descriptions is an array separate from the single-valued Description near the end. They are
    * two accessor pairs with different types.
    */
   public void setDescriptions(String[] descriptions) throws IllegalArgumentException ;
   public String[] getDescriptions();

   public void setDestinationIndicator(String[] destinationIndicator) throws IllegalArgumentException ;
   public String[] getDestinationIndicator();

   public void setFacsimileTelephoneNumber(String[] facsimileTelephoneNumber) throws IllegalArgumentException ;
   public String[] getFacsimileTelephoneNumber();

   public void setInternationaliSDNNumber(String[] internationaliSDNNumber) throws IllegalArgumentException ;
   public String[] getInternationaliSDNNumber();

   public void setOU(String[] ou) throws IllegalArgumentException ;
   public String[] getOU();

   public void setPhysicalDeliveryOfficeName(String[] physicalDeliveryOfficeName) throws IllegalArgumentException ;
   public String[] getPhysicalDeliveryOfficeName();

   public void setPostalAddress(String[] postalAddress) throws IllegalArgumentException ;
   public String[] getPostalAddress();

   public void setPostalCode(String[] postalCode) throws IllegalArgumentException ;
   public String[] getPostalCode();

   public void setPostOfficeBox(String[] postOfficeBox) throws IllegalArgumentException ;
   public String[] getPostOfficeBox();

   /**
    * Unlike its array-typed neighbours, this property is a single String.
    */
   public void setPreferredDeliveryMethod(String preferredDeliveryMethod) throws IllegalArgumentException ;
   public String getPreferredDeliveryMethod();

   /**
    * RegisteredAddress is declared here and in the organisation and person interfaces, but not in
    * CIM_OtherOrgUnitInformation.
    */
   public void setRegisteredAddress(String[] registeredAddress) throws IllegalArgumentException ;
   public String[] getRegisteredAddress();

   public void setSeeAlso(String[] seeAlso) throws IllegalArgumentException ;
   public String[] getSeeAlso();

   public void setStateOrProvince(String[] stateOrProvince) throws IllegalArgumentException ;
   public String[] getStateOrProvince();

   public void setStreet(String[] street) throws IllegalArgumentException ;
   public String[] getStreet();

   public void setTelephoneNumber(String[] telephoneNumber) throws IllegalArgumentException ;
   public String[] getTelephoneNumber();

   public void setTeletexTerminalIdentifier(String[] teletexTerminalIdentifier) throws IllegalArgumentException ;
   public String[] getTeletexTerminalIdentifier();

   public void setTelexNumber(String[] telexNumber) throws IllegalArgumentException ;
   public String[] getTelexNumber();

   public void setX121Address(String[] x121Address) throws IllegalArgumentException ;
   public String[] getX121Address();

   /**
    * InstanceID, Caption, Description and ElementName match, in name and type, the closing
    * accessor pairs of the other three ...Information interfaces.
    */
   public void setInstanceID(String instanceID) throws IllegalArgumentException ;
   public String getInstanceID();

   public void setCaption(String caption) throws IllegalArgumentException ;
   public String getCaption();

   public void setDescription(String description) throws IllegalArgumentException ;
   public String getDescription();

   public void setElementName(String elementName) throws IllegalArgumentException ;
   public String getElementName();

}
