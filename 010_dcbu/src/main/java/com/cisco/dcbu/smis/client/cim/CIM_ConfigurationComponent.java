package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
Association that ties a configuration component to the configuration
group it belongs to.
*/

public interface CIM_ConfigurationComponent extends CIMBaseInterface {

   /**
    * ConfigGroup and ConfigComponent are both references. The component belongs to the group, so
    * swapping the two paths inverts the membership.
    */
   String getClassVersion();
   /**
    * Returns a list of key property names
    */
   String[] getKeyPropertyNames();

   /**
   * @throws IllegalArgumentException
   */
   void setConfigGroup(CIMObjectPath configGroup) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   CIMObjectPath getConfigGroup();

   /**
   * @throws IllegalArgumentException
   */
   void setConfigComponent(CIMObjectPath configComponent) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   CIMObjectPath getConfigComponent();

}
