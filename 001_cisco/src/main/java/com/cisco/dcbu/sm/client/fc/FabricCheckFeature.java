/*
 * Builds mismatch messages for feature control rows, naming both the feature and its value by MIB
 * enum labels when the value is an integer.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;

// ********************************************************************
//                                                                    
// FabricCheck Feature.
//                                                                    
// ********************************************************************
class FabricCheckFeature extends FabricCheckNonResolvableTable
{
   /**
    * Labels for feature indexes, looked up by the last OID component of a row variable.
    */
   private static final MibEnum[] FEATURE = MibNode.get ("cfcFeatureCtrlIndex").getEnums();

   String buildMismatchmessage (FabricCheckTable.SnmpRow row, int index)
   {
      int[] oid = row._vars[index].getOid().getValue();
      
      // Only INTEGER values are labelled through _enums[index]; other types fall back to the base
      // class message.
      if (row._vars[index].getVar().getType() == SnmpVar.INTEGER)
      {
         return "Mismatch " + MibEnum.getLabel (FEATURE, oid[oid.length - 1]) +
               " " + MibEnum.getLabel (_enums[index],
                ((SnmpInt)row._vars[index].getVar()).getValue());
      }
      else
         return super.buildMismatchmessage (row, index);
   }
}
