package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
Configuration For System is a dependency between a system and a
configuration defined for it.
*/

public interface CIM_ConfigurationForSystem extends CIMBaseInterface {

   /**
    * Antecedent and Dependent hold references to the system and to the configuration defined for
    * it. Apart from the base interface, the association has no other properties.
    */
   String getClassVersion();
   /**
    * Returns a list of key property names
    */
   String[] getKeyPropertyNames();

   /**
   * @throws IllegalArgumentException
   */
   void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   CIMObjectPath getAntecedent();

   /**
   * @throws IllegalArgumentException
   */
   void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   CIMObjectPath getDependent();

}
