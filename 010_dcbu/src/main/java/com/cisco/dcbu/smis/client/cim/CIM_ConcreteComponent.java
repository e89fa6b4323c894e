package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
Aggregation of a part component into a group component.
*/

public interface CIM_ConcreteComponent extends CIMBaseInterface {

   /**
    * Version string of the CIM class this interface models. GroupComponent and PartComponent are
    * object paths, so each end refers to another instance rather than holding its data.
    */
   String getClassVersion();
   /**
    * Returns a list of key property names
    */
   String[] getKeyPropertyNames();

   /**
   * @throws IllegalArgumentException
   */
   void setGroupComponent(CIMObjectPath groupComponent) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   CIMObjectPath getGroupComponent();

   /**
   * @throws IllegalArgumentException
   */
   void setPartComponent(CIMObjectPath partComponent) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   CIMObjectPath getPartComponent();

}
