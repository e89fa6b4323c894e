/*
 * Declares typed accessors for one kind of CIM instance: a get method for every property and a
 * paired set method for each writable one. The interface holds no state and imposes no call order,
 * so callers may set properties in any sequence. Multi-valued properties are exchanged as whole
 * String arrays, while single-valued ones such as PreferredDeliveryMethod and the four properties
 * at the end use plain String. Every setter declares IllegalArgumentException, so an implementing
 * class can refuse a value.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_OtherOrganizationInformation extends CIMBaseInterface {
   /**
    * Read-only: no setter exists for the class version.
    */
   public String getClassVersion();
   /**
    * Read-only list of key property names. It is an array because a key may span several
    * properties.
    */
   public String[] getKeyPropertyNames();

   /**
    * This setter, like all the others here, declares the unchecked IllegalArgumentException.
    * Callers need no try block, but they must be ready for a rejected value to surface as that
    * exception.
    */
   public void setCreationClassName(String creationClassName) throws IllegalArgumentException ;
   public String getCreationClassName();

   public void setName(String name) throws IllegalArgumentException ;
   public String getName();

   /**
    * Array properties are replaced as a whole. Adding one entry means reading the array, copying
    * it into a longer one and calling the setter with the result.
    */
   public void setObjectClass(String[] objectClass) throws IllegalArgumentException ;
   public String[] getObjectClass();

   public void setBusinessCategory(String[] businessCategory) throws IllegalArgumentException ;
   public String[] getBusinessCategory();

   /**
    * Descriptions is an array and is separate from the single-valued Description declared near the
    * end. The two are distinct accessor pairs.
    */
   public void setDescriptions(String[] descriptions) throws IllegalArgumentException ;
   public String[] getDescriptions();

   public void setDestinationIndicator(String[] destinationIndicator) throws IllegalArgumentException ;
   public String[] getDestinationIndicator();

   public void setFacsimileTelephoneNumber(String[] facsimileTelephoneNumber) throws IllegalArgumentException ;
   public String[] getFacsimileTelephoneNumber();

   public void setInternationaliSDNNumber(String[] internationaliSDNNumber) throws IllegalArgumentException ;
   public String[] getInternationaliSDNNumber();

   /**
    * LabeledURI is not declared in CIM_OtherOrgUnitInformation. It is one of the properties this
    * interface has beyond that one, along with Mail, Manager, OrganizationName, OtherMailbox,
    * RegisteredAddress, ThumbnailLogo and UniqueIdentifier.
    */
   public void setLabeledURI(String[] labeledURI) throws IllegalArgumentException ;
   public String[] getLabeledURI();

   public void setLocalityName(String[] localityName) throws IllegalArgumentException ;
   public String[] getLocalityName();

   public void setMail(String[] mail) throws IllegalArgumentException ;
   public String[] getMail();

   public void setManager(String[] manager) throws IllegalArgumentException ;
   public String[] getManager();

   /**
    * OrganizationName is typed as an array here, so a single name is passed as a one-element
    * array, for example new String[] {"Sales"}.
    */
   public void setOrganizationName(String[] organizationName) throws IllegalArgumentException ;
   public String[] getOrganizationName();

   public void setOtherMailbox(String[] otherMailbox) throws IllegalArgumentException ;
   public String[] getOtherMailbox();

   public void setPhysicalDeliveryOfficeName(String[] physicalDeliveryOfficeName) throws IllegalArgumentException ;
   public String[] getPhysicalDeliveryOfficeName();

   public void setPostalAddress(String[] postalAddress) throws IllegalArgumentException ;
   public String[] getPostalAddress();

   public void setPostalCode(String[] postalCode) throws IllegalArgumentException ;
   public String[] getPostalCode();

   public void setPostOfficeBox(String[] postOfficeBox) throws IllegalArgumentException ;
   public String[] getPostOfficeBox();

   /**
    * This is the only organisation-specific property exchanged as a single String rather than an
    * array.
    */
   public void setPreferredDeliveryMethod(String preferredDeliveryMethod) throws IllegalArgumentException ;
   public String getPreferredDeliveryMethod();

   /**
    * RegisteredAddress is declared here and in CIM_OtherRoleInformation, but not in
    * CIM_OtherOrgUnitInformation.
    */
   public void setRegisteredAddress(String[] registeredAddress) throws IllegalArgumentException ;
   public String[] getRegisteredAddress();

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

   /**
    * ThumbnailLogo is typed as String[] like the other multi-valued properties. The interface
    * itself fixes no encoding for the strings.
    */
   public void setThumbnailLogo(String[] thumbnailLogo) throws IllegalArgumentException ;
   public String[] getThumbnailLogo();

   public void setUniqueIdentifier(String[] uniqueIdentifier) throws IllegalArgumentException ;
   public String[] getUniqueIdentifier();

   public void setUserPassword(String[] userPassword) throws IllegalArgumentException ;
   public String[] getUserPassword();

   public void setX121Address(String[] x121Address) throws IllegalArgumentException ;
   public String[] getX121Address();

   /**
    * InstanceID, Caption, Description and ElementName close the interface with single String
    * types. They match the same four accessor pairs in the other ...Information interfaces.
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
