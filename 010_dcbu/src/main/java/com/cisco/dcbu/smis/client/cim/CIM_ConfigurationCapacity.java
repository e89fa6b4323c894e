package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;

/**
CIM_ConfigurationCapacity gives the minimum and maximum capacity, and the
increment, for a type of object.
*/

public interface CIM_ConfigurationCapacity extends CIMBaseInterface {

   /**
    * MinimumCapacity and MaximumCapacity are UnsignedInteger64, while Increment is
    * UnsignedInteger32. A single step therefore never exceeds 4294967295, even when the bounds
    * reach 2^64 - 1. For example, minimum 10, maximum 50 and increment 10 give the capacities 10,
    * 20, 30, 40 and 50. OtherTypeDescription is a free-text value kept alongside the ObjectType
    * code. VendorCompatibilityStrings is an array and may hold several entries.
    */
   String getClassVersion();
   /**
    * Returns a list of key property names
    */
   String[] getKeyPropertyNames();

   /**
   * @throws IllegalArgumentException
   */
   void setName(String name) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getName();

   /**
   * @throws IllegalArgumentException
   */
   void setObjectType(UnsignedInteger16 objectType) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   UnsignedInteger16 getObjectType();

   /**
   * @throws IllegalArgumentException
   */
   void setOtherTypeDescription(String otherTypeDescription) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getOtherTypeDescription();

   /**
   * @throws IllegalArgumentException
   */
   void setMinimumCapacity(UnsignedInteger64 minimumCapacity) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   UnsignedInteger64 getMinimumCapacity();

   /**
   * @throws IllegalArgumentException
   */
   void setMaximumCapacity(UnsignedInteger64 maximumCapacity) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   UnsignedInteger64 getMaximumCapacity();

   /**
   * @throws IllegalArgumentException
   */
   void setIncrement(UnsignedInteger32 increment) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   UnsignedInteger32 getIncrement();

   /**
   * @throws IllegalArgumentException
   */
   void setVendorCompatibilityStrings(String[] vendorCompatibilityStrings) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String[] getVendorCompatibilityStrings();

   /**
   * @throws IllegalArgumentException
   */
   void setInstanceID(String instanceID) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getInstanceID();

   /**
   * @throws IllegalArgumentException
   */
   void setCaption(String caption) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getCaption();

   /**
   * @throws IllegalArgumentException
   */
   void setDescription(String description) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getDescription();

   /**
   * @throws IllegalArgumentException
   */
   void setElementName(String elementName) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   String getElementName();

}
