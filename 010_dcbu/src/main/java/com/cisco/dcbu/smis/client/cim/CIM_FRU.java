/*
 * Declares setter and getter pairs for String properties and one Boolean property, plus the
 * class-version and key-name lookups. Every setter declares only the unchecked
 * IllegalArgumentException. The class has no reference properties and no operations that declare
 * WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

/**
 * Interface for CIM_FRU
 */
public interface CIM_FRU extends CIMBaseInterface {

    public String getClassVersion();
    /**
     * Returns the key property names as an array; which of the String properties below count as
     * keys is decided by the implementation, not by anything this interface declares.
     */
    public String[] getKeyPropertyNames();

    //-------------------------------------------    
    // CIM_FRU Property set/get methods
    //-------------------------------------------    
    // javaType=String,cimType=string
    public void setFRUNumber(
        String fRUNumber
        ) throws IllegalArgumentException;

    public String getFRUNumber();

    // javaType=String,cimType=string
    public void setIdentifyingNumber(
        String identifyingNumber
        ) throws IllegalArgumentException;

    public String getIdentifyingNumber();

    // javaType=String,cimType=string
    public void setVendor(
        String vendor
        ) throws IllegalArgumentException;

    public String getVendor();

    // javaType=String,cimType=string
    public void setDescription(
        String description
        ) throws IllegalArgumentException;

    public String getDescription();

    // javaType=String,cimType=string
    public void setName(
        String name
        ) throws IllegalArgumentException;

    public String getName();

    // javaType=String,cimType=string
    public void setRevisionLevel(
        String revisionLevel
        ) throws IllegalArgumentException;

    public String getRevisionLevel();

    // javaType=Boolean,cimType=boolean
    public void setCustomerReplaceable(
        Boolean customerReplaceable
        ) throws IllegalArgumentException;

    /**
     * CustomerReplaceable is the only Boolean property here, and it is returned boxed, so check it
     * for null before unboxing it into a boolean; a null would throw NullPointerException.
     */
    public Boolean getCustomerReplaceable();

    // javaType=String,cimType=string
    public void setInstanceID(
        String instanceID
        ) throws IllegalArgumentException;

    public String getInstanceID();

    // javaType=String,cimType=string
    public void setCaption(
        String caption
        ) throws IllegalArgumentException;

    public String getCaption();

    // javaType=String,cimType=string
    public void setElementName(
        String elementName
        ) throws IllegalArgumentException;

    public String getElementName();

}
