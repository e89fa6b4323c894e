package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger32;

/**
In some situations, the BGP peer model allows an AS to manage routes
locally for an arbitrary number of remote mini-domains. To do this, the
BGP model uses what's called a "Confederation."
*/

public interface CIM_Confederation extends CIMBaseInterface {

   /**
    * Besides the two component references, this association carries ParentASNumber and
    * ChildASNumber. Both are UnsignedInteger32, so values across the full unsigned 32-bit range up
    * to 4294967295 are accepted. That is enough for four-byte AS numbers.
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

   /**
   * @throws IllegalArgumentException
   */
   void setParentASNumber(UnsignedInteger32 parentASNumber) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   UnsignedInteger32 getParentASNumber();

   /**
   * @throws IllegalArgumentException
   */
   void setChildASNumber(UnsignedInteger32 childASNumber) throws IllegalArgumentException;

   /**
   * Returns the property value
   */
   UnsignedInteger32 getChildASNumber();

}
