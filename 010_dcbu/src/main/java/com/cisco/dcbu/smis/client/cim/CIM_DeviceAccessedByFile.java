package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * CIM_DeviceAccessedByFile CIM class.
 * <p>
 * The DeviceAccessedByFile relationship links the device with a file on that device and represents redirection of I/O
 * to the Device by opening the file.
 * </p>
 *
 */
public interface CIM_DeviceAccessedByFile extends CIMBaseInterface
{
   String getClassVersion();

   String[] getKeyPropertyNames();

   /**
    * Both ends are CIMObjectPath references, and swapping antecedent and dependent reverses which
    * side the link runs from.
    */
   void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;

   CIMObjectPath getAntecedent();

   void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;

   CIMObjectPath getDependent();
}
// end-of CIM_DeviceAccessedByFile.java
