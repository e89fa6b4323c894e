/*
 * Declares a CIM association between antecedent and dependent CIMObjectPath references, and adds
 * an Inaccessible flag. The flag is a Boolean wrapper, so it can be null as well as true or false.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_DeviceServicesLocation extends CIMBaseInterface
{
   String getClassVersion();

   String[] getKeyPropertyNames();

   void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;

   CIMObjectPath getAntecedent();

   void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;

   CIMObjectPath getDependent();

   void setInaccessible(Boolean inaccessible) throws IllegalArgumentException;

   Boolean getInaccessible();
}
// end-of CIM_DeviceServicesLocation.java
