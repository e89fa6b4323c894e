package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
Connection between access modules or network ports on communication
devices.
*/

public interface CIM_ConnectedTo extends CIMBaseInterface {

   /**
    * Antecedent and Dependent reference the two connected access modules or ports. The connection
    * is expressed only through these two object paths.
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
