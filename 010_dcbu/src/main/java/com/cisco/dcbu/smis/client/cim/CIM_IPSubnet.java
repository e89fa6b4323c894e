package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;

/**
 * Client view of an IP subnet. It is defined by SubnetNumber together with either SubnetMask or
 * PrefixLength.
 */
public interface CIM_IPSubnet extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setSubnetNumber(String newValue) throws IllegalArgumentException;

    public String getSubnetNumber();

    /** Indicates the subnet mask for the subnet.
     */
    public void setSubnetMask(String newValue) throws IllegalArgumentException;

    public String getSubnetMask();

    /** Indicates the subnet prefix length, as an alternative to the SubnetMask.
     */
    public void setPrefixLength(UnsignedInteger8 newValue) throws IllegalArgumentException;

    public UnsignedInteger8 getPrefixLength();

    public void setAddressType(UnsignedInteger16 newValue) throws IllegalArgumentException;

    /**
     * This code tells how SubnetNumber and SubnetMask are to be read, as IPv4 or IPv6.
     */
    public UnsignedInteger16 getAddressType();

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
