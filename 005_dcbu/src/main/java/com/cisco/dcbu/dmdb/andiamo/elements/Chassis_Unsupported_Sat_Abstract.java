/*
 * Satellite placeholder with no children, no status bindings and an empty expanded image. It is
 * drawn with an unsupported-chassis bitmap picked by whether the core switch class is Chassis_10.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.snmp.SnmpVarBind;

public class Chassis_Unsupported_Sat_Abstract extends Chassis_Sat_Abstract
{
   public Class[] getChildren()
   {
      return null;
   }
   /**
    * Returns null instead of the base class's array, so no version binding is appended for this
    * satellite.
    */
   public SnmpVarBind[] getStatusVar()
   {
      return null;
   }
   public String getExpandedBitmap()
   {
      return "";
   }
   
   @Override
    public String getBitmap()
    {
        boolean is10Slot=(getCoreSwitchClass()==Chassis_10.class)? true:false;
        return is10Slot ? "unsupportedchassis-sat-10slot.gif":"unsupportedchassis-sat-nxos.gif";
    }
}
