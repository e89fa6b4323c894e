/*
 * Declares a check object whose accessors expose available disk space as an unsigned 64-bit value.
 * They also cover identity strings such as name, version, element and check IDs, 16-bit state and
 * target codes, and a Boolean mode. Each setter declares IllegalArgumentException. The two
 * operations at the end, invoke and invokeOnSystem, return an UnsignedInteger32 and declare
 * WBEMException, and invokeOnSystem takes a CIMObjectPath naming the system to run against.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_DiskSpaceCheck extends CIMBaseInterface {
   String getClassVersion ();
   String[] getKeyPropertyNames(); 

   /**
    * AvailableDiskSpace is unsigned 64-bit. Values at or above 2^63 wrap negative through
    * longValue(), so bigIntegerValue() is required to compare or print large free-space figures.
    */
   void setAvailableDiskSpace (UnsignedInteger64 v)
    throws IllegalArgumentException;

   UnsignedInteger64 getAvailableDiskSpace ();

   void setName (String v) throws IllegalArgumentException;
   String getName ();

   void setVersion (String v) throws IllegalArgumentException;
   String getVersion ();

   void setSoftwareElementState (UnsignedInteger16 v)
    throws IllegalArgumentException;

   UnsignedInteger16 getSoftwareElementState ();

   void setSoftwareElementID (String v)
    throws IllegalArgumentException;

   String getSoftwareElementID ();

   void setTargetOperatingSystem (UnsignedInteger16 v)
    throws IllegalArgumentException;

   UnsignedInteger16 getTargetOperatingSystem ();

   void setCheckID (String v) throws IllegalArgumentException;
   String getCheckID ();

   /**
    * CheckMode is a boxed Boolean, so it can hold null besides true and false.
    */
   void setCheckMode (Boolean v) throws IllegalArgumentException;
   Boolean getCheckMode ();

   void setInstanceID (String v) throws IllegalArgumentException;
   String getInstanceID ();

   void setCaption (String v) throws IllegalArgumentException;
   String getCaption ();

   void setDescription (String v) throws IllegalArgumentException;
   String getDescription ();

   void setElementName (String v) throws IllegalArgumentException;
   String getElementName ();

   // Invoke Invoke
   UnsignedInteger32 invoke ()
    throws WBEMException;

   // Invoke InvokeOnSystem
   UnsignedInteger32 invokeOnSystem (CIMObjectPath system)
    throws WBEMException;
}
