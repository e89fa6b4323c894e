package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * CIM_DeviceSAPImplementation CIM class.
 * <p>
 * DeviceSAPImplementation defines the realization of a SAP (in the LogicalDevice) by a ProtocolEndpoint.
 * </p>
 *
 */
public interface CIM_DeviceSAPImplementation extends CIMBaseInterface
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
// end-of CIM_DeviceSAPImplementation.java
