/*
 * Declares a CIM association between a setting and an element, with each end held as a
 * CIMObjectPath reference and read or replaced through a getter and setter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_DefaultSetting extends CIMBaseInterface
{
   String getClassVersion();

   String[] getKeyPropertyNames();

   void setSetting(CIMObjectPath setting) throws IllegalArgumentException;

   CIMObjectPath getSetting();

   void setElement(CIMObjectPath element) throws IllegalArgumentException;

   CIMObjectPath getElement();
}
// end-of CIM_DefaultSetting.java
