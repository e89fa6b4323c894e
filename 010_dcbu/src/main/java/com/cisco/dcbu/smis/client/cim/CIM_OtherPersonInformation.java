/*
 * Declares typed accessors for one kind of CIM instance, giving a get method for every property
 * and a paired set method for each writable one. Among the ...Information interfaces it declares
 * the most property pairs. The interface holds no state and requires no call order. Most
 * properties are multi-valued and exchanged as whole String arrays. Only CreationClassName, Name,
 * EmployeeNumber, PreferredDeliveryMethod, PreferredLanguage and the four properties at the end
 * are single String values. Every setter declares IllegalArgumentException, so an implementing
 * class may refuse a value.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_OtherPersonInformation extends CIMBaseInterface {
   /**
    * Read-only: no setter is declared for the class version.
    */
   public String getClassVersion();
   /**
    * Read-only list of key property names, returned as an array because more than one property may
    * form the key.
    */
   public String[] getKeyPropertyNames();

   /**
    * IllegalArgumentException is unchecked. Callers are not compelled to catch it, but any setter
    * may throw it to reject a value.
    */
   public void setCreationClassName(String creationClassName) throws IllegalArgumentException ;
   public String getCreationClassName();

   public void setName(String name) throws IllegalArgumentException ;
   public String getName();

   /**
    * An array setter replaces the whole list; no add or remove method exists. To extend
    * ObjectClass from two entries to three, read the two-element array, copy it into a
    * three-element array with the new entry last, and set that.
    */
   public void setObjectClass(String[] objectClass) throws IllegalArgumentException ;
   public String[] getObjectClass();

   public void setAudio(String[] audio) throws IllegalArgumentException ;
   public String[] getAudio();

   public void setBusinessCategory(String[] businessCategory) throws IllegalArgumentException ;
   public String[] getBusinessCategory();

   public void setCarLicense(String[] carLicense) throws IllegalArgumentException ;
   public String[] getCarLicense();

   /**
    * CommonName is multi-valued here and in CIM_OtherRoleInformation, but it is not declared in
    * the organisation or organisational-unit interfaces.
    */
   public void setCommonName(String[] commonName) throws IllegalArgumentException ;
   public String[] getCommonName();

   public void setCountryName(String[] countryName) throws IllegalArgumentException ;
   public String[] getCountryName();

   public void setDepartmentNumber(String[] departmentNumber) throws IllegalArgumentException ;
   public String[] getDepartmentNumber();

   /**
    * Descriptions is an array and is distinct from the single-valued Description declared near the
    * end. Each has its own accessor pair and type.
    */
   public void setDescriptions(String[] descriptions) throws IllegalArgumentException ;
   public String[] getDescriptions();

   public void setDestinationIndicator(String[] destinationIndicator) throws IllegalArgumentException ;
   public String[] getDestinationIndicator();

   public void setDisplayName(String[] displayName) throws IllegalArgumentException ;
   public String[] getDisplayName();

   /**
    * EmployeeNumber is single-valued, unlike EmployeeType just below, which is an array.
    */
   public void setEmployeeNumber(String employeeNumber) throws IllegalArgumentException ;
   public String getEmployeeNumber();

   public void setEmployeeType(String[] employeeType) throws IllegalArgumentException ;
   public String[] getEmployeeType();

   public void setFacsimileTelephoneNumber(String[] facsimileTelephoneNumber) throws IllegalArgumentException ;
   public String[] getFacsimileTelephoneNumber();

   public void setGenerationQualifier(String[] generationQualifier) throws IllegalArgumentException ;
   public String[] getGenerationQualifier();

   public void setGivenName(String[] givenName) throws IllegalArgumentException ;
   public String[] getGivenName();

   public void setHomeFax(String[] homeFax) throws IllegalArgumentException ;
   public String[] getHomeFax();

   public void setHomePhone(String[] homePhone) throws IllegalArgumentException ;
   public String[] getHomePhone();

   public void setHomePostalAddress(String[] homePostalAddress) throws IllegalArgumentException ;
   public String[] getHomePostalAddress();

   public void setInitials(String[] initials) throws IllegalArgumentException ;
   public String[] getInitials();

   public void setInternationaliSDNNumber(String[] internationaliSDNNumber) throws IllegalArgumentException ;
   public String[] getInternationaliSDNNumber();

   /**
    * Picture-like properties such as JPEGPhoto, Photo and ThumbnailPhoto are typed as String
    * arrays. This interface fixes no encoding for their content.
    */
   public void setJPEGPhoto(String[] jpegPhoto) throws IllegalArgumentException ;
   public String[] getJPEGPhoto();

   public void setLabeledURI(String[] labeledURI) throws IllegalArgumentException ;
   public String[] getLabeledURI();

   public void setLocalityName(String[] localityName) throws IllegalArgumentException ;
   public String[] getLocalityName();

   public void setMail(String[] mail) throws IllegalArgumentException ;
   public String[] getMail();

   public void setManager(String[] manager) throws IllegalArgumentException ;
   public String[] getManager();

   public void setMiddleName(String[] middleName) throws IllegalArgumentException ;
   public String[] getMiddleName();

   public void setMobile(String[] mobile) throws IllegalArgumentException ;
   public String[] getMobile();

   public void setOrganizationName(String[] organizationName) throws IllegalArgumentException ;
   public String[] getOrganizationName();

   public void setOrganizationalStatus(String[] organizationalStatus) throws IllegalArgumentException ;
   public String[] getOrganizationalStatus();

   public void setOtherMailbox(String[] otherMailbox) throws IllegalArgumentException ;
   public String[] getOtherMailbox();

   /**
    * OU is used as it stands and is multi-valued, as in CIM_OtherOrgUnitInformation.
    */
   public void setOU(String[] ou) throws IllegalArgumentException ;
   public String[] getOU();

   public void setPager(String[] pager) throws IllegalArgumentException ;
   public String[] getPager();

   public void setPersonalTitle(String[] personalTitle) throws IllegalArgumentException ;
   public String[] getPersonalTitle();

   public void setPhoto(String[] photo) throws IllegalArgumentException ;
   public String[] getPhoto();

   public void setPhysicalDeliveryOfficeName(String[] physicalDeliveryOfficeName) throws IllegalArgumentException ;
   public String[] getPhysicalDeliveryOfficeName();

   public void setPostalAddress(String[] postalAddress) throws IllegalArgumentException ;
   public String[] getPostalAddress();

   public void setPostalCode(String[] postalCode) throws IllegalArgumentException ;
   public String[] getPostalCode();

   public void setPostOfficeBox(String[] postOfficeBox) throws IllegalArgumentException ;
   public String[] getPostOfficeBox();

   /**
    * One of three single String properties in the middle of the list, along with EmployeeNumber
    * and PreferredLanguage. Each holds one value, not an array.
    */
   public void setPreferredDeliveryMethod(String preferredDeliveryMethod) throws IllegalArgumentException ;
   public String getPreferredDeliveryMethod();

   /**
    * PreferredLanguage is single-valued, so setting it replaces the one value outright. No array
    * is involved.
    */
   public void setPreferredLanguage(String preferredLanguage) throws IllegalArgumentException ;
   public String getPreferredLanguage();

   public void setRegisteredAddress(String[] registeredAddress) throws IllegalArgumentException ;
   public String[] getRegisteredAddress();

   public void setRoomNumber(String[] roomNumber) throws IllegalArgumentException ;
   public String[] getRoomNumber();

   public void setSecretary(String[] secretary) throws IllegalArgumentException ;
   public String[] getSecretary();

   public void setSeeAlso(String[] seeAlso) throws IllegalArgumentException ;
   public String[] getSeeAlso();

   public void setStateOrProvince(String[] stateOrProvince) throws IllegalArgumentException ;
   public String[] getStateOrProvince();

   public void setStreet(String[] street) throws IllegalArgumentException ;
   public String[] getStreet();

   public void setSurname(String[] surname) throws IllegalArgumentException ;
   public String[] getSurname();

   public void setTelephoneNumber(String[] telephoneNumber) throws IllegalArgumentException ;
   public String[] getTelephoneNumber();

   public void setTeletexTerminalIdentifier(String[] teletexTerminalIdentifier) throws IllegalArgumentException ;
   public String[] getTeletexTerminalIdentifier();

   public void setTelexNumber(String[] telexNumber) throws IllegalArgumentException ;
   public String[] getTelexNumber();

   public void setThumbnailLogo(String[] thumbnailLogo) throws IllegalArgumentException ;
   public String[] getThumbnailLogo();

   public void setThumbnailPhoto(String[] thumbnailPhoto) throws IllegalArgumentException ;
   public String[] getThumbnailPhoto();

   public void setTitle(String[] title) throws IllegalArgumentException ;
   public String[] getTitle();

   /**
    * UserID is typed as an array, so one identifier is passed as a one-element array.
    */
   public void setUserID(String[] userID) throws IllegalArgumentException ;
   public String[] getUserID();

   /**
    * UniqueIdentifier is distinct from X500UniqueIdentifier further down. They are two separate
    * array properties with their own accessor pairs.
    */
   public void setUniqueIdentifier(String[] uniqueIdentifier) throws IllegalArgumentException ;
   public String[] getUniqueIdentifier();

   /**
    * Certificate-related properties such as UserCertificate, UserPKCS12 and UserSMIMECertificate
    * are all typed as String arrays.
    */
   public void setUserCertificate(String[] userCertificate) throws IllegalArgumentException ;
   public String[] getUserCertificate();

   /**
    * UserPassword is typed as a String array. It is declared in each of
    * CIM_OtherOrgUnitInformation, CIM_OtherOrganizationInformation and this interface, but not in
    * CIM_OtherRoleInformation.
    */
   public void setUserPassword(String[] userPassword) throws IllegalArgumentException ;
   public String[] getUserPassword();

   public void setUserPKCS12(String[] userPKCS12) throws IllegalArgumentException ;
   public String[] getUserPKCS12();

   public void setUserSMIMECertificate(String[] userSMIMECertificate) throws IllegalArgumentException ;
   public String[] getUserSMIMECertificate();

   public void setX121Address(String[] x121Address) throws IllegalArgumentException ;
   public String[] getX121Address();

   /**
    * Last person-specific property before the four single-valued ones shared with the other
    * ...Information interfaces.
    */
   public void setX500UniqueIdentifier(String[] x500UniqueIdentifier) throws IllegalArgumentException ;
   public String[] getX500UniqueIdentifier();

   /**
    * InstanceID, Caption, Description and ElementName use the same single String types as in the
    * other three ...Information interfaces.
    */
   public void setInstanceID(String instanceID) throws IllegalArgumentException ;
   public String getInstanceID();

   public void setCaption(String caption) throws IllegalArgumentException ;
   public String getCaption();

   /**
    * The single-valued Description, separate from the Descriptions array declared earlier.
    */
   public void setDescription(String description) throws IllegalArgumentException ;
   public String getDescription();

   public void setElementName(String elementName) throws IllegalArgumentException ;
   public String getElementName();

}
