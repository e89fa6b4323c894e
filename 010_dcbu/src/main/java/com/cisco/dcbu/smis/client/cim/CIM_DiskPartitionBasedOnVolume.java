/*
 * Declares a link between two objects referenced by CIMObjectPath values, Antecedent and
 * Dependent. It also carries an unsigned 64-bit starting and ending address and a 16-bit order
 * index, each with a setter and a getter of matching type.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

public interface CIM_DiskPartitionBasedOnVolume extends CIMBaseInterface {
   String getClassVersion ();
   String[] getKeyPropertyNames (); 

   void setAntecedent (CIMObjectPath v)
    throws IllegalArgumentException;

   CIMObjectPath getAntecedent ();

   void setDependent (CIMObjectPath v)
    throws IllegalArgumentException;

   CIMObjectPath getDependent ();

   /**
    * StartingAddress and EndingAddress are set separately; nothing in this interface checks that
    * the start does not exceed the end.
    */
   void setStartingAddress (UnsignedInteger64 v)
    throws IllegalArgumentException;

   UnsignedInteger64 getStartingAddress ();

   void setEndingAddress (UnsignedInteger64 v)
    throws IllegalArgumentException;

   UnsignedInteger64 getEndingAddress ();

   void setOrderIndex (UnsignedInteger16 v)
    throws IllegalArgumentException;

   UnsignedInteger16 getOrderIndex ();
}
