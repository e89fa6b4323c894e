/*
 * Declares the typed property view of a CIM_UserContact instance as paired String getters and
 * setters. They cover name, mail, user ID, locality, postal and telephone details, plus the common
 * identifying and descriptive properties. Every setter declares IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_UserContact extends CIMBaseInterface {

    /**
     * Get the version of this CIM Class
     */
    String getClassVersion();

    String[] getKeyPropertyNames();

    void setCreationClassName(String creationClassName) throws IllegalArgumentException;
    String getCreationClassName();
    void setName(String name) throws IllegalArgumentException;
    String getName();
    void setGivenName(String givenName) throws IllegalArgumentException;
    String getGivenName();
    void setSurname(String surname) throws IllegalArgumentException;
    String getSurname();
    void setMail(String mail) throws IllegalArgumentException;
    String getMail();
    void setUserID(String userID) throws IllegalArgumentException;
    String getUserID();
    void setLocalityName(String localityName) throws IllegalArgumentException;
    String getLocalityName();
    /**
     * PostalAddress is the only array property here, so an address of several lines is passed as
     * one String per element, in order.
     */
    void setPostalAddress(String[] postalAddress) throws IllegalArgumentException;
    String[] getPostalAddress();
    void setStateOrProvince(String stateOrProvince) throws IllegalArgumentException;
    String getStateOrProvince();
    void setPostalCode(String postalCode) throws IllegalArgumentException;
    String getPostalCode();
    void setTelephoneNumber(String telephoneNumber) throws IllegalArgumentException;
    String getTelephoneNumber();
    void setInstanceID(String instanceID) throws IllegalArgumentException;
    String getInstanceID();
    void setCaption(String caption) throws IllegalArgumentException;
    String getCaption();
    void setDescription(String description) throws IllegalArgumentException;
    String getDescription();
    void setElementName(String elementName) throws IllegalArgumentException;
    String getElementName();

}
