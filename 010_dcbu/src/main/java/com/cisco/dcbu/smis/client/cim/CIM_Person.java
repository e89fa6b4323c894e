/*
 * Declares the typed client contract for a person record. It is made of directory-style text
 * properties covering names, contact numbers, postal details and organisational links. Every
 * property is either a String or a String[], so the file needs no javax.cim value types, and each
 * property has a same-typed getter and setter. Setters declare the unchecked
 * IllegalArgumentException, and no operations are declared.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

/**
 * Extends CIMBaseInterface like the other interfaces here, but imports nothing from javax.cim. No
 * property uses an unsigned, date-time or object-path type.
 */
public interface CIM_Person extends CIMBaseInterface
{

    public String getClassVersion();
    /******************** START PROPERTIES *******************/
    public void setBusinessCategory(String businessCategory)
        throws IllegalArgumentException;
    public String getBusinessCategory();

    public void setCommonName(String commonName)
        throws IllegalArgumentException;
    public String getCommonName();

    public void setEmployeeNumber(String employeeNumber)
        throws IllegalArgumentException;
    public String getEmployeeNumber();

    public void setEmployeeType(String employeeType)
        throws IllegalArgumentException;
    public String getEmployeeType();

    public void setFacsimileTelephoneNumber(String facsimileTelephoneNumber)
        throws IllegalArgumentException;
    public String getFacsimileTelephoneNumber();

    public void setHomePhone(String homePhone)
        throws IllegalArgumentException;
    public String getHomePhone();

    public void setHomePostalAddress(String[] homePostalAddress)
        throws IllegalArgumentException;
    /**
     * HomePostalAddress, like PostalAddress below, is a String array rather than one String.
     * Callers must handle null or empty arrays, and must not assume a single line.
     */
    public String[] getHomePostalAddress();

    public void setJPEGPhoto(String JPEGPhoto)
        throws IllegalArgumentException;
    /**
     * Typed as a plain String, not a byte array. The interface fixes no encoding for the content.
     */
    public String getJPEGPhoto();

    public void setManager(String manager)
        throws IllegalArgumentException;
    /**
     * Manager and Secretary are plain Strings, not CIMObjectPath references. Unlike the
     * association interfaces, they do not identify another instance through an object path.
     */
    public String getManager();

    public void setMobile(String mobile)
        throws IllegalArgumentException;
    public String getMobile();

    public void setOU(String OU)
        throws IllegalArgumentException;
    public String getOU();

    public void setPager(String pager)
        throws IllegalArgumentException;
    public String getPager();

    public void setPreferredLanguage(String preferredLanguage)
        throws IllegalArgumentException;
    public String getPreferredLanguage();

    public void setSecretary(String secretary)
        throws IllegalArgumentException;
    public String getSecretary();

    public void setTitle(String title)
        throws IllegalArgumentException;
    public String getTitle();

    public void setCreationClassName(String creationClassName)
        throws IllegalArgumentException;
    public String getCreationClassName();

    public void setName(String name)
        throws IllegalArgumentException;
    public String getName();

    public void setGivenName(String givenName)
        throws IllegalArgumentException;
    public String getGivenName();

    public void setSurname(String surname)
        throws IllegalArgumentException;
    public String getSurname();

    public void setMail(String mail)
        throws IllegalArgumentException;
    public String getMail();

    public void setUserID(String userID)
        throws IllegalArgumentException;
    public String getUserID();

    public void setLocalityName(String localityName)
        throws IllegalArgumentException;
    public String getLocalityName();

    public void setPostalAddress(String[] postalAddress)
        throws IllegalArgumentException;
    public String[] getPostalAddress();

    public void setStateOrProvince(String stateOrProvince)
        throws IllegalArgumentException;
    public String getStateOrProvince();

    public void setPostalCode(String postalCode)
        throws IllegalArgumentException;
    public String getPostalCode();

    public void setTelephoneNumber(String telephoneNumber)
        throws IllegalArgumentException;
    public String getTelephoneNumber();

    public void setInstanceID(String instanceID)
        throws IllegalArgumentException;
    public String getInstanceID();

    public void setCaption(String caption)
        throws IllegalArgumentException;
    public String getCaption();

    public void setDescription(String description)
        throws IllegalArgumentException;
    public String getDescription();

    public void setElementName(String elementName)
        throws IllegalArgumentException;
    /**
     * ElementName is the last property. getKeyPropertyNames, declared after the end-of-properties
     * marker, is the only member without a setter.
     */
    public String getElementName();

    /******************** END PROPERTIES *******************/

    public String[] getKeyPropertyNames();
}
