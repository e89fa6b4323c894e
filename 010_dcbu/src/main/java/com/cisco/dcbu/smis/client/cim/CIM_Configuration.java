package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

/**
CIM_Configuration is a base class for a snapshot of the current state of
configuration data. It represents this configuration data as a
modelable resource or addressable unit. As such, it inherits from
ManagedElement.
*/

public interface CIM_Configuration extends CIMBaseInterface {

   /**
    * Both Name and InstanceID are offered. getKeyPropertyNames decides which one identifies the
    * instance, so check it before treating either as the identifier. Caption, Description and
    * ElementName are the descriptive properties inherited from ManagedElement.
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
