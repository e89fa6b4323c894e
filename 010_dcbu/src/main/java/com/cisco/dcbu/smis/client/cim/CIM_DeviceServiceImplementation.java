package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * CIM_DeviceServiceImplementation CIM class.
 * <p>
 * DeviceServiceImplementation defines the realization of a service by a logical device.
 * </p>
 *
 */
public interface CIM_DeviceServiceImplementation extends CIMBaseInterface
{
   String getClassVersion();

   String[] getKeyPropertyNames();

   /**
    * Antecedent and dependent are CIMObjectPath references, and swapping them reverses which side
    * realizes the other.
    */
   void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;

   CIMObjectPath getAntecedent();

   void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;

   CIMObjectPath getDependent();
}
// end-of CIM_DeviceServiceImplementation.java
