/*
 * Declares a CIM association linking two elements, SystemElement and SameElement, both held as
 * CIMObjectPath references with a getter and setter each.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_DeviceIdentity extends CIMBaseInterface
{
   String getClassVersion();

   String[] getKeyPropertyNames();

   void setSystemElement(CIMObjectPath systemElement) throws IllegalArgumentException;

   CIMObjectPath getSystemElement();

   void setSameElement(CIMObjectPath sameElement) throws IllegalArgumentException;

   CIMObjectPath getSameElement();
}
// end-of CIM_DeviceIdentity.java
