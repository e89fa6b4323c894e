/*
 * An SNMP string value whose bytes are read as a bit field labelled by an enum list.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.SnmpString;

/** 
 * This class represents a bits type of data.
 *
 */

public class Bits
    extends SnmpString
{

    public final MibEnum[] getEnums(){return _enums;}

   transient MibEnum[] _enums;


   public Bits(MibEnum[] enums, byte[] val)
   {
      super(val);
      _enums = enums;
   }

 public String toString() 
 {

     // Formats the raw bytes with the enum labels through bitsToStringBase0.
     return bitsToStringBase0(_byteValue,_enums);
 }
}
