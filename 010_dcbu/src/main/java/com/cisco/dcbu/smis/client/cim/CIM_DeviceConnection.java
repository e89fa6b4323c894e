/*
 * Declares a CIM association between two CIMObjectPath ends. It adds the negotiated speed as an
 * UnsignedInteger64 and the negotiated data width as an UnsignedInteger32, each with a getter and
 * setter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;

public interface CIM_DeviceConnection extends CIMBaseInterface
{
   String getClassVersion();

   String[] getKeyPropertyNames();

   void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException;

   CIMObjectPath getAntecedent();

   void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;

   CIMObjectPath getDependent();

   /**
    * An UnsignedInteger64 speed can exceed Long.MAX_VALUE, so it should not be narrowed to a long
    * without a range check.
    */
   void setNegotiatedSpeed(UnsignedInteger64 negotiatedSpeed) throws IllegalArgumentException;

   UnsignedInteger64 getNegotiatedSpeed();

   void setNegotiatedDataWidth(UnsignedInteger32 negotiatedDataWidth) throws IllegalArgumentException;

   UnsignedInteger32 getNegotiatedDataWidth();
}
// end-of CIM_DeviceConnection.java
