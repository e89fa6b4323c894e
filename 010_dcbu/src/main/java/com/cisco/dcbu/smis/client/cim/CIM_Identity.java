/*
 * Declares an identity record with string naming properties and one boolean flag, each with a
 * setter and getter, plus the class version and key property names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_Identity extends CIMBaseInterface {
   


    public String getClassVersion();
    public String[] getKeyPropertyNames();

    // Methods for setting property values.
    public void setInstanceID(String p_value) throws IllegalArgumentException;
    /**
     * CurrentlyAuthenticated is a boxed Boolean, so besides true and false it can be null. A
     * getter result must be checked before it is unboxed.
     */
    public void setCurrentlyAuthenticated(Boolean p_value) throws IllegalArgumentException;
    public void setCaption(String p_value) throws IllegalArgumentException;
    public void setDescription(String p_value) throws IllegalArgumentException;
    public void setElementName(String p_value) throws IllegalArgumentException;

    // Methods for retrieving property values.
    public String getInstanceID();
    public Boolean getCurrentlyAuthenticated();
    public String getCaption();
    public String getDescription();
    public String getElementName();

}
