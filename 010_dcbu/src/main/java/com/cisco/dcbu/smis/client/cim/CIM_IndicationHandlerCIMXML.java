/*
 * Describes a handler record with the same members as CIM_IndicationHandler plus a Destination
 * string. It extends CIMBaseInterface directly rather than CIM_IndicationHandler. An object of
 * this type therefore cannot be passed where CIM_IndicationHandler is expected unless its class
 * implements both interfaces.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_IndicationHandlerCIMXML extends CIMBaseInterface {
   


    public String getClassVersion();
    public String[] getKeyPropertyNames();

    // Methods for setting property values.
    public void setDestination(String p_value) throws IllegalArgumentException;
    public void setOwner(String p_value) throws IllegalArgumentException;
    public void setSystemCreationClassName(String p_value) throws IllegalArgumentException;
    public void setSystemName(String p_value) throws IllegalArgumentException;
    public void setCreationClassName(String p_value) throws IllegalArgumentException;
    public void setName(String p_value) throws IllegalArgumentException;
    /**
     * Numeric persistence code up to 65535, with free text held separately by
     * setOtherPersistenceType.
     */
    public void setPersistenceType(UnsignedInteger16 p_value) throws IllegalArgumentException;
    public void setOtherPersistenceType(String p_value) throws IllegalArgumentException;
    public void setInstanceID(String p_value) throws IllegalArgumentException;
    public void setCaption(String p_value) throws IllegalArgumentException;
    public void setDescription(String p_value) throws IllegalArgumentException;
    public void setElementName(String p_value) throws IllegalArgumentException;

    // Methods for retrieving property values.
    public String getDestination();
    public String getOwner();
    public String getSystemCreationClassName();
    public String getSystemName();
    public String getCreationClassName();
    public String getName();
    public UnsignedInteger16 getPersistenceType();
    public String getOtherPersistenceType();
    public String getInstanceID();
    public String getCaption();
    public String getDescription();
    public String getElementName();

}
