package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;

class FabricCheckFspfIfTable extends FabricCheckTable
{
   /**
    * Expected values, matched by position to _Vars: dead 80, hello 20, retransmit 5.
    */
   long[] _intervals = new long[] {80, 20, 5};
   final String[] _Vars = new String[]
   {
      "fspfIfDeadInterval",
      "fspfIfHelloInterval",
      "fspfIfRetransmitInterval"
   };
   
   /**
    * A slightly different approach is taken in this table. Instead of comparing 
    * one switch to another we expect a particular value for each interval (so we
    * make a special call to checkResponse()).
    */
   protected void compare (SnmpPeer peer, String name, Array source, Array target)
   {
      checkResponse (peer, name, target);
   }

   /**
    * Reports every interval that differs from its expected value as resolvable. index[0] is
    * printed as is, and index[1] is an ifIndex shown by name.
    */
   protected void checkResponse (SnmpPeer peer, String name, Array rows)
   {
      //for each row  
      for(int i = 0; i < rows.size(); i++)
      {
         SnmpRow sRow = (SnmpRow) rows.elementAt(i);
         
         //check each interval
         for(int j = 0; j < sRow._vars.length; j++)
         {
            long interval = ((SnmpUnsignedInt)sRow._vars[j].getVar()).getValue();
            if(interval != _intervals[j])
            {
               StringBuffer sb = new StringBuffer();
               sb.append("Mismatch ");
               sb.append(_Vars[j]);
               sb.append('.');
               sb.append(sRow._index[0]);
               sb.append('.');
               sb.append(ClientController.findFabricSwitchByIpAddress(peer
                  .getAddress()).ifIndexToName(sRow._index[1]));
               sb.append('=');
               sb.append(interval);
               
               Array varbinds = new Array();
               ((SnmpUnsignedInt)sRow._vars[j].getVar()).setValue(_intervals[j]);
               varbinds.addElement(sRow._vars[j]);
               
               addData(peer, true, name, sb.toString(), new ResolveData(
                  varbinds, _rndr));
            }
         }
      }
   }
}
