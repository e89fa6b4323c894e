/*
 * Declares typed accessors for one kind of CIM instance: a get method for every property and a
 * paired set method for each writable one. Callers read or change one property per call. The
 * interface holds no state and fixes no call order, so storage and checking belong to whatever
 * class implements it. Multi-valued properties are passed as String arrays and single-valued ones
 * as plain String. Every setter declares IllegalArgumentException, so an implementing class may
 * refuse a value.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_OtherOrgUnitInformation extends CIMBaseInterface {
   /**
    * Read-only: no setter is declared for the class version.
    */
   public String getClassVersion();
   /**
    * Also read-only, with no setter. It returns an array, so more than one property name can be
    * reported as part of the key.
    */
   public String[] getKeyPropertyNames();

   /**
    * IllegalArgumentException is unchecked, so callers are not forced to catch it, but they should
    * expect it whenever a value is rejected.
    */
   public void setCreationClassName(String creationClassName) throws IllegalArgumentException ;
   public String getCreationClassName();

   public void setName(String name) throws IllegalArgumentException ;
   public String getName();

   /**
    * The whole array is passed in one call and there is no add method. To append a value, a caller
    * reads the current array, builds a longer copy and sets it back.
    */
   public void setObjectClass(String[] objectClass) throws IllegalArgumentException ;
   public String[] getObjectClass();

   public void setBusinessCategory(String[] businessCategory) throws IllegalArgumentException ;
   public String[] getBusinessCategory();

   /**
    * Descriptions is an array property separate from the single-valued Description further down.
    * They are distinct accessor pairs with different types.
    */
   public void setDescriptions(String[] descriptions) throws IllegalArgumentException ;
   public String[] getDescriptions();

   public void setDestinationIndicator(String[] destinationIndicator) throws IllegalArgumentException ;
   public String[] getDestinationIndicator();

   public void setFacsimileTelephoneNumber(String[] facsimileTelephoneNumber) throws IllegalArgumentException ;
   public String[] getFacsimileTelephoneNumber();

   public void setInternationaliSDNNumber(String[] internationaliSDNNumber) throws IllegalArgumentException ;
   public String[] getInternationaliSDNNumber();

   public void setLocalityName(String[] localityName) throws IllegalArgumentException ;
   public String[] getLocalityName();

   /**
    * OU is used as it stands. It is a multi-valued property like most of its neighbours.
    */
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
    * Unlike its array-typed neighbours, this property is exchanged as a single String.
    */
   public void setPreferredDeliveryMethod(String preferredDeliveryMethod) throws IllegalArgumentException ;
   public String getPreferredDeliveryMethod();

   public void setSearchGuide(String[] searchGuide) throws IllegalArgumentException ;
   public String[] getSearchGuide();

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

   public void setUserPassword(String[] userPassword) throws IllegalArgumentException ;
   public String[] getUserPassword();

   public void setX121Address(String[] x121Address) throws IllegalArgumentException ;
   public String[] getX121Address();

   /**
    * InstanceID, Caption, Description and ElementName also appear, with the same single String
    * types, in CIM_OtherOrganizationInformation, CIM_OtherPersonInformation and
    * CIM_OtherRoleInformation.
    */
   public void setInstanceID(String instanceID) throws IllegalArgumentException ;
   public String getInstanceID();

   public void setCaption(String caption) throws IllegalArgumentException ;
   public String getCaption();

   public void setDescription(String description) throws IllegalArgumentException ;
   public String getDescription();

   /**
    * Last accessor pair. The interface adds no methods beyond the get/set pairs and the two
    * read-only getters.
    */
   public void setElementName(String elementName) throws IllegalArgumentException ;
   public String getElementName();

}
