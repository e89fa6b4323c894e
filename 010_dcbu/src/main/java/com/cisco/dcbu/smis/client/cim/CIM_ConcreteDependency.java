package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
This is a base class to represent a dependency relationship between two
associated ManagedElements. Specific types of dependencies will be
represented by subclasses of this dependency class. A few examples of
specific dependency types are DeviceSAPImplementation,
MethodSAPImplementation and DeviceConnection.
*/

public interface CIM_ConcreteDependency extends CIMBaseInterface {

   /**
    * Antecedent is the element depended upon and Dependent is the element that relies on it. Both
    * are CIMObjectPath references, so swapping the two values reverses the direction of the
    * dependency.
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
