/*
 * Holds an integer bit mask and a list of labelled enum values, and shows the labels of the bits
 * that are set. The text is computed once and cached until setValue changes the mask.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.SnmpInt;

/**
 * Basic bit set backed by an integer value
 *
 */
public class BitSet
    extends SnmpInt{

    public final MibEnum[] getEnums(){return _enums;}

    public void setValue(int val)
    {
        super.setValue(val);
        // Drops the cached text so the next toString rebuilds it from the new mask.
        _cache = null;
    }

   transient MibEnum[] _enums;

   public BitSet(MibEnum[] enums, int val)
   {
      super(val);
      _enums = enums;
   }


   /**
    * Joins the labels of every enum whose value shares a bit with the mask. With enums a=1, b=2
    * and c=4 and value 5, the result is "a,c"; if none match, it returns "".
    */
   public String toString() 
   {
       if (_cache != null)return _cache;
       StringBuffer sb = null;
       for (int i = 0; i < _enums.length; i++) {
           if ((getValue() & _enums[i].getValue()) > 0) {
               if (sb == null) {
                   //first one
                   sb = new StringBuffer(_enums[i].getLabel());
               } else {
                   sb.append("," + _enums[i].getLabel());
               }
           }
       }
       if (sb != null) {
           _cache = sb.toString();
       } else {
           _cache = "";
       }
       return _cache;
   }

   private String _cache;

}
