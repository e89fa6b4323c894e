package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
ConcreteIdentity associates a system element with another element
that stands for the same entity.
*/

public interface CIM_ConcreteIdentity extends CIMBaseInterface {

   /**
    * SystemElement and SameElement are both references to instances. Setting them declares that
    * the two paths stand for one entity, as described above.
    */
   String getClassVersion();
   /**
    * Returns a list of key property names
    */
   String[] getKeyPropertyNames();

   /**
   * @throws IllegalArgumentException
   */
   void setSystemElement(CIMObjectPath systemElement) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   CIMObjectPath getSystemElement();

   /**
   * @throws IllegalArgumentException
   */
   void setSameElement(CIMObjectPath sameElement) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   CIMObjectPath getSameElement();

}
