package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

/**
 * Client view of an IPX network. It is identified by the scoping system and Name, and described by
 * NetworkNumber.
 */
public interface CIM_IPXNetwork extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setNetworkNumber(String newValue) throws IllegalArgumentException;

    /**
     * An IPX network number is 32 bits wide and is commonly written as eight hex digits.
     */
    public String getNetworkNumber();

    public void setSystemCreationClassName(String newValue) throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String newValue) throws IllegalArgumentException;

    public String getSystemName();

    /** Indicates the name of the class or the subclass used in the creation of an instance. When used with 
     * the other key properties of this class, this property allows all instances of this class and its subclasses 
     * to be uniquely identified.
     */
    public void setCreationClassName(String newValue) throws IllegalArgumentException;

    public String getCreationClassName();

    public void setName(String newValue) throws IllegalArgumentException;

    public String getName();

    public void setNetworkType(UnsignedInteger16 newValue) throws IllegalArgumentException;

    public UnsignedInteger16 getNetworkType();

    public void setOtherTypeDescription(String newValue) throws IllegalArgumentException;

    /**
     * This text is meant for the case where NetworkType is set to its "Other" value.
     */
    public String getOtherTypeDescription();

    public void setCollectionID(String newValue) throws IllegalArgumentException;

    public String getCollectionID();

    public void setInstanceID(String newValue) throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String newValue) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String newValue) throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String newValue) throws IllegalArgumentException;

    public String getElementName();

}
